/*
 * Screen for editing a company car request. initViews sets a title-only toolbar and finds the five
 * option rows, their value labels and the reason field. It then registers this activity as click
 * listener on the five rows. widgetClick tells the rows apart by id, and each row tap shows a
 * toast with a digit from 1 to 5 marking which row was hit.
 */
package cn.zaldarix.app.activity.enterprise;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import com.zhy.android.percent.support.PercentRelativeLayout;

import lib.common.util.ToastUtils;

/**
 * 修改企业申请用车
 */
public class ModifyApplyActivity extends BaseActivity {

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
    // 用车时间
    private TextView takeTimeText;
    // 还车时间
    private TextView returnTimeText;
    // 取车位置
    private TextView usingPleaseText;
    // 车辆车型
    private TextView carTypeText;
    // 卡号
    private TextView cardNumText;
    // 其他事由
    private EditText contentEdit;

    /**
     * Supplies the layout whose ids, most ending in 1, initViews looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_apply;
    }

    @Override
    public void initView() {
        initViews();
    }

    /**
     * The digits follow the field order: pickup time 1, return time 2, pickup place 3, vehicle
     * ownership 4, card 5. Any other id falls to default and does nothing.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.prl_take_time1:
                ToastUtils.show(getApplicationContext(), "1");
                break;
            case R.id.prl_return_time1:
                ToastUtils.show(getApplicationContext(), "2");
                break;
            case R.id.prl_take_please1:
                ToastUtils.show(getApplicationContext(), "3");
                break;
            case R.id.prl_car_belong1:
                ToastUtils.show(getApplicationContext(), "4");
                break;
            case R.id.prl_card_number1:
                ToastUtils.show(getApplicationContext(), "5");
                break;

            default:
                break;
        }

    }

    /**
     * All lookups use ids from activity_modify_apply. Only the five rows get this activity as
     * click listener; the labels and the reason field get none.
     */
    private void initViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        // The toolbar carries a title only, unlike the back toolbar on the apply screen.
        ToolbarHelper.setupTitleOnlyToolbar(this, toolbar, R.string.modify_supply);
        takeTimeLayout = (PercentRelativeLayout) findView(R.id.prl_take_time1);
        returnTimeLayout = (PercentRelativeLayout) findView(R.id.prl_return_time1);
        takePleaseLayout = (PercentRelativeLayout) findView(R.id.prl_take_please1);
        carBelongLayout = (PercentRelativeLayout) findView(R.id.prl_car_belong1);
        cardNumberLayout = (PercentRelativeLayout) findView(R.id.prl_card_number1);
        takeTimeText = (TextView) findView(R.id.tv_take_car_time1);
        returnTimeText = (TextView) findView(R.id.tv_return_car_time1);
        usingPleaseText = (TextView) findView(R.id.tv_using_car_please);
        carTypeText = (TextView) findView(R.id.tv_car_type11);
        cardNumText = (TextView) findView(R.id.tv_card_num1);
        contentEdit = (EditText) findView(R.id.et_content1);
        takeTimeLayout.setOnClickListener(this);
        returnTimeLayout.setOnClickListener(this);
        takePleaseLayout.setOnClickListener(this);
        carBelongLayout.setOnClickListener(this);
        cardNumberLayout.setOnClickListener(this);
    }


}
