/*
 * Holds one global, mutable static flag, showPermissions, initialised to true.
 */
package com.brivivio.android.library.util;

public class PermissionsFlag {
    public static boolean showPermissions = true;
}
