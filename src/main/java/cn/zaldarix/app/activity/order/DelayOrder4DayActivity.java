/*
 * Shows an unpaid renewal order handed over by the previous screen and lets the user pay for it or
 * cancel it. initView runs findViews, parseIntent and showData in that order: the views must
 * exist, and the fields must be parsed, before showData writes them. The "data" extra is a JSON
 * object with the order id, dates and total, a required "renewal" block with price entries, and an
 * optional "timeout" block. The rent and service-fee labels open one shared TipDialog that shows a
 * fee breakdown. Confirm hands a DividOrderBean to DividTimePayActivity, and cancel posts
 * CANCEL_ORDER.
 */
package cn.zaldarix.app.activity.order;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.activity.divid.DividTimePayActivity;
import cn.zaldarix.app.bean.DividOrderBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.RequestHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;
import lib.common.util.LoadingDialog;
import lib.common.util.StringUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DelayOrder4DayActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView rentPriceView;
    private TextView serviceFeeView;
    private TextView realPayView;
    private TextView orderNumView;
    private TextView timeoutTimePriceView;
    private TextView timeoutMilePriceView;
    private String orderId;
    private String startDate;
    private String endDate;
    private String priceSum;
    /**
     * Price entries of the renewal sub-order. showData writes entries 0, 1 and 2 into
     * renewalTimePriceView, renewalMilePriceView and renewalInsurancePriceView.
     */
    private JSONArray renewalPriceArray;
    /**
     * Stays null when the data had no "timeout" object. Only entries 0 and 1 are shown.
     */
    private JSONArray timeoutPriceArray;
    private String renewalSonId;
    /**
     * Null without a timeout object, and it is then carried into the payment bean as null.
     */
    private String timeoutSonId;
    private String renewalExpectAmount;
    /**
     * Stays null without a timeout object. showData decides whether to show the timeout row from
     * this value.
     */
    private String timeoutExpectAmount;
    private String orderNum;
    private TipDialog priceDialog;
    private View renewalPriceContent;
    private View timeoutPriceContent;
    private TextView renewalTimePriceView;
    private TextView renewalMilePriceView;
    private TextView renewalInsurancePriceView;
    private RelativeLayout timeoutLayout;
    /**
     * Created at the end of showData. The cancel branch of widgetClick shows it before requesting.
     */
    LoadingDialog loadingDialog;
    private TextView confirmButton;
    private TextView cancelButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_delay_unpaid;
    }

    @Override
    public void initView() {
        findViews();
        parseIntent();
        showData();
    }

    /**
     * Must run after parseIntent. It only copies parsed strings into views, and it fills the
     * detached breakdown views that the dialogs show later.
     */
    private void showData() {
        rentPriceView.setOnClickListener(this);
        serviceFeeView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.title_avtivity_delay);
        startTimeView.setText(startDate);
        endTimeView.setText(endDate);
        // Values are shown raw after a "¥" prefix. optString returns "" for a missing key, so a
        // missing priceSum shows just "¥".
        realPayView.setText("¥" + priceSum);
        orderNumView.setText(orderNum);
        rentPriceView.setText("¥" + renewalExpectAmount);

        //租金价格
        try {
            // The position of an entry decides its row. Entries past index 2 are ignored, and
            // missing ones leave their row untouched. If renewalPriceArray is null, length()
            // throws and the catch below skips the whole breakdown.
            for (int i = 0; i < renewalPriceArray.length(); i++) {
                // An entry without "amount" shows as "¥".
                String amount = renewalPriceArray.getJSONObject(i).optString("amount", "");
                switch (i) {
                    case 0:
                        renewalTimePriceView.setText("¥" + amount);
                        break;
                    case 1:
                        renewalMilePriceView.setText("¥" + amount);
                        break;
                    case 2:
                        renewalInsurancePriceView.setText("¥" + amount);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //是否关联过的订单有超时费
        if (StringUtils.isEmpty(timeoutExpectAmount)) {
            timeoutLayout.setVisibility(View.GONE);
        } else {
            timeoutLayout.setVisibility(View.VISIBLE);
            serviceFeeView.setText("¥" + timeoutExpectAmount);
            try {
                // Only the first two timeout entries have rows: time price and mileage price.
                for (int i = 0; i < timeoutPriceArray.length(); i++) {
                    String amount = timeoutPriceArray.getJSONObject(i).optString("amount", "");
                    switch (i) {
                        case 0:
                            timeoutTimePriceView.setText("¥" + amount);
                            break;
                        case 1:
                            timeoutMilePriceView.setText("¥" + amount);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Built last, before the screen takes any clicks, so the cancel branch always finds it
        // set.
        loadingDialog = new LoadingDialog(this, "请稍后", false);
    }

    private void findViews() {
        confirmButton = (TextView) findView(R.id.tv_confirm);
        timeoutLayout = (RelativeLayout)findView(R.id.fram2);
        toolbar = (Toolbar) findView(R.id.toolbar);
        orderNumView = (TextView) findView(R.id.text_ordernum);
        startTimeView = (TextView) findView(R.id.tv_car_time);
        endTimeView = (TextView) findView(R.id.tv_car_time1);
        rentPriceView = (TextView) findView(R.id.carzujin);
        serviceFeeView = (TextView) findView(R.id.tv_csf);
        realPayView = (TextView) findView(R.id.realPay);
        cancelButton = (TextView) findView(R.id.cancle);
        orderNumView = (TextView) findView(R.id.text_ordernum);

        // The breakdown layouts are inflated with no parent and kept as fields. Their text can
        // then be set in showData and the same views reused each time a dialog opens.
        renewalPriceContent = View.inflate(this, R.layout.dialog_tips_contents_car_price1, null);
        timeoutPriceContent = View.inflate(this, R.layout.dialog_tips_contents_car_price, null);
        renewalTimePriceView = (TextView) renewalPriceContent.findViewById(R.id.tv_time_price);
        renewalMilePriceView = (TextView) renewalPriceContent.findViewById(R.id.tv_mile_price);
        renewalInsurancePriceView = (TextView) renewalPriceContent.findViewById(R.id.tv_jbbx);
        timeoutTimePriceView = (TextView) timeoutPriceContent.findViewById(R.id.tv_time_price);
        timeoutMilePriceView = (TextView) timeoutPriceContent.findViewById(R.id.tv_mile_price);

    }

    /**
     * Both fee labels share one priceDialog, created on first use. Each click swaps in that
     * label's content view before show.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.carzujin:
                if (priceDialog == null) {
                    priceDialog = new TipDialog(this, false);
                }
                priceDialog.setContent("温馨提示", renewalPriceContent, null);
                priceDialog.show();
                break;
            case R.id.tv_csf:
                if (priceDialog == null) {
                    priceDialog = new TipDialog(this, false);
                }
                priceDialog.setContent("温馨提示", timeoutPriceContent, null);
                priceDialog.show();
                break;
            // Packs the order id, amount due and both sub-order ids into JSON under "order" for
            // the payment screen. It then finishes, so going back from payment skips this screen.
            case R.id.tv_confirm://去支付
                DividOrderBean dividOrderBean = new DividOrderBean();
                dividOrderBean.orderId = orderId;
                dividOrderBean.needPay = priceSum;
                dividOrderBean.sonRenewalId = renewalSonId;
                dividOrderBean.sonTimeOutId = timeoutSonId;
                // Gson leaves null fields out by default, so with no timeout block the JSON has no
                // sonTimeOutId.
                String json = new Gson().toJson(dividOrderBean);
                Bundle bundle = new Bundle();
                bundle.putString("order",json);
                openActivity(DividTimePayActivity.class,bundle);
                finish();
                break;
            case R.id.cancle://取消订单
                // The loading dialog is shown first so the user cannot act while the cancel
                // request runs. Delay4DayCancelCallback gets this activity to handle the result.
                loadingDialog.show();
                requestCancelOrder();
                break;
        }
    }

    /**
     * 取消订单
     */
    private void requestCancelOrder() {
        RequestParams params = new RequestParams();
        // Although the method is POST, orderId goes in the query string.
        params.addQueryStringParameter("orderId", orderId);
        RequestHelper.request(this, HttpRequest.HttpMethod.POST, ApiUrls.CANCEL_ORDER, params,
                new Delay4DayCancelCallback(this));
    }

    /**
     * 得到上个界面传过来的数据
     */
    public void parseIntent() {
        // The extras must carry "data" as JSON object text. On a JSONException the error is only
        // printed, and fields not yet read stay null.
        Bundle extras = getIntent().getExtras();
        String data = extras.getString("data");
        orderNum = extras.getString("orderNum");
        try {
            JSONObject object = new JSONObject(data);
            System.out.println(object);
            orderId = object.optString("orderId");
            startDate = object.optString("startDate");
            endDate = object.optString("endDate");
            priceSum = object.optString("priceSum");
            // The renewal object is required: optJSONObject returns null when it is absent, and
            // the next line would then throw, which the JSONException catch does not handle.
            JSONObject renewalObject = object.optJSONObject("renewal");
            renewalPriceArray = renewalObject.optJSONArray("orderSonPriceEntities");
            renewalExpectAmount = renewalObject.optString("expectAmount");
            renewalSonId = renewalObject.optString("orderSonId");
            JSONObject timeoutObject = object.optJSONObject("timeout");
            // The timeout block is optional. Without it the three timeout fields stay null.
            if (timeoutObject != null) {
                timeoutPriceArray = timeoutObject.optJSONArray("orderSonPriceEntities");
                timeoutExpectAmount = timeoutObject.optString("expectAmount");
                timeoutSonId = timeoutObject.optString("orderSonId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
