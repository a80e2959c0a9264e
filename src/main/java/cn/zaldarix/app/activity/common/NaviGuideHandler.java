/*
 * Handles messages for the navigation guide screen. Messages 1 and 2 queue each other 5 s apart,
 * so once either is sent the custom layer is shown and hidden in turn. Message 3 replaces the
 * route's end node during navigation with endLocation and endAddress.
 */
package cn.zaldarix.app.activity.common;

import android.os.Handler;
import android.os.Message;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

class NaviGuideHandler extends Handler {
	final NaviGuideActivity activity;

	NaviGuideHandler(NaviGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1://显示
			activity.showCustomizedLayer();
			activity.handler.sendEmptyMessageDelayed(2, 5000);
			break;
		case 2://隐藏
			BNRouteGuideManager.getInstance().showCustomizedLayer(false);
			activity.handler.sendEmptyMessageDelayed(1, 5000);
			break;
		case 3://重新设置终点位置
			// Longitude is passed before latitude, with GCJ02 as the coordinate type.
			BNRoutePlanNode endNode = new BNRoutePlanNode(
					activity.endLocation.getLongitude(), activity.endLocation.getLatitude(),
					activity.endAddress, "终点位置", BNRoutePlanNode.CoordinateType.GCJ02);
			BNRouteGuideManager.getInstance().resetEndNodeInNavi(endNode);
			break;
		default:
			break;
		}
	}
}
