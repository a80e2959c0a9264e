/*
 * Detail screen for one violation record passed in the intent as a serialized PeccancyBean.
 * initView reads the extras, finds the views and fills them, in that order, because bindData needs
 * both peccancy and the views. The first action button shows a confirmation dialog. The second
 * warns that points must be handled in person or, when the record has no points, builds a
 * DividOrderBean and opens DividTimePayActivity for a result. The service view opens
 * WaitressActivity.
 */
package cn.zaldarix.app.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.activity.WaitressActivity;
import cn.zaldarix.app.activity.divid.DividTimePayActivity;
import cn.zaldarix.app.bean.DividOrderBean;
import cn.zaldarix.app.bean.PeccancyBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.RequestHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Date;

import lib.common.util.DateUtil;
import lib.common.util.JsonUtils;

public class ViolationDetailActivity extends BaseActivity{
    private PeccancyBean peccancy;
    private Toolbar toolbar;
    private TextView codeText, plateText, fineText, scoreText, describeText, timeText, addressText,serviceButton;
    private Button submitButton,appealButton;
    /**
     * Comes from the "type" extra and defaults to 1. It decides whether the first button can
     * appear and is passed on as the rent type.
     */
    int fromType;
    private boolean fromOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation_details;
    }

    @Override
    public void initView() {
        loadExtras();
        findViews();
        bindData();
    }

    protected void loadExtras(){
        // Callers must supply extras that include "peccancyBean"; fromOrder and type default to
        // false and 1.
        Bundle extra = getIntent().getExtras();
        peccancy = (PeccancyBean) extra.getSerializable("peccancyBean");
        fromOrder = extra.getBoolean("fromOrder", false);
        System.out.println(peccancy);
        fromType = extra.getInt("type", 1);
    }

    private void findViews(){
        toolbar = (Toolbar) findView(R.id.toolbar);
        submitButton = (Button) findView(R.id.bt_yijiao);
        appealButton = (Button) findView(R.id.bt_qujiao);
        codeText = (TextView) findView(R.id.tv_wzbh);
        plateText = (TextView) findView(R.id.tv_wzcl);
        serviceButton = (TextView) findView(R.id.kefu);
        fineText = (TextView) findView(R.id.tv_fk);
        scoreText = (TextView) findView(R.id.tv_kf);
        describeText = (TextView) findView(R.id.tv_ms);
        timeText = (TextView) findView(R.id.tv_time);
        addressText = (TextView) findView(R.id.tv_address);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.kefu:
                openActivity(WaitressActivity.class);
                break;
            case R.id.bt_yijiao:
                handleAction(1);
                break;
            case R.id.bt_qujiao:
                handleAction(2);
                break;
        }
    }

    /**
     * Sends orderId, and the record id as sorId, to CONFIRM_VIOLATION; ViolationDetailCallback
     * handles the reply.
     */
    final void loadDetail(){
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("orderId", peccancy.orderId);
        params.addQueryStringParameter("sorId", peccancy.peccancyId);
        RequestHelper.request(this, HttpRequest.HttpMethod.POST, ApiUrls.CONFIRM_VIOLATION, params,new ViolationDetailCallback(this));
    }

    private void handleAction(int type){
        switch (type){
            case 1:
                showReminderDialog();
                break;
            case 2:
                // peccancyCore is parsed as an int, so it must hold digits. For example, "3" shows
                // the points dialog and "0" goes on to payment.
                if(Integer.parseInt(peccancy.peccancyCore)>0){
                    showScoreDialog();
                }else{
                    Intent intent=new Intent();
                    DividOrderBean dividOrderBean =new DividOrderBean();
                    dividOrderBean.illegalRecordId=peccancy.peccancyId;
                    // needPay and orderAmount both receive the full fine, and orderNumber carries
                    // the violation code.
                    dividOrderBean.needPay=peccancy.peccancyCost;
                    dividOrderBean.orderAmount=peccancy.peccancyCost;
                    dividOrderBean.orderId=peccancy.orderId;
                    dividOrderBean.orderNumber=peccancy.peccancyCode;
                    dividOrderBean.illegalRecordFromOrder=fromOrder;
                    dividOrderBean.rentType=fromType;
                    // The bean travels as a JSON string under "order", and request code 1 marks
                    // the result.
                    intent.putExtra("order",JsonUtils.toJson(dividOrderBean));
                    intent.setClass(ViolationDetailActivity.this,DividTimePayActivity.class);
                    startActivityForResult(intent,1);
                }
                break;
        }
    }

    private void showReminderDialog(){
        TipDialog reminderDialog=new TipDialog(this,false);
        reminderDialog.setContent("温馨提示", "点击确定，即认为您已自行去车管所并处理完毕所有违章记录。我们将对处理结果进行核实。", "取消", "确定", new ViolationDetailDismissListener(this,reminderDialog), new ViolationDetailConfirmListener(this,reminderDialog));
        // The dialog is shown only while the inherited state field is 0.
        if (state == 0) {
            reminderDialog.show();
        }
    }

    private void showScoreDialog(){
        TipDialog scoreDialog=new TipDialog(this,false);
        scoreDialog.setContent(null, "您的违章记录中有违章扣分，根据国家有关规定，需要您持驾照到就近车管所处理违章记录。", "联系客服", "确定", new ViolationDetailWaitressListener(this,scoreDialog), new ViolationDetailCancelListener(this,scoreDialog));
        // The same state check as the reminder dialog applies here.
        if (state == 0) {
            scoreDialog.show();
        }
    }

    private void bindData(){
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.title_violationDetail_activity);
        serviceButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        appealButton.setOnClickListener(this);
        codeText.setText("违章编号：" + peccancy.peccancyCode);
        plateText.setText("违章车辆：" + peccancy.plates);
        fineText.setText("¥" + peccancy.peccancyCost);
        scoreText.setText(peccancy.peccancyCore + "分");
        describeText.setText(peccancy.peccancyDescribe);
        // peccancyTime must match yyyy-MM-dd HH:mm; it is shown again with the full weekday name
        // added.
        Date timeDate = DateUtil.parse(peccancy.peccancyTime, "yyyy-MM-dd HH:mm");
        timeText.setText(DateUtil.format(timeDate, "yyyy年MM月dd日 EEEE HH:mm"));
        addressText.setText(peccancy.peccancyPlace);
        // status must be numeric. The first button is made visible only when fromType is 1 and
        // status is 0 or 2; in all other cases it keeps the layout's visibility.
        Integer status=Integer.parseInt(peccancy.status);
        if(fromType==1) {
            switch (status) {
                case 0:
                    submitButton.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    submitButton.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

}
