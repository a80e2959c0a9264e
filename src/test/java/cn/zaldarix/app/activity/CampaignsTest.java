/*
 * Drives the home screen's two gift pages and the share screen through AppRun against the test
 * server, checking where each tap leads. The pop-up test waits for HomeActivity's static gift view
 * and pager to fill, finds each page's tappable image with page(), and then taps it first logged
 * out and then logged in. Because the pop-up lives in static fields of HomeActivity, a second
 * launch must find the very same view object. The two share tests launch ShareActivity directly
 * with a campaign id: one reads the WeChat request from WXAPIFactory.lastReq after the tap, and
 * the other answers the ended-campaign dialog.
 */
package cn.zaldarix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.balance.BalanceActivity;
import cn.zaldarix.app.activity.login.LoginActivity;
import cn.zaldarix.app.fragment.gifts.Gifts1Fragment;
import cn.zaldarix.app.fragment.gifts.Gifts2Fragment;
import cn.zaldarix.zhidao.R;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The campaign pop-ups of the home screen and the share gift's WeChat share. */
public class CampaignsTest extends AppTestCase {

    @Test
    public void campaignsPopUpBehindTheLoginGate() {
        HomeActivity home = AppRun.launch(HomeActivity.class, new Intent());
        // The pop-up counts as ready only when it is attached to a parent and its pager holds both
        // gift pages, since tapping earlier would find no page views.
        assertTrue(AppRun.waitFor(() -> HomeActivity.giftsView != null && HomeActivity.giftsView.getParent() != null
                && HomeActivity.giftsViewPager.getAdapter().getCount() == 2));
        View recharge = page(home, Gifts1Fragment.class);
        View share = page(home, Gifts2Fragment.class);

        // logged out: both gifts ask for a login first
        AppRun.tap(recharge);
        // getNextStartedActivity removes the intent it returns, so the share tap below is checked
        // against its own start and not the recharge one.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        AppRun.tap(share);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        AppRun.loginAs("13800000000");
        AppRun.tap(recharge);// CHECK_RECHARGE: this user has recharged, so the balance screen
        // The recharge start is awaited rather than read at once, because it comes after the
        // CHECK_RECHARGE answer; the share tap's start is read immediately.
        Intent balance = awaitStarted(home);
        assertEquals(BalanceActivity.class.getName(), balance.getComponent().getClassName());
        AppRun.tap(share);
        Intent toShare = shadowOf(home).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), toShare.getComponent().getClassName());
        // The extra key is spelled campaginId, the same key the share tests below put on their
        // intents.
        assertEquals("cp2", toShare.getStringExtra("campaginId"));

        // shown once: the next visit to home shows no pop-up
        View shown = HomeActivity.giftsView;
        HomeActivity again = AppRun.launch(HomeActivity.class, new Intent());
        assertTrue(AppRun.waitFor(() -> again.giftList != null));
        // The second home screen has loaded its gift list yet left HomeActivity.giftsView as the
        // same object, which is how the test sees that no new pop-up was built.
        assertSame(shown, HomeActivity.giftsView);
    }

    @Test
    public void shareSendsTheWebPageToWeChat() {
        AppRun.loginAs("13800000000");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShareActivity.class);
        intent.putExtra("campaginId", "cp2");// as the share gift's tap builds it
        ShareActivity share = AppRun.launch(ShareActivity.class, intent);
        assertTrue(AppRun.waitFor(() -> share.shareBean != null));
        AppRun.print(share);
        String code = share.tv_share_code.getText().toString();
        assertTrue(code.startsWith("CP2"));
        assertEquals("20", share.tv_share_money.getText().toString());

        // Clearing the static lastReq first means that a non-null value after the tap can only
        // come from this tap.
        WXAPIFactory.lastReq = null;
        AppRun.tap(share.pll_share2circle);
        SendMessageToWX.Req req = WXAPIFactory.lastReq;
        assertNotNull(req);
        assertEquals(1, req.scene);// 朋友圈
        String url = req.message.mediaObject.webpageUrl;
        // The URL must carry both the code shown on screen and the campaign id, which ties the
        // shared link to this screen's answer; the message argument prints the URL when the check
        // fails.
        assertTrue(url, url.contains("sharedCode=" + code) && url.contains("campaignId=cp2"));
    }

    @Test
    public void anEndedCampaignIsToldAndTheScreenCloses() {
        AppRun.loginAs("13800000000");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShareActivity.class);
        intent.putExtra("campaginId", "cp9");
        ShareActivity share = AppRun.launch(ShareActivity.class, intent);
        // The dialog appears only after the server answers for cp9, so the wait polls until the
        // latest dialog's text holds the ended message.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该活动已结束")));
        AppRun.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming the dialog closes the screen, and shareBean stays null because the ended
        // campaign never filled it.
        assertTrue(share.isFinishing());
        assertNull(share.shareBean);
    }

    /**
     * Returns the iv_help11 view inside the first attached fragment of the given type; if no such
     * fragment is attached after the wait, it throws an AssertionError naming the type.
     */
    private static View page(HomeActivity home, Class<? extends Fragment> type) {
        // the pager adds its pages at its next layout
        AppRun.waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.iv_help11);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static Intent awaitStarted(HomeActivity home) {
        // A one-slot array lets the lambda keep the intent it polled, since getNextStartedActivity
        // removes it and a second call would not return it again.
        Intent[] next = new Intent[1];
        AppRun.waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        return next[0];
    }
}
