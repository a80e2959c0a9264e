/*
 * Checks the document upload reached from the profile: the three camera shots, the done button
 * enabled only once all three are present, the progress bar, the review status on a fresh profile,
 * and the notice that leads home. MediaScanner is registered as the MediaStore authority and
 * answers any call() with a file Uri for the path it is given; the other provider operations
 * return null or 0. shoot plays the whole camera round trip for one card, so external storage must
 * be mounted and the provider created before it is called.
 */
package cn.zaldarix.app.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.app.activity.HomeActivity;
import cn.zaldarix.app.activity.person.ProfileActivity;
import cn.zaldarix.zhidao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Uploading the ID card, driving licence and work proof from the profile. */
public class Authenticate4SuNingActivityTest extends AppTestCase {

    /** The phone's media scanner: it knows every file it is asked about (the camera intent asks it). */
    public static class MediaScanner extends ContentProvider {
        /**
         * method and extras are ignored: whatever path arrives in arg comes back as a file Uri
         * under EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true lets the provider be created under MediaStore.AUTHORITY.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps a card's camera icon, takes the camera button, and the camera returns a photo. */
    static void shoot(Activity screen, int cameraIcon) throws IOException {
        AppRun.tap(screen.findViewById(cameraIcon));
        AppRun.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.btn_to_camera));
        // The camera intent is taken from the activity started for result, checked, and handed
        // back unchanged through receiveResult, so the result answers that same request.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app names only an output path, and the folder may not exist yet, so it is created
        // before the file is written; the mkdirs result is not checked.
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shot.getParentFile().mkdirs();
        // An 80×60 gray bitmap saved as JPEG at quality 90 gives a small, non-empty image file at
        // the requested path.
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the screen must read the photo from its
        // EXTRA_OUTPUT file.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void threeDocumentsAreUploadedWithProgressThenTheNotice() throws IOException {
        // Both steps must come before shoot: the app needs mounted external storage for the output
        // path, and the capture flow asks the media provider.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        AppRun.loginAs("13500000000");// documents incomplete, otherPicType "1"
        ProfileActivity profile = AppRun.launch(ProfileActivity.class, new Intent());
        TextView status = (TextView) profile.findViewById(R.id.tv_idcard_status);
        // Before the upload the profile must report the documents as incomplete.
        assertTrue(AppRun.waitFor(() -> "资料不全".equals(status.getText().toString())));
        AppRun.tap(profile.findViewById(R.id.rl_id_card));
        Authenticate4SuNingActivity docs = (Authenticate4SuNingActivity) AppRun.follow(profile);

        shoot(docs, R.id.iv_camera_4id);
        shoot(docs, R.id.iv_camera_4drivecard);
        assertFalse(docs.doneButton.isEnabled());// the work proof is still missing
        shoot(docs, R.id.iv_camera_4workcard);
        assertTrue(docs.doneButton.isEnabled());

        AppRun.tap(docs.doneButton);
        // The progress bar is looked up inside the rl_id_card view.
        ProgressBar bar = (ProgressBar) docs.findViewById(R.id.rl_id_card)
                .findViewById(R.id.progressbar_drivercard);
        assertTrue(AppRun.waitFor(() -> docs.authTipDialog.isShowing()));
        // By the time the notice dialog shows, the bar must read 100.
        assertEquals(100, bar.getProgress());

        // the stand-in has the pictures: the documents now wait for review
        ProfileActivity again = AppRun.launch(ProfileActivity.class, new Intent());
        // A freshly launched profile reads the status again from the server and must now show it
        // as pending review.
        TextView review = (TextView) again.findViewById(R.id.tv_idcard_status);
        assertTrue(AppRun.waitFor(() -> "待审核".equals(review.getText().toString())));

        // Confirming the notice must start HomeActivity.
        AppRun.click(docs.authTipDialog.getWindow().getDecorView(), "确定");
        assertEquals(HomeActivity.class.getName(),
                shadowOf(docs).getNextStartedActivity().getComponent().getClassName());
    }
}
