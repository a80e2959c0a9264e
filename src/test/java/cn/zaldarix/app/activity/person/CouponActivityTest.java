/*
 * Drives the coupon screen against the app's test server. open logs a user in, launches
 * CouponActivity and returns once a new COUPON_LIST request has produced either list rows or the
 * warning block. redeem types a code, submits it, captures the result prompt's text and dismisses
 * the prompt. One test reads a listed discount coupon and its conditions. The other has a second
 * user create a share code through SHARE_CAMPAIGN, has a user without coupons redeem it, and
 * checks the prompt, the new row, the cleared input and the coupon's condition.
 */
package cn.zaldarix.app.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.zhidao.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Coupons: the user's list with its rules; redeeming a friend's share code. */
public class CouponActivityTest extends AppTestCase {

    static CouponActivity open(String phone) {
        AppRun.loginAs(phone);
        // The count is taken before launching, so the wait below only passes on a list request
        // made after this launch and not on one left over from an earlier test.
        int asked = AppRun.server().requestCount(ApiUrls.COUPON_LIST);
        CouponActivity coupons = AppRun.launch(CouponActivity.class, new Intent());
        // The wait ends on either outcome: an empty list shows the warning block instead of
        // adapter rows.
        AppRun.waitFor(() -> AppRun.server().requestCount(ApiUrls.COUPON_LIST) > asked
                && (coupons.adapter.getItemCount() > 0 || coupons.ll_warning.getVisibility() == View.VISIBLE));
        return coupons;
    }

    static String redeem(CouponActivity coupons, String code) {
        ((EditText) coupons.findViewById(R.id.et_coupon)).setText(code);
        AppRun.tap(coupons.findViewById(R.id.ll_exchange_commit));
        // The title text is part of the check because another dialog can be the latest one while
        // the request runs, and that dialog must not end the wait.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("温馨提示"));// not the loading one
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The text is read before clicking 确定, because the caller checks it after the prompt has
        // been dismissed.
        String shown = AppRun.visibleText(dialog);
        AppRun.click(dialog, "确定");
        return shown;
    }

    @Test
    public void listsTheUsersCouponsWithTheirRules() {
        CouponActivity coupons = open("13213130001");// uw1: a discount coupon, from 30
        String shown = AppRun.visibleText(coupons);
        assertTrue(shown, shown.contains("8 | 折 | 折扣券") && shown.contains("满30使用") && shown.contains("有效期至2030-12-31"));
    }

    @Test
    public void aFriendsShareCodeAddsItsCoupon() {
        Map<String, String> form = new HashMap<>();
        form.put("campaignId", "cp2");
        // callAs sends the form as the given account and returns parsed JSON, whose sharedCode is
        // the code a friend would type.
        String code = AppRun.server().callAs("13213130001", ApiUrls.SHARE_CAMPAIGN, form)
                .getAsJsonObject().get("sharedCode").getAsString();// uw1 shares

        CouponActivity coupons = open("13213130003");// uw3: none yet
        // An account with no coupons shows the warning title instead of rows, and that state is
        // what open waits for.
        assertEquals("尚未有优惠券", ((TextView) coupons.findViewById(R.id.tv_warning_title)).getText().toString());

        assertTrue(redeem(coupons, code).contains("兑换成功，获得8折折扣券"));
        AppRun.waitFor(() -> AppRun.visibleText(coupons).contains("折扣券"));
        // A successful redeem is expected to empty the code field so the next code starts blank.
        assertEquals("", ((EditText) coupons.findViewById(R.id.et_coupon)).getText().toString());
        assertTrue(AppRun.visibleText(coupons).contains("满0使用"));
    }
}
