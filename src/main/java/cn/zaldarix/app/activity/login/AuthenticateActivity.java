/*
 * Lets a user pick or photograph an ID card and a driving licence and upload them for review. On
 * open it shows any earlier pictures and their review status from the extras, and offers retaking
 * only for rejected cards. A new photo is scaled, saved under a per-card file name and shown, and
 * onActivityResult decides when submit becomes enabled. Submitting overlays progress bars, starts
 * the progress handler and sends the chosen files in one request, whose listener depends on
 * fromLogin. fromLogin also changes the toolbar, adds a skip link and makes Back ask before
 * leaving.
 */
package cn.zaldarix.app.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.common.util.Logger;
import lib.common.util.StringUtils;
import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.MyApplication;
import cn.zaldarix.app.bean.UserDetailBean;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.net.ResultCallback;
import cn.zaldarix.app.tools.BasePopup;
import cn.zaldarix.app.tools.ImageLoader;
import cn.zaldarix.app.tools.TakePhotoHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传认证照片界面: 身份证(第一张)和驾驶证(第二张), otherPicType "0" 的用户使用
 */
public class AuthenticateActivity extends BaseActivity {
    static final String TAG = "AuthenticateActivity";
    boolean fromLogin = false;// 注册后进入
    /**
     * True when the matching status is "2" or "3"; set only when both statuses arrive, and then
     * required before submit is enabled outside registration.
     */
    private boolean idCardRejected = false;
    private boolean driverCardRejected = false;
    /**
     * Server URLs of earlier uploads, taken from the extras; they are only displayed, never
     * uploaded.
     */
    private String idPicUrl;
    private String driverPicUrl;
    /**
     * Review status codes as text; once parsed they index UserDetailBean.PIC_STATUS.
     */
    private String idPicStatus;
    private String driverPicStatus;
    /**
     * Local files of newly picked photos, null until onActivityResult saves one; outside
     * registration only these are uploaded.
     */
    private String idCardPath;
    private String driverCardPath;

    /**
     * Bars inside the progress overlays, rebuilt by each showProgress call.
     */
    ProgressBar firstProgress;
    ProgressBar secondProgress;
    /**
     * Set while an upload is in flight; cleared on failure and on each onResume.
     */
    boolean uploading = false;
    boolean dataLoaded = false;// 上传已返回
    boolean pendingSubmit = false;// 进度停在90等待上传返回
    /**
     * Receives message 0 from showProgress; its pending messages are removed in onDestroy.
     */
    Handler handler = new AuthenticateProgressHandler(this);
    TipDialog authTipDialog;
    TipDialog dialog;// 放弃认证

