/*
 * Unlike the RxPermissions class, this Permission does not override equals, hashCode or toString.
 */
package com.tbruyelle.rxpermissions2;

/** Stand-in for RxPermissions' permission result (working replacement). */
public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
