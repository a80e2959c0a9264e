/*
 * Shows Baidu's turn-by-turn guidance for a route that has already been planned. It reads the end
 * node and address from the extras and lets BNRouteGuideManager build the guide view with a
 * NaviGuideNavListener. It then posts message 1 to its handler.
 */
package cn.zaldarix.app.activity.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

import cn.zaldarix.app.manager.BaseActivity;

/**
 * 百度导航引导界面, 由CarOrStationLocActivity2路线规划成功后打开 (extra: start_node, end_node, end_address)
 */
public class NaviGuideActivity extends BaseActivity {
    static final String TAG = "NaviGuideActivity";
    BNRoutePlanNode endLocation;
    String endAddress;
    Handler handler = new NaviGuideHandler(this);

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            endLocation = (BNRoutePlanNode) extras.getSerializable("end_node");
            endAddress = extras.getString("end_address");
        }
        // The guide view comes from the SDK; if it returns null, no content view is set.
        View view = BNRouteGuideManager.getInstance().onCreate(this, new NaviGuideNavListener(this));
        if (view != null) {
            setContentView(view);
        }
        handler.sendEmptyMessage(1);
    }

    final void showCustomizedLayer() {
        BNRouteGuideManager.getInstance().showCustomizedLayer(true);
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped so the handler no longer reaches this destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
