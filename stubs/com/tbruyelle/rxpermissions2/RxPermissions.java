// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (not served by a registry here): asks the
// system for runtime permissions through a headless fragment of the activity and emits true when
// all of them are granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One value: true when every permission is granted (asking the user for those that are not). */
    public Observable<Boolean> request(final String... permissions) {
        boolean all = true;
        for (String p : permissions) {
            all &= isGranted(p);
        }
        if (all) {
            return Observable.just(true);
        }
        // The system is asked as soon as request() is called, not when the Observable is
        // subscribed to, as in the library.
        PermissionFragment fragment = fragment();
        PublishSubject<Boolean> result = PublishSubject.create();
        fragment.pending = result;
        fragment.requestPermissions(permissions, PermissionFragment.REQUEST_CODE);
        return result.take(1);
    }

    private PermissionFragment fragment() {
        FragmentManager fm = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    public static class PermissionFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        PublishSubject<Boolean> pending;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean all = grantResults.length > 0;
            for (int r : grantResults) {
                all &= r == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = pending;
            pending = null;
            subject.onNext(all);
            subject.onComplete();
        }
    }
}
