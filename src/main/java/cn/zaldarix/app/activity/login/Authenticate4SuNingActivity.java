/*
 * Lets the user supply three document photos (an ID card, a driver card and a work certificate),
 * shows the review status of each and uploads the chosen photos in one request with files.
 * initView reads the launch extras, binds the views and then applies the review statuses, in that
 * order, because each step uses fields the one before fills. Photos come back through
 * onActivityResult, which rescales and saves each one, stores its path and decides whether the
 * done button may be enabled. widgetClick then picks which saved paths to send and puts progress
 * overlays on those cards. Status overlays and progress overlays share the three card containers
 * and are swapped through removeStatusViews, while comeFromRegister switches the toolbar, the skip
 * view, back-button handling and the upload rules.
 */
package cn.zaldarix.app.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
 * 上传认证照片界面(苏宁渠道)
 */
public class Authenticate4SuNingActivity extends BaseActivity {
    static final Object TAG9 = "AuthenticateActivity";
    /**
     * Read from the isComefromRegist extra and false when the intent carries no extras. When true,
     * all three photos are required before upload, the skip view is shown and the back key opens
     * the give-up dialog instead of finishing.
     */
    private boolean comeFromRegister = false;
    private RelativeLayout idCardFailLayout;
    private RelativeLayout driverCardFailLayout;
    private RelativeLayout workCardFailLayout;
    private RelativeLayout workCardProgressLayout;

    /**
     * Set by updateStatusViews when the matching status string is 2 or 3. Outside the registration
     * flow, a rejected card must get a new photo before the done button is enabled, while a card
     * that is not rejected never blocks it.
     */
    private boolean idCardRejected = false;
    private boolean driverCardRejected = false;
    private boolean workCardRejected = false;

    /**
     * Looked up again on each showProgress call inside freshly inflated layouts and reset to zero
     * there, whether or not their layout is then attached.
     */
    ProgressBar idCardProgress;
    ProgressBar driverCardProgress;
    ProgressBar workCardProgress;
    /**
     * Set true when a registration upload starts and cleared again on every onResume.
     */
    boolean uploading = false;
    boolean uploadStarted = false;
    boolean uploadFinished = false;
    /**
     * Receives message 0 ten milliseconds after each showProgress call.
     */
    Handler progressHandler = new ProgressHandler(this);
    TipDialog authTipDialog;
    TipDialog giveUpDialog;

    /**
     * Loaded on the first showUploadStatus call and reused by later calls.
     */
    private Drawable rightDrawable;
    private Drawable wrongDrawable;

    /**
     * Paths of the rescaled copies that onActivityResult saves. Each stays empty until a photo is
     * saved for that card, and uploadPics builds its file parts from these values.
     */
    private String idCardPath;
    private String driverCardPath;
    private String workCardPath;

    /**
     * URLs of photos already on the server, taken from the extras and loaded into the card images
     * when non-empty.
     */
    private String idPicUrl;
    private String driverPicUrl;
    private String workPicUrl;
    /**
     * Review status codes kept as strings. 2 or 3 count as rejected and 0 or 1 get the right icon,
     * but nothing status-related is applied unless all three strings are non-empty.
     */
    private String idPicStatus;
    private String driverPicStatus;
    private String workPicStatus;

