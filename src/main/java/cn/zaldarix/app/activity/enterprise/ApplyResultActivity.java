/*
 * Shows the outcome of a car application. A flag from the launching intent picks either the
 * success or the failure fragment, along with the matching toolbar. On success, a menu item opens
 * a dialog for cancelling the car use. initView binds the views and reads the flag before building
 * the content, because initContent branches on isSuccess.
 */
package cn.zaldarix.app.activity.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zaldarix.app.fragment.enterprise.ApplyFailFragment;
import cn.zaldarix.app.fragment.enterprise.ApplySuccessFragment;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import lib.common.util.ToastUtils;

public class ApplyResultActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.ll_container)
    public LinearLayout ll_container;
    @Bind(R.id.tv_menu)
    public TextView tv_menu;
    TipDialog quitDialog;
    private boolean isSuccess = false;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_result;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        readIntentExtras();
        initContent();
    }

    private void initContent() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (isSuccess) {
            toolbar.setNavigationIcon(R.drawable.backtohome);
            tv_menu.setVisibility(View.VISIBLE);
            ToolbarHelper.setupMapToolbar(this, toolbar, R.string
                    .apply_car_success, new ApplyResultHomeCallback(this));
            ft.add(R.id.ll_container, new ApplySuccessFragment());
        } else {
            tv_menu.setVisibility(View.GONE);
            ToolbarHelper.addTitleView(this, toolbar, R.string.apply_fail);
            ft.add(R.id.ll_container, new ApplyFailFragment());
        }
        ft.commit();
        // quitDialog is built in both cases. Its only show call here is in cancelUseCar, which is
        // reached by tapping tv_menu, and tv_menu is visible only on the success page.
        quitDialog = new TipDialog(this, false);
        quitDialog.setCustomView("取消用车说明", View.inflate(this, R.layout
                .dialog_quit_use_car, null), new ApplyResultDismissListener(this),
                new ApplyResultConfirmListener(this));
        quitDialog.setButtonTexts("取消", "确认");
    }

    private void readIntentExtras() {
        // The defaults differ. With no intent or no extras the flag stays false, but extras that
        // lack the grc_success key give true.
        isSuccess = false;
        Intent intent = ApplyResultActivity.this.getIntent();
        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (null != extras) {
                isSuccess = extras.getBoolean("grc_success", true);
            }
        }
    }

    @OnClick(R.id.tv_menu)
    public void cancelUseCar(TextView t) {
        ToastUtils.show(ApplyResultActivity.this, "取消用车," +
                "用车人出车后（开门后），取消订单按钮不显示。");
        // Relies on initContent having created quitDialog; the toast appears first, then the
        // dialog.
        quitDialog.show();
    }

    // Back is only allowed from the success page
    @Override
    public void onBackPressed() {
        // On the failure page, the back press is consumed and nothing happens.
        if (isSuccess) {
            super.onBackPressed();
        }
    }
}
