package cn.zaldarix.app.views.cluster;

/**
 * 点击单独显示的点时回调, 返回 true 表示已处理
 */
public interface ClusterItemClickListener<T extends ClusterItem> {
    boolean onItemClick(T item);
}
