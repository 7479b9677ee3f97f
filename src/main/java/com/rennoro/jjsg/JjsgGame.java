/*
 * Runs the Cocos2d-x game and carries out requests that JjsgJniHelper posts as messages: tip
 * dialogs, opening a URL in another app, an overlaid WebView, and login, logout, payment and
 * server choice through the Vellalin SDK. onCreate hands mHandler to JjsgJniHelper, and
 * handleMessage dispatches each message by its MsgDefine code. Web view requests must come in
 * order: INIT_WEB_VIEW creates m_webView inside m_webLayout, SHOW_URL loads into it, and
 * REMOVE_WEB_VIEW destroys it. Login results and the dialog's confirm reach native code through
 * the JjsgJniHelper native methods.
 */
package com.rennoro.jjsg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.appserver.MGCallbackListener;
import com.vellalin.common.PaymentTO;
import com.vellalin.error.DialogError;
import com.vellalin.error.VellalinError;
import com.vellalin.listener.DialogListener;
import com.vellalin.listener.PaymentListener;
import com.vellalin.listener.ServiceListener;
import com.vellalin.mg.Vellalin;
import com.vellalin.utils.Util;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class JjsgGame extends Cocos2dxActivity {
	/**
	 * Newest WebView made by openWebView; it is null until the first INIT_WEB_VIEW, so SHOW_URL
	 * needs that message first, and after removeWebView a new INIT_WEB_VIEW is needed again.
	 */
	WebView m_webView;												// WEB视图
	LinearLayout m_webLayout;												// WEB控件容器
	
	static String urlToShow;										// WEB视图要显示的URL
	static String urlToOpen;										// 要用系统浏览器打开的URL
	
	/**
	 * Created by a field initializer while the activity is built on the main thread, so it is
	 * bound to the main looper and every case below runs there, whatever thread sent the message.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MsgDefine.SHOW_DIALOG:
				{
					// The positive button dismisses and then calls native exitApp; the negative
					// button only dismisses.
					final DialogMessage dm = (DialogMessage)msg.obj;
					new AlertDialog.Builder(JjsgGame.this)
			        .setTitle(dm.title)
			        .setMessage(dm.msg)
			        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int whichButton) {
			            dialog.dismiss();
			          }
			        })
			        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int whichButton) {
			            dialog.dismiss();
			            JjsgJniHelper.exitApp();
			          }
			        })
			        .create()
			        .show();
				}
				break;
			case MsgDefine.OPEN_URL:
				urlToOpen = (String)msg.obj;
				Uri uri = Uri.parse(urlToOpen);
				// ACTION_VIEW lets the system pick an app for the URI; startActivity throws
				// ActivityNotFoundException if none can handle it.
				startActivity(new Intent(Intent.ACTION_VIEW,uri));
				break;
			case MsgDefine.SHOW_URL:
				urlToShow = (String)msg.obj;
				updateURL(urlToShow);
				break;
			case MsgDefine.INIT_WEB_VIEW:
				int[] params = (int[])msg.obj;
				// params holds x, y, width and height in that order, as packed by
				// JjsgJniHelper.initWebView.
				openWebView(params[0],params[1],params[2],params[3]);
				break;
			case MsgDefine.REMOVE_WEB_VIEW:
				removeWebView();
				break;
			case MsgDefine.KUDONG_INIT:
				{
					String appid = PayConfig.appid;
					String appkey = PayConfig.appkey;
					MGBaseAbstract.getInstance(Vellalin.class, JjsgGame.this, appid, appkey).mgInit(JjsgGame.this,false,new MGCallbackListener(){
						@Override
						public void callback(int code, String msg) {
						}
					});
				}
				break;
			case MsgDefine.KUDONG_LOGIN:
				{
					Context context = getContext();
					String appid = PayConfig.appid;
					String appkey = PayConfig.appkey;
					MGBaseAbstract.getInstance(Vellalin.class, context, appid, appkey).mgLogin(context, new DialogListener(){
						// Cancelling calls neither native callback, so the game receives no login
						// result in that case.
						@Override
						public void onCannel() {
						}

						@Override
						public void onComplete(Bundle values) {
							// 传递mid
							String mid = values.getString("mg_prefix_mid");
							// A missing mg_prefix_mid key makes getString return null, which is
							// passed on unchanged.
							JjsgJniHelper.kudongLoginSuc(mid);
						}

						// Both error kinds lead to the same kudongLoginFail call.
						@Override
						public void onVellalinError(VellalinError e) {
							JjsgJniHelper.kudongLoginFail();
						}

						@Override
						public void onError(DialogError e) {
							JjsgJniHelper.kudongLoginFail();
						}
					
					});
				}
				break;
			case MsgDefine.KUDONG_PAY:
				{
					PayMessage info = (PayMessage)msg.obj;
					Context context = getContext();
					PaymentTO paymentto = new PaymentTO();
					// uid, usn and gid come from shared preferences under mg_prefix_* keys, not
					// from the message.
					paymentto.uid =  Util.getValueFromSharedPreferencesSave("mg_prefix_mid", context);
					paymentto.usn =  Util.getValueFromSharedPreferencesSave("mg_prefix_username", context);
					paymentto.gid = Util.getValueFromSharedPreferencesSave("mg_prefix_gameid", context);
					// sid and count arrive as ints and are sent as decimal strings, e.g. count 60
					// becomes paymoney "60".
					paymentto.sid = String.valueOf(info.sid);
					paymentto.eif = info.cpinfo;
					paymentto.nickname = info.charactername;
					paymentto.fixedmoney = "1";
					paymentto.paymoney = String.valueOf(info.count);
					String appid = PayConfig.appid;
					String appkey = PayConfig.appkey;
					// All three payment outcomes are ignored, so nothing is reported back to
					// native code.
					MGBaseAbstract.getInstance(Vellalin.class,context,appid,appkey).mgPayment(context, paymentto, new PaymentListener() {
						@Override
						public void onComplete(Bundle values) {
						}
						@Override
						public void onVellalinError(VellalinError e) {
						}
						@Override
						public void onError(Error e) {
						}
					});
				}
				break;
			case MsgDefine.KUDONG_LOGOUT:
				{
					Context context = JjsgGame.getContext();
					String appid = PayConfig.appid;
					String appkey = PayConfig.appkey;
					MGBaseAbstract.getInstance(Vellalin.class, context, appid, appkey).mgLogout(context, new ServiceListener() {
						@Override
						public void onComplete(Bundle values) {
						}

						@Override
						public void onVellalinError(VellalinError e) {
						}

						@Override
						public void onError(Error e) {
						}
						
					});
				}
				break;
			case MsgDefine.KUDONG_USERSELSERVER:
				{
					// msg.obj is the Integer boxed from the int passed to userSelectServer.
					int sid = (Integer)msg.obj;
					Context context = getContext();
					String appid = PayConfig.appid;
					String appkey = PayConfig.appkey;
					MGBaseAbstract mg = MGBaseAbstract.getInstance(Vellalin.class,context,appid,appkey);
					String mid = Util.getValueFromSharedPreferencesSave("mg_prefix_mid", context);
					mg.mgSendCpSid(context, mid, String.valueOf(sid));
				}
				break;
			default:
			}
		}
	};
	
	/**
	 *  加载游戏库
	 */
	static {
		// Runs once when the class is initialized, before any instance exists, so the native game
		// code is loaded before the activity starts.
		System.loadLibrary("cocos2dcpp");
	}

	public void openWebView(final int x,final int y,final int width,final int height){
		// runOnUiThread runs the body at once when already on the main thread, as from
		// handleMessage, so a following SHOW_URL message finds the new view.
		runOnUiThread(new Runnable(){
			public void run() {
				/* web视图 */
				m_webView = new WebView(JjsgGame.this);
				m_webLayout.addView(m_webView);
			    // The cast holds because addView gave the child the LinearLayout's default params;
			    // the margins then place it, e.g. x 100, y 50 puts its top-left 100 px right and
			    // 50 px down in m_webLayout.
			    LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) m_webView.getLayoutParams(); //取WEB视图当前的布局参数
			    linearParams.leftMargin = x;
			    linearParams.topMargin = y;
			    linearParams.width = width;    
			    linearParams.height = height;

			    m_webView.setLayoutParams(linearParams);
			    m_webView.setBackgroundColor(Color.TRANSPARENT);  // 背景透明
				m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				m_webView.getSettings().setAppCacheEnabled(false);
				m_webView.setWebViewClient(new WebViewClient() {
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// 所有链接都在WEB视图内加载
						return false;
					}
				});
			} 
		});
	}
	
	public void updateURL(final String url){
		runOnUiThread(new Runnable(){
			public void run() {
				m_webView.loadUrl(url);
			} 
		});
		
	}
	
	public void removeWebView(){
		runOnUiThread(new Runnable(){
			public void run() {
				// The view is taken out of the layout before destroy so no destroyed view stays
				// attached.
				m_webLayout.removeView(m_webView);
				m_webView.destroy();
			} 
		});
		
	}
	
	/**
	 * Activity创建时构造WEB控件容器
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// init must come before anything asks JjsgJniHelper to send, since every sender uses the
		// stored handler.
		JjsgJniHelper.init(mHandler);
		JjsgJniHelper.setActivity(this);
		
		/* WEB控件容器 */
		m_webLayout = new LinearLayout(this);
		
		/* 将WEB控件容器添加到界面 */
		addContentView(m_webLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * 创建游戏GL视图
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		
		// Requests 5-6-5 bit RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
}
