package com.ralnora.farmcourses.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ralnora.farmcourses.constant.Constant;

/**
 * Uploads a local file to the app's file bucket ("appfiles", whose public address the callers
 * build) on the server setting; the result comes to the listener off the main thread. The access
 * key is a setting like the server address (system properties farmcourses.oss.key and
 * farmcourses.oss.secret; default: the stand-in's).
 */
public class AliYunOssUtil {
    private static final String BUCKET = "appfiles";

    public interface UploadFileListener {
        void onSuccess(PutObjectRequest request, PutObjectResult result);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

        void onProgress(PutObjectRequest request, long currentSize, long totalSize);
    }

    private final OSSClient client;

    public AliYunOssUtil(Context context) {
        client = new OSSClient(context.getApplicationContext(), Constant.getServerAddress(),
                new OSSPlainTextAKSKCredentialProvider(System.getProperty("farmcourses.oss.key", "stand-in"),
                        System.getProperty("farmcourses.oss.secret", "stand-in")));
    }

    public void asyncPutObjectFromLocalFile(String localPath, String objectKey, final UploadFileListener listener) {
        PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, localPath);
        request.setProgressCallback((req, currentSize, totalSize) -> listener.onProgress(req, currentSize, totalSize));
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                listener.onSuccess(req, result);
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                listener.onFailure(req, clientException, serviceException);
            }
        });
    }
}
