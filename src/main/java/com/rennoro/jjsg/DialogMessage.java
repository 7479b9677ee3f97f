/*
 * Plain holder pairing a dialog title with its message text.
 */
package com.rennoro.jjsg;

public class DialogMessage {
	String title;
	String msg;
}
