/*
 * Watches the confirmation field of the second recovery step. Every change recomputes the next
 * button's state and the confirmation icon.
 */
package cn.zaldarix.app.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import lib.common.util.StringUtils;
import cn.zaldarix.zhidao.R;

class ForgetPwdStep2ConfirmWatcher implements TextWatcher {
    ForgetPwdActivityStep2 activity;

    public ForgetPwdStep2ConfirmWatcher(ForgetPwdActivityStep2 activity) {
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
        // Next is enabled only when the confirmation passes isValidPassword and equals
        // activity.password. This requires password to be non-null, since equals is called on it.
        if (StringUtils.isValidPassword(s.toString()) && activity.password.equals(activity.confirmPassword)) {
            activity.pwdIcon.setImageResource(R.drawable.icon_answer_right);
            activity.nextButton.setBackgroundResource(R.drawable.selector_btn_green);
            activity.nextButton.setEnabled(true);    //符合条件可以下一步
        } else {
            activity.pwdIcon.setImageResource(R.drawable.icon_answer_wrong);
            activity.nextButton.setBackgroundResource(R.drawable.selector_btn_newgray);
            activity.nextButton.setEnabled(false);
        }
        // Visibility is decided separately from validity, so an empty field hides the icon even
        // though its image was just set to wrong.
        if (!StringUtils.isEmpty(s.toString())) {    //不为空
            activity.pwdIcon.setVisibility(View.VISIBLE);    //图标显示
        } else {
            activity.pwdIcon.setVisibility(View.INVISIBLE);    //图标隐藏
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
