/*
 * Inflates coupon_item rows into CouponViewHolder. The holder reads this adapter's coupons,
 * chooses colours by status code, and calls applyStyle to paint the row and set its used or
 * expired badge. The adapter owns the data and the shared styling step, and the holder decides
 * what to pass.
 */
package cn.zaldarix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldarix.app.bean.CouponListBean;
import cn.zaldarix.zhidao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for coupon rows; callers fill the list returned by getData.
 */
public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CouponListBean> coupons;
    private Context context;

    public CouponAdapter(Context context) {
        this.context = context;
        coupons=new ArrayList<>();
    }

    /**
     * Returns the live list, so changes need a notify call to reach the view.
     */
    public List<CouponListBean> getData() {
        return coupons;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        View v = LayoutInflater.from(context).inflate(R.layout.coupon_item, parent, false);
        viewHolder=new CouponViewHolder(this,v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof CouponViewHolder) {
          ((CouponViewHolder)holder).bind(position);
      }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Puts limitColor on the unit, price, discount and notice texts, couponColor on the type text
     * and dateColor on the date. Color.parseColor needs forms such as #RRGGBB and throws
     * IllegalArgumentException otherwise. Status 0 hides the badge, 1 shows icon_used and 2 shows
     * icon_overdue. Any other code leaves the badge as the recycled row had it, and a null status
     * throws NullPointerException in the switch.
     */
    final void applyStyle(String limitColor, String couponColor, String dateColor, String status,
                          TextView unitText, TextView priceText, TextView discountText, TextView noticeText,
                          TextView couponTypeText, TextView dateText, ImageView statusImage){
        unitText.setTextColor(Color.parseColor(limitColor));
        priceText.setTextColor(Color.parseColor(limitColor));
        discountText.setTextColor(Color.parseColor(limitColor));
        noticeText.setTextColor(Color.parseColor(limitColor));
        couponTypeText.setTextColor(Color.parseColor(couponColor));
        dateText.setTextColor(Color.parseColor(dateColor));

        switch (status){
            case "0":
                statusImage.setVisibility(View.GONE);
                break;
            case "1":
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.icon_used);
                break;
            case "2":
                statusImage.setVisibility(View.VISIBLE);
                statusImage.setImageResource(R.drawable.icon_overdue);
                break;
        }
    }
}
