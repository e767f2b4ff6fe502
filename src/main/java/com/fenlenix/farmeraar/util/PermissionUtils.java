/*
 * Maps a request code to one runtime permission by its index in the list. When that permission is
 * already granted, the callback is called at once. Otherwise the system asks the user, and the
 * answer comes to the activity's permission-result callback under the same code.
 */
package com.fenlenix.farmeraar.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for one runtime permission by request code (4 camera, 6 location, 7 storage...). When it is
 * already granted the grant is told at once; otherwise the system asks the user.
 */
public class PermissionUtils {
    /**
     * The index is the request code, so reordering this list changes what each code asks for: code
     * 4 is CAMERA.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public static void requestPermission(Activity activity, int requestCode, PermissionGrant grant) {
        // A null activity or a code outside 0 to 8 does nothing and gives no callback.
        if (activity == null || requestCode < 0 || requestCode >= PERMISSIONS.length) {
            return;
        }
        String permission = PERMISSIONS[requestCode];
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            grant.onPermissionGranted(requestCode);
        } else {
            // grant is not called on this path; the caller must handle onRequestPermissionsResult
            // itself.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
