/*
 * A ListView with a pull-down refresh header and a load-more footer. The header is a TextView
 * whose layout height follows the drag and is 0 when closed. Releasing past triggerHeight enters
 * refreshing and calls onRefresh until stopRefresh. Dragging up more than triggerHeight at the
 * bottom, or tapping the footer, enters loading and calls onLoadMore until stopLoadMore. The
 * refreshing and loading flags block repeat callbacks in the meantime.
 */
package cn.zaldarix.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 支持下拉刷新和上拉(或点击底部)加载更多的 ListView, 通过 XListViewListener 回调
 */
public class XListView extends ListView implements View.OnClickListener {
    private final TextView headerText;
    private final TextView footerText;
    /**
     * 60dp in pixels. It is the pull needed to refresh, the pull needed to load more, and the
     * footer height.
     */
    private final int triggerHeight;
    private XListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loading;
    /**
     * When set, it is shown as a second line of the header text.
     */
    private String refreshTime;
    /**
     * -1 means no start point has been recorded for the current gesture.
     */
    private float lastY = -1;
    /**
     * Total upward drag gathered while the last row is visible; it is reset on each down and up.
     */
    private float pullUp;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        // 头和尾都包一层 LinearLayout, 才能用高度 0 把它们收起来
        LinearLayout header = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        // The header starts at height 0 and is grown by setHeaderHeight.
        header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        LinearLayout footer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setText("查看更多");
        footerText.setOnClickListener(this);
        // The footer has a fixed height and tapping it calls startLoadMore.
        footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, triggerHeight));
        addFooterView(footer, null, false);
    }

    /**
     * Disabling collapses the header at once.
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    /**
     * Restores the default footer text and hides the footer when disabled. startLoadMore also
     * checks this flag.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerText.setText("查看更多");
        footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** 没有更多数据时底部显示的提示 */
    public void setNoMoreData(String text) {
        footerText.setText(text);
        footerText.setVisibility(View.VISIBLE);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing unless a refresh is running. Otherwise it collapses the header and allows pulls
     * again.
     */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
    }

    /**
     * Only restores the default text and clears loading. It does not change footer visibility.
     */
    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerText.setText("查看更多");
        }
    }

    /**
     * Only stored here; it shows on the next header text update.
     */
    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    /**
     * Reads the requested height from the layout params, not the measured height.
     */
    private int headerHeight() {
        return headerText.getLayoutParams().height;
    }

    /**
     * Negative heights clamp to 0. The text shows the refreshing state first, then the
     * release-to-refresh text above triggerHeight, otherwise the pull text.
     */
    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        lp.height = Math.max(0, height);
        headerText.setLayoutParams(lp);
        String state = refreshing ? "正在刷新..." : height > triggerHeight ? "松开刷新数据" : "下拉刷新";
        headerText.setText(refreshTime == null ? state : state + "\n最后更新: " + refreshTime);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // 按下事件可能被子项消费, 第一次移动时才记下起点
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header grows by drag/1.8. For example, a 90px pull gives 50px. When the
                // header is already open, an upward drag (dy < 0) shrinks it. No pulling happens
                // during a refresh.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (dy > 0 || headerHeight() > 0)) {
                    setHeaderHeight(headerHeight() + (int) (dy / 1.8f));
                } else if (getLastVisiblePosition() == getCount() - 1) {
                    pullUp -= dy;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // The header is held open at triggerHeight with the refreshing text until
                // stopRefresh.
                if (pullRefreshEnable && !refreshing && headerHeight() > triggerHeight) {
                    refreshing = true;
                    setHeaderHeight(triggerHeight);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    // Below the threshold the header closes. While refreshing it stays open.
                    setHeaderHeight(0);
                }
                if (pullUp > triggerHeight) {
                    startLoadMore();
                }
                pullUp = 0;
                break;
        }
        // ListView still gets every event, so normal scrolling continues.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        startLoadMore();
    }

    /**
     * The loading flag makes repeated triggers wait until stopLoadMore.
     */
    private void startLoadMore() {
        if (pullLoadEnable && !loading) {
            loading = true;
            footerText.setText("正在加载...");
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }
}
