package com.normetix.common.utils.AliYun;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * The answer of a file upload to the cloud file store (CloudServiceTool.uploadImage): on success
 * it also carries the public address of the stored file.
 */
public class AliYunOssUtil {
    public interface UploadFileListener {
        void onSuccess(PutObjectRequest request, PutObjectResult result, String aliYunImagePath);

        void onProgress(PutObjectRequest request, long currentSize, long totalSize);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }
}
