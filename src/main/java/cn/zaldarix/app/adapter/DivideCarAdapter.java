/*
 * Lists cars with one footer row always after them. getItemCount adds one, and getItemViewType
 * marks the last position as type 1, so onCreateViewHolder inflates the footer and keeps its views
 * in this adapter. showLoading, showNoMore and hideFooter switch those views. Car rows use
 * DivideCarViewHolder and get a slide-in animation that runs only until the first one ends, and
 * reset enables it again.
 */
package cn.zaldarix.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.bean.DivideCarBean;
import cn.zaldarix.zhidao.R;

import java.util.ArrayList;
import java.util.List;

public class DivideCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<DivideCarBean> items;
    private TextView footerInfoText;
    private TextView footerErrorText;
    private LinearLayout loadingView;

    Context context;
    OnItemClickListener listener;
    boolean animated=false;
    private int lastPosition=-1;
    private boolean staggered=true;
    /**
     * An empty mode keeps the hour or day suffix. Any other value hides it and pins the price to
     * the right in DivideCarViewHolder.
     */
    String mode="";
    /**
     * Scratch layout params shared by all rows, overwritten on every bind when mode is non-empty.
     */
    RelativeLayout.LayoutParams priceParams=null;

    public DivideCarAdapter(Context context, OnItemClickListener listener, String mode) {
        this.context=context;
        this.listener=listener;
        items=new ArrayList<>();
        this.mode=mode;
    }

    public List<DivideCarBean> getData() {
        return items;
    }

    // Lets a refilled list slide in again
    public void reset() {
        animated = false;
        lastPosition = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        if(viewType==0){
            View v = LayoutInflater.from(context).inflate(R.layout.divide_item2, parent, false);
            viewHolder=new DivideCarViewHolder(this,v);
        }else if(viewType==1){
            View v = LayoutInflater.from(context).inflate(R.layout.item_list_footer, parent, false);
            // The footer views are stored on the adapter, so a newly created footer holder
            // replaces the references to any earlier one.
            footerInfoText = (TextView) v.findViewById(R.id.tv_info);
            loadingView = (LinearLayout) v.findViewById(R.id.loading);
            footerErrorText = (TextView) v.findViewById(R.id.tv_err);
            // Each newly created footer starts in the loading state.
            showLoading();
            viewHolder=new DivideFooterViewHolder(this,v);
        }
        return viewHolder;
    }



    /**
     * Throws NullPointerException if called before the footer row has been created, because the
     * footer views are still null.
     */
    public void showLoading(){
        loadingView.setVisibility(View.VISIBLE);
        footerInfoText.setVisibility(View.GONE);
        footerErrorText.setVisibility(View.GONE);
    }

    public void showNoMore(){
        loadingView.setVisibility(View.GONE);
        footerInfoText.setVisibility(View.VISIBLE);
        footerInfoText.setText("没有更多车辆信息");
        footerErrorText.setVisibility(View.GONE);
    }

    public   void hideFooter(){
        loadingView.setVisibility(View.GONE);
        footerInfoText.setVisibility(View.GONE);
        footerErrorText.setVisibility(View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType=0;
                /*
                 * 如果是最后一个子项则返回 1 需要初始化另一个带参数的初始化 那么在onCreateViewHolder方法中就可以处理这个
                 */
        if (position+1 == getItemCount()) {
            viewType = 1;
        }
        return viewType;
    }



    private void animateItem(View v, int position) {
        if (!animated&&position>lastPosition) {
            lastPosition=position;
            v.setTranslationY(140);
            v.setAlpha(0);
            // The delay grows with list size and position, so 8 items at position 4 wait 32 ms.
            v.animate().translationY(0).alpha(1)
                    .setStartDelay(staggered?((long) items.size()*(position)):0L)
                    .setInterpolator(new DecelerateInterpolator(2.f))
                    .setDuration(300)
                    .setListener(new DivideCarAnimatorListener(this))
                    .start();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder is neither bound nor animated; its state changes only through the show
        // and hide methods.
        if (holder instanceof DivideCarViewHolder) {
            animateItem(holder.itemView,position);
            ((DivideCarViewHolder)holder).bind(position);
        }
    }


    @Override
    public int getItemCount() {
        return items.size()+1;
    }
}
