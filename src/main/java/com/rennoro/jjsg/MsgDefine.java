/*
 * Message codes shared by JjsgJniHelper and JjsgGame.handleMessage, which switches on them, so
 * each must be distinct. Groups use separate ranges: 1 to 5 for dialog and web view, 0x1001 to
 * 0x1003 for IPAY, 0x2001 to 0x2005 for KUDONG, 0x3001 to 0x3004 for YOUXIDUO.
 */
package com.rennoro.jjsg;

public class MsgDefine {
	public static final int SHOW_DIALOG = 1;
	public static final int OPEN_URL = 2;
	public static final int SHOW_URL = 3;
	public static final int INIT_WEB_VIEW = 4;
	public static final int REMOVE_WEB_VIEW = 5;
	public static final int IPAY_INIT = 4097;
	public static final int IPAY_PAY = 4099;
	public static final int IPAY_EXIT = 4098;
	public static final int YOUXIDUO_INIT = 0x3001;
	public static final int YOUXIDUO_LOGIN = 0x3002;
	public static final int YOUXIDUO_PAY = 0x3004;
	public static final int YOUXIDUO_LOGOUT = 0x3003;
	public static final int KUDONG_INIT = 0x2001;
	public static final int KUDONG_LOGIN = 0x2002;
	public static final int KUDONG_PAY = 0x2004;
	public static final int KUDONG_LOGOUT = 0x2003;
	public static final int KUDONG_USERSELSERVER = 0x2005;
}
