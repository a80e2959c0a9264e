/*
 * Handles a tap on a map cluster. It centers the shared map on the cluster, then sends the cluster
 * to the activity's handler as message 233 after 300 ms.
 */
package cn.zaldarix.app.activity.divid;

import android.os.Message;

import cn.zaldarix.app.views.cluster.Cluster;
import cn.zaldarix.app.views.cluster.ClusterClickListener;
import cn.zaldarix.app.tools.MapHelper;

class ClusterClickHandler implements ClusterClickListener<ClusterMarker> {
    final DividTimeMapActivity2 activity;

    ClusterClickHandler(DividTimeMapActivity2 activity) {
        this.activity = activity;
    }


    @Override
    public boolean onClusterClick(Cluster<ClusterMarker> cluster) {
        MapHelper.centerMap(DividTimeMapActivity2.baiduMap, cluster.getCenter().latitude, cluster.getCenter().longitude);

        Message msg = Message.obtain();
        msg.obj = cluster;
        msg.what = 233;
        activity.handler.sendMessageDelayed(msg, 300);
        // Returning true marks the click as consumed.
        return true;
    }
}
