/*
 * Screen that confirms the phone number before a code is sent. It reads phone, pwd, target and
 * isLastPhone from the launching intent and shows the number split into three groups. When next is
 * pressed, it forwards the same extras to InputValidCodeActivity. A link for changed numbers opens
 * a tip dialog built with ContactPhoneCallback.
 */
package cn.zaldarix.app.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import lib.common.util.Logger;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.zhidao.R;

/**
 * @ClassName: ValidPhoneActivity
 * @description: 验证手机号码 页面
 */
public class ValidPhoneActivity extends BaseActivity {

    private static final Object TAG = ValidPhoneActivity.class.getSimpleName();

    private Toolbar toolbar;
    private TextView newPhoneText;
    private TextView phoneText;
    private Button nextButton;

    private String phone;
    private String password;
    private String target;
    private boolean lastPhone;
    private TipDialog tipDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_valid_phone;
    }

    /**
     * Order matters here. Extras must be read before setupViews formats the phone, and findViews
     * must run before setupViews touches the views.
     */
    @Override
    public void initView() {
        readIntentExtras();
        findViews();
        setupViews();
    }

    /**
     * 设置顶部导航栏标题，并以分段格式显示手机号码
     */
    private void setupViews() {
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.valid_phone);

        // The substrings are taken only after the number passes isMobile. Otherwise a toast
        // reports the bad number and the phone text is left unset.
        if (!StringUtils.isEmpty(phone) && StringUtils.isMobile(phone)) {
            // Example: 13812345678 becomes 138 2222 3333, then 138 1234 3333, then 138 1234 5678,
            // as each placeholder is replaced.
            String temp = "111 2222 3333";
            temp = temp.replace("111", phone.substring(0, 3));
            temp = temp.replace("2222", phone.substring(3, 7));
            temp = temp.replace("3333", phone.substring(7));
            phoneText.setText(temp);
        } else {
            ToastUtils.show(this, "传递过来的手机号码有问题");
        }

        newPhoneText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void findViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        nextButton = (Button) findView(R.id.btn);
        phoneText = (TextView) findView(R.id.tv_phone);
        newPhoneText = (TextView) findView(R.id.tv_new_phone);
        // The dialog is built once here and reused for every tap on the new-phone link.
        tipDialog = new TipDialog(this, true, new ContactPhoneCallback(this));
        tipDialog.initWithIcon("提示", R.drawable.tip_red, "手机号码已变更收不到验证码?请联系客服人员进行处理", "联系客服", "取消");
    }

    /**
     * 获取 Intent 传递过来的 Extras 数据
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                phone = extras.getString("phone");
                password = extras.getString("pwd");
                target = extras.getString("target");

                // getBoolean yields false when isLastPhone is absent.
                lastPhone = extras.getBoolean("isLastPhone");
                Logger.log(TAG, "传递过来的lastPhone =  " + lastPhone);
                Logger.log(TAG, "target = = " + target);

            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                // The extras are forwarded under the same keys they were read with. The button is
                // re-enabled as soon as openActivity returns.
                nextButton.setEnabled(false);
                Bundle blundle = new Bundle();
                blundle.putString("phone", phone);
                blundle.putString("pwd", password);
                blundle.putString("target", target);
                blundle.putBoolean("isLastPhone", lastPhone);
                openActivity(InputValidCodeActivity.class, blundle);
                nextButton.setEnabled(true);
                break;

            case R.id.tv_new_phone:
                tipDialog.showIconDialog();
                break;
        }
    }

    /**
     * Opens the dialer with the number filled in rather than placing a call. The resolveActivity
     * check skips startActivity when no app handles ACTION_DIAL, which would otherwise throw.
     */
    public void dialPhone(String phoneStr) {
        Intent it = new Intent(Intent.ACTION_DIAL);
        it.setData(Uri.parse("tel:" + phoneStr));
        if (it.resolveActivity(getPackageManager()) != null) {
            startActivity(it);
        }
    }

}
