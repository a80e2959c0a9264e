/*
 * When the repeat-password field loses focus, checks it against the format rule and against etPwd,
 * and switches ivWrongRepedPwd between a red cross and hidden.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.zhidao.R;

import lib.common.util.StringUtils;

// 确认密码输入框焦点变化
class ConfirmPwdFocusListener implements View.OnFocusChangeListener {
    final RegistStepOneActivity activity;

    ConfirmPwdFocusListener(RegistStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String repedPwd = activity.etRepedPwd.getText().toString();
            if (StringUtils.isEmpty(repedPwd)) {// 为空的话提示红叉
                activity.ivWrongRepedPwd.setVisibility(View.VISIBLE);
                activity.ivWrongRepedPwd.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.icon_answer_wrong));
            } else if (!StringUtils.isValidPassword(repedPwd)
                    || !repedPwd.equals(activity.etPwd.getText().toString())) {
                // Reached when the text fails isValidPassword or differs from etPwd in any
                // character, for example abc123 against abc124, since equals compares exact,
                // case-sensitive text. etPwd is read only at this moment, so a later edit to etPwd
                // does not refresh this icon.
                activity.ivWrongRepedPwd.setVisibility(View.VISIBLE);
                activity.ivWrongRepedPwd.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.icon_answer_wrong));
            } else {
                activity.ivWrongRepedPwd.setVisibility(View.GONE);
            }
        }
    }
}
