/*
 * Form for requesting a company car: a pickup time, a return time, a pickup place and a card, plus
 * a typed reason. initView registers on EventBus, finds and wires the rows, then requests the
 * apply settings with a GovernmentApplyCallback that holds this activity. Tapping the pickup row
 * requests the system time from the server. showTakeTimeSelector opens a picker bounded by a given
 * time and applyBean.limitTime, and the return picker is bounded by the chosen pickup time. A card
 * picked in CardListActivity arrives through onEventMainThread.
 */
package cn.zaldarix.app.activity.enterprise;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.bean.CardInfo;
import cn.zaldarix.app.bean.GovernmentApplyBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.zhidao.R;

import com.zhy.android.percent.support.PercentRelativeLayout;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.feezu.liuli.timeselector.TimeSelector;

import lib.common.util.DateUtil;
import lib.common.util.LoadingDialog;
import lib.common.util.ToastUtils;

/**
 * 企业申请用车
 */
public class EnterpriseApplyActivity extends BaseActivity {

    private Toolbar toolbar;
    // 用车时间
    private PercentRelativeLayout takeTimeLayout;
    // 还车时间
    private PercentRelativeLayout returnTimeLayout;
    // 取车位置
    private PercentRelativeLayout takePleaseLayout;
    // 车辆归属
    private PercentRelativeLayout carBelongLayout;
    // 卡号
    private PercentRelativeLayout cardNumberLayout;
    // 其他事由
    private EditText contentEdit;
    private Button applyButton;

    private LoadingDialog loadingDialog;
    private TimeSelector timeSelector;

    private TextView cardNumText;



    TextView takeTimeText;
    TextView returnTimeText;

