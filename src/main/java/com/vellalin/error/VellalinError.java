/*
 * Built from a non-zero response code and message when a request is rejected.
 */
package com.vellalin.error;

/** 服务器返回的错误：错误码和信息 **/
public class VellalinError extends Exception {
	public final int code;

	public VellalinError(int code, String message) {
		super(message);
		this.code = code;
	}
}
