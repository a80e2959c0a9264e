/*
 * When the password field loses focus, shows ivWrongPwd as a red cross if the text is empty or
 * fails isValidPassword, and hides it otherwise. Gaining focus leaves the icon untouched.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.zhidao.R;

import lib.common.util.StringUtils;

// 密码输入框焦点变化
class PwdFocusListener implements View.OnFocusChangeListener {
    final RegistStepOneActivity activity;

    PwdFocusListener(RegistStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String pwd = activity.etPwd.getText().toString();
            // The empty case is tested first, so isValidPassword only sees non-empty text.
            // ConfirmPwdFocusListener compares its field against this same etPwd text.
            if (StringUtils.isEmpty(pwd)) {// 为空的话提示红叉
                activity.ivWrongPwd.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.icon_answer_wrong));
                activity.ivWrongPwd.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isValidPassword(pwd)) { // 不是有效的密码格式提示红叉
                activity.ivWrongPwd.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.icon_answer_wrong));
                activity.ivWrongPwd.setVisibility(View.VISIBLE);
            } else {
                activity.ivWrongPwd.setVisibility(View.GONE);
            }
        }
    }
}
