/*
 * Fills a bill-detail screen from one withdrawal record. The server's JSON reply is decoded into a
 * Ransom, and the amount, trade name, account type and formatted account are shown. The numeric
 * status then picks how far a four-step progress timeline is marked as done. The callback writes
 * straight into view fields of the BillDetailActivity it was built with, so those views must be
 * bound before the request runs. The start, loading, failure and error callbacks are empty, so a
 * failed request leaves the screen as the layout drew it.
 */
package cn.zaldarix.app.activity;

import android.view.View;

import cn.zaldarix.app.bean.Ransom;
import cn.zaldarix.app.tools.ResponseCallback;
import cn.zaldarix.zhidao.R;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import lib.common.util.StringUtils;

class BillDetailCallback extends ResponseCallback {

    /**
     * Screen whose view fields onResult writes into; every update below goes through this
     * reference.
     */
    final BillDetailActivity activity;

    BillDetailCallback(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // A new Gson is made for each reply, and the whole body is decoded into one Ransom object.
        Gson gson = new Gson();
        Ransom ransom = gson.fromJson(result, Ransom.class);
        // The yuan sign is put in front of the amount as given, so an amount of 12.50 shows as
        // ¥12.50.
        activity.amountView.setText("¥" + ransom.amount);
        activity.tradeNameView.setText(ransom.tradeName);
        // Only account type "1" gets a label (Alipay); any other type leaves the view empty.
        String accountTypeName = "";
        if (ransom.accountType.equalsIgnoreCase("1")) {
            accountTypeName = "支付宝";
        }
        activity.accountTypeView.setText(accountTypeName);
        // The account is shown in the form StringUtils.formatAccount returns, not as the raw
        // field.
        String accountName = StringUtils.formatAccount(ransom.account);
        activity.accountView.setText(accountName);

        String status = ransom.status;
        String operationDate = ransom.operationDate;
        String realOperationDate = ransom.realOperationDate;
        // status must be a decimal integer. Values other than 1 to 5 fall to default and leave the
        // timeline as the layout drew it.
        int state = Integer.parseInt(status);
        switch (state) {
            // Status 1, just applied: only step one has a real date (tradeDate). Step two shows an
            // expected-by date from operationDate, and steps three and four show one from
            // realOperationDate.
            case 1:
                activity.time1View.setText(ransom.tradeDate);
                activity.cl1View.setText("已申请");
                activity.time2View.setText("预计" + operationDate);
                activity.cl2View.setText("前完成");
                activity.time3View.setText("预计" + realOperationDate);
                activity.cl3View.setText("前完成");
                activity.time4View.setText("预计" + realOperationDate);
                activity.cl4View.setText("前完成");
                activity.remarkView.setText("退款申请已提交，审核通过后，将于" + realOperationDate + "之前到账");
                break;
            // Status 2, approved: step two's point and line switch to the selected images, and its
            // date, title and label turn orange-red. Step three shows the trade-number hint, while
            // steps three and four still show expected dates.
            case 2:
                activity.point2View.setImageResource(R.drawable.point_select);
                activity.line2View.setImageResource(R.drawable.line_select);
                activity.time1View.setText(ransom.tradeDate);
                activity.time2View.setText(operationDate);
                activity.time2View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.cl2View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.title2View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.cl2View.setText("已完成");
                activity.cl1View.setText("已完成");
                activity.time3View.setText("预计" + realOperationDate);
                activity.cl3View.setText("前完成");
                activity.info3View.setText("您可以凭借交易号" + ransom.tradeNumber + "致电支付宝客服95188查询到账情况");
                activity.info3View.setVisibility(View.VISIBLE);
                activity.time4View.setText("预计" + realOperationDate);
                activity.cl4View.setText("前完成");
                activity.remarkView.setText("审核已通过，支付平台处理后，将于" + realOperationDate + "之前到账");
                break;
            // Status 3, rejected: the flow ends at step two, so the step three and four layouts
            // are removed with GONE. line2 is made invisible before its image is set, so it stays
            // hidden. Unlike the other cases, step one shows operationDate here instead of
            // tradeDate.
            case 3:
                activity.time1View.setText(ransom.operationDate);
                activity.cl1View.setText("已受理");
                activity.line2View.setVisibility(View.INVISIBLE);
                activity.time2View.setText(ransom.operationDate);
                activity.cl2View.setText("审核不通过");
                activity.layout4View.setVisibility(View.GONE);
                activity.layout3View.setVisibility(View.GONE);
                activity.point2View.setImageResource(R.drawable.point_select);
                activity.line2View.setImageResource(R.drawable.line_select);
                activity.title2View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.time2View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.cl2View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.remarkView.setText("审核未通过");
                break;
            // Status 4, paid out: points two to four and lines two and three are selected, and
            // every later title, date and label turns orange-red. Steps three and four show the
            // actual realOperationDate as completed, and the remark quotes the amount.
            case 4:
                activity.title2View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.title3View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.title4View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.point2View.setImageResource(R.drawable.point_select);
                activity.line2View.setImageResource(R.drawable.line_select);
                activity.point3View.setImageResource(R.drawable.point_select);
                activity.point4View.setImageResource(R.drawable.point_select);
                activity.line3View.setImageResource(R.drawable.line_select);
                activity.time1View.setText(ransom.tradeDate);
                activity.time2View.setText(operationDate);
                activity.time2View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.cl2View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.time3View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.cl3View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.time4View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.cl4View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.info3View.setText("您可以凭借交易号" + ransom.tradeNumber + "致电支付宝客服95188查询到账情况");
                activity.info3View.setVisibility(View.VISIBLE);

                activity.cl2View.setText("已完成");
                activity.cl1View.setText("已完成");
                activity.time3View.setText(realOperationDate);
                activity.cl3View.setText("已完成");
                activity.time4View.setText(realOperationDate);
                activity.cl4View.setText("已完成");
                activity.remarkView.setText("提现成功：" + ransom.amount + "元已成功退至您的支付宝账户，请注意查收。");
                break;
            // Status 5, payout failed: steps one and two are completed, and step three carries the
            // failure label and the server's remark. line3 is hidden and step four is removed.
            case 5:
                activity.point2View.setImageResource(R.drawable.point_select);
                activity.line2View.setImageResource(R.drawable.line_select);
                activity.time1View.setText(ransom.tradeDate);
                activity.time2View.setText(operationDate);
                activity.time2View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.cl2View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.cl2View.setText("已完成");
                activity.cl1View.setText("已完成");
                activity.title2View.setTextColor(activity.getResources().getColor(R.color.color_orange_red));
                activity.time3View.setText(realOperationDate);
                activity.cl3View.setText("提现失败");
                activity.info3View.setText(ransom.remark);
                activity.line3View.setVisibility(View.INVISIBLE);
                activity.layout4View.setVisibility(View.GONE);
                activity.remarkView.setText(ransom.remark);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoading(long total, long progress, boolean isUploading) {
    }

    /**
     * Network failures and server error codes are ignored, so the fields keep their layout values.
     */
    @Override
    public void onFailure(HttpException error, String msg) {

    }

    @Override
    public void onError(String code, String errMsg) {

    }

}
