package cn.zaldarix.app.bean;

/**
 * EventBus: 违章列表已加载, 订单管理刷新数量
 */
public class FromVioFragmentEvent {
}
