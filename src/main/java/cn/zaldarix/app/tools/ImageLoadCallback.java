/*
 * ResultCallback that treats a successful result message as a local file path and shows that image
 * in the held ImageView, while event messages are shown as toasts through the held Context.
 */
package cn.zaldarix.app.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.zaldarix.app.net.ResultCallback;
import com.android.volley.VolleyError;
import lib.common.util.ToastUtils;

import java.io.File;

final class ImageLoadCallback implements ResultCallback {

    final ImageView imageView;
    final Context context;

    ImageLoadCallback(ImageView imageView, Context context) {
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    public void onSuccess(String resultMessage) {
        File file = new File(resultMessage);
        // A path that does not exist leaves the ImageView unchanged.
        if (file.exists()) {
            // With 300 by 300 the pixel budget for sampling is 90,000, and EXIF rotation is
            // applied; a failed decode returns null, which is set as the image.
            Bitmap bitmap = TakePhotoHelper.decodeRotatedBitmap(file.getAbsolutePath(), 300, 300);
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onMessage(String eventMessage) {
        ToastUtils.show(context, eventMessage);
    }
}
