package cn.zaldarix.app.views.cluster;

/**
 * 点击聚合点(多于一项)时回调, 返回 true 表示已处理
 */
public interface ClusterClickListener<T extends ClusterItem> {
    boolean onClusterClick(Cluster<T> cluster);
}
