// Stand-in for the xiaosu PermissionCompat library: the answer to a PermissionCompat request.
package com.xiaosu.lib.permission;

public interface OnRequestPermissionsCallBack {
    /** Every requested permission is granted. */
    void onGrant();

    /**
     * A permission was refused.
     *
     * @param permission the first permission refused
     * @param never      true when the user chose never to be asked again
     */
    void onDenied(String permission, boolean never);
}
