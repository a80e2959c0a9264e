package cn.zaldarix.app.activity.balance;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 reads Build.VERSION through the JVM's system class loader, which under Robolectric holds the
 * raw android-all classes whose static set-up needs native code: answer the sandbox's SDK level instead,
 * as on a device.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class RxPlatform {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
