/*
 * Loads the protocol.txt asset into ProtocolActivity's tvProtocol. doInBackground reads the file
 * off the main thread through loadProtocolText. onPostExecute hands the text to showProtocol on
 * the main thread, which leaves the view unchanged when the text is empty.
 */
package cn.zaldarix.app.activity.login;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

import lib.common.util.StreamUtils;
import lib.common.util.StringUtils;

// 协议文本加载任务
class ProtocolLoadTask extends AsyncTask<Void, Void, String> {
    final ProtocolActivity activity;

    ProtocolLoadTask(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void[] params) {
        return loadProtocolText(params);
    }

    @Override
    protected void onPostExecute(String protocol) {
        showProtocol(protocol);
    }

    // 加载协议文本
    protected String loadProtocolText(Void... params) {
        InputStream inputStream = null;
        try {
            inputStream = activity.assetManager.open("protocol.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return StreamUtils.readToString(inputStream);
    }

    // 显示协议文本
    protected void showProtocol(String s) {
        // AsyncTask's default onPostExecute does nothing, so this call does not affect the
        // displayed text.
        super.onPostExecute(s);
        if (!StringUtils.isEmpty(s)) {
            activity.tvProtocol.setText(s);
        }
    }
}
