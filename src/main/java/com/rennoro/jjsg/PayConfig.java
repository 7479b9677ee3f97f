/*
 * App id and key that JjsgGame passes to every MGBaseAbstract.getInstance call.
 */
package com.rennoro.jjsg;

public class PayConfig {
	public static final String appid = "YOUR_APP_ID";
	public static final String appkey = "YOUR_APP_KEY";
	public static final String notifyurl = "";
	public static final String mm_appid = "YOUR_MM_APP_ID";
	public static final String mm_appkey="YOUR_MM_APP_KEY";
}
