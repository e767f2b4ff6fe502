/*
 * Uploads a local image to the object store through the OSS helper and relays its callbacks to the
 * caller's listener, adding the file's address on success. The object key is built from the
 * current user id and the file name, so one user uploading the same file name twice targets the
 * same key. A new helper is created for each upload with the current activity.
 */
package com.normetix.business.cloudservice.tool;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.normetix.base.application.NormetixApp;
import com.normetix.common.utils.AliYun.AliYunOssUtil;
import com.ralnora.farmcourses.constant.Constant;

/**
 * Cloud file store access: uploads a local image under the user's folder of the file bucket and
 * hands the listener the file's public address (answers come off the main thread).
 */
public class CloudServiceTool {
    private static final CloudServiceTool INSTANCE = new CloudServiceTool();

    public static CloudServiceTool getDefault() {
        return INSTANCE;
    }

    public void uploadImage(String imagePath, final AliYunOssUtil.UploadFileListener listener) {
        String[] splitPath = imagePath.split("/");
        // For example, user 42 uploading /sdcard/a/b.jpg gives the key
        // img/normetix-ask/1hwj/profile42/b.jpg.
        final String objectKey = "img/normetix-ask/1hwj/profile"
                + NormetixApp.getAppComponent().getUserInfo().getUserId() + "/" + splitPath[splitPath.length - 1];
        new com.ralnora.farmcourses.util.AliYunOssUtil(NormetixApp.getCurrentActivity())
                .asyncPutObjectFromLocalFile(imagePath, objectKey, new com.ralnora.farmcourses.util.AliYunOssUtil.UploadFileListener() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The address handed back is the server address plus /appfiles/ plus the
                        // key, not an address from the store's result.
                        listener.onSuccess(request, result, Constant.getServerAddress() + "/appfiles/" + objectKey);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        listener.onFailure(request, clientException, serviceException);
                    }

                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        listener.onProgress(request, currentSize, totalSize);
                    }
                });
    }
}
