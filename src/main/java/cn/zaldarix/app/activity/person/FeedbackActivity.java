/*
 * Collects feedback text and optional contact details and posts them to the FEEDBACK endpoint.
 * onCreate binds the views with ButterKnife, then initViews caps the content at 100 characters and
 * the contact field at 20 and attaches FeedbackTextWatcher. The submit button acts only while
 * canSubmit is true; it then trims both inputs and submitFeedback sends them under a loading
 * dialog passed to FeedbackSubmitCallback.
 */
package cn.zaldarix.app.activity.person;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zaldarix.app.ApiUrls;
import cn.zaldarix.app.manager.BaseActivity;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.tools.ToolbarHelper;
import cn.zaldarix.zhidao.R;
import lib.common.util.LoadingDialog;
import lib.common.util.Logger;
import lib.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {
    @Bind(R.id.et_content)
    EditText et_content;
    //qq 邮箱 手机
    @Bind(R.id.et_qq_tel_mail)
    EditText et_qq_tel_mail;
    @Bind(R.id.btn_commit_feedback)
    Button btn_commit_feedback;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields must be bound before initViews uses them.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit_feedback:
                // While canSubmit is false, tapping the button does nothing at all.
                if (canSubmit) {
                    String content = et_content.getText().toString();
                    content = StringUtils.trim(content);
                    String qqTelMail = et_qq_tel_mail.getText().toString()
                            ;
                    qqTelMail = StringUtils.trim(qqTelMail);
                    submitFeedback(content, qqTelMail);
                }
                break;
        }


    }

    private void initViews() {
        ToolbarHelper.setupBackToolbar(this, toolbar, R.string.feed_back);
        btn_commit_feedback.setOnClickListener(this);
        //设置edittext最大输入的长度
        InputFilter[] filters = StringUtils.lengthFilters(this, 100);
        et_content.setFilters(filters);
        // The watcher receives this activity; nothing else in this class sets canSubmit.
        et_content.addTextChangedListener(new FeedbackTextWatcher(this));
        //设置qqTelMail最大输入的长度
        InputFilter[] filters1 = StringUtils.lengthFilters(this, 20);
        et_qq_tel_mail.setFilters(filters1);
    }

    /**
     * Package-visible and false at start, so submitting stays off until something else sets it to
     * true.
     */
    boolean canSubmit = false;

    private void submitFeedback(String content, String qqTelMail) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        //1.URL 请求的地址(server api 入口)
        String url = ApiUrls.FEEDBACK;
        Map<String, String> params = new HashMap<>();
        //2.参数
        params.put("content", content);
        //非必须
        params.put("phone", qqTelMail);

        Logger.d("content", content);

        // The callback gets the dialog; this method never dismisses it.
        FeedbackSubmitCallback callback = new FeedbackSubmitCallback(this, loadingDialog);
        //3.显示对话框
        loadingDialog.show();

        //4.网络层请求
        NetHelper.request(this, url, params, callback);
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the base class finishes destroying the activity.
        ButterKnife.unbind(this);

        super.onDestroy();
    }
}
