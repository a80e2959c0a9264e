/*
 * Base for the fragment half of an MVP screen. It keeps its host activity from onAttach and, once
 * the view exists, runs the subclass setup hooks in a fixed order.
 */
package cn.zaldarix.app.manager.mvpbase;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.manager.BaseFragment;

/**
 * View part of an MVP screen: inflates getLayoutId(), then initViews, initEvents and initData.
 */
public abstract class MvpBaseFragment extends BaseFragment {
    public BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up first, so the event and data hooks find them bound.
        initViews(view, savedInstanceState);
        initEvents();
        initData();
    }

    protected abstract void initViews(View view, Bundle savedInstanceState);

    protected void initEvents() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
