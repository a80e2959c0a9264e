/*
 * Links FeedbackActivity's four @Bind fields to views by id and sets them back to null when
 * unbound. FeedbackActivity triggers bind in onCreate and unbind in onDestroy.
 */
package cn.zaldarix.app.activity.person;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.zaldarix.zhidao.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    // Each id must be present in the layout, because findRequiredView fails with an exception when
    // it is missing. castView casts the view to the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.et_qq_tel_mail, "field 'et_qq_tel_mail'");
    target.et_qq_tel_mail = finder.castView(view, R.id.et_qq_tel_mail, "field 'et_qq_tel_mail'");
    view = finder.findRequiredView(source, R.id.btn_commit_feedback, "field 'btn_commit_feedback'");
    target.btn_commit_feedback = finder.castView(view, R.id.btn_commit_feedback, "field 'btn_commit_feedback'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.et_content = null;
    target.et_qq_tel_mail = null;
    target.btn_commit_feedback = null;
  }
}
