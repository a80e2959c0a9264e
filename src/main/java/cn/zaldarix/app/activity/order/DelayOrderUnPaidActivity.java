package cn.zaldarix.app.activity.order;

/**
 * 未支付的续租订单: the screen of DelayOrder4DayActivity (extras "data" and "orderNum") under the
 * name its callers use.
 */
public class DelayOrderUnPaidActivity extends DelayOrder4DayActivity {
}
