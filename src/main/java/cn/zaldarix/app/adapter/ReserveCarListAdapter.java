/*
 * Lists reservable cars in a RecyclerView, followed by a footer that shows loading, no more
 * entries, or nothing. Car rows are type 0 and are filled by ReserveCarViewHolder.bind. The last
 * position is the footer, whose views are kept when it is inflated so the footer methods can
 * switch them. Each car row slides up and fades in once, in position order, until a row's
 * animation ends and sets animationDone; reset lets the next fill animate again.
 */
package cn.zaldarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldarix.app.bean.ReserveCarBean;
import cn.zaldarix.zhidao.R;

import java.util.ArrayList;
import java.util.List;

public class ReserveCarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<ReserveCarBean> reserveCars;
    OnItemClickListener listener;
    private TextView footerInfo, footerError;
    private LinearLayout footerLoading;
    /**
     * Set by ReserveAnimationEndListener; while it is true, no row animates.
     */
    boolean animationDone = false;
    /**
     * Highest position animated so far, so rows scrolled back into view are not animated twice.
     */
    private int lastAnimatedPosition = -1;
    private boolean animateEnabled = true;

    public ReserveCarListAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        reserveCars = new ArrayList<>();
    }

    /**
     * Returns the live list, so callers that change it must notify the adapter.
     */
    public List<ReserveCarBean> getData() {
        return reserveCars;
    }

    // Lets a refilled list slide in again
    public void reset() {
        animationDone = false;
        lastAnimatedPosition = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.reserve_item, parent, false);
            holder = new ReserveCarViewHolder(this, v);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_list_footer, parent, false);
            footerInfo = (TextView) view.findViewById(R.id.tv_info);
            footerLoading = (LinearLayout) view.findViewById(R.id.loading);
            footerError = (TextView) view.findViewById(R.id.tv_err);
            showFooterLoading();
            holder = new ReserveFooterViewHolder(this, view);
        }

        return holder;
    }

    /**
     * These three methods use the footer fields without null checks, so the footer row must have
     * been created first.
     */
    public void showFooterLoading() {
        footerLoading.setVisibility(View.VISIBLE);
        footerInfo.setVisibility(View.GONE);
        footerError.setVisibility(View.GONE);
    }

    public void showFooterEmpty() {
        footerLoading.setVisibility(View.GONE);
        footerInfo.setVisibility(View.VISIBLE);
        footerInfo.setText("没有更多车型信息");
        footerError.setVisibility(View.GONE);
    }

    public void hideFooter() {
        footerLoading.setVisibility(View.GONE);
        footerInfo.setVisibility(View.GONE);
        footerError.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        return (position + 1 == getItemCount()) ? 1 : 0;
    }


    private void animateItem(View view, int position) {
        // Example: with 5 cars and position 3 not yet animated, the row starts 140 pixels lower
        // and transparent, then rises over 300 ms after a 15 ms (3 × 5) delay.
        if (!animationDone && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setTranslationY(140);
            view.setAlpha(0.f);
            view.animate()
                    .translationY(0).alpha(1.f)
                    .setStartDelay(animateEnabled ? (long) position * reserveCars.size() : 0L)
                    .setInterpolator(new DecelerateInterpolator(2.f))
                    .setDuration(300)
                    .setListener(new ReserveAnimationEndListener(this))
                    .start();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReserveCarViewHolder) {
            // Only car rows animate, because the footer holder falls outside this branch.
            animateItem(holder.itemView, position);
            ((ReserveCarViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the car count, so an empty list shows just the footer at position
        // 0.
        return reserveCars.size() + 1;
    }
}
