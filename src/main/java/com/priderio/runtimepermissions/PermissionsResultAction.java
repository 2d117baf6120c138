package com.priderio.runtimepermissions;

/**
 * Told by PermissionsManager when every permission is granted already.
 */
public interface PermissionsResultAction {

    void onGranted();

    void onDenied(String permission);
}
