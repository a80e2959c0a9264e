/*
 * Makes the test server announce a forced version 2 and refuse its download, then waits for
 * SplashActivity to finish and reads the latest toast. Cleanup lets downloads through again and
 * sets the version back to 1, so later launches see no update.
 */
package cn.zaldarix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import cn.zaldarix.app.AppRun;
import cn.zaldarix.app.AppTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A forced update whose file the server refuses: the toast, and the splash screen closes. */
public class SplashDownloadFailTest extends AppTestCase {

    @After
    public void noUpdate() {
        AppRun.server().refuseDownloads(false);
        AppRun.server().setLatestVersion(1, false);
    }

    @Test
    public void refusedDownloadClosesTheSplash() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppRun.server().setLatestVersion(2, true);
        AppRun.server().refuseDownloads(true);
        Activity splash = AppRun.launch(SplashActivity.class, StartAppTest.launcherIntent());
        // Waiting on isFinishing instead of using a fixed delay covers however long the refused
        // request takes.
        assertTrue(AppRun.waitFor(splash::isFinishing));
        assertEquals("下载新版本失败", ShadowToast.getTextOfLatestToast());
    }
}
