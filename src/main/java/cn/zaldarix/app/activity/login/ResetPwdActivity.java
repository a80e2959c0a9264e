/*
 * Forces a password change. The user enters the old password, a new one and a repeat. Each field
 * is checked when it loses focus and again on commit, with an error icon shown beside any failing
 * field. Only when all three pass is a request sent with oldPwd and newPwd. Back press always
 * opens an exit dialog rather than finishing. requestLogout posts to the logout URL with no
 * parameters.
 */
package cn.zaldarix.app.activity.login;

import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.TipDialog;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码的页面
 * <p>
 * 重置密码页面如果用户点击返回按钮，需要弹框提醒用户密码过于简单
 */
public class ResetPwdActivity extends BaseActivity implements View.OnFocusChangeListener {
    static final Object TAG = "ResetPwdActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_reset_info)
    TextView tvResetInfo;
    @Bind(R.id.et_reset_old_pwd)
    EditText etResetOldPwd;
    @Bind(R.id.et_reset_new_pwd)
    EditText etResetNewPwd;
    @Bind(R.id.et_reset_repeat_pwd)
    EditText etResetRepeatPwd;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.iv_et_reset_new_pwd)
    ImageView ivEtResetNewPwd;
    @Bind(R.id.iv_et_reset_old_pwd)
    ImageView ivEtResetOldPwd;
    @Bind(R.id.iv_et_reset_repeat_pwd)
    ImageView ivEtResetRepeatPwd;
    LoadingDialog loadingDialog;
    TipDialog successDialog;
    TipDialog exitDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initView() {
        // Must run before any bound field is touched below, since it fills them all.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);

        ToolbarHelper.addTitleView(this, toolbar, R.string.reset_pwd);
        tvResetInfo.setText(Html.fromHtml(
                "<span><font color=\"#999999\">由于您当前密码复杂度过低,为保障您账户安全请将密码修改为</font><font color='#333333'>8-16位数字和字母</font></span>"
        ));

        btnCommit.setOnClickListener(this);
        etResetOldPwd.setOnFocusChangeListener(this);
        etResetNewPwd.setOnFocusChangeListener(this);
        etResetRepeatPwd.setOnFocusChangeListener(this);

        // 重置密码成功弹框
        successDialog = new TipDialog(this, false);

        // Success dialog with no title and a single confirm button.
        successDialog.setup(null, "密码修改成功，请重新登录", "确定", null,new SuccessDialogCallback(this), null);

        // 退出重置密码时弹框挽留
        exitDialog = new TipDialog(this, false);
        exitDialog.setup(null, "密码过于简单将会影响您的账户安全,确认要退出吗?", "确定", "取消", new LogoutDialogCallback(this), new CancelDialogCallback(this));
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Evaluated into separate variables rather than one short-circuit condition, so
                // all three icons update even when the first field fails.
                boolean oldPwdValid = validateField(etResetOldPwd);
                boolean newPwdValid = validateField(etResetNewPwd);
                boolean repeatPwdValid = validateField(etResetRepeatPwd);
                if (oldPwdValid && newPwdValid && repeatPwdValid) {
                    submitReset();
                } else {
                    Logger.d(TAG, "输入内容校验失败,不能发起重新设置密码网络请求");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The repeated password is only checked locally; just oldPwd and newPwd are sent.
     */
    private void submitReset() {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("oldPwd", etResetOldPwd.getText().toString());
        params.put("newPwd", etResetNewPwd.getText().toString());
        NetHelper.request(this, ApiUrls.resetPwdUrl, params, new SetPwdCallback(this));
    }

    final void requestLogout() {
        loadingDialog.show();
        NetHelper.request(this, ApiUrls.logoutUrl, null, new LogoutCallback(this));
    }


    @Override
    protected void onDestroy() {
        // Unbinds before super so the view fields are nulled while the activity is being torn
        // down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Called when the focus state of a view has changed.
     *
     * @param v        The view whose state has changed.
     * @param hasFocus The new focus state of v.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Validation runs only when a field loses focus, not while the user types.
        if (!hasFocus) {
            //处理失去焦点事件
            validateField(v);
        }
    }

    /**
     * Maps the view id to its check and icon. Any other id returns false and leaves all icons
     * unchanged.
     */
    private boolean validateField(View v) {
        boolean validate = false;
        switch (v.getId()) {
            case R.id.et_reset_old_pwd:
                Logger.d(TAG, "et_reset_old_pwd");
                validate = isOldPwdValid();
                showValidIcon(ivEtResetOldPwd, validate);
                break;
            case R.id.et_reset_new_pwd:
                Logger.d(TAG, "et_reset_new_pwd");
                validate = isNewPwdValid();
                showValidIcon(ivEtResetNewPwd, validate);
                break;
            case R.id.et_reset_repeat_pwd:
                Logger.d(TAG, "et_reset_repeat_pwd");
                validate = isRepeatPwdValid();
                showValidIcon(ivEtResetRepeatPwd, validate);
                break;
        }
        return validate;
    }

    private void showValidIcon(ImageView ivIcon, boolean valid) {
        if (valid) {
            // INVISIBLE hides the icon but keeps its layout space, so the field does not shift.
            ivIcon.setVisibility(View.INVISIBLE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(R.drawable.icon_answer_wrong);
        }
    }

    private boolean isOldPwdValid() {
        String oldPwdText = etResetOldPwd.getText().toString();
        // The old password uses isOldPasswordValid, a rule separate from the new-password format.
        return !StringUtils.isEmpty(oldPwdText) && StringUtils.isOldPasswordValid(oldPwdText);
    }

    private boolean isNewPwdValid() {
        String newPwdText = etResetNewPwd.getText().toString();
        return isValidPassword(newPwdText);
    }

    private boolean isValidPassword(String pwdText) {
        return !StringUtils.isEmpty(pwdText) && StringUtils.isPasswordFormat(pwdText);
    }

    /**
     * 确认密码
     */
    private boolean isRepeatPwdValid() {
        String newPwdText = etResetNewPwd.getText().toString();
        String repeatPwdText = etResetRepeatPwd.getText().toString();
        // Valid only if the repeat equals the new password and passes the format itself. Any
        // difference fails regardless of format.
        return newPwdText.equals(repeatPwdText) && isValidPassword(repeatPwdText);
    }

    @Override
    public void onBackPressed() {
        // Back press never finishes the activity directly; leaving depends on the exit dialog's
        // listeners.
        exitDialog.show();
    }
}
