/*
 * Declares an empty interface that adds no methods or constants.
 */
package cn.zaldarix.app.postpay.orderdetails;

public interface PostPayOrderDetailsContract{}
