/*
 * Links each of the ten @Bind fields of CouponActivity to its view in the inflated layout, and
 * sets them back to null on unbind. CouponActivity triggers bind through ButterKnife.bind in
 * onCreate and unbind through ButterKnife.unbind in onDestroy.
 */
package cn.zaldarix.app.activity.person;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.zaldarix.zhidao.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    // One temporary variable is reused for every lookup before the result is stored in its field.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_notice, "field 'iv_notice'");
    target.iv_notice = finder.castView(view, R.id.iv_notice, "field 'iv_notice'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.my_recycler, "field 'my_recycler'");
    target.my_recycler = finder.castView(view, R.id.my_recycler, "field 'my_recycler'");
    view = finder.findRequiredView(source, R.id.iv_warning_icon, "field 'iv_warning_icon'");
    target.iv_warning_icon = finder.castView(view, R.id.iv_warning_icon, "field 'iv_warning_icon'");
    view = finder.findRequiredView(source, R.id.ll_warning, "field 'll_warning'");
    target.ll_warning = finder.castView(view, R.id.ll_warning, "field 'll_warning'");
    view = finder.findRequiredView(source, R.id.tv_warning_title, "field 'tv_warning_title'");
    target.tv_warning_title = finder.castView(view, R.id.tv_warning_title, "field 'tv_warning_title'");
    view = finder.findRequiredView(source, R.id.btn_warning_sure, "field 'btn_warning_sure'");
    target.btn_warning_sure = finder.castView(view, R.id.btn_warning_sure, "field 'btn_warning_sure'");
    view = finder.findRequiredView(source, R.id.ll_exchange_commit, "field 'll_exchange_commit'");
    target.ll_exchange_commit = finder.castView(view, R.id.ll_exchange_commit, "field 'll_exchange_commit'");
    view = finder.findRequiredView(source, R.id.et_coupon, "field 'et_coupon'");
    target.et_coupon = finder.castView(view, R.id.et_coupon, "field 'et_coupon'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.iv_notice = null;
    target.refresh = null;
    target.my_recycler = null;
    target.iv_warning_icon = null;
    target.ll_warning = null;
    target.tv_warning_title = null;
    target.btn_warning_sure = null;
    target.ll_exchange_commit = null;
    target.et_coupon = null;
  }
}
