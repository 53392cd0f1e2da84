/*
 * The caller passes a UserResponse to showRequestPermission and later receives the user's answer
 * as a boolean.
 */
package com.veltaria.zaprecharge;

public interface AskagainCallback {
	public interface UserResponse{
		void result(boolean response);
	}
	
	void showRequestPermission(UserResponse userResponse);
}
