/*
 * Image helpers. Glide loads URLs straight into views, while the avatar and document photos go
 * through NetHelper, each with a fixed file in the app cache directory and its own callback class
 * for the target view. The class also holds view-lookup and dial-screen shortcuts that do not
 * touch images.
 */
package cn.zaldarix.app.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;

import cn.zaldarix.app.bean.UserBean;
import cn.zaldarix.app.net.NetHelper;
import cn.zaldarix.app.net.ResultCallback;
import lib.common.util.JsonUtils;
import lib.common.util.SharedPrefs;
import lib.common.util.StringUtils;

/**
 * 图片加载: 网络图片用Glide显示; 头像和证件照经NetHelper下载到缓存目录后解码显示.
 * 另有查找子控件和拨打电话的小工具.
 */
public class ImageLoader {

    static final String TAG = "ImageLoader";

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new loader around the given context; instances share nothing.
     */
    public static ImageLoader getInstance(Context context) {
        return new ImageLoader(context);
    }

    /** 清空Glide的内存缓存 */
    public void clearCache() {
        // Glide allows clearing memory only on the main thread.
        Glide.get(context).clearMemory();
    }

    public void display(String url, ImageView imageView, int defaultResId) {
        Glide.with(context).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
    }

    /** 显示已登录用户的头像(login_user中的headPic) */
    public static void displayHead(Context context, ImageView imageView) {
        // The saved login_user JSON supplies headPic. When no user parses or headPic is empty,
        // nothing is requested and the view keeps its current image.
        UserBean user = JsonUtils.parseObject(SharedPrefs.getString(context, "login_user", ""), UserBean.class);
        if (user != null && !StringUtils.isEmpty(user.headPic)) {
            download(context, user.headPic, "head.jpg", new ImageLoadCallback(imageView, context));
        }
    }

    public static void loadIdCardPic(Context context, String url, ImageView imageView) {
        download(context, url, "idcard.jpg", new IdCardImageCallback(imageView));
    }

    public static void loadDriverCardPic(Context context, String url, ImageView imageView) {
        download(context, url, "driver_card.jpg", new LicenseImageCallback(imageView));
    }

    public static void loadWorkCardPic(Context context, String url, ImageView imageView) {
        download(context, url, "work_card.jpg", new WorkPhotoCallback(imageView));
    }

    // 图片保存到缓存目录下的fileName, 成功后callback收到本地路径
    private static void download(Context context, String url, String fileName, ResultCallback callback) {
        // Each kind uses one fixed file name, so a later load of the same kind reuses the same
        // file as the one before.
        String path = new File(context.getCacheDir(), fileName).getAbsolutePath();
        NetHelper.uploadFile(context, url, new HashMap<String, String>(), path, callback);
    }

    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    public static View findViewIn(View parent, int id) {
        return parent.findViewById(id);
    }

    /** 打开拨号界面 */
    public static void a(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call,
        // so no call permission is required.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void load(Activity activity, String phone) {
        a(activity, phone);
    }
}
