/*
 * Watches the new-password field of the recovery screen. Each change stores the text in
 * activity.password and marks the field's icon valid only for a complex password. It then
 * cross-checks the text against the confirmation field.
 */
package cn.zaldarix.app.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import lib.common.util.StringUtils;
import cn.zaldarix.zhidao.R;

class ForgetPwdFirstAnswerWatcher implements TextWatcher {
    ForgetPwdActivity activity;

    public ForgetPwdFirstAnswerWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        activity.password = s.toString();
        activity.updateIconState(s,
                StringUtils.isComplexPassword(s.toString()), activity.newPwdIcon);
        //前后两次输入相同,隐藏图标
        if (!StringUtils.isEmpty(activity.password) && !StringUtils.isEmpty(activity.confirmPassword)) {
            // Cross-checking needs both fields filled. Matching complex passwords hide both icons,
            // and a mismatch marks the confirmation icon wrong. Equal but non-complex entries
            // leave the icons as updateIconState set them.
            boolean same = activity.password.equals(activity.confirmPassword);
            if (same && StringUtils.isComplexPassword(activity.password)) {
                activity.pwdIcon.setImageResource(R.drawable.icon_answer_right);
                activity.pwdIcon.setVisibility(View.INVISIBLE);

                activity.newPwdIcon.setImageResource(R.drawable.icon_answer_right);
                activity.newPwdIcon.setVisibility(View.INVISIBLE);
            } else if (!same) {
                // Passing false forces the confirmation icon into its invalid state, because
                // editing this field can break a match that held before.
                activity.updateIconState(activity.confirmPassword, false, activity.pwdIcon);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
