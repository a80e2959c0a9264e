/*
 * Tests WithdrawalsActivity as the account screen opens it, with the holder's name and available
 * funds passed as extras. open waits for the status request this launch makes, then advances the
 * clock so its answer is applied. fill types the ID number and payment account. The tests cover a
 * verified user's full withdrawal, after which AccountInfoActivity shows the amount as frozen.
 * They also cover the screen's refusals for an account with nothing withdrawable and for a blank
 * account, and the log opening a withdrawal's progress.
 */
package cn.zaldarix.app.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.zhidao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing the balance: the verified-user check, the screen's own checks, the stand-in's record; the log and its progress. */
public class WithdrawalsActivityTest extends AppTestCase {

    /** The screen as the account screen opens it, once the status check has answered. */
    static WithdrawalsActivity open(String phone, String name, String funds) {
        AppRun.loginAs(phone);
        // Counting before the launch ties the wait to a status request made by this screen.
        int asked = AppRun.server().requestCount(ApiUrls.WITHDRAW_STATUS_URL);
        WithdrawalsActivity w = AppRun.launch(WithdrawalsActivity.class,
                new Intent().putExtra("name", name).putExtra("availableFunds", funds));
        AppRun.waitFor(() -> AppRun.server().requestCount(ApiUrls.WITHDRAW_STATUS_URL) > asked);
        // 300 ms of clock after the request lets the answer be handled before the test reads the
        // button state.
        AppRun.advance(300);
        return w;
    }

    static void fill(WithdrawalsActivity w, String id, String account) {
        ((EditText) w.findViewById(R.id.et_auth_card)).setText(id);
        ((EditText) w.findViewById(R.id.et_ali_account)).setText(account);
    }

    @Test
    public void aVerifiedUserWithdrawsTheBalanceWhichThenShowsAsFrozen() {
        WithdrawalsActivity w = open("13213130002", "钱二", "80.00");// uw2, verified, 80.00
        assertTrue(w.ransomButton.isEnabled());
        // The amount comes from the availableFunds extra with a currency sign added, and the name
        // extra is shown with all but its last character masked.
        assertEquals("￥80.00", ((EditText) w.findViewById(R.id.et_withdraws_money)).getText().toString());
        assertEquals("*二", ((EditText) w.findViewById(R.id.et_name)).getText().toString());
        fill(w, "110101199001011234", "qian2@example.com");
        AppRun.tap(w.ransomButton);
        // The wait matches the confirmation text, because another dialog can be the latest one
        // while the request runs.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现申请已提交"));
        assertTrue(AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现申请已提交"));
        AppRun.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming the submitted-request dialog closes the screen.
        assertTrue(w.isFinishing());

        AccountInfoActivity info = AccountInfoActivityTest.open("13213130002", "钱二");
        // After the withdrawal the whole 80.00 moves from the withdrawable amount to the frozen
        // one.
        assertEquals("￥0.00", AccountInfoActivityTest.text(info, R.id.tv_money_can_get_value));
        assertEquals("￥80.00", AccountInfoActivityTest.text(info, R.id.tv_money_cannot_get_value));
    }

    @Test
    public void theScreenRefusesWhatCannotBeWithdrawn() {
        WithdrawalsActivity w = open("13213130003", "钱三", "0.00");// uw3: documents not approved, nothing to withdraw
        // With 0.00 available and the fields empty, the button starts disabled.
        assertFalse(w.ransomButton.isEnabled());
        fill(w, "110101199001011234", "qian3@example.com");// the ID number alone enables the button
        AppRun.tap(w.ransomButton);
        // Once enabled, the screen itself refuses the tap for an account whose amount cannot be
        // withdrawn.
        assertEquals("您的可退款金额不可以操作", ShadowToast.getTextOfLatestToast());

        WithdrawalsActivity w1 = open("13213130001", "钱一", "120.00");// uw1, verified, 120.00
        fill(w1, "110101199001011234", "");
        // The count taken before the tap shows that the blank account is rejected locally, with no
        // WITHDRAW_URL request sent.
        int sent = AppRun.server().requestCount(ApiUrls.WITHDRAW_URL);
        AppRun.tap(w1.ransomButton);
        assertEquals("请输入您的支付宝账户", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, AppRun.server().requestCount(ApiUrls.WITHDRAW_URL));
    }

    @Test
    public void theWithdrawalLogOpensAWithdrawalsProgress() {
        WithdrawalsLogActivity log = AppRun.launch(WithdrawalsLogActivity.class, new Intent());
        // The log loads after launch, so the clock is advanced before its rows are read.
        AppRun.advance(100);
        assertTrue(AppRun.visibleText(log).contains("-5000.00"));
        View row = log.findViewById(R.id.btn_detail);
        // btn_detail in the first row opens that withdrawal's progress screen.
        AppRun.tap(row);
        WithdrawalsDetailActivity detail = (WithdrawalsDetailActivity) AppRun.follow(log);
        AppRun.advance(100);
        assertEquals("提现成功", ((TextView) detail.findViewById(R.id.tv_withdrawals_status_value)).getText().toString());
        assertTrue(AppRun.visibleText(detail).contains("发起申请"));
    }
}
