/*
 * Lists pickup positions near the user's current location. initView builds the toolbar, the
 * loading dialog and a RecyclerView. The RecyclerView gets a custom layout manager and an adapter
 * whose item clicks go to a listener holding this activity. loadPositions then shows the loading
 * dialog and sends the coordinates with a TakeCarPositionCallback that holds this activity.
 */
package cn.zaldarix.app.activity.enterprise;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.adapter.CarPositionAdapter;
import cn.zaldarix.app.bean.CarPositionBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.common.util.LoadingDialog;

public class TakeCarPositionActivity extends BaseActivity {

    private Toolbar toolbar;
    private LoadingDialog loadingDialog;
    private RecyclerView recyclerView;
    Gson gson;

    private LinearLayoutManager layoutManager;

    CarPositionAdapter positionAdapter;

    List<CarPositionBean> positions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_car_position;
    }

    @Override
    public void initView() {
        initViews();
        loadPositions();

    }

    @Override
    public void widgetClick(View v) {


    }

    private void initViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.take_car_title);
        loadingDialog = new LoadingDialog(this, "");
        recyclerView = (RecyclerView) findView(R.id.mrecycler);
        gson = new Gson();
        initRecycler();
    }

    private void initRecycler() {
        // The field is typed LinearLayoutManager but holds TakeCarPositionLayoutManager, built
        // with this activity for both arguments. Vertical orientation is set on it explicitly.
        layoutManager=new TakeCarPositionLayoutManager(this,this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        positionAdapter = new CarPositionAdapter(this, new TakeCarPositionItemClickListener(this));
        recyclerView.setAdapter(positionAdapter);
    }

    private void loadPositions() {
        showLoading("请稍后...");
        String url = ApiUrls.TAKE_CAR_POSITIONS;
        Map<String, String> params = new HashMap<>();
        // MyApplication.currentLocation must already be set. Its latitude and longitude are sent
        // as decimal strings, so 31.23 becomes "31.23".
        params.put("latitude", "" + MyApplication.currentLocation.getLatitude());
        params.put("longitude", "" + MyApplication.currentLocation.getLongitude());
        NetHelper.request(this, url, params, new TakeCarPositionCallback(this));
    }


    /**
     * Reuses the one dialog: it is closed if showing and reopened with the new message.
     */
    private void showLoading(String content) {
        loadingDialog.setMessage(content);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
    }


    /**
     * The null check keeps this callable before initViews has created the dialog.
     */
    final void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

}
