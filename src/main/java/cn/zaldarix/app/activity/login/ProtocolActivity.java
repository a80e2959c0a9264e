/*
 * Shows an agreement text page whose toolbar title depends on an optional boolean extra. initView
 * reads the extra first, binds the text view and toolbar, picks one of two titles, stores the
 * asset manager, and then starts a ProtocolLoadTask with this activity.
 */
package cn.zaldarix.app.activity.login;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

public class ProtocolActivity extends BaseActivity {

    TextView tvProtocol;
    private Toolbar toolbar;
    AssetManager assetManager;
    private boolean userProtocol = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initView() {
        // Must run before the title choice below, because that choice reads userProtocol.
        readIntentExtras();
        tvProtocol=(TextView)findView(R.id.tv_protocol);
        toolbar = (Toolbar) findView(R.id.toolbar);
        if (userProtocol) {
            ToolbarHelper.setupBackToolbar(this, toolbar, R.string.client_registration0);
        } else {
            ToolbarHelper.setupBackToolbar(this, toolbar, R.string.client_registration);
        }
        // Assigned before the task is created, so the field is already set when the task starts.
        assetManager = getAssets();
        new ProtocolLoadTask(this).execute();
    }

    @Override
    public void widgetClick(View v) {

    }



    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // getBoolean returns false when the key is absent, so a missing extra selects the
        // client_registration title.
        userProtocol = bundle.getBoolean("user_protocol");
    }
}
