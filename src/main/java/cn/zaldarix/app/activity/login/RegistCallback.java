/*
 * Handles RegistStepOneActivity's registration reply. Code ec0003 puts the entered phone into
 * accountRegisteredTip and shows forgetPwdDialog; other failures are toasted. A success result is
 * parsed as a UserBean and saved with the phone and a weak-password flag. otherPicType then picks
 * the authentication screen to open. Network errors are ignored.
 */
package cn.zaldarix.app.activity.login;

import android.os.Bundle;

import cn.zaldarix.app.bean.UserBean;

import com.android.volley.VolleyError;

import lib.common.util.JsonUtils;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;
import lib.common.util.ToastUtils;

import cn.zaldarix.app.net.ApiCallback;

class RegistCallback extends ApiCallback {
    final RegistStepOneActivity activity;

    RegistCallback(RegistStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String code, String message) {
        activity.loadingDialog.dismiss();
        if ("ec0003".equals(code)) {
            // The raw phone replaces the xxx placeholder here, whereas RegistCodeCallback inserts
            // a masked phone.
            activity.accountRegisteredTip = activity.accountRegisteredTip
                    .replace("xxx", activity.etPhone.getText().toString());
            activity.forgetTipsView.setText(activity.accountRegisteredTip);
            activity.forgetPwdDialog.show();
        } else {
            ToastUtils.show(activity, message);
        }
    }

    @Override
    public void onSuccess(String result) {
        activity.loadingDialog.dismiss();
        if (!StringUtils.isEmpty(result)) {
            UserBean registUser = JsonUtils
                    .fromJson(result, UserBean.class);
            // If JsonUtils returns null, the toast, the saved prefs and the navigation are all
            // skipped; only the loading dialog closes.
            if (registUser != null) {
                ToastUtils.show(activity, "注册成功！");
                SharedPrefs.put(activity.getApplicationContext(), "login_user",
                        result);
                SharedPrefs.put(activity.getApplicationContext(), "user_phone",
                        activity.phone);
                SharedPrefs.put(activity.getApplicationContext(), "weak_pwd",
                        !StringUtils.isStrongPassword(activity.pwd));

                // 注册成功后面转到实名认证界面
                Bundle bundle = new Bundle();
                bundle.putBoolean("isComefromRegist", true);
                // "0" opens AuthenticateActivity and "1" opens Authenticate4SuNingActivity, both
                // with isComefromRegist true. Any other value still saves the user but opens
                // nothing.
                if (registUser.otherPicType.equals("0")) {
                    activity.openActivity(
                            AuthenticateActivity.class, bundle);
                } else if (registUser.otherPicType.equals("1")) {
                    activity.openActivity(
                            Authenticate4SuNingActivity.class,
                            bundle);
                }
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
    }
}
