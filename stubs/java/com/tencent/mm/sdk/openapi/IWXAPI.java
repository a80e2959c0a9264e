// Stand-in for the WeChat SDK's IWXAPI: the calls ShareActivity makes.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(SendMessageToWX.Req req);
}