    GovernmentApplyBean applyBean = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_apply;
    }

    @Override
    public void initView() {
        // This registration must be matched by the unregister in onDestroy. Otherwise the bus
        // keeps holding and posting to the destroyed activity.
        EventBus.getDefault().register(this);
        initViews();
        loadApplyInfo();
    }

    @Override
    public void widgetClick(View v) {
        // Routes taps by id from each view that initViews registered with this activity as its
        // listener.
        switch (v.getId()) {
            case R.id.tv_history:
                openActivity(ApplyHistoryListActivity.class);
                break;
            case R.id.prl_take_time:
                requestSystemTime();
                break;
            case R.id.prl_return_time:
                showReturnTimeSelector();
                break;
            case R.id.prl_take_please:
                openActivity(TakeCarPositionActivity.class);
                break;
            case R.id.prl_car_belong:
                ToastUtils.show(getApplicationContext(), "车辆");
                break;
            // The chosen card does not come back as an activity result. CardListActivity posts it
            // on EventBus, and onEventMainThread shows it.
            case R.id.prl_card_number:
                ToastUtils.show(getApplicationContext(), "卡号");
                openActivity(CardListActivity.class);
                break;
            case R.id.btn_apply:
                ToastUtils.show(getApplicationContext(), "提交");
                break;
            default:
                break;
        }

    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this, "");
        toolbar = (Toolbar) findView(R.id.toolbar);
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.enterprise_apply_title);
        TextView historyText = (TextView) findView(R.id.tv_history);
        historyText.setOnClickListener(this);
        takeTimeLayout = (PercentRelativeLayout) findView(R.id.prl_take_time);
        takeTimeLayout.setOnClickListener(this);
        returnTimeLayout = (PercentRelativeLayout) findView(R.id.prl_return_time);
        returnTimeLayout.setOnClickListener(this);
        takePleaseLayout = (PercentRelativeLayout) findView(R.id.prl_take_please);
        takePleaseLayout.setOnClickListener(this);
        carBelongLayout = (PercentRelativeLayout) findView(R.id.prl_car_belong);
        carBelongLayout.setOnClickListener(this);
        cardNumberLayout = (PercentRelativeLayout) findView(R.id.prl_card_number);
        cardNumberLayout.setOnClickListener(this);
        contentEdit = (EditText) findView(R.id.et_content);
        applyButton = (Button) findView(R.id.btn_apply);
        applyButton.setOnClickListener(this);
        cardNumText = (TextView) findView(R.id.tv_card_num);
        takeTimeText = (TextView) findView(R.id.tv_take_time);
        returnTimeText = (TextView) findView(R.id.tv_return_time);
    }

    private void requestSystemTime() {
        String url = ApiUrls.SYSTEM_TIME;
        EnterpriseApplyCallback callback = new EnterpriseApplyCallback(this);
        showLoading("系统时间获取中...");
        // The request carries no parameters. The loading dialog shown above stays up until
        // dismissLoading closes it.
        NetHelper.request(this, url, null, callback);
    }


    /**
     * The message is set first, and a dialog already on screen is closed and reopened, so repeated
     * calls reuse the single dialog with the new text.
     */
    void showLoading(String content) {
        loadingDialog.setMessage(content);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
    }


    /**
     * The null check lets onDestroy call this even when initViews never created the dialog.
     */
    final void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) loadingDialog.dismiss();
    }


    void showTakeTimeSelector(String time) {

        if (applyBean != null && applyBean.limitTime != null) {

            // Bounds come from the passed yyyy-MM-dd HH:mm time. A time of 10:00 with limitTime
            // 120 allows 10:05 up to 12:00, so the earliest pickup is five minutes after that
            // time.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(DateUtil.parse(time, "yyyy-MM-dd HH:mm"));
            calendar.add(Calendar.MINUTE, 5);// 最早可选时间

            Calendar limitTime = Calendar.getInstance();
            limitTime.setTime(DateUtil.parse(time, "yyyy-MM-dd HH:mm"));
            limitTime.add(Calendar.MINUTE, applyBean.limitTime);


            // Any open picker is closed first, so the field always refers to the single visible
            // picker.
            if (timeSelector != null) {
                timeSelector.dismiss();
                timeSelector = null;
            }
            timeSelector = new TimeSelector(this, new EnterpriseApplyTimeListener(this), DateUtil.format(calendar.getTime(),
                    "yyyy-MM-dd HH:mm"), DateUtil.format(limitTime.getTime(), "yyyy-MM-dd HH:mm"));
            timeSelector.setTitle("请选择取车时间");
            timeSelector.setNextBtTip("确定");
            timeSelector.setIsLoop(false);
            timeSelector.show();
        } else {

            // Without apply settings, or without their limitTime, no picker opens and only a toast
            // appears.
            ToastUtils.show(getApplicationContext(), "申请用车bean为null！");
        }
    }

    /**
     * Only shows the notice that the return time was cleared; nothing is cleared here.
     */
    final void showTimeOverflowNotice() {
        TipDialog dialog = new TipDialog(this, true);
        dialog.setContent(getResources().getString(R.string.notice), "由于取车时间晚于还车时间，已为您清空还车时间。", getResources().getString(R.string.right), null);
        dialog.show();
    }


    private void loadApplyInfo() {
        String url = ApiUrls.ENTERPRISE_APPLY_INFO;
        GovernmentApplyCallback callback = new GovernmentApplyCallback(this);
        showLoading("请等待...");
        NetHelper.request(this, url, null, callback);
    }


    private void showReturnTimeSelector() {

        // While the label still holds its placeholder text, no pickup time is chosen yet, so the
        // return picker stays closed.
        if (takeTimeText.getText().equals("请选择取车时间"))
            ToastUtils.show(getApplicationContext(), "请先选择取车时间");
        else {
            String takeTime = (String) takeTimeText.getText();
            // The pickup label must hold a yyyy-MM-dd HH:mm time. A pickup at 10:00 allows a
            // return from 11:00 the same day up to 10:00 three years later.
            Calendar min = Calendar.getInstance();
            min.setTime(DateUtil.parse(takeTime, "yyyy-MM-dd HH:mm"));

            min.add(Calendar.HOUR, 1);// 最早可选时间
            Calendar max = Calendar.getInstance(); //设置3年以后的时间
            max.setTime(DateUtil.parse(takeTime, "yyyy-MM-dd HH:mm"));
            max.add(Calendar.YEAR, 3);

            if (timeSelector != null) {
                timeSelector.dismiss();
                timeSelector = null;
            }
            timeSelector = new TimeSelector(this, new EnterpriseApplyEndTimeListener(this), DateUtil.format(min.getTime(),
                    "yyyy-MM-dd HH:mm"), DateUtil.format(max.getTime(), "yyyy-MM-dd HH:mm"));
            timeSelector.setTitle("请选择还车时间");
            timeSelector.setNextBtTip("确定");
            timeSelector.setIsLoop(false);
            timeSelector.show();

        }

    }

    /**
     * Returns true when the first time is equal to or later than the second, for example 10:00
     * against 09:30 on the same day, or two equal times. Returns false when the first is earlier
     * or when either string fails to parse.
     */
    public static boolean isTimeAfter(String firsrTime, String secondTime) {
        boolean flag = false;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date firsrDate = format.parse(firsrTime);
            Date secondDate = format.parse(secondTime);
            if (firsrDate.getTime() < secondDate.getTime()) {
                flag = false;
            } else if (firsrDate.getTime() >= secondDate.getTime()) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    @Override
    protected void onDestroy() {
        // Unregisters first so no event reaches the activity during teardown. Then it closes the
        // loading dialog and the picker so no window outlives the activity.
        EventBus.getDefault().unregister(this);
        dismissLoading();
        if (timeSelector != null) {
            timeSelector.dismiss();
            timeSelector = null;
        }
        super.onDestroy();
    }


    /**
     * EventBus calls this on the main thread for each posted CardInfo, such as the one
     * CardListActivity posts on item click, so the label can be set directly.
     */
    public void onEventMainThread(CardInfo cardInfo) {
        cardNumText.setText(cardInfo.cardNum);
    }


}
