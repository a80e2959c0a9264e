/*
 * Tests the profile's head picture. The upload test opens the picker popup, chooses the camera and
 * writes a small JPEG where the capture intent asked, then hands the result back. It expects a
 * success toast and checks that the user's new headPic URL serves JPEG bytes. It also checks that
 * MimeActivity and a profile opened from it show a downloaded image. The other test points the
 * saved user's headPic at a missing file and expects the network error toast. showsPhoto tells a
 * loaded image from the layout's logo.
 */
package cn.zaldarix.app.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.zhidao.R;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing the avatar from the profile: the camera's picture uploaded as multipart, then shown. */
public class ProfileActivityTest extends AppTestCase {

    @Test
    public void cameraPictureIsUploadedAsTheNewHead() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);// the phone's storage card
        AppRun.loginAs("13600000000");
        ProfileActivity profile = AppRun.launch(ProfileActivity.class, new Intent());
        assertTrue(AppRun.waitFor(() -> profile.userDetail != null));
        AppRun.tap(profile.findViewById(R.id.civ_head));
        // The picker is a PopupWindow rather than a dialog, so it is taken from the application
        // shadow's latest popup.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        AppRun.click(picker.getContentView(), "拍照");

        // Robolectric runs no camera, so the test takes the started-for-result intent and plays
        // the camera's part itself.
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its photo where the app asked
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The parent directory may not exist in the test file system, so it is created before the
        // file is written.
        shot.getParentFile().mkdirs();
        // A 64 by 48 solid blue bitmap, compressed as JPEG at quality 90, gives a real image file
        // to upload.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the screen can only use the file it named in
        // EXTRA_OUTPUT.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        // Upload and toast happen asynchronously, so the toast text is polled.
        assertTrue(AppRun.waitFor(() -> "恭喜您，成功上传头像！".equals(ShadowToast.getTextOfLatestToast())));

        // the stand-in keeps the uploaded picture under the user's new headPic
        String head = JsonParser.parseString(AppRun.server().userJson("13600000000"))
                .getAsJsonObject().get("headPic").getAsString();
        // Downloading the stored picture proves the server kept the uploaded bytes, not only a
        // changed headPic field.
        HttpURLConnection get = (HttpURLConnection) new URL(head).openConnection();
        try (InputStream in = get.getInputStream()) {
            byte[] magic = new byte[2];
            // Only two bytes are read: FF D8 is the JPEG start-of-image marker that compress wrote
            // first.
            assertEquals(2, in.read(magic));
            assertEquals((byte) 0xFF, magic[0]);// a JPEG
            assertEquals((byte) 0xD8, magic[1]);
        }

        // from now on 我的 and 个人资料 show it: downloaded from the new headPic
        MimeActivity mime = AppRun.launch(MimeActivity.class, new Intent());
        // The image arrives asynchronously, so each screen is polled until its head no longer
        // holds the logo.
        assertTrue(AppRun.waitFor(() -> showsPhoto(mime.findViewById(R.id.iv_head))));
        AppRun.tap(mime.findViewById(R.id.rl_head2));
        Activity again = AppRun.follow(mime);
        assertTrue(AppRun.waitFor(() -> showsPhoto(again.findViewById(R.id.civ_head))));
    }

    @Test
    public void aHeadPictureThatCannotBeFetchedIsReported() {
        AppRun.loginAs("13600000000");
        android.content.Context app = RuntimeEnvironment.getApplication();
        com.google.gson.JsonObject user = JsonParser.parseString(
                lib.common.util.SharedPrefs.getString(app, "login_user", "")).getAsJsonObject();
        // api.base is a system property holding the server's base URL, and the path appended here
        // names no stored picture.
        user.addProperty("headPic", System.getProperty("api.base") + "/user/avatar/gone");// no such file
        lib.common.util.SharedPrefs.putString(app, "login_user", user.toString());
        AppRun.launch(ProfileActivity.class, new Intent());
        // The profile fetches the head picture at launch, and a failed fetch shows this toast.
        assertTrue(AppRun.waitFor(() -> "网络访问异常".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The head shows a downloaded picture, no longer the layout's logo. */
    static boolean showsPhoto(View head) {
        // Drawables loaded from the same resource share one ConstantState, so a different state
        // means the ImageView holds something other than the logo, such as a downloaded bitmap.
        Drawable logo = head.getResources().getDrawable(R.drawable.logo, null);
        return ((ImageView) head).getDrawable().getConstantState() != logo.getConstantState();
    }
}
