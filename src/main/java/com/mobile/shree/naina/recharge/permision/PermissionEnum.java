package com.mobile.shree.naina.recharge.permision;

import android.Manifest;

public enum PermissionEnum {
    READ_CONTACTS(Manifest.permission.READ_CONTACTS),
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    /** The manifest name of the permission, as checkSelfPermission takes it. */
    @Override
    public String toString() {
        return permission;
    }
}