    /**
     * Replaced by fresh layouts on each showProgress call, together with workCardProgressLayout,
     * and detached by removeStatusViews.
     */
    private RelativeLayout idCardProgressLayout;
    private RelativeLayout driverCardProgressLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authenticate4suning;
    }
    @Override
    public void initView() {
        // readIntentExtras must run first because updateStatusViews reads the flag, URLs and
        // statuses it fills, and findViews must bind the views that updateStatusViews touches.
        readIntentExtras(); // 解析Intent额外数据
        findViews(); // 查找组件
        updateStatusViews(); // 根据相应的状态改变界面
    }

    /**
     * 获取调用程序传递过来的数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null
                && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // A missing key falls back to false, so an intent without this extra behaves like the
            // non-registration flow.
            comeFromRegister = extras.getBoolean("isComefromRegist", false);
            idPicUrl = extras.getString("url_idpic");
            driverPicUrl = extras.getString("url_dcpic");
            workPicUrl = extras.getString("url_workpic");
            workPicStatus = extras.getString("status_workpic");
            idPicStatus = extras.getString("status_idpic");
            driverPicStatus = extras.getString("status_dcpic");
            Logger.log(TAG9, comeFromRegister + "");
            Logger.log(TAG9, idPicUrl);
            Logger.log(TAG9, driverPicUrl);
            Logger.log(TAG9, idPicStatus);
            Logger.log(TAG9, driverPicStatus);
        }
    }

    /**
     * Sets up the toolbar for the current flow, routes the clicks, loads any existing photos and
     * applies the review statuses. For example, statuses 1, 2 and 0 leave only the driver camera
     * icon visible and set driverCardRejected alone to true.
     */
    private void updateStatusViews() {
        if (comeFromRegister) {
            ToolbarHelper.setupMapToolbar(this, toolbar, R.string.title_authenticate, new Authenticate4SuNingCallback(this));
            skipView.setVisibility(View.VISIBLE);// 显示"跳过"两个大字
            skipView.setText("跳过");
            skipView.setOnClickListener(new OpenHomeClickListener(this));
        } else {
            ToolbarHelper.setupBackToolbar(this, toolbar, R.string.title_authenticate);
            skipView.setVisibility(View.GONE);
        }

        // The switch in widgetClick handles exactly these four view ids.
        doneButton.setOnClickListener(this);
        idCardCamera.setOnClickListener(this);
        driverCardCamera.setOnClickListener(this);
        workCardCamera.setOnClickListener(this);

        if (!StringUtils.isEmpty(idPicUrl)) {
            idCardImage.setBackgroundResource(0);// 清掉Background
            ImageLoader.loadIdCardPic(this, idPicUrl, idCardImage);
        }
        if (!StringUtils.isEmpty(driverPicUrl)) {
            driverCardImage.setBackgroundResource(0);// 清掉Background
            ImageLoader.loadDriverCardPic(this, driverPicUrl, driverCardImage);
        }
        if (!StringUtils.isEmpty(workPicUrl)) {
            workCardImage.setBackgroundResource(0);// 清掉Background
            ImageLoader.loadWorkCardPic(this, workPicUrl, workCardImage);
        }

        // If any of the three status strings is empty, the camera icons keep the visibility they
        // were inflated with, the rejected flags stay false and no status overlay is added.
        if (!StringUtils.isEmpty(idPicStatus)&&!StringUtils.isEmpty(driverPicStatus)&&!StringUtils.isEmpty(workPicStatus)) {
            if ("2".equals(idPicStatus)||"3".equals(idPicStatus)) {
                idCardCamera.setVisibility(View.VISIBLE);// 显示摄像图标
                idCardRejected = true;
            }
            else {
                idCardCamera.setVisibility(View.GONE);// 隐藏摄像图标
                idCardRejected = false;
            }
            if ("2".equals(driverPicStatus)||"3".equals(driverPicStatus)){
                driverCardCamera.setVisibility(View.VISIBLE);// 显示摄像图标
                driverCardRejected = true;
            }
            else {
                driverCardCamera.setVisibility(View.GONE);// 隐藏摄像图标
                driverCardRejected = false;
            }
            if ("2".equals(workPicStatus)||"3".equals(workPicStatus)){
                workCardCamera.setVisibility(View.VISIBLE);// 显示摄像图标
                workCardRejected = true;
            }
            else {
                workCardCamera.setVisibility(View.GONE);// 隐藏摄像图标
                workCardRejected = false;
            }
            // Attaches one status overlay per card, showing the text and the right or wrong icon
            // for these codes.
            showUploadStatus(idPicStatus,driverPicStatus,workPicStatus);// 显示审核状态
        }

    }

    private TextView skipView;
    private ImageView idCardCamera;
    private ImageView driverCardCamera;
    private ImageView workCardCamera;

    private Toolbar toolbar;
    private ImageView idCardImage;
    private ImageView driverCardImage;
    private ImageView workCardImage;
    private RelativeLayout idCardContainer;
    private RelativeLayout driverCardContainer;
    private RelativeLayout workCardContainer;


    private ImageView driverCardMask;
    private ImageView idCardMask;
    private ImageView workCardMask;

    Button doneButton;// 完成按钮
    BasePopup idCardPicker;
    BasePopup driverCardPicker;
    BasePopup workCardPicker;

    /**
     * Binds the views, keeps the done button disabled, builds the three picker dialogs and
     * prepares both tip dialogs, so it must run before any method that uses them.
     */
    private void findViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        skipView = (TextView) findView(R.id.tv_menu);
        idCardContainer = (RelativeLayout) findView(R.id.rl_id_card);
        driverCardContainer = (RelativeLayout) findView(R.id.rl_driver_card);
        workCardContainer = (RelativeLayout) findView(R.id.rl_work_card);
        idCardImage = (ImageView) findView(R.id.iv_idcard);
        driverCardImage = (ImageView) findView(R.id.iv_driver_card);
        workCardImage = (ImageView) findView(R.id.iv_word_card);
        // 摄像图标
        idCardCamera = (ImageView) findView(R.id.iv_camera_4id);
        driverCardCamera = (ImageView) findView(R.id.iv_camera_4drivecard);
        workCardCamera = (ImageView) findView(R.id.iv_camera_4workcard);
        // 遮罩图标
        driverCardMask = (ImageView) findView(R.id.iv_mask4drivecard);
        idCardMask = (ImageView) findView(R.id.iv_mask4idcard);
        workCardMask = (ImageView) findView(R.id.iv_mask4workcard);

        doneButton = (Button) findView(R.id.btn_done);
        // Stays disabled until onActivityResult sees the photos the current flow requires.
        doneButton.setEnabled(false);// 上传照片后再设为true
        idCardPicker = new CameraGalleryDialog(this, this, R.layout.layout_choose_idcard);
        driverCardPicker = new CameraGalleryDialog2(this, this, R.layout.layout_choose_drivecard);
        // The work card uses a different dialog class from the other two cards, each dialog tied
        // to its own choice layout.
        workCardPicker = new SuNingPhotoDialog(this,this,R.layout.layout_choose_workcard);

        // 完成页面设置提示弹框
        View content = View.inflate(this, R.layout.dialog_common_tips, null);
        TextView contentTips = (TextView) content.findViewById(R.id.tv_content_tips);
        contentTips.setText("\t\t\t\t您的身份信息已上传,我们将尽快为您审核，审核通过后将短信通知您.");
        authTipDialog = new TipDialog(this, false);
        authTipDialog.setContent("身份认证提醒", content, new SuNingToHomeCallback(this));
        // 非完成页面设置提示弹框
        View content2 = View.inflate(this, R.layout.dialog_common_tips, null);
        TextView contentTips2 = (TextView) content2.findViewById(R.id.tv_content_tips);
        contentTips2.setText("\t\t\t\t您真的要放弃认证么?离成功只差一步了呢! ");
        // Its two buttons get custom labels before the content and the two callbacks are attached.
        giveUpDialog = new TipDialog(this, false);
        giveUpDialog.setButtonTexts("放弃认证", "继续认证");// 自定义按钮显示文字
        giveUpDialog.setContentWithTwoButtons("身份认证提醒", content2,
                new SuNingFinishCallback(this), new SuNingCloseCallback(this));
    }

    @Override
    protected void onResume() {
        // Every return to the foreground clears the flag, including a return from a camera or
        // gallery activity.
        uploading = false;
        super.onResume();
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_camera_4id:
                // Each camera icon opens its own picker, anchored on that icon.
                idCardPicker.show(idCardCamera);
                break;
            case R.id.iv_camera_4drivecard:
                driverCardPicker.show(driverCardCamera);
                break;
            case R.id.iv_camera_4workcard:
                workCardPicker.show(workCardCamera);
                break;
            case R.id.btn_done:
                // In the registration flow the button is only enabled once all three paths are
                // set, so all three are uploaded without checking the paths again.
                if (comeFromRegister) {
                    uploading = true;
                    doneButton.setEnabled(false);

                    driverCardMask.setVisibility(View.VISIBLE);// 显示遮罩层
                    idCardMask.setVisibility(View.VISIBLE);
                    workCardMask.setVisibility(View.VISIBLE);
                    driverCardCamera.setVisibility(View.GONE);// 隐藏摄像图标
                    idCardCamera.setVisibility(View.GONE);
                    workCardCamera.setVisibility(View.GONE);
                    showProgress(3);
                    uploadPics("1","2","3");
                } else {
                    // Picks the upload set from which paths hold a newly saved photo. For example,
                    // ID and work paths set with no driver path selects state 8 and
                    // uploadPics("1","","3"). If no path is set, no branch matches and the button
                    // stays disabled.
                    doneButton.setEnabled(false);// 上传时禁止点击
                    //照片是否更改
                    if (!StringUtils.isEmpty(driverCardPath) && !StringUtils.isEmpty(idCardPath) && !StringUtils.isEmpty(workCardPath)) {
                        // 显示三张证件的进度条
                        driverCardMask.setVisibility(View.VISIBLE);
                        idCardMask.setVisibility(View.VISIBLE);
                        workCardMask.setVisibility(View.VISIBLE);
                        driverCardCamera.setVisibility(View.GONE);// 隐藏摄像图标
                        idCardCamera.setVisibility(View.GONE);
                        workCardCamera.setVisibility(View.GONE);
                        showProgress(3);
                        uploadPics("1","2","3");
                    }
                    else if (StringUtils.isEmpty(driverCardPath) && !StringUtils.isEmpty(idCardPath) && StringUtils.isEmpty(workCardPath)) {
                        // 显示身份证进度条
                        idCardMask.setVisibility(View.VISIBLE);
                        idCardCamera.setVisibility(View.GONE);
                        showProgress(4);
                        uploadPics("1","","");
                    } else if (!StringUtils.isEmpty(driverCardPath) && StringUtils.isEmpty(idCardPath) && StringUtils.isEmpty(workCardPath)) {
                        // 显示驾驶证进度条
                        driverCardMask.setVisibility(View.VISIBLE);
                        driverCardCamera.setVisibility(View.GONE);
                        showProgress(5);
                        uploadPics("","2","");
                    }  else if (StringUtils.isEmpty(driverCardPath) && StringUtils.isEmpty(idCardPath) && !StringUtils.isEmpty(workCardPath)) {
                        // 显示在职证明进度条
                        workCardMask.setVisibility(View.VISIBLE);
                        workCardCamera.setVisibility(View.GONE);
                        showProgress(6);
                        uploadPics("","","3");
                    } else if (!StringUtils.isEmpty(driverCardPath) && !StringUtils.isEmpty(idCardPath) && StringUtils.isEmpty(workCardPath)) {
                        // 显示驾驶证和身份证进度条
                        idCardMask.setVisibility(View.VISIBLE);
                        idCardCamera.setVisibility(View.GONE);
                        driverCardMask.setVisibility(View.VISIBLE);
                        driverCardCamera.setVisibility(View.GONE);
                        showProgress(7);
                        uploadPics("1","2","");
                    } else if (StringUtils.isEmpty(driverCardPath) && !StringUtils.isEmpty(idCardPath) && !StringUtils.isEmpty(workCardPath)) {
                        // 显示身份证和在职证明进度条
                        idCardMask.setVisibility(View.VISIBLE);
                        idCardCamera.setVisibility(View.GONE);
                        workCardMask.setVisibility(View.VISIBLE);
                        workCardCamera.setVisibility(View.GONE);
                        showProgress(8);
                        uploadPics("1","","3");
                    } else if (!StringUtils.isEmpty(driverCardPath) && StringUtils.isEmpty(idCardPath) && !StringUtils.isEmpty(workCardPath)) {
                        // 显示驾驶证和在职证明进度条
                        driverCardMask.setVisibility(View.VISIBLE);
                        driverCardCamera.setVisibility(View.GONE);
                        workCardMask.setVisibility(View.VISIBLE);
                        workCardCamera.setVisibility(View.GONE);
                        showProgress(9);
                        uploadPics("","2","3");
                    }
                }
                break;
        }
    }

    /**
     * 上传照片到服务器
     */
    private void uploadPics(String idPic,String drivePic,String workPic) {
        Logger.log(TAG9, "保存为新的图片，并且开始上传图片");
        // Each argument is a marker: "1", "2" or "3" adds that card's file, and the empty string
        // skips it. Callers always pass a non-null string, so the equals calls below are made on a
        // value.
        Map<String, Object> params = new HashMap<String, Object>();

        if (idPic.equals("1")) {
            File idcardfile = new File(idCardPath);
            // The ID card is sent as a file part plus its file name; the driver card is sent the
            // same way under the dl keys.
            params.put("idCardPic", idcardfile);// 身份证照片
            params.put("idCardName", idcardfile.getName());
        }
        if (drivePic.equals("2")) {
            File drivercardfile = new File(driverCardPath);
            params.put("dlPic", drivercardfile);// 驾驶证照片
            params.put("dlName", drivercardfile.getName());
        }

        if (workPic.equals("3")) {
            File workcardfile = new File(workCardPath);
            // The work photo is sent without a separate name field, unlike the other two cards.
            params.put("otherPic", workcardfile);// 其他照片
        }

        // The request goes to the auth-picture upload URL, and its reply is handled by
        // AuthDataCallback.
        AuthDataCallback callback = new AuthDataCallback(this);
        NetHelper.requestWithFiles(this, ApiUrls.UPLOAD_AUTH_PICS, params, callback);
    }

    /**
     * 重置所有证件的状态提示
     */
    final void resetUploadFailTips() {
        // With null statuses, showUploadStatus still attaches three fresh overlays but skips
        // setting their text and icons, so they show whatever the inflated layout holds.
        showUploadStatus(null,null,null);
    }

    /**
     * 显示所有证件的审核状态
     */
    private void showUploadStatus(String idPicStatus,String driverPicStatus,String workPicStatus) {
        // Earlier overlays are detached first so that fresh ones do not pile up in the containers
        // on repeated calls.
        removeStatusViews();
        idCardFailLayout = (RelativeLayout) View.inflate(this, R.layout.item_upload_fail, null);
        driverCardFailLayout = (RelativeLayout) View.inflate(this, R.layout.item_upload_fail, null);
        workCardFailLayout = (RelativeLayout) View.inflate(this, R.layout.item_upload_fail, null);

        // The layouts are added before centerInParent runs at the end, because only adding them to
        // a RelativeLayout gives them the RelativeLayout layout params that it casts to.
        driverCardContainer.addView(driverCardFailLayout);
        idCardContainer.addView(idCardFailLayout);
        workCardContainer.addView(workCardFailLayout);

        if(rightDrawable==null){
            rightDrawable = getResources().getDrawable(R.drawable.tip_right);
        }
        if(wrongDrawable==null){
            wrongDrawable =getResources().getDrawable(R.drawable.tip_wrong);
        }

       // All three codes must be present and, a few lines below, must also convert to integers;
       // otherwise the overlays stay attached with their default content.
       if(!StringUtils.isEmpty(idPicStatus)&&!StringUtils.isEmpty(driverPicStatus)&&!StringUtils.isEmpty(workPicStatus)){
        // 状态文字
        TextView idTip = (TextView) findViewIn(idCardFailLayout, R.id.tv_tip);
        TextView driverTip = (TextView) findViewIn(driverCardFailLayout, R.id.tv_tip);
        TextView workTip = (TextView) findViewIn(workCardFailLayout, R.id.tv_tip);
        // 图标样式
        ImageView  idTipImage=(ImageView) findViewIn(idCardFailLayout, R.id.iv_wrong_tip);
        ImageView  driverTipImage=(ImageView) findViewIn(driverCardFailLayout, R.id.iv_wrong_tip);
        ImageView  workTipImage=(ImageView) findViewIn(workCardFailLayout, R.id.iv_wrong_tip);
        Integer idStatus=StringUtils.toInteger(idPicStatus);
        Integer driverStatus=StringUtils.toInteger(driverPicStatus);
        Integer workStatus=StringUtils.toInteger(workPicStatus);
           if(idStatus!=null&&driverStatus!=null&&workStatus!=null) {
            // Each status number is used directly as an index into PIC_STATUS, so status 2 shows
            // PIC_STATUS[2].
            idTip.setText(UserDetailBean.PIC_STATUS[idStatus]);
            driverTip.setText(UserDetailBean.PIC_STATUS[driverStatus]);
            workTip.setText(UserDetailBean.PIC_STATUS[workStatus]);

            // Codes 2 and 3 get the wrong icon and 0 and 1 get the right icon. Any other code
            // keeps the icon the layout was inflated with.
            if (2 == idStatus|| 3 == idStatus) {
                idTipImage.setImageDrawable(wrongDrawable);
            } else if (idStatus == 0||1 == idStatus) {
                idTipImage.setImageDrawable(rightDrawable);
            }
            if (2 == driverStatus|| 3 == driverStatus) {
                driverTipImage.setImageDrawable(wrongDrawable);
            } else if (driverStatus == 0||1 == driverStatus) {
                driverTipImage.setImageDrawable(rightDrawable);
            }
            if (2 == workStatus|| 3 == workStatus) {
                workTipImage.setImageDrawable(wrongDrawable);
            } else if (workStatus == 0||1 == workStatus) {
                workTipImage.setImageDrawable(rightDrawable);
            }
           }
       }

        centerInParent(idCardFailLayout);
        centerInParent(driverCardFailLayout);
        centerInParent(workCardFailLayout);
    }

    /**
     * state picks which cards get a progress overlay: 3 all three, 4 the ID card, 5 the driver
     * card, 6 the work card, 7 ID and driver, 8 ID and work, 9 driver and work. Any other value
     * attaches nothing, but the handler message is still sent.
     */
    private void showProgress(int state) {
        // Detaches the previous status or progress overlays before the new progress layouts go in.
        removeStatusViews();

        idCardProgressLayout = (RelativeLayout) View.inflate(this, R.layout.item_upload_pic_progress, null);
        driverCardProgressLayout = (RelativeLayout) View.inflate(this, R.layout.item_upload_pic_progress, null);
        workCardProgressLayout = (RelativeLayout) View.inflate(this, R.layout.item_upload_pic_progress, null);

        // All three lookups use the same id because each layout is a copy of the same
        // item_upload_pic_progress file.
        idCardProgress = (ProgressBar) findViewIn(idCardProgressLayout, R.id.progressbar_drivercard);
        driverCardProgress = (ProgressBar) findViewIn(driverCardProgressLayout, R.id.progressbar_drivercard);
        workCardProgress = (ProgressBar) findViewIn(workCardProgressLayout, R.id.progressbar_drivercard);

        idCardProgress.setProgress(0);
        driverCardProgress.setProgress(0);
        workCardProgress.setProgress(0);

        switch (state) {
            case 3:
                idCardContainer.addView(idCardProgressLayout);
                driverCardContainer.addView(driverCardProgressLayout);
                workCardContainer.addView(workCardProgressLayout);
                centerInParent(idCardProgressLayout);
                centerInParent(driverCardProgressLayout);
                centerInParent(workCardProgressLayout);
                break;
            case 4:
                idCardContainer.addView(idCardProgressLayout);
                centerInParent(idCardProgressLayout);
                break;
            case 5:
                driverCardContainer.addView(driverCardProgressLayout);
                centerInParent(driverCardProgressLayout);
                break;
            case 6:
                workCardContainer.addView(workCardProgressLayout);
                centerInParent(workCardProgressLayout);
                break;
            case 7:
                idCardContainer.addView(idCardProgressLayout);
                driverCardContainer.addView(driverCardProgressLayout);
                centerInParent(idCardProgressLayout);
                centerInParent(driverCardProgressLayout);
                break;
            case 8:
                idCardContainer.addView(idCardProgressLayout);
                workCardContainer.addView(workCardProgressLayout);
                centerInParent(idCardProgressLayout);
                centerInParent(workCardProgressLayout);
                break;
            case 9:
                driverCardContainer.addView(driverCardProgressLayout);
                workCardContainer.addView(workCardProgressLayout);
                centerInParent(driverCardProgressLayout);
                centerInParent(workCardProgressLayout);
                break;
        }
        // 启动进度更新
        progressHandler.sendEmptyMessageDelayed(0, 10);
    }

    /**
     * Handles the status group and the progress group separately. A group is removed only when all
     * three of its layouts are non-null and each currently has its own card container as parent.
     */
    private void removeStatusViews() {
        if (idCardFailLayout != null
                && idCardContainer.equals(idCardFailLayout.getParent())
                && driverCardFailLayout != null
                && driverCardContainer.equals(driverCardFailLayout.getParent())
                &&workCardFailLayout!=null
                &&workCardContainer.equals(workCardFailLayout.getParent())) {
            idCardContainer.removeView(idCardFailLayout);
            driverCardContainer.removeView(driverCardFailLayout);
            workCardContainer.removeView(workCardFailLayout);
        }

        if (driverCardProgressLayout != null
                && driverCardContainer.equals(driverCardProgressLayout.getParent())
                && idCardProgressLayout != null
                && idCardContainer.equals(idCardProgressLayout.getParent())
                &&workCardProgressLayout!=null&&workCardContainer.equals(workCardProgressLayout.getParent())) {
            idCardContainer.removeView(idCardProgressLayout);
            driverCardContainer.removeView(driverCardProgressLayout);
            workCardContainer.removeView(workCardProgressLayout);
        }
    }

    /**
     * Read by onActivityResult to choose the card a returned photo belongs to. Any value other
     * than 0, 1 or 2 leaves the save path null, so the photo is ignored.
     */
    int pickTarget = -1;// 0:身份证; 1:驾驶证; 2:在职证明; -1 无效
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String originPath = null;
        switch (requestCode) {
            // Code 101 takes the path from the gallery result data and 1010 takes the pending
            // camera photo path. Any other request code leaves originPath null and nothing else
            // happens.
            case 101: // 通过返回的图库的URI拿到图片的路径
                originPath = TakePhotoHelper.getImagePathFromGallery(this, data);
                break;
            case 1010: // 通过照片文件拿到图片的路径
                originPath = TakePhotoHelper.getPendingPhotoPath();
                break;
        }
        if (!StringUtils.isEmpty(originPath)) {
            String savePath = null;
            Bitmap bitmap = null;
            // 保存为新的图片
            if (1 == pickTarget) {
                savePath = MyApplication.DRIVER_CARD_PATH;
                bitmap = TakePhotoHelper.decodeRotatedBitmap(originPath, 600, 800);
            } else if (0 == pickTarget) {
                savePath = MyApplication.IDCARD_PATH;
                bitmap = TakePhotoHelper.decodeRotatedBitmap(originPath, 800, 600);
            }else if (2==pickTarget){
                savePath=MyApplication.WORD_CARD_PATH;
                bitmap = TakePhotoHelper.decodeRotatedBitmap(originPath, 800, 600);
            }
            if (bitmap != null && !StringUtils.isEmpty(savePath)) {
                // The rescaled bitmap is written to the card's fixed path from MyApplication, and
                // only the path that comes back is stored and later uploaded.
                String newPath = TakePhotoHelper.saveBitmapToFile(bitmap, savePath);
                if (!StringUtils.isEmpty(newPath)) {
                    // The preview is decoded again from the saved copy with 600 by 800 for every
                    // card.
                    Bitmap nb = TakePhotoHelper.decodeRotatedBitmap(newPath, 600, 800);
                    if (1 == pickTarget) {
                        driverCardImage.setBackgroundResource(0); // 清掉Background
                        driverCardImage.setImageBitmap(nb);
                        driverCardPath = newPath;
                    } else if (0 == pickTarget) {
                        idCardImage.setBackgroundResource(0); // 清掉Background
                        idCardImage.setImageBitmap(nb);
                        idCardPath = newPath;
                    }else if(2==pickTarget){
                        workCardImage.setBackgroundResource(0);
                        workCardImage.setImageBitmap(nb);
                        workCardPath = newPath;
                    }
                    // 更新后,如果三张照片均更新过,允许上传,点击按钮上传
                    if (comeFromRegister) {
                        if (!StringUtils.isEmpty(driverCardPath) && !StringUtils.isEmpty(idCardPath)
                                && !StringUtils.isEmpty(workCardPath)) {
                            doneButton.setEnabled(true);
                        }
                    } else {
                        // Each rejected card needs a saved path; cards that are not rejected pass.
                        // For example, with only the ID card rejected, the button enables as soon
                        // as idCardPath is set. With nothing rejected, the first saved photo
                        // enables it.
                        if ((idCardRejected && !StringUtils.isEmpty(idCardPath) || !idCardRejected)
                                && (driverCardRejected && !StringUtils.isEmpty(driverCardPath) || !driverCardRejected)
                                &&(workCardRejected&&!StringUtils.isEmpty(workCardPath)||!workCardRejected)) {
                            doneButton.setEnabled(true);
                        }
                    }
                }
            }
        }
    }

    private void centerInParent(ViewGroup view) {
        // The cast holds only after the view has been added to a RelativeLayout, which gives it
        // these layout params when it is added without any.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Passing 1 turns the rule on, centring the overlay both ways within its card container.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        view.requestLayout();
    }

    @Override
    public void onBackPressed() {
        // In registration, leaving asks for confirmation through the give-up dialog; otherwise the
        // screen simply closes.
        if (comeFromRegister) {
            giveUpDialog.show();
        } else {
            finish();
        }
    }

}
