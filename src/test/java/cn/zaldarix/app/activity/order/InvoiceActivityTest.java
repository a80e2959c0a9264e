/*
 * Walks the invoice flow for a seeded finished order. The detail shows no application, and its
 * invoice row opens the invoice screen; that intent is then followed a second time, giving two
 * screens for one order. The first screen applies and disables its button. The second submits
 * afterwards, gets the server's already-applied refusal and keeps its button enabled. Reopened,
 * the detail shows applied, and the same row opens the invoice in progress mode with status, the
 * first title and the amount.
 */
package cn.zaldarix.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.zhidao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The invoice of a finished order: applying from the order detail, a second application refused, the progress. */
public class InvoiceActivityTest extends AppTestCase {

    static final String PHONE = "13100000000";// seed user u9 with the finished order h1

    @Test
    public void applyForTheInvoiceOfAFinishedOrderThenSeeItsProgress() {
        AppRun.loginAs(PHONE);
        OrderDetailActivity detail = OrderDetailActivityTest.open("h1");
        assertEquals("已完成", OrderDetailActivityTest.text(detail, R.id.tv_order_status_value));
        assertEquals("未申请", OrderDetailActivityTest.text(detail, R.id.tv_need_invoice));
        AppRun.tap(detail.findViewById(R.id.rl_need_invoice));
        // The intent is peeked, not taken, so it can be followed again below to open a second
        // screen for the same order.
        Intent next = shadowOf(detail).peekNextStartedActivity();
        InvoiceActivity apply = (InvoiceActivity) AppRun.follow(detail);
        InvoiceActivity twice = (InvoiceActivity) AppRun.follow(next);// the same screen opened twice

        ((EditText) apply.findViewById(R.id.et_invoice_title)).setText("北京某某科技有限公司");
        ((EditText) apply.findViewById(R.id.et_invoice_address)).setText("北京市海淀区中关村大街1号");
        AppRun.tap(apply.findViewById(R.id.tv_confirm));
        AppRun.waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // A successful application disables the apply button on that screen.
        assertTrue(!apply.applyButton.isEnabled());

        ((EditText) twice.findViewById(R.id.et_invoice_title)).setText("另一个抬头");
        ((EditText) twice.findViewById(R.id.et_invoice_address)).setText("另一个地址");
        AppRun.tap(twice.findViewById(R.id.tv_confirm));
        AppRun.waitFor(() -> "该订单已申请过发票".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该订单已申请过发票", ShadowToast.getTextOfLatestToast());
        assertTrue(twice.applyButton.isEnabled());// the user may try again

        // The detail is reloaded from the server, so its invoice row reflects the application just
        // made.
        OrderDetailActivity again = OrderDetailActivityTest.open("h1");
        assertEquals("已申请", OrderDetailActivityTest.text(again, R.id.tv_need_invoice));
        AppRun.tap(again.findViewById(R.id.rl_need_invoice));
        InvoiceActivity progress = (InvoiceActivity) AppRun.follow(again);
        // The progress data loads asynchronously; fields are read only once progressBean is set.
        AppRun.waitFor(() -> progress.progressBean != null);
        assertEquals("审核中", ((TextView) progress.findViewById(R.id.tv_invoice_status)).getText().toString());
        // The title is the first application's, proving the refused second one did not overwrite
        // it.
        assertEquals("北京某某科技有限公司", ((TextView) progress.findViewById(R.id.tv_invoice_title)).getText().toString());
        assertEquals("¥85.00", ((TextView) progress.findViewById(R.id.tv_invoice_amount)).getText().toString());
    }
}
