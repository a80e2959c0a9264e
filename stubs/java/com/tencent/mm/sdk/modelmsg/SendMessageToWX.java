// Stand-in for the WeChat SDK's SendMessageToWX: the request fields ShareActivity fills.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
