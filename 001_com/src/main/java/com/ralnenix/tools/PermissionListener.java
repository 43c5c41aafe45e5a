/*
 * Callback for a permission request: either all were granted, or it receives the denied permission
 * names.
 */
package com.ralnenix.tools;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
