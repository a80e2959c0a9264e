/*
 * Names four payment actions: offline or online, each either recharge or refund.
 */
package cn.zaldarix.app.activity.person;

enum PayOperation {
    OFFLINE_PAY_RECHARGE,
    OFFLINE_PAY_REFUND,
    ONLINE_PAY_RECHARGE,
    ONLINE_PAY_REFUND
}
