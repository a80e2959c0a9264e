/*
 * Customer-service screen built on BaseActivity, with its layout given by getLayoutId. initView
 * binds the views first and then fills them; bindData depends on that order because it uses the
 * fields initViews sets. The screen shows the app name followed by the version name. The activity
 * registers itself as the click listener, and widgetClick switches on the clicked view's id: the
 * protocol text opens ProtocolActivity, and the phone row calls the contact number.
 */
package cn.zaldarix.app.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.login.ProtocolActivity;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

/**
 * 人工客服
 */
public class WaitressActivity extends BaseActivity {

    private TextView protocolText;

    private TextView versionText;

    private RelativeLayout phoneLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waitress;
    }

    @Override
    public void initView() {
        initViews();
        bindData();
    }

    private void bindData() {
        String version = ((MyApplication) getApplication()).getVersionName();
        String name = getResources().getString(R.string.app_name);
        // Name and version are joined with no separator, so the name "App" and version "1.2" show
        // as "App1.2".
        this.versionText.setText(name + version);

        // The activity itself is the listener for both clickable views, so their clicks share one
        // handler.
        this.protocolText.setOnClickListener(this);

        this.phoneLayout.setOnClickListener(this);
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findView(R.id.toolbar);
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.contact_with_waitress);

        this.protocolText = (TextView) findView(R.id.tv_protocol);
        this.versionText = (TextView) findView(R.id.tv_version);

        this.phoneLayout = (RelativeLayout) findView(R.id.rl_phone_togo);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_protocol:
                Bundle bundle = new Bundle();
                // The user_protocol flag is sent to ProtocolActivity as a true boolean in the
                // bundle.
                bundle.putBoolean("user_protocol", true);
                openActivity(ProtocolActivity.class, bundle);
                break;
            case R.id.rl_phone_togo:
                // The number comes from the contact_phone string resource and is passed to
                // callPhone2.
                callPhone2(getResources().getString(R.string.contact_phone));
                break;
        }
    }
}
