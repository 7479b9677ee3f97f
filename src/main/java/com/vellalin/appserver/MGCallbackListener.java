/*
 * Callback that receives a status code and message, such as 0 and success when initialization
 * completes.
 */
package com.vellalin.appserver;

public interface MGCallbackListener {
	void callback(int code, String msg);
}
