/*
 * Gates the avatar picker of YoungFarmerDetailActivity behind the camera and storage-read
 * permissions. If both are already granted, pickUpUserAvatarWithCheck calls pickUpUserAvatar at
 * once. Otherwise it either shows the activity's rationale with a pending request or asks the
 * system directly. The activity must forward its permission results to onRequestPermissionsResult,
 * which resumes the pick only when every requested permission was granted.
 */
package com.ralnora.farmcourses.profarmer.view;

import android.Manifest;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class YoungFarmerDetailActivityPermissionsDispatcher {
  /**
   * onRequestPermissionsResult handles only this code, so it must differ from any other request
   * code the activity uses.
   */
  private static final int REQUEST_PICKUPUSERAVATAR = 1;

  private static final String[] PERMISSION_PICKUPUSERAVATAR =
      new String[] { Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE };

  private YoungFarmerDetailActivityPermissionsDispatcher() {
  }

  static void pickUpUserAvatarWithCheck(@NonNull YoungFarmerDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PICKUPUSERAVATAR)) {
      target.pickUpUserAvatar();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target,
        PERMISSION_PICKUPUSERAVATAR)) {
      target.showRationaleForCamera(
          new YoungFarmerDetailActivityPickUpUserAvatarPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_PICKUPUSERAVATAR, REQUEST_PICKUPUSERAVATAR);
    }
  }

  static void onRequestPermissionsResult(@NonNull YoungFarmerDetailActivity target,
      int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PICKUPUSERAVATAR:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.pickUpUserAvatar();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
            PERMISSION_PICKUPUSERAVATAR)) {
          target.showNeverAskForCamera();
        } else {
          target.onCameraDenied();
        }
        break;
      default:
        break;
    }
  }

  private static final class YoungFarmerDetailActivityPickUpUserAvatarPermissionRequest
      implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep a finished activity alive; in that case
     * proceed and cancel do nothing.
     */
    private final WeakReference<YoungFarmerDetailActivity> weakTarget;

    private YoungFarmerDetailActivityPickUpUserAvatarPermissionRequest(
        YoungFarmerDetailActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override public void proceed() {
      YoungFarmerDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_PICKUPUSERAVATAR,
          REQUEST_PICKUPUSERAVATAR);
    }

    @Override public void cancel() {
      YoungFarmerDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
