/*
 * Checked exception that carries only a detail message, which it passes to the Exception
 * constructor.
 */
package com.mobile.shree.naina.recharge.permision;

public class PermissionException extends Exception {

    public PermissionException(String detailMessage) {
        super(detailMessage);
    }
}
