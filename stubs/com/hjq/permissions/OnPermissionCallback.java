/*
 * Stand-in for the callback of the XXPermissions library, which the registry does not serve.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions are the granted ones; all is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);
}
