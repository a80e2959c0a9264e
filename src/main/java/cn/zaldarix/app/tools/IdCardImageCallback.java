/*
 * Shows a downloaded ID card image. onSuccess takes a local file path, decodes that file with
 * TakePhotoHelper's rotation handling at 480 by 320, and sets the bitmap on the held ImageView.
 */
package cn.zaldarix.app.tools;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;

import java.io.File;

import cn.zaldarix.app.net.ResultCallback;
import lib.common.util.Logger;

final class IdCardImageCallback implements ResultCallback{
    final ImageView imageView;
    IdCardImageCallback(ImageView imageView){
        this.imageView=imageView;
    }
    @Override
    public void onSuccess(String s) {
        File f = new File(s);
        // If the path names no file, the result is only logged and the ImageView keeps whatever it
        // showed before.
        if (f.exists()) {
            Bitmap b = TakePhotoHelper.decodeRotatedBitmap(f.getAbsolutePath(), 480, 320);
            imageView.setImageBitmap(b);
        } else {
            Logger.error(ImageLoader.TAG, "从网络没有获取到身份证图片");
        }
    }

    @Override
    public void onMessage(String s) {

    }

    @Override
    public void onError(VolleyError volleyError) {

    }
}