    private Toolbar toolbar;
    private TextView skipView;
    private RelativeLayout idCardContainer;
    private RelativeLayout driverCardContainer;
    private ImageView idCardImage;
    private ImageView driverCardImage;
    private ImageView idCardCamera;
    private ImageView driverCardCamera;
    private ImageView idCardMask;
    private ImageView driverCardMask;
    private RelativeLayout idCardTipLayout;
    private RelativeLayout driverCardTipLayout;
    private RelativeLayout idCardProgressLayout;
    private RelativeLayout driverCardProgressLayout;
    Button submitButton;
    /**
     * Photo-source popups for the ID card and the licence, each anchored to that card's camera
     * icon.
     */
    BasePopup firstPicker;
    BasePopup secondPicker;
    /**
     * Read by onActivityResult to route the picked photo; any other value drops the result.
     */
    int pickTarget = -1;// 0:身份证; 1:驾驶证; -1 无效

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authenticate;
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromLogin = extras.getBoolean("isComefromRegist", false);
            idPicUrl = extras.getString("url_idpic");
            driverPicUrl = extras.getString("url_dcpic");
            idPicStatus = extras.getString("status_idpic");
            driverPicStatus = extras.getString("status_dcpic");
        }
        findViews();
        updateStatusViews();
    }

    private void findViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        skipView = (TextView) findView(R.id.tv_menu);
        idCardContainer = (RelativeLayout) findView(R.id.rl_id_card);
        driverCardContainer = (RelativeLayout) findView(R.id.rl_driver_card);
        idCardImage = (ImageView) findView(R.id.iv_idcard);
        driverCardImage = (ImageView) findView(R.id.iv_driver_card);
        idCardCamera = (ImageView) findView(R.id.iv_camera_4id);
        driverCardCamera = (ImageView) findView(R.id.iv_camera_4drivecard);
        idCardMask = (ImageView) findView(R.id.iv_mask4idcard);
        driverCardMask = (ImageView) findView(R.id.iv_mask4drivecard);
        submitButton = (Button) findView(R.id.btn_done);
        submitButton.setEnabled(false);// 选好照片后再设为true
        firstPicker = new AuthenticateFirstPhotoDialog(this, this, R.layout.layout_choose_idcard);
        secondPicker = new AuthenticateSecondPhotoDialog(this, this, R.layout.layout_choose_drivecard);

        // 上传完成的提示框
        View content = View.inflate(this, R.layout.dialog_common_tips, null);
        TextView contentTips = (TextView) content.findViewById(R.id.tv_content_tips);
        contentTips.setText("\t\t\t\t您的身份信息已上传,我们将尽快为您审核，审核通过后将短信通知您.");
        // Shown after a successful upload; its single button goes through
        // AuthenticateToHomeCallback.
        authTipDialog = new TipDialog(this, false);
        authTipDialog.setContent("身份认证提醒", content, new AuthenticateToHomeCallback(this));
        // 放弃认证的提示框
        View content2 = View.inflate(this, R.layout.dialog_common_tips, null);
        TextView contentTips2 = (TextView) content2.findViewById(R.id.tv_content_tips);
        contentTips2.setText("\t\t\t\t您真的要放弃认证么?离成功只差一步了呢! ");
        dialog = new TipDialog(this, false);
        dialog.setButtonTexts("放弃认证", "继续认证");
        // The first callback handles 放弃认证 and the second 继续认证, matching the order given to
        // setButtonTexts.
        dialog.setContentWithTwoButtons("身份认证提醒", content2,
                new AuthenticateHomeCallback(this), new AuthenticateCloseCallback(this));
    }

    private void updateStatusViews() {
        // After registration the toolbar gets a close action and a 跳过 link; otherwise it is a
        // plain back toolbar.
        if (fromLogin) {
            ToolbarHelper.setupMapToolbar(this, toolbar, R.string.title_authenticate,
                    new AuthenticateCloseCallback2(this));
            skipView.setVisibility(View.VISIBLE);
            skipView.setText("跳过");
            skipView.setOnClickListener(new AuthenticateHomeClickListener(this));
        } else {
            ToolbarHelper.setupBackToolbar(this, toolbar, R.string.title_authenticate);
            skipView.setVisibility(View.GONE);
        }
        // All three clicks are handled by widgetClick.
        submitButton.setOnClickListener(this);
        idCardCamera.setOnClickListener(this);
        driverCardCamera.setOnClickListener(this);

        // The background resource is cleared first, so only the loaded picture shows.
        if (!StringUtils.isEmpty(idPicUrl)) {
            idCardImage.setBackgroundResource(0);
            ImageLoader.loadIdCardPic(this, idPicUrl, idCardImage);
        }
        if (!StringUtils.isEmpty(driverPicUrl)) {
            driverCardImage.setBackgroundResource(0);
            ImageLoader.loadDriverCardPic(this, driverPicUrl, driverCardImage);
        }
        // 审核不通过("2")或资料不全("3")的证件可以重新拍照
        if (!StringUtils.isEmpty(idPicStatus) && !StringUtils.isEmpty(driverPicStatus)) {
            // For example, idPicStatus "3" with driverPicStatus "1" shows only the ID camera icon
            // and marks only the ID card as needing a new photo.
            idCardRejected = "2".equals(idPicStatus) || "3".equals(idPicStatus);
            driverCardRejected = "2".equals(driverPicStatus) || "3".equals(driverPicStatus);
            idCardCamera.setVisibility(idCardRejected ? View.VISIBLE : View.GONE);
            driverCardCamera.setVisibility(driverCardRejected ? View.VISIBLE : View.GONE);
            // If either status is missing, this block is skipped: both rejected flags stay false
            // and the camera icons keep their layout visibility.
            showUploadStatus(idPicStatus, driverPicStatus);
        }
    }

    @Override
    protected void onResume() {
        // Coming back to the screen, for example from the camera or the gallery, clears the flag.
        uploading = false;
        super.onResume();
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_camera_4id:
                firstPicker.show(idCardCamera);
                break;
            case R.id.iv_camera_4drivecard:
                secondPicker.show(driverCardCamera);
                break;
            case R.id.btn_done:
                // 注册时两张都上传, 否则只上传新选的照片
                boolean withIdCard = fromLogin || !StringUtils.isEmpty(idCardPath);
                boolean withDriverCard = fromLogin || !StringUtils.isEmpty(driverCardPath);
                // After registration both flags are true, but submit is only enabled there once
                // both paths exist, so neither File below gets a null path.
                if (withIdCard || withDriverCard) {
                    // Submit stays disabled from here on; on each card being sent, a mask replaces
                    // the camera icon.
                    uploading = true;
                    submitButton.setEnabled(false);
                    if (withIdCard) {
                        idCardMask.setVisibility(View.VISIBLE);
                        idCardCamera.setVisibility(View.GONE);
                    }
                    if (withDriverCard) {
                        driverCardMask.setVisibility(View.VISIBLE);
                        driverCardCamera.setVisibility(View.GONE);
                    }
                    // The overlays and progress start before the request is sent.
                    showProgress(withIdCard, withDriverCard);
                    uploadPics(withIdCard, withDriverCard);
                }
                break;
        }
    }

    /**
     * 上传照片到服务器
     */
    private void uploadPics(boolean withIdCard, boolean withDriverCard) {
        Logger.log(TAG, "开始上传图片");
        // Each card sent adds a file key and a name key; a card not sent adds no keys.
        Map<String, Object> params = new HashMap<String, Object>();
        if (withIdCard) {
            File idcardfile = new File(idCardPath);
            params.put("idCardPic", idcardfile);// 身份证照片
            params.put("idCardName", idcardfile.getName());
        }
        if (withDriverCard) {
            File drivercardfile = new File(driverCardPath);
            params.put("dlPic", drivercardfile);// 驾驶证照片
            params.put("dlName", drivercardfile.getName());
        }
        // Both flags are also read outside this method, and they start false for every request.
        dataLoaded = false;
        pendingSubmit = false;
        // Registration and re-upload get different result listeners.
        ResultCallback callback = fromLogin ? new AuthenticateRequestListener(this)
                : new AuthenticateRetryRequestListener(this);
        NetHelper.requestWithFiles(this, ApiUrls.UPLOAD_AUTH_PICS, params, callback);
    }

    /**
     * 上传失败: 去掉进度条, 重置状态提示
     */
    final void onRequestFailed() {
        uploading = false;
        // Null statuses replace the progress overlays with blank tip layouts, unless
        // StringUtils.toInteger yields numbers for both.
        showUploadStatus(null, null);
    }

    /**
     * 显示证件的审核状态
     */
    private void showUploadStatus(String idStatusText, String driverStatusText) {
        // Old overlays are removed first so each container holds only one.
        removeStatusViews();
        idCardTipLayout = (RelativeLayout) View.inflate(this, R.layout.item_upload_fail, null);
        driverCardTipLayout = (RelativeLayout) View.inflate(this, R.layout.item_upload_fail, null);
        idCardContainer.addView(idCardTipLayout);
        driverCardContainer.addView(driverCardTipLayout);
        // A fresh pair of tip layouts is always added; their text is set only when both statuses
        // parse to integers.
        Integer idStatus = StringUtils.toInteger(idStatusText);
        Integer driverStatus = StringUtils.toInteger(driverStatusText);
        if (idStatus != null && driverStatus != null) {
            setStatusTip(idCardTipLayout, idStatus);
            setStatusTip(driverCardTipLayout, driverStatus);
        }
        centerInParent(idCardTipLayout);
        centerInParent(driverCardTipLayout);
    }

    private void setStatusTip(RelativeLayout layout, int status) {
        TextView tip = (TextView) findViewIn(layout, R.id.tv_tip);
        ImageView tipImage = (ImageView) findViewIn(layout, R.id.iv_wrong_tip);
        // status must be a valid PIC_STATUS index. 2 and 3 get the wrong-mark icon; every other
        // status gets the right mark.
        tip.setText(UserDetailBean.PIC_STATUS[status]);
        tipImage.setImageResource(status == 2 || status == 3 ? R.drawable.tip_wrong : R.drawable.tip_right);
    }

    /**
     * 在要上传的证件上显示进度条, 并开始进度更新
     */
    private void showProgress(boolean withIdCard, boolean withDriverCard) {
        removeStatusViews();
        // Both overlays and bars are inflated even when only one card is sent, so firstProgress
        // and secondProgress are never null afterwards; only the cards being sent get their
        // overlay added.
        idCardProgressLayout = (RelativeLayout) View.inflate(this, R.layout.item_upload_pic_progress, null);
        driverCardProgressLayout = (RelativeLayout) View.inflate(this, R.layout.item_upload_pic_progress, null);
        firstProgress = (ProgressBar) findViewIn(idCardProgressLayout, R.id.progressbar_drivercard);
        secondProgress = (ProgressBar) findViewIn(driverCardProgressLayout, R.id.progressbar_drivercard);
        firstProgress.setProgress(0);
        secondProgress.setProgress(0);
        if (withIdCard) {
            idCardContainer.addView(idCardProgressLayout);
            centerInParent(idCardProgressLayout);
        }
        if (withDriverCard) {
            driverCardContainer.addView(driverCardProgressLayout);
            centerInParent(driverCardProgressLayout);
        }
        // Message 0, sent after 10 ms, starts the handler's progress updates.
        handler.sendEmptyMessageDelayed(0, 10);
    }

    private void removeStatusViews() {
        View[] views = {idCardTipLayout, driverCardTipLayout, idCardProgressLayout, driverCardProgressLayout};
        for (View v : views) {
            // The views are null before the first show, and a progress overlay for a card that is
            // not being sent has no parent.
            if (v != null && v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
        }
    }

    private void centerInParent(ViewGroup view) {
        // The cast needs RelativeLayout params, which the view only gets from addView into a
        // RelativeLayout; View.inflate with no root leaves none, so call this only after addView.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        view.requestLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String originPath = null;
        switch (requestCode) {
            case 101: // 图库
                originPath = TakePhotoHelper.getImagePathFromGallery(this, data);
                break;
            case 1010: // 拍照
                originPath = TakePhotoHelper.getPendingPhotoPath();
                break;
        }
        // Nothing happens on a cancelled pick or when no card was targeted.
        if (StringUtils.isEmpty(originPath) || (pickTarget != 0 && pickTarget != 1)) {
            return;
        }
        // Each card has its own fixed file name from MyApplication, and the two cards pass 800 and
        // 600 to decodeRotatedBitmap in opposite order.
        String savePath = pickTarget == 0 ? MyApplication.IDCARD_PATH : MyApplication.DRIVER_CARD_PATH;
        Bitmap bitmap = pickTarget == 0 ? TakePhotoHelper.decodeRotatedBitmap(originPath, 800, 600)
                : TakePhotoHelper.decodeRotatedBitmap(originPath, 600, 800);
        if (bitmap == null) {
            return;
        }
        // If decoding or saving fails, the method stops and the earlier photo and button state
        // stay as they were.
        String newPath = TakePhotoHelper.saveBitmapToFile(bitmap, savePath);
        if (StringUtils.isEmpty(newPath)) {
            return;
        }
        // The preview is decoded again from the saved file, and that same path is the one
        // uploaded.
        Bitmap nb = TakePhotoHelper.decodeRotatedBitmap(newPath, 600, 800);
        if (pickTarget == 0) {
            idCardImage.setBackgroundResource(0);
            idCardImage.setImageBitmap(nb);
            idCardPath = newPath;
        } else {
            driverCardImage.setBackgroundResource(0);
            driverCardImage.setImageBitmap(nb);
            driverCardPath = newPath;
        }
        boolean hasId = !StringUtils.isEmpty(idCardPath);
        boolean hasDriver = !StringUtils.isEmpty(driverCardPath);
        // Outside registration, with only the ID card rejected: picking the licence alone gives
        // (!true||false)=false, so submit stays off; once an ID photo is also picked, it turns on.
        if (fromLogin) {
            // 注册时两张照片都选好才能上传
            submitButton.setEnabled(hasId && hasDriver);
        } else {
            // 被驳回的证件都要有新照片
            submitButton.setEnabled((!idCardRejected || hasId) && (!driverCardRejected || hasDriver));
        }
    }

    @Override
    public void onBackPressed() {
        // From registration, Back asks through the give-up dialog instead of closing.
        if (fromLogin) {
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending progress messages stop once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
