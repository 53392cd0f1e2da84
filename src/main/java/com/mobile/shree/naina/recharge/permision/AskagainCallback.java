/*
 * Two-step callback: the implementer receives a UserResponse and reports its boolean decision back
 * through result.
 */
package com.mobile.shree.naina.recharge.permision;

public interface AskagainCallback {
    void showRequestPermission(UserResponse response);

    public interface UserResponse {
        void result(boolean request);
    }
}
