/*
 * Carries payment arguments from JjsgJniHelper to JjsgGame's handler.
 */
package com.rennoro.jjsg;

public class PayMessage {
	int count;
	String orderid;
	String cpinfo;
	String charactername;
	int sid;
}
