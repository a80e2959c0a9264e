/*
 * On each keystroke, copies the code field's text into ForgetPwdActivity's validCode and updates
 * the field's icon through updateIconState, judging validity with StringUtils.isValidCode.
 */
package cn.zaldarix.app.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

import lib.common.util.StringUtils;

class ValidCodeTextWatcher implements TextWatcher {
    ForgetPwdActivity activity;

    public ValidCodeTextWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Stored on every change, an empty string included, so validCode matches whatever the
        // field currently shows.
        activity.validCode = s.toString();
        activity.updateIconState(s,
                StringUtils.isValidCode(s.toString()), activity.validCodeIcon);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
