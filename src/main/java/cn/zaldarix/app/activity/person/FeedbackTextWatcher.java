/*
 * On each change of the feedback text, sets the activity's canSubmit to whether the trimmed text
 * is non-empty, and enables the commit button to match.
 */
package cn.zaldarix.app.activity.person;

import android.text.Editable;
import android.text.TextWatcher;

import lib.common.util.StringUtils;

/**
 * 反馈内容为空时不能提交
 */
class FeedbackTextWatcher implements TextWatcher {
    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // canSubmit is written first and then used for setEnabled, so the flag and the button
        // agree after every change. For example, "   " gives false.
        activity.canSubmit = !StringUtils.isEmpty(StringUtils.trim(s.toString()));
        activity.btn_commit_feedback.setEnabled(activity.canSubmit);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
