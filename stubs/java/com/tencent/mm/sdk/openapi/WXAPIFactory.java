// Stand-in for the WeChat SDK's WXAPIFactory: an IWXAPI that accepts every request and keeps the last one in lastReq.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

    /** The last request sent through any IWXAPI, for tests to read. */
    public static volatile SendMessageToWX.Req lastReq;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                lastReq = req;
                Log.i("WXAPI", "sendReq scene=" + req.scene + " title=" + req.message.title);
                return true;
            }
        };
    }
}
