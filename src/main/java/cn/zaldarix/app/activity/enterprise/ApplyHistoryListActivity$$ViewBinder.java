/*
 * Attaches ApplyHistoryListActivity's list, pull-to-refresh, placeholder and retry views by id.
 * Clicks on the retry view go to onRepeat and clicks on the back view go to onBack. bind must run
 * before the activity touches any of these fields, and unbind clears them again. Ids and field
 * names mirror the @Bind and @OnClick annotations on the activity, so both sides must change
 * together.
 */
package cn.zaldarix.app.activity.enterprise;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zaldarix.zhidao.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class ApplyHistoryListActivity$$ViewBinder<T extends ApplyHistoryListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.apply_history_refresh, "field 'refreshLayout'"), R.id.apply_history_refresh, "field 'refreshLayout'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.apply_history_recycler, "field 'mRecyclerView'"), R.id.apply_history_recycler, "field 'mRecyclerView'");
        target.mGround = (PercentRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.apply_history_ground, "field 'mGround'"), R.id.apply_history_ground, "field 'mGround'");
        target.mTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.apply_history_tip, "field 'mTip'"), R.id.apply_history_tip, "field 'mTip'");
        target.mIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.apply_history_icon, "field 'mIcon'"), R.id.apply_history_icon, "field 'mIcon'");
        // The retry view is both the mRepeat field and the click source, so its lookup description
        // names both uses.
        View view = (View) finder.findRequiredView(source, R.id.apply_history_repeat, "field 'mRepeat' and method 'onRepeat'");
        target.mRepeat = (MaterialRippleLayout) finder.castView(view, R.id.apply_history_repeat, "field 'mRepeat'");
        // Debouncing keeps a quick double tap on retry from starting two first-page loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRepeat();
            }
        });
        // The back view has only a click binding and no field, which is why unbind has nothing to
        // clear for it.
        View view2 = (View) finder.findRequiredView(source, R.id.apply_history_back, "method 'onBack'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.mGround = null;
        target.mTip = null;
        target.mIcon = null;
        target.mRepeat = null;
    }
}
