/*
 * Static bridge that turns calls into Message objects for the handler JjsgGame registers, and
 * declares the native callbacks JjsgGame invokes with results. init must run before any sender,
 * since each one calls mHandler.obtainMessage; sendToTarget queues the message and returns at
 * once, so the work happens later on the handler's thread. Arguments travel in msg.obj as a
 * DialogMessage, PayMessage, int array, boxed Integer or String, matching the casts in
 * JjsgGame.handleMessage.
 */
package com.rennoro.jjsg;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class JjsgJniHelper {
	/**
	 * Set by init and shared by every sender.
	 */
	private static Handler mHandler;
	private static Activity mActicity = null;

	public static native void exitApp();
	public static native void cancelExitApp();
	public static native void kudongLoginSuc(String mid);
	public static native void kudongLoginFail();
	
	public static void init(Handler h){
		mHandler = h;
	}
	
	public static void setActivity(Activity activity){
		mActicity = activity;
	}
	
	/**
	 * title and msg go into a DialogMessage that the SHOW_DIALOG case reads.
	 */
	private static void showTipDialog(String title,String msg){
        Message msgDialog = mHandler.obtainMessage();
        msgDialog.what = MsgDefine.SHOW_DIALOG;
        DialogMessage dm = new DialogMessage();
        dm.title = title;
        dm.msg = msg;
        msgDialog.obj = dm;
        msgDialog.sendToTarget();
	}
	
	private static void initiPay(){
        Message msgDialog = mHandler.obtainMessage();
        msgDialog.what = MsgDefine.IPAY_INIT;
        msgDialog.sendToTarget();
	}
	
	private static void payiPay(int ncount,String order,String cpinfo){
        Message msgDialog = mHandler.obtainMessage();
        msgDialog.what = MsgDefine.IPAY_PAY;
        PayMessage paymsg = new PayMessage();
        paymsg.count = ncount;
        paymsg.orderid = order;
        paymsg.cpinfo = cpinfo;
        msgDialog.obj = paymsg;
        msgDialog.sendToTarget();
	}
	
	private static void initKudong(){
	    Message msgDialog = mHandler.obtainMessage();
	    msgDialog.what = MsgDefine.KUDONG_INIT;
	    msgDialog.sendToTarget();
	}
	
	private static void loginKudong(){
	    Message msgDialog = mHandler.obtainMessage();
	    msgDialog.what = MsgDefine.KUDONG_LOGIN;
	    msgDialog.sendToTarget();
	}
	
	private static void logoutKudong(){
	    Message msgDialog = mHandler.obtainMessage();
	    msgDialog.what = MsgDefine.KUDONG_LOGOUT;
	    msgDialog.sendToTarget();
	}
	
	private static void userSelectServer(int sid){
	    Message msgDialog = mHandler.obtainMessage();
	    msgDialog.what = MsgDefine.KUDONG_USERSELSERVER;
	    // The int is autoboxed to Integer, which the handler unboxes.
	    msgDialog.obj = sid;
	    msgDialog.sendToTarget();
	}
	
	
	private static void payKudong(int sid,int ncount,String cpinfo,String charactername){
	    Message msgDialog = mHandler.obtainMessage();
	    msgDialog.what = MsgDefine.KUDONG_PAY;
	    // orderid stays null; the KUDONG_PAY case reads only sid, count, charactername and cpinfo.
	    PayMessage paymsg = new PayMessage();
	    paymsg.sid = sid;
	    paymsg.count = ncount;
	    paymsg.charactername = charactername;
	    paymsg.cpinfo = cpinfo;

	    msgDialog.obj = paymsg;
	    msgDialog.sendToTarget();
	}
	
	
	private static void initWebView(int jx,int jy,int jwidth,int jheight){
        Message msgDialog = mHandler.obtainMessage();
        msgDialog.what = MsgDefine.INIT_WEB_VIEW;
        // Order x, y, width, height must match params[0..3] in JjsgGame.
        int [] size = {jx,jy,jwidth,jheight};
        msgDialog.obj = size;
        msgDialog.sendToTarget();
	}
	
	private static void removeWebView(){
        Message msgDialog = mHandler.obtainMessage();
        msgDialog.what = MsgDefine.REMOVE_WEB_VIEW;
        msgDialog.sendToTarget();
	}
	
	private static void openURL(String strurl){
        Message msgDialog = mHandler.obtainMessage();
        msgDialog.what = MsgDefine.OPEN_URL;
        msgDialog.obj =strurl;
        msgDialog.sendToTarget();
	}
	
	private static void showURL(String strurl){
        Message msgDialog = mHandler.obtainMessage();
        msgDialog.what = MsgDefine.SHOW_URL;
        msgDialog.obj = strurl;
        msgDialog.sendToTarget();
	}
}
