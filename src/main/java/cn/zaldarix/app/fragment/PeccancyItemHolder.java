/*
 * Fills one violation row from a PeccancyBean for PeccancyAdapter, reaching that adapter's
 * fragment for color resources. The six text views are found once in the constructor; bindItem
 * writes the code, the score with a 分 suffix, the amount with a ¥ prefix, a colored status, the
 * formatted time and the place.
 */
package cn.zaldarix.app.fragment;

import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.bean.PeccancyBean;
import cn.zaldarix.app.fragment.Base.BaseViewHolder;
import cn.zaldarix.zhidao.R;

import lib.common.util.DateUtil;

import java.util.Date;
import java.util.List;

class PeccancyItemHolder extends BaseViewHolder<PeccancyBean> {

    public TextView codeView;       // 违章单号
    public TextView statusView;     // 状态
    public TextView timeView;       // 时间
    public TextView addressView;    // 地址
    public TextView amountView;     // 违章金额
    public TextView scoreView;      // 违章扣分

    final PeccancyAdapter owner;

    PeccancyItemHolder(PeccancyAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        codeView    = (TextView) itemView.findViewById(R.id.tv_id);
        statusView  = (TextView) itemView.findViewById(R.id.tv_status);
        timeView    = (TextView) itemView.findViewById(R.id.tv_time);
        addressView = (TextView) itemView.findViewById(R.id.tv_address);
        amountView  = (TextView) itemView.findViewById(R.id.tv_orderAmount);
        scoreView   = (TextView) itemView.findViewById(R.id.tv_fen);
    }

    @Override
    public void bindItem(int position, List<PeccancyBean> items) {
        PeccancyBean bean = items.get(position);
        String code = bean.peccancyCode;
        String score = bean.peccancyCore;
        String amount = bean.peccancyCost;
        String time = bean.peccancyTime;
        String place = bean.peccancyPlace;
        String status = bean.status;

        codeView.setText(code);
        scoreView.setText(score + "分");
        amountView.setText("¥" + amount);
        // A String switch throws NullPointerException on a null status; "0" and "2" both map to
        // 未处理 in orange, "1" to 复查中 in blue, "3" to 已处理 in green, and unknown codes keep the
        // previous text and color.
        switch (status) {
            case "0":
                statusView.setText("未处理");
                statusView.setTextColor(owner.fragment.getResources().getColor(R.color.orange));
                break;
            case "1":
                statusView.setText("复查中");
                statusView.setTextColor(owner.fragment.getResources().getColor(R.color.blue1));
                break;
            case "2":
                statusView.setText("未处理");
                statusView.setTextColor(owner.fragment.getResources().getColor(R.color.orange));
                break;
            case "3":
                statusView.setText("已处理");
                statusView.setTextColor(owner.fragment.getResources().getColor(R.color.more_green));
                break;
        }
        Date t1 = DateUtil.parseDate(time, "yyyy-MM-dd HH:mm");
        // The stored yyyy-MM-dd HH:mm time is shown with 年, 月 and 日 markers and the full weekday
        // name from EEEE before the hour and minute.
        timeView.setText(DateUtil.formatDate(t1, "yyyy年MM月dd日 EEEE HH:mm"));

        addressView.setText(place);

    }
}
