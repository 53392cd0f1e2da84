package com.mobile.shree.naina.recharge.permision;

public interface SimpleCallback {

    /**
     * The result of the request permissions method.
     *
     * @param allPermissionsGranted true if all permissions are granted, false in other case
     */
    void result(boolean allPermissionsGranted);
}
