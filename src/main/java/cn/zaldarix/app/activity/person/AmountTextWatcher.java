/*
 * Enables the activity's ransom button only while the watched field holds non-blank text and the
 * Alipay check box is ticked. The check runs again on every text change.
 */
package cn.zaldarix.app.activity.person;

import android.text.Editable;
import android.text.TextWatcher;

import lib.common.util.StringUtils;

/**
 * 证件号输入后才能提现 (还要选中支付宝)
 */
class AmountTextWatcher implements TextWatcher {
    final WithdrawalsActivity activity;

    AmountTextWatcher(WithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input counts as empty because of trim(), so "  " keeps the button
        // disabled even with Alipay ticked.
        activity.ransomButton.setEnabled(!StringUtils.isEmpty(s.toString().trim())
                && activity.alipayCheck.isChecked());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
