/*
 * When the verification-code field loses focus, shows a red cross in ivWrongCode if the text is
 * empty or fails StringUtils.isValidCode, and hides it otherwise. Gaining focus changes nothing.
 */
package cn.zaldarix.app.activity.login;

import android.view.View;

import cn.zaldarix.zhidao.R;

import lib.common.util.StringUtils;

// 验证码输入框焦点变化
class CodeFocusListener implements View.OnFocusChangeListener {
    final RegistStepOneActivity activity;

    CodeFocusListener(RegistStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String code = activity.etValidCode.getText().toString();
            // The empty case is tested first, so isValidCode only ever sees non-empty text. Both
            // failing branches show the same icon, so the user cannot tell the two cases apart.
            if (StringUtils.isEmpty(code)) {// 为空的话提示红叉
                activity.ivWrongCode.setVisibility(View.VISIBLE);
                activity.ivWrongCode.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.icon_answer_wrong));
            } else if (!StringUtils.isValidCode(code)) { // 不是有效的验证码格式提示红叉
                activity.ivWrongCode.setVisibility(View.VISIBLE);
                activity.ivWrongCode.setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.icon_answer_wrong));
            } else {
                activity.ivWrongCode.setVisibility(View.GONE);
            }
        }
    }
}
