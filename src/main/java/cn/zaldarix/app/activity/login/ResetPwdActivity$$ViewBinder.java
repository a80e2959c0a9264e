/*
 * Wires ResetPwdActivity's nine annotated view fields to their layout views by id in bind, and
 * nulls the same fields in unbind. The activity triggers bind through ButterKnife.bind(this) in
 * initView and unbind through ButterKnife.unbind(this) in onDestroy.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import cn.zaldarix.zhidao.R;

// Generated code from Butter Knife. Do not modify!
public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two steps: a required lookup by id, then a cast to the field's
   * type. The quoted field description identifies the field in the error raised when the view is
   * absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_reset_info, "field 'tvResetInfo'");
    target.tvResetInfo = finder.castView(view, R.id.tv_reset_info, "field 'tvResetInfo'");
    view = finder.findRequiredView(source, R.id.et_reset_old_pwd, "field 'etResetOldPwd'");
    target.etResetOldPwd = finder.castView(view, R.id.et_reset_old_pwd, "field 'etResetOldPwd'");
    view = finder.findRequiredView(source, R.id.et_reset_new_pwd, "field 'etResetNewPwd'");
    target.etResetNewPwd = finder.castView(view, R.id.et_reset_new_pwd, "field 'etResetNewPwd'");
    view = finder.findRequiredView(source, R.id.et_reset_repeat_pwd, "field 'etResetRepeatPwd'");
    target.etResetRepeatPwd = finder.castView(view, R.id.et_reset_repeat_pwd, "field 'etResetRepeatPwd'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.iv_et_reset_old_pwd, "field 'ivEtResetOldPwd'");
    target.ivEtResetOldPwd = finder.castView(view, R.id.iv_et_reset_old_pwd, "field 'ivEtResetOldPwd'");
    view = finder.findRequiredView(source, R.id.iv_et_reset_new_pwd, "field 'ivEtResetNewPwd'");
    target.ivEtResetNewPwd = finder.castView(view, R.id.iv_et_reset_new_pwd, "field 'ivEtResetNewPwd'");
    view = finder.findRequiredView(source, R.id.iv_et_reset_repeat_pwd, "field 'ivEtResetRepeatPwd'");
    target.ivEtResetRepeatPwd = finder.castView(view, R.id.iv_et_reset_repeat_pwd, "field 'ivEtResetRepeatPwd'");
  }

  /**
   * Nulling every field drops the activity's references to its views once it is destroyed.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvResetInfo = null;
    target.etResetOldPwd = null;
    target.etResetNewPwd = null;
    target.etResetRepeatPwd = null;
    target.btnCommit = null;
    target.ivEtResetOldPwd = null;
    target.ivEtResetNewPwd = null;
    target.ivEtResetRepeatPwd = null;
  }
}
