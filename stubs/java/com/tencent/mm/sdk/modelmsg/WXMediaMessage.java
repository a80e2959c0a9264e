// Stand-in for the WeChat SDK's WXMediaMessage: a shared message with its thumbnail as PNG bytes.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject object) {
        mediaObject = object;
    }

    public final void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 85, out);
        thumbData = out.toByteArray();
    }
}
