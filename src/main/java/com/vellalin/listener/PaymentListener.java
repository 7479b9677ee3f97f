package com.vellalin.listener;

/** 支付结果，与ServiceListener相同 **/
public interface PaymentListener extends ServiceListener {
}
