package cn.zaldarix.app;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Robolectric test of the app against the backend stand-in; its screens close after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @BeforeClass
    public static void startServer() {
        AppRun.server();
    }

    @After
    public void closeScreens() {
        AppRun.closeAll();
        AppRun.server().setLatency(0);
    }
}
