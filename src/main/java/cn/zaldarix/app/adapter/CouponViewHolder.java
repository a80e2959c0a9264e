/*
 * Fills one coupon row from the adapter's coupons list. Status picks the colour set. Type picks
 * the label and whether the currency unit or the discount mark shows. The date, face amount and
 * spending threshold are written as text.
 */
package cn.zaldarix.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldarix.app.bean.CouponListBean;
import cn.zaldarix.zhidao.R;

class CouponViewHolder extends RecyclerView.ViewHolder {
    TextView unitText;
    TextView priceText;
    TextView discountText;
    TextView noticeText;
    TextView couponTypeText;
    TextView dateText;
    ImageView statusImage;
    final CouponAdapter adapter;
    public CouponViewHolder(CouponAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        unitText= (TextView) v.findViewById(R.id.tv_unit);
        priceText= (TextView) v.findViewById(R.id.tv_price);
        discountText= (TextView) v.findViewById(R.id.tv_ze);
        noticeText= (TextView)v.findViewById(R.id.tv_notice);
        couponTypeText= (TextView) v.findViewById(R.id.tv_coupon);
        dateText= (TextView) v.findViewById(R.id.tv_date);
        statusImage= (ImageView) v.findViewById(R.id.iv_used_or_overdue);
    }

    public void bind(int position) {
CouponListBean coupon= adapter.coupons.get(position);
        // Status 0 gets orange amount text, a dark type label and a grey date, while 1 and 2 grey
        // everything and differ only in the badge. Any other status keeps the colours from the
        // row's previous use.
        switch (coupon.status){
            case "0":
                adapter.applyStyle("#FF8341","#333333","#666666",
                        "0",unitText,priceText,discountText,noticeText,couponTypeText,dateText,statusImage);
                break;
            case "1":
                adapter.applyStyle("#999999","#999999","#999999",
                        "1",unitText,priceText,discountText,noticeText,couponTypeText,dateText,statusImage);
                break;
            case "2":
                adapter.applyStyle("#999999","#999999","#999999",
                        "2",unitText,priceText,discountText,noticeText,couponTypeText,dateText,statusImage);
                break;

        }
        // Types 0 and 2 show the unit and hide the discount mark, and type 1 does the reverse.
        // Other types keep the recycled row's label and visibility.
        switch (coupon.type){
            case "0":
                couponTypeText.setText("现金券");
                unitText.setVisibility(View.VISIBLE);
                discountText.setVisibility(View.GONE);
                break;
            case "1":
                couponTypeText.setText("折扣券");
                unitText.setVisibility(View.GONE);
                discountText.setVisibility(View.VISIBLE);
                break;
            case "2":
                couponTypeText.setText("租金券");
                unitText.setVisibility(View.VISIBLE);
                discountText.setVisibility(View.GONE);
                break;
        }
        // The expiry date is read again from the list, and a null endDate shows as the text null.
        dateText.setText("有效期至"+adapter.coupons.get(position).endDate);
        priceText.setText(coupon.faceAmount);
        // The threshold is placed inside the 满…使用 template, so 100 becomes 满100使用.
        noticeText.setText("满"+coupon.restrictionOrderMoney+"使用");


    }


}
