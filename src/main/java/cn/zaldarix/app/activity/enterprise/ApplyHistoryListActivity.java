/*
 * Lists the user's application history one page at a time in a RecyclerView, with pull-to-refresh
 * and a placeholder for empty or offline states. loadFirstPage resets paging and calls
 * requestList, which posts the page number, the page size and a fixed status filter.
 * handleResponse takes the action and the raw response, parses the JSON, and either replaces or
 * extends the adapter's rows. The action "action_down" marks a first-page load; any other value
 * counts as an appended page. The layout manager, scroll listener, refresh listener and request
 * callback are each given this activity.
 */
package cn.zaldarix.app.activity.enterprise;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.adapter.ApplyHistoryItemAdapter;
import cn.zaldarix.app.adapter.OnItemClickListener;
import cn.zaldarix.app.bean.GovernmentApplyHistory;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.zhidao.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import lib.common.util.JsonUtils;
import lib.common.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyHistoryListActivity extends BaseActivity implements
        OnItemClickListener {
    private static final Object TAG8 = "ApplyHistoryListActivity";
    @Bind(R.id.apply_history_refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.apply_history_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.apply_history_ground)
    PercentRelativeLayout mGround;
    @Bind(R.id.apply_history_tip)
    TextView mTip;
    @Bind(R.id.apply_history_icon)
    ImageView mIcon;
    @Bind(R.id.apply_history_repeat)
    MaterialRippleLayout mRepeat;
    LinearLayoutManager layoutManager;
    ApplyHistoryItemAdapter adapter;
    boolean isRefreshing = false;
    boolean hasMore = false;
    Integer pendingCount = 0;
    private Integer retryCount = 0;
    /**
     * Page index sent to the server. It starts at 0, and setRefreshing(true) puts it back to 0.
     */
    int pageNum = 0;
    /**
     * Rows requested per page. handleResponse also uses it as the threshold for deciding that a
     * page was the last one.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_history_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound here in onCreate after super, so the recycler and refresh views exist before
        // initRecycler uses them.
        ButterKnife.bind(this);
        initToolbar();
        initRecycler();
        loadFirstPage();
    }

    @OnClick(R.id.apply_history_repeat)
    public void onRepeat() {
        loadFirstPage();
    }

    @OnClick(R.id.apply_history_back)
    public void onBack() {
        finish();
    }

    @Override
    public void initView() {
    }

    @Override
    public void widgetClick(View v) {
    }

    private void initToolbar() {
    }

    private void loadFirstPage() {
        // Hides any placeholder and resets pageNum through setRefreshing before asking for the
        // first page.
        setGroundVisibility(View.GONE);
        setRefreshing(true);
        requestList("action_down");
    }

    private void initRecycler() {
        layoutManager = new ApplyHistoryLayoutManager(this, this);
        adapter = new ApplyHistoryItemAdapter(this, this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnScrollListener(new ApplyHistoryScrollListener(this));
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new ApplyHistoryRefreshListener
                (this));
    }

    void requestList(String action) {
        // A first-page load hides the list; every other action keeps it visible.
        if ("action_down".equals(action)) {
            setRecyclerVisibility(View.GONE);
        } else {
            setRecyclerVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("rows", "" + pageSize);
        // The status filter is the fixed value "4" on every page.
        params.put("status", "4");
        NetHelper.request(this,
                ApiUrls.APPLY_HISTORY_LIST,
                params,
                new ApplyHistoryListCallback(this, action));
    }

    /**
     * With pageSize 10, a first page of 0 rows clears the adapter, shows the no-record placeholder
     * and sets the footer to empty. A first page of 7 rows replaces the list and sets the footer
     * to loading, then, being under 10, sets it back to empty with hasMore false. Exactly 10 rows
     * leave the loading footer in place and hasMore true.
     */
    void handleResponse(String action, String response) {
        List<GovernmentApplyHistory> dataList =
                JsonUtils.fromJson(response, GovernmentApplyHistory[].class);
        if (dataList.size() == 0) {
            // On an appended page, an empty result keeps the rows already shown and only ends the
            // list.
            if ("action_down".equals(action)) {
                adapter.clearHistory();
                showNoRecord();
            }
            showEmpty();
            setHasMore(false);
        } else {
            if ("action_down".equals(action)) {
                adapter.clearHistory();
            }
            adapter.appendHistory(dataList);
            showContent();
            setHasMore(true);
        }
        // A page shorter than the page size is the last one
        if (dataList.size() < pageSize) {
            showEmpty();
            setHasMore(false);
        }
    }

    private void showContent() {
        adapter.showFooterLoading();
    }

    private void showEmpty() {
        adapter.showFooterEmpty();
    }

    void setRecyclerVisibility(int visibility) {
        mRecyclerView.setVisibility(visibility);
    }

    void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Starting a refresh always restarts paging from page 0; stopping leaves pageNum
            // unchanged.
            pageNum = 0;
        }
        refreshLayout.setRefreshing(refreshing);
        // isRefreshing holds the same state as the indicator.
        isRefreshing = refreshing;
    }

    private void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Shows the placeholder with the offline message and icon, plus the retry button, whose click
     * reaches loadFirstPage through onRepeat.
     */
    void showNetError(boolean show) {
        setGroundVisibility(View.VISIBLE);
        mRepeat.setVisibility(View.VISIBLE);
        mTip.setText("艾玛，信号不好，上不了网了...");
        mIcon.setImageResource(R.drawable.no_net_info);
    }

    final void showNoRecord() {
        // Unlike showNetError, an empty history offers no retry button.
        mRepeat.setVisibility(View.GONE);
        setGroundVisibility(View.VISIBLE);
        mTip.setText("尚未有申请历史");
        mIcon.setImageResource(R.drawable.noorder);
    }

    void setGroundVisibility(int visibility) {
        mGround.setVisibility(visibility);
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Tapping a row only shows a toast with its position.
        ToastUtils.show(this, "点击了条目:" + pos);
    }
}
