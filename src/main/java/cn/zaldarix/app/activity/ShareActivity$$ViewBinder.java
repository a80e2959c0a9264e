/*
 * Fills the nine view fields of a ShareActivity from the layout and clears them again. bind looks
 * up each view by its resource id in the given source, casts it to the field's declared type and
 * stores it in the target, and unbind sets the same nine fields back to null. Each lookup passes a
 * description naming the field, which the finder uses when it reports a view it cannot find.
 */
package cn.zaldarix.app.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.zaldarix.zhidao.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ViewBinder<T> {
    /**
     * Each field takes two steps: a required lookup, then a cast to the field's type. The pairs do
     * not depend on each other, so a new bound field needs one more pair here and one more null
     * assignment in unbind.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.pll_share2circle, "field 'pll_share2circle'");
        target.pll_share2circle = finder.castView(view, R.id.pll_share2circle, "field 'pll_share2circle'");
        view = finder.findRequiredView(source, R.id.pll_share2wechat, "field 'pll_share2wechat'");
        target.pll_share2wechat = finder.castView(view, R.id.pll_share2wechat, "field 'pll_share2wechat'");
        view = finder.findRequiredView(source, R.id.tv_share_code, "field 'tv_share_code'");
        target.tv_share_code = finder.castView(view, R.id.tv_share_code, "field 'tv_share_code'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findRequiredView(source, R.id.tv_share_money, "field 'tv_share_money'");
        target.tv_share_money = finder.castView(view, R.id.tv_share_money, "field 'tv_share_money'");
        view = finder.findRequiredView(source, R.id.tv_share_type, "field 'tv_share_type'");
        target.tv_share_type = finder.castView(view, R.id.tv_share_type, "field 'tv_share_type'");
        view = finder.findRequiredView(source, R.id.tv_money_unit, "field 'tv_money_unit'");
        target.tv_money_unit = finder.castView(view, R.id.tv_money_unit, "field 'tv_money_unit'");
        view = finder.findRequiredView(source, R.id.tv_rebate, "field 'tv_rebate'");
        target.tv_rebate = finder.castView(view, R.id.tv_rebate, "field 'tv_rebate'");
    }

    /**
     * Mirrors bind field for field, so the activity holds none of its views once it is unbound.
     */
    @Override public void unbind(T target) {
        target.toolbar = null;
        target.pll_share2circle = null;
        target.pll_share2wechat = null;
        target.tv_share_code = null;
        target.tv_money = null;
        target.tv_share_money = null;
        target.tv_share_type = null;
        target.tv_money_unit = null;
        target.tv_rebate = null;
    }
}
