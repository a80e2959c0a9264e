/*
 * Hosts a VioListFragment below a back toolbar and gives it this intent's extras as arguments.
 */
package cn.zaldarix.app.activity.order;

import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.zaldarix.app.fragment.VioListFragment;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

/**
 * 违章查询
 */
public class ViolationActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation_list;
    }

    @Override
    public void initView() {
        bindViews();
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.title_violation_activity);
    }

    /**
     * Called from onResume, so each resume builds a new fragment and replaces the previous one
     * under the tag "VioListFragment".
     */
    private void loadFragment() {
        VioListFragment vioFragment = new VioListFragment();
        // When there are no extras, the fragment gets no arguments.
        if (getIntent().getExtras() != null) {
            vioFragment.setArguments(getIntent().getExtras());
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, vioFragment, "VioListFragment").commit();
    }

    private void bindViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
    }



    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFragment();
    }
}
