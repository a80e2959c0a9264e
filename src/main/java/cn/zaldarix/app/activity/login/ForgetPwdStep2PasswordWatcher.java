/*
 * Watches the new-password field of the second recovery step and works as the counterpart of
 * ForgetPwdStep2ConfirmWatcher. Whichever field changes last recomputes the next button from both
 * values, so the button ends up the same whatever order the user types in.
 */
package cn.zaldarix.app.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import lib.common.util.StringUtils;
import cn.zaldarix.zhidao.R;

class ForgetPwdStep2PasswordWatcher implements TextWatcher {
    ForgetPwdActivityStep2 activity;

    public ForgetPwdStep2PasswordWatcher(ForgetPwdActivityStep2 activity) {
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
        // equals is called on the fresh text, so a confirmation that is still null before its
        // first edit compares unequal and keeps next disabled.
        if (activity.password.equals(activity.confirmPassword)
                && StringUtils.isValidPassword(activity.password)) {
            activity.nextButton.setBackgroundResource(R.drawable.selector_btn_green);
            activity.nextButton.setEnabled(true);    //前后两次输入值相同--可以下一步
        } else {
            activity.nextButton.setBackgroundResource(R.drawable.selector_btn_newgray);
            activity.nextButton.setEnabled(false);    //前后两次输入值不同或密码无效--不能下一步
        }

        // Unlike the button, this icon reflects only this field's validity and not whether it
        // matches the confirmation. It is hidden while the field is empty.
        if (StringUtils.isValidPassword(s.toString())) {
            activity.newPwdIcon.setImageResource(R.drawable.icon_answer_right);
        } else {
            activity.newPwdIcon.setImageResource(R.drawable.icon_answer_wrong);
        }
        if (!StringUtils.isEmpty(s.toString())) {
            activity.newPwdIcon.setVisibility(View.VISIBLE);
        } else {
            activity.newPwdIcon.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
