package cn.zaldarix.app.manager.mvpbase;

import butterknife.ButterKnife;

import cn.zaldarix.app.manager.BaseActivity;

/**
 * Screen hosting one MvpBaseFragment (the view) in a container, then creating the presenter that
 * joins the two.
 */
public abstract class MvpBaseActivity extends BaseActivity {

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initViews();
        MvpBaseFragment fragment = createFragment();
        fragmentManager.beginTransaction().replace(getFragmentContainerId(), fragment).commit();
        initPresenter();
    }

    public abstract void initViews();

    protected abstract int getFragmentContainerId();

    protected abstract MvpBaseFragment createFragment();

    protected abstract void initPresenter();
}
