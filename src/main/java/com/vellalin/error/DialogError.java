/*
 * Exception carrying a message for login failures such as network errors.
 */
package com.vellalin.error;

public class DialogError extends Exception {
	public DialogError(String message) {
		super(message);
	}
}
