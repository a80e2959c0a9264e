/*
 * Watches the confirm-password field of the recovery screen. It stores the text in
 * activity.confirmPassword and updates only the confirmation icon.
 */
package cn.zaldarix.app.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import lib.common.util.StringUtils;
import cn.zaldarix.zhidao.R;

class ForgetPwdSecondAnswerWatcher implements TextWatcher {
    ForgetPwdActivity activity;

    public ForgetPwdSecondAnswerWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        activity.confirmPassword = s.toString();
        // The icon counts as valid only when this text is complex and the new-password field is
        // non-empty. So a confirmation typed before the first entry shows as invalid.
        activity.updateIconState(s,
                s != null && StringUtils.isComplexPassword(s.toString()) && !StringUtils
                        .isEmpty(activity.password), activity.pwdIcon);
        //前后两次输入相同,隐藏图标
        if (!StringUtils.isEmpty(activity.confirmPassword) && !StringUtils.isEmpty(activity.password)) {
            // With both fields filled, the match result overrides the check above. A complex match
            // hides the icon, and anything else shows the wrong icon. For example, a complex
            // confirmation that differs from the first entry by one character shows as wrong.
            if (activity.password.equals(activity.confirmPassword)
                    && StringUtils.isComplexPassword(activity.confirmPassword)) {
                activity.pwdIcon.setImageResource(R.drawable.icon_answer_right);
                activity.pwdIcon.setVisibility(View.INVISIBLE);
            } else {
                activity.pwdIcon.setImageResource(R.drawable.icon_answer_wrong);
                activity.pwdIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
