/*
 * Base fragment for paged, pull-to-refresh lists. It builds the list screen, wires the swipe,
 * scroll and retry listeners, and holds the paging state (page, loading, autoLoad) that
 * subclasses' loadData and their response callbacks update. A refresh resets page to 0 and
 * reloads, while stopping on the footer with autoLoad on fetches the next page. showLoading,
 * showError and showState switch between the full-screen tip area and the footer views, which stay
 * null until a footer row is bound.
 */
package cn.zaldarix.app.fragment.Base;

import lib.common.util.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldarix.app.activity.order.OrdersManageActivity;
import cn.zaldarix.app.activity.order.ViolationActivity;
import cn.zaldarix.app.activity.order.ViolationCenterActivity;
import cn.zaldarix.app.activity.person.MyBillAvtivity;
import cn.zaldarix.zhidao.R;

import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T> extends Fragment {
    protected Context context;
    protected BaseAdapter2 adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    protected View rootView;
    public PercentRelativeLayout groundLayout;
    public TextView tipView;
    protected LinearLayoutManager layoutManager;
    public LinearLayout loadingLayout;
    public TextView infoView;
    public TextView repeatButton;
    public TextView loadMoreView;
    protected ImageView iconView;
    public boolean loading;
    /**
     * Shared with the adapter and response callbacks: page 0 results replace its contents and
     * later pages append to it.
     */
    public List<T> items = new ArrayList<>();
    /**
     * Index of the next page to request; callbacks advance it after a non-empty result and refresh
     * puts it back to 0.
     */
    public Integer page = 0;
    /**
     * A response shorter than this is taken as the last page and turns autoLoad off.
     */
    public final Integer pageSize = 5;
    protected Integer lastVisible = 0;
    /**
     * When false, the scroll listener stops requesting pages and the footer shows its info text
     * instead of progress.
     */
    public boolean autoLoad = true;
    public final int normalType = 0;
    public final int footerType = 1;

    public void openPage(Class target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void setAutoLoad(boolean z) {
        autoLoad = z;
    }

    /**
     * Maps a numeric status code to a display label; codes 0 and 1 share a label, and other codes
     * come back unchanged, e.g. "4" gives "4". Integer.parseInt throws NumberFormatException on
     * null or non-numeric input.
     */
    public String statusText(String status) {
        switch (Integer.parseInt(status)) {
            case 0:
                return "已预订";
            case 1:
                return "已预订";
            case 2:
                return "使用中";
            case 3:
                return "待查中";
            case 6:
                return "已完成";
            case 7:
                return "已取消";
            default:
                return status;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflater.inflate(R.layout.layout_base_order, viewGroup, false);
        tipView = (TextView) rootView.findViewById(R.id.tip);
        iconView = (ImageView) rootView.findViewById(R.id.icon);
        repeatButton = (TextView) rootView.findViewById(R.id.repeat);
        repeatButton.setOnClickListener(new RetryClickListener(this));
        groundLayout = (PercentRelativeLayout) rootView.findViewById(R.id.ground);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(context);
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(createAdapter());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        recyclerView.setOnScrollListener(new ScrollListener(this));
        // Only these three host activities get an initial load here; under any other host this
        // method starts no request.
        if (context instanceof ViolationCenterActivity || context instanceof ViolationActivity || context instanceof MyBillAvtivity) {
            loadData();
        }
        return rootView;
    }

    protected abstract BaseAdapter2 createAdapter();

    public abstract void loadData();

    // 0 shows the footer text, 1 shows the footer progress
    public void showState(int i) {
        // Both footer views are assigned only when a footer row binds, so before that this does
        // nothing; codes other than 0 and 1 are ignored.
        if (infoView != null && loadingLayout != null) {
            switch (i) {
                case 0:
                    infoView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    return;
                case 1:
                    infoView.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Disables the host's tabs when it is OrdersManageActivity, hides the list and resets paging
     * so loadData fetches page 0; the loading check keeps a second request from starting while one
     * runs.
     */
    public void refresh() {
        updateActivity(false);
        recyclerView.setVisibility(View.GONE);
        showState(0);
        setAutoLoad(true);
        page = 0;
        if (!loading) {
            loadData();
        }
    }

    public void updateActivity(boolean z) {
        if (context instanceof OrdersManageActivity) {
            ((OrdersManageActivity) context).setTabsClickable(z);
        }
    }

    /**
     * A failure on page 0 empties the list and shows the full-screen tip with the retry button; on
     * a later page only the footer changes, hiding progress and info and showing loadMoreView.
     */
    public void showError(String errorMsg) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setRefreshing(false);
        if (page == 0) {
            items.clear();
            createAdapter().notifyDataSetChanged();
            // A non-empty message is shown as given, and a null or empty one gets the built-in
            // default text.
            if (!StringUtils.isEmpty(errorMsg)) {
                tipView.setText(errorMsg);
            } else {
                tipView.setText(StringUtils.isEmpty(errorMsg) ? "艾玛，信号不好，上不了网了..." : errorMsg + "...");
            }

            iconView.setImageResource(R.drawable.no_net_info);
            if (repeatButton != null) {
                repeatButton.setVisibility(View.VISIBLE);
            }
            if (groundLayout != null) {
                groundLayout.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        if (infoView != null) {
            infoView.setVisibility(View.GONE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (loadMoreView != null) {
            loadMoreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A page 0 load uses the pull-to-refresh spinner, and any load with a bound footer also
     * switches the footer to its progress row.
     */
    public void showLoading() {
        if (page == 0) {
            refreshLayout.setRefreshing(true);
        }
        if (loadingLayout != null) {
            infoView.setVisibility(View.GONE);
            loadMoreView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null or empty input clears the view rather than showing it.
     */
    public static void setTextOrEmpty(TextView textView, String str) {
        if (!StringUtils.isEmpty(str)) {
            textView.setText(str);
        } else {
            textView.setText("");
        }
    }
}
