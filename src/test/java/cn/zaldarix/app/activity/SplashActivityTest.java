/*
 * Launches SplashActivity with the launcher intent and steers it through the test server.
 * setLatestVersion makes a newer version appear, either offered or forced, and the shadow
 * ConnectivityManager removes the network. The two update tests meet in assertInstallAsked, which
 * waits for the package installer intent, checks the downloaded file's size and checks that the
 * splash screen closes. External storage is marked mounted before each test, and the latest
 * version is set back to 1 afterwards so other tests launch without an update.
 */
package cn.zaldarix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;
import cn.zaldarix.zhidao.R;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The launcher's branches: a newer version (offered or forced) and no network. */
public class SplashActivityTest extends AppTestCase {

    @Before
    public void sdCard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void noUpdate() {
        AppRun.server().setLatestVersion(1, false);
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() {
        AppRun.server().setLatestVersion(2, false);
        Activity splash = AppRun.launch(SplashActivity.class, StartAppTest.launcherIntent());
        // The offer dialog comes after the version answer, so the test waits for it rather than
        // reading it right after launch.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.visibleText(offer.getWindow().getDecorView()).contains("发现新版本"));

        // Clicking tv_update on the dialog accepts the offer.
        offer.findViewById(R.id.tv_update).performClick();
        assertInstallAsked(splash);
    }

    @Test
    public void forcedUpdateDownloadsWithoutAsking() {
        AppRun.server().setLatestVersion(2, true);
        Activity splash = AppRun.launch(SplashActivity.class, StartAppTest.launcherIntent());
        // A forced version reaches the installer with no dialog tap in between.
        assertInstallAsked(splash);
    }

    @Test
    public void withoutNetworkTheSettingsDialogShows() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = AppRun.launch(SplashActivity.class, StartAppTest.launcherIntent());
        // There is no wait here, because with no network the dialog is already showing when launch
        // returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        AppRun.click(dialog.getWindow().getDecorView(), "设置");
        // The settings button must open the Wi-Fi settings screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
    }

    /** The apk comes from the stand-in through FileDownloader, then the installer is asked for. */
    private static void assertInstallAsked(Activity splash) {
        Intent[] install = new Intent[1];
        // The one-slot array keeps the polled intent, since getNextStartedActivity removes it.
        assertTrue(AppRun.waitFor(() -> (install[0] = shadowOf(splash).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(Uri.parse(install[0].getDataString()).getPath());
        // The file at the intent's path must be 4096 bytes long, the size the test expects the
        // server's download to have.
        assertEquals(4096, apk.length());
        assertTrue(splash.isFinishing());
    }
}
