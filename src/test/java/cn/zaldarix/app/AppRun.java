package cn.zaldarix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import cn.zaldarix.app.net.JsonPostRequest;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lib.common.util.SharedPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app under Robolectric against the backend stand-in: one server per test run (ApiUrls
 * reads its base once), the main looper idled while the network threads answer, started intents
 * followed as Android would.
 */
public final class AppRun {

    private static BackendServer server;
    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    private AppRun() {
    }

    /** Starts the backend stand-in once and points ApiUrls at it; call before ApiUrls is loaded. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = new BackendServer();
            try {
                System.setProperty("api.base", server.start());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * A logged-in user as LOGIN leaves the app: a session the stand-in knows as this user's, and the
     * user saved under "login_user". For jobs behind the login gate; the login job itself logs in.
     */
    public static void loginAs(String phone) {
        Context app = RuntimeEnvironment.getApplication();
        if (JsonPostRequest.sessionCookie == null || JsonPostRequest.sessionCookie.isEmpty()) {
            JsonPostRequest.sessionCookie = "JSESSIONID=test" + System.nanoTime();
        }
        server().login(JsonPostRequest.sessionCookie, phone);
        SharedPrefs.putString(app, "login_user", server().userJson(phone));
    }

    /** Runs the main looper until the condition holds (10 s at most); false on timeout. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // the app's own timers run on the looper's clock: let it move with the waiting
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets the app's own timers run, e.g. the splash screen's 2 s. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        LAUNCHED.add(controller);
        return controller.setup().get();
    }

    /** Ends every launched screen, as leaving the app would (the app keeps state in statics). */
    public static void closeAll() {
        for (ActivityController<?> controller : LAUNCHED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        LAUNCHED.clear();
        // the click debounce keeps the last click's time in a static, on the test clock that each test
        // starts anew: a later test's first click must not look like a double click
        try {
            java.lang.reflect.Field last = cn.zaldarix.app.manager.BaseActivity.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity that {@code from} started, launched from its intent; null if none. */
    public static Activity follow(Activity from) {
        return follow(shadowOf(from).getNextStartedActivity());
    }

    /** Launches the activity an intent names, as Android would; null for none. */
    public static Activity follow(Intent next) {
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until {@code from} starts another screen and launches it (null on timeout). */
    public static Activity awaitNext(Activity from) {
        Activity[] next = new Activity[1];
        waitFor(() -> (next[0] = follow(from)) != null);
        return next[0];
    }

    /** The texts of the shown TextViews (buttons included) of a view tree, in order. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    public static String visibleText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim().replace('\n', ' ')).append(" | ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints a screen reached, as the start command shows it. */
    public static void print(Activity activity) {
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ": " + visibleText(activity));
    }

    /** A user's tap: BaseActivity drops a click that follows another within 500 ms. */
    public static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Finds the shown view whose text is {@code text} and clicks it. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
