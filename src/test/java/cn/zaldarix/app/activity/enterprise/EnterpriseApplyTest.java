/*
 * Drives the enterprise car application screens end to end: a user of role "3" reaches the
 * application form from home, then the test works the time pickers, the pick-up places, the card
 * search and submit, and goes on to the review screen, the paged history, the detail screen and
 * both result screens. The time pickers are opened by taps, located by awaitPicker and pickers,
 * and confirmed by confirm. The history's second page is loaded by repeated drag gestures. The
 * pick-up list depends on MyApplication.currentLocation, a static that a LocationHelper callback
 * fills and the test sets back to null once the list has been checked.
 */
package cn.zaldarix.app.activity.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.tools.LocationCallback;
import cn.zaldarix.app.tools.LocationHelper;
import cn.zaldarix.zhidao.R;

import com.baidu.location.BDLocation;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Enterprise car applications: a user of role "3" applies, waits for review, browses the history. */
public class EnterpriseApplyTest extends AppTestCase {

    /**
     * All three tests log in as this account; the home screen must report its role as "3" before
     * the form is reached.
     */
    static final String ENTERPRISE_USER = "13700000000";

    @Test
    public void applyFromHomeWithTimesPlaceAndCard() throws Exception {
        AppRun.loginAs(ENTERPRISE_USER);
        HomeActivity home = AppRun.launch(HomeActivity.class, new Intent());
        // userRole is private, so it is read through get(), which makes the field accessible on
        // each call. Waiting for "3" makes sure the tap on R.id.order comes after the user info
        // has reached home.
        Field role = HomeActivity.class.getDeclaredField("userRole");
        AppRun.waitFor(() -> "3".equals(get(role, home)));// USER_INFO's userType
        AppRun.tap(home.findViewById(R.id.order));
        EnterpriseApplyActivity apply = (EnterpriseApplyActivity) AppRun.awaitNext(home);
        assertNotNull(apply);
        assertTrue(AppRun.waitFor(() -> apply.applyBean != null));
        assertEquals(4320, (int) apply.applyBean.limitTime);

        // a return time before any take time is refused
        AppRun.tap(apply.findViewById(R.id.prl_return_time));
        // With no take time chosen yet, tapping the return time must only show this toast and open
        // no picker.
        assertEquals("请先选择取车时间", ShadowToast.getTextOfLatestToast());

        // take time from the server time: the earliest one offered
        AppRun.tap(apply.findViewById(R.id.prl_take_time));
        // With lastDay false the day picker keeps its initial value, so the first time the
        // selector offers is confirmed; the regex then checks the yyyy-MM-dd HH:mm text the form
        // writes back.
        confirm(awaitPicker(), false);
        String take = apply.takeTimeText.getText().toString();
        assertTrue(take, take.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        AppRun.tap(apply.findViewById(R.id.prl_return_time));
        confirm(awaitPicker(), false);
        assertFalse(apply.returnTimeText.getText().toString().startsWith("可选择"));
        // a later take time, past the return time: the return time is cleared, with a notice
        AppRun.tap(apply.findViewById(R.id.prl_take_time));
        // Moving the day picker to its maximum puts the take time after the return time chosen
        // above. The form must then reset the return text to its placeholder and show a notice,
        // which is dismissed so that it cannot be taken for the next dialog.
        confirm(awaitPicker(), true);
        assertEquals("可选择还车时间", apply.returnTimeText.getText().toString());
        assertTrue(AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("已为您清空还车时间"));
        ShadowDialog.getLatestDialog().dismiss();

        // pick-up places around the last location fix, nearest first
        LocationHelper device = new LocationHelper(RuntimeEnvironment.getApplication(), new LocationCallback() {
            @Override
            public void onLocationReceived(BDLocation location) {
                MyApplication.currentLocation = location;
            }

            @Override
            public void onLocationFailed() {
            }
        });
        device.start();
        AppRun.waitFor(() -> MyApplication.currentLocation != null);
        AppRun.tap(apply.findViewById(R.id.prl_take_please));
        TakeCarPositionActivity places = (TakeCarPositionActivity) AppRun.follow(apply);
        // Two stations are expected, with the nearer one first in the adapter's data.
        assertTrue(AppRun.waitFor(() -> places.positionAdapter.getData().size() == 2));
        assertEquals("西直门站", places.positionAdapter.getData().get(0).stationName);
        // Finishing the places screen returns to the form for the card step.
        places.finish();
        MyApplication.currentLocation = null;// the app keeps it in a static: leave none to other tests

        // the card, found by a search, comes back to the form
        AppRun.tap(apply.findViewById(R.id.prl_card_number));
        CardListActivity cards = (CardListActivity) AppRun.follow(apply);
        // The list first shows card 6228001101. A search for "none" must empty the list and set
        // the tip text; a search for "99" must keep 6228009903 and drop 6228001101.
        assertTrue(AppRun.waitFor(() -> AppRun.find(cards.mRecyclerView, "卡号：6228001101") != null));
        search(cards, "none");
        assertTrue(AppRun.waitFor(() -> "抱歉，没找到相关的卡号".equals(cards.mTip.getText().toString())));
        search(cards, "99");
        assertTrue(AppRun.waitFor(() -> AppRun.find(cards.mRecyclerView, "卡号：6228009903") != null
                && AppRun.find(cards.mRecyclerView, "卡号：6228001101") == null));
        // AppRun.find matches the label text, so its parent (the row) is tapped; picking a card
        // must finish the list and write the bare number onto the form.
        AppRun.tap((View) AppRun.find(cards.mRecyclerView, "卡号：6228009903").getParent());
        assertTrue(cards.isFinishing());
        assertEquals("6228009903", ((android.widget.TextView) apply.findViewById(R.id.tv_card_num)).getText());

        AppRun.tap(apply.findViewById(R.id.btn_apply));
        // Submitting is checked only by the toast it raises.
        assertEquals("提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void underReviewShowsTheCancelDialog() {
        AppRun.loginAs(ENTERPRISE_USER);
        UnderVerifyActivity verify = AppRun.launch(UnderVerifyActivity.class, new Intent());
        AppRun.print(verify);
        assertTrue(AppRun.visibleText(verify).contains("审核中"));
        AppRun.tap(verify.findViewById(R.id.btn_cancel));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppRun.visibleText(dialog.getWindow().getDecorView()).contains("确定要取消本次用车申请吗？"));
        // Confirming the cancel dialog must close it.
        AppRun.tap(dialog.findViewById(R.id.btn_apply_dialog));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void historyPagesRefreshesAndShowsDetailAndResults() throws Exception {
        AppRun.loginAs(ENTERPRISE_USER);
        EnterpriseApplyActivity apply = AppRun.launch(EnterpriseApplyActivity.class, new Intent());
        AppRun.tap(apply.findViewById(R.id.tv_history));
        ApplyHistoryListActivity history = (ApplyHistoryListActivity) AppRun.follow(apply);
        // The first page holds 10 rows plus a footer item, so 11 items, and hasMore stays true.
        assertTrue(AppRun.waitFor(() -> history.adapter.getItemCount() == 11));// 10 rows + footer
        assertTrue(history.hasMore);
        // scrolling to the end loads the next (last) page
        RecyclerView list = history.mRecyclerView;
        // At most 10 drags are made, and the loop stops as soon as isRefreshing turns true, that
        // is, as soon as a page load has started.
        for (int i = 0; i < 10 && !history.isRefreshing; i++) {
            drag(list);
        }
        // The second page adds a single row, giving 12 items, and clears hasMore because it is the
        // last page.
        assertTrue(AppRun.waitFor(() -> history.adapter.getItemCount() == 12));
        assertEquals(12, history.adapter.getItemCount());
        assertFalse(history.hasMore);
        // pull to refresh starts again from the first page
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(history.refreshLayout)).onRefresh();
        // A refresh must set pageNum back to 1 and replace the list with the first page only, so
        // 11 items again.
        assertTrue(AppRun.waitFor(() -> !history.isRefreshing && history.pageNum == 1));
        assertEquals(11, history.adapter.getItemCount());

        // detail of one application, as its intent names it
        ApplyHistoryDetailActivity detail = AppRun.launch(ApplyHistoryDetailActivity.class,
                new Intent().putExtra("grcm_apply_history_detail_id", "ea10"));
        assertTrue(AppRun.waitFor(() -> detail.detail != null));
        AppRun.print(detail);
        assertEquals("已通过", detail.tv_status.getText().toString());
        assertTrue(AppRun.visibleText(detail).contains("北汽EV160/京A12345"));
        // no id: nothing asked; an id the server does not know: its message
        AppRun.launch(ApplyHistoryDetailActivity.class, new Intent());
        assertEquals("上一个页面传递来的id为空", ShadowToast.getTextOfLatestToast());
        AppRun.launch(ApplyHistoryDetailActivity.class, new Intent().putExtra("grcm_apply_history_detail_id", "x9"));
        assertTrue(AppRun.waitFor(() -> "申请单不存在".equals(ShadowToast.getTextOfLatestToast())));

        // results: success with the map and use-car buttons, failure with the call buttons
        ApplyResultActivity ok = AppRun.launch(ApplyResultActivity.class, new Intent().putExtra("grc_success", true));
        AppRun.tap(ok.findViewById(R.id.ioafv_pick_car_loc));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("点击后进入地图页"));
        AppRun.tap(ok.findViewById(R.id.btn_comfirm));
        assertEquals("用车", ShadowToast.getTextOfLatestToast());
        // The menu view opens quitDialog.
        AppRun.tap(ok.tv_menu);
        assertTrue(ok.quitDialog.isShowing());
        ApplyResultActivity fail = AppRun.launch(ApplyResultActivity.class, new Intent());
        AppRun.tap(fail.findViewById(R.id.ioafv_contact_type));
        // On the failure screen the contact row opens a dialog whose text holds the contact
        // number.
        assertTrue(AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("13900000000"));
        ShadowDialog.getLatestDialog().dismiss();
        AppRun.tap(fail.findViewById(R.id.btn_comfirm));
        assertTrue(fail.isFinishing());

        // The first card row of the modify screen is checked only by the toast "5".
        ModifyApplyActivity modify = AppRun.launch(ModifyApplyActivity.class, new Intent());
        AppRun.tap(modify.findViewById(R.id.prl_card_number1));
        assertEquals("5", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reflection checks are wrapped in IllegalStateException so that this helper can be called
     * inside a waitFor lambda, which cannot throw a checked exception.
     */
    private static Object get(Field field, Object owner) {
        try {
            field.setAccessible(true);
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The condition needs the latest dialog to be showing and to hold at least one NumberPicker,
     * so a dismissed dialog or one without pickers, such as the clearing notice, is never returned
     * as a picker.
     */
    private static Dialog awaitPicker() {
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && !pickers(ShadowDialog.getLatestDialog().getWindow().getDecorView()).isEmpty()));
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the time selector, at its earliest time or on its last day. */
    private static void confirm(Dialog picker, boolean lastDay) {
        View root = picker.getWindow().getDecorView();
        // The first NumberPicker in tree order is taken as the day column; only it is moved, and
        // only when lastDay is true, while the other columns keep their values. A dialog without
        // pickers would throw here, which awaitPicker rules out.
        NumberPicker day = pickers(root).get(0);
        if (lastDay) {
            day.setValue(day.getMaxValue());
        }
        // The confirm button is found by its label.
        AppRun.click(root, "确定");
    }

    /**
     * Depth-first walk in child order. A NumberPicker is collected without searching inside it; a
     * view that is neither a picker nor a group adds nothing.
     */
    private static List<NumberPicker> pickers(View view) {
        List<NumberPicker> out = new ArrayList<>();
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(pickers(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void search(CardListActivity cards, String text) {
        AppRun.tap(cards.mSearch);
        // The search input is taken to be the first child of card_search_view; the cast fails if
        // it is not an EditText.
        EditText field = (EditText) ((ViewGroup) cards.card_search_view).getChildAt(0);
        field.setText(text);
        AppRun.click(cards.card_search_view, "搜索");
    }

    /** A finger drags the list up and lets go. */
    private static void drag(RecyclerView list) {
        // The gesture presses at x = width / 2, y = height − 10, then makes ten moves 100 ms
        // apart, each y / 10 higher, and lets go at the top after 2000 ms. For example, with a
        // height of 800, y = 790 and the moves go through 711, 632 and so on, down to 0.
        long t = System.currentTimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - i * y / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, 0, 0));
        // Idling the main looper runs the scroll and load callbacks the gesture posted, so
        // isRefreshing is up to date when the loop tests it again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
