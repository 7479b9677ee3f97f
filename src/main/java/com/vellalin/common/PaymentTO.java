/*
 * Payment order fields, each sent as a pay request parameter of the same name.
 */
package com.vellalin.common;

/** 支付订单 **/
public class PaymentTO {
	public String uid;
	public String usn;
	public String gid;
	public String sid;
	public String eif;
	public String nickname;
	public String fixedmoney;
	public String paymoney;
}
