/*
 * Runs the runtime request for fine and coarse location before SetFarmerLocationActivity starts
 * locating. initLocateWithCheck either locates at once, shows the rationale with a request object,
 * or asks the system directly. The system's answer comes back through onRequestPermissionsResult,
 * which chooses between locating, the never-ask handler and the denied handler.
 */
package com.ralnora.farmcourses.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SetFarmerLocationActivityPermissionsDispatcher {
    private static final int REQUEST_INITLOCATE = 0;

    /**
     * Locating starts only when both permissions are granted.
     */
    private static final String[] PERMISSION_INITLOCATE = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private SetFarmerLocationActivityPermissionsDispatcher() {
    }

    static void initLocateWithCheck(SetFarmerLocationActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOCATE)) {
            target.initLocate();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLOCATE)) {
            target.showRationaleForGPS(new SetFarmerLocationActivityPermissionsDispatcher.InitLocatePermissionRequest(target));
        } else {
            // Request code 0 must match the case checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_INITLOCATE, 0);
        }
    }

    static void onRequestPermissionsResult(SetFarmerLocationActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case 0:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.initLocate();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLOCATE)) {
                    target.showNeverAskForGPS();
                } else {
                    target.onGPSDenied();
                }
            default:
        }
    }

    /**
     * Holds the activity weakly, so a pending rationale dialog does not keep a destroyed activity
     * alive; both callbacks do nothing once it is gone.
     */
    private static final class InitLocatePermissionRequest implements PermissionRequest {
        private final WeakReference<SetFarmerLocationActivity> weakTarget;

        private InitLocatePermissionRequest(SetFarmerLocationActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            SetFarmerLocationActivity target = this.weakTarget.get();
            if(target != null) {
                ActivityCompat.requestPermissions(target, SetFarmerLocationActivityPermissionsDispatcher.PERMISSION_INITLOCATE, 0);
            }

        }

        public void cancel() {
            SetFarmerLocationActivity target = this.weakTarget.get();
            if(target != null) {
                target.onGPSDenied();
            }

        }
    }
}
