// Stand-in for the xiaosu PermissionCompat library (com.xiaosu.lib.permission.PermissionCompat):
// checks the host activity's runtime permissions and asks the user for the missing ones through
// the activity's ActivityResultRegistry, then answers the OnRequestPermissionsCallBack.
package com.xiaosu.lib.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PermissionCompat {
    private static int nextKey;

    private final Activity activity;
    private final String[] permissions;
    private final boolean retry;
    private final OnRequestPermissionsCallBack callBack;
    private boolean retried;

    private PermissionCompat(PermissionBuilder builder) {
        activity = builder.activity;
        permissions = builder.permissions;
        retry = builder.retry;
        callBack = builder.callBack;
    }

    public static PermissionBuilder create(Activity activity) {
        return new PermissionBuilder(activity);
    }

    /**
     * Answers onGrant at once when everything is granted; otherwise asks the user for what is
     * missing and answers when the user has chosen.
     */
    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callBack != null) {
                callBack.onGrant();
            }
            return;
        }
        if (!(activity instanceof ComponentActivity)) {
            // Only an androidx activity can be asked on the caller's behalf.
            denied(missing.get(0), false);
            return;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "PermissionCompat#" + (nextKey++),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        onResult();
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    private void onResult() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                boolean never = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                if (retry && !retried && !never) {
                    // Asked once more; a second refusal is final.
                    retried = true;
                    request();
                } else {
                    denied(permission, never);
                }
                return;
            }
        }
        if (callBack != null) {
            callBack.onGrant();
        }
    }

    private void denied(String permission, boolean never) {
        if (callBack != null) {
            callBack.onDenied(permission, never);
        }
    }

    public static class PermissionBuilder {
        private final Activity activity;
        private String[] permissions = new String[0];
        private boolean retry;
        private OnRequestPermissionsCallBack callBack;

        PermissionBuilder(Activity activity) {
            this.activity = activity;
        }

        public PermissionBuilder permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** true: a refused permission is asked for once more, unless the user said never. */
        public PermissionBuilder retry(boolean retry) {
            this.retry = retry;
            return this;
        }

        public PermissionBuilder callBack(OnRequestPermissionsCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public PermissionCompat build() {
            return new PermissionCompat(this);
        }
    }
}
