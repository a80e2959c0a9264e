/*
 * Screen that fetches a meal list from the server and shows it in a pull-to-refresh list, or shows
 * a warning panel when the list is empty or the network fails. onCreate binds the views, sets up
 * the toolbar, refresh layout and list, and then calls loadMeals to send the request.
 * MealListCallback fills the adapter or the warning panel, and MealItemClickListener opens the
 * meal that was tapped. RetryClickListener and onRefresh both call loadMeals again. Several fields
 * are package-private because these helper classes read and write them directly.
 */
package cn.zaldarix.app.activity.discount;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.adapter.MealAdapter;
import cn.zaldarix.app.bean.MealBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import java.util.HashMap;
import java.util.List;

public class DiscountActivity2 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.my_recycler)
    RecyclerView my_recycler;
    MealAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Last parsed server response, set by MealListCallback; item clicks index into it by adapter
     * position.
     */
    List<MealBean> mealList;


    @Bind(R.id.iv_warning_icon)
    ImageView iv_warning_icon;

    @Bind(R.id.ll_warning)
    LinearLayout ll_warning;
    @Bind(R.id.tv_warning_title)
    TextView tv_warning_title;
    @Bind(R.id.btn_warning_sure)
    Button btn_warning_sure;
    /**
     * Set by MealItemClickListener just before the next screen opens, and forwarded as
     * isShowDialog.
     */
    boolean showDialog = false;

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setupViews and loadMeals use them.
        ButterKnife.bind(this);
        setupViews();
        loadMeals();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount2;
    }

    private void setupViews() {
        ToolbarHelper.setupMapToolbar(this, toolbar, R.string.discount, new FinishActivityListener(this));
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.colorPrimary);
        layoutManager = new ExtraSpaceLayoutManager(this, this);
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        my_recycler.setLayoutManager(layoutManager);
        adapter = new MealAdapter(this, new MealItemClickListener(this));
        my_recycler.setAdapter(adapter);
    }

    /**
     * Switches the screen back to list mode before each request, so a retry from the warning panel
     * shows the list again. The spinner is started through post, which queues the call on the
     * view's message queue instead of running it directly.
     */
    final void loadMeals() {
        refresh.setVisibility(View.VISIBLE);
        ll_warning.setVisibility(View.GONE);
        String url = ApiUrls.MEAL_LIST;
        HashMap<String, String> params = new HashMap<>();
        MealListCallback callback = new MealListCallback(DiscountActivity2.this);
        refresh.post(new ShowRefreshRunnable(this));
        NetHelper.request(this, url, params, callback);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Clearing the old items first keeps stale meals off screen while the reload runs; a null
        // or empty list needs no clearing.
        List<MealBean> meals = adapter.getMeals();
        if (meals != null && !meals.isEmpty()) {
            meals.clear();
            adapter.notifyDataSetChanged();
        }
        loadMeals();
    }

}
