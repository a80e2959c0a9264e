/*
 * When the phone field loses focus, validates its text. An empty number, or one failing isPhone,
 * shows the ivWrongPhone red cross and disables the get-code button. A valid number hides the
 * cross and enables the button unless a countdown is running. Gaining focus changes nothing.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.zhidao.R;

import lib.common.util.StringUtils;

// 手机号码输入框焦点变化
class PhoneFocusListener implements View.OnFocusChangeListener {
    final RegistStepOneActivity activity;

    PhoneFocusListener(RegistStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String phoneString = activity.etPhone.getText().toString();
            if (StringUtils.isEmpty(phoneString)) {
                activity.btnGetValidCode.setEnabled(false);
                activity.ivWrongPhone.setVisibility(View.VISIBLE);
                activity.ivWrongPhone.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.icon_answer_wrong));
            } else if (!StringUtils.isPhone(phoneString)) {
                activity.ivWrongPhone.setVisibility(View.VISIBLE);
                activity.ivWrongPhone.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.icon_answer_wrong));
                activity.btnGetValidCode.setEnabled(false);
            } else {
                activity.ivWrongPhone.setVisibility(View.GONE);
                // resumed is true while CountdownHandler is counting, so a valid phone must not
                // re-enable the button early. CountdownHandler enables it once the interval has
                // passed.
                if (!activity.resumed) {
                    activity.btnGetValidCode.setEnabled(true);
                } else {
                    activity.btnGetValidCode.setEnabled(false);
                }
            }
        }
    }
}
