/*
 * Callback with one method, result, which receives four lists of PermissionEnum values: granted,
 * denied, denied forever and asked.
 */
package com.veltaria.zaprecharge;

import com.mobile.shree.naina.recharge.permision.PermissionEnum;

import java.util.ArrayList;

public interface FullCallback {
    void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDenied, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked);
}
