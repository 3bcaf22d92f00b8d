/*
 * Base for Robolectric tests. @Before starts a Backend and seeds SPUtils, and @After stops it.
 * Static helpers drive the main looper, open activities, click views, and read toasts and started
 * intents. A result that comes back from the backend on another thread needs await, not a single
 * idle.
 */
package com.example.millennium_student;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.millennium_student.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Starts the backend stand-in on a free port for each test, points the app at it and stores the
 * seed user's session, as logging in would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected Backend backend;
    protected Context context;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, so repeated runs do not clash over one port.
        backend = new Backend().start(0);
        context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, "baseUrl", backend.url(""));
        // Every value is stored as a String, even the numbers, because reading with a String
        // default would throw ClassCastException on a stored int.
        SPUtils.put(context, "userToken", "seed-token");
        SPUtils.put(context, "userId", "1");
        SPUtils.put(context, "userName", "张同学");
        SPUtils.put(context, "userPhone", "13800000000");
        SPUtils.put(context, "userImg", backend.url("img/avatar.png"));
        SPUtils.put(context, "schoolId", "3");
        SPUtils.put(context, "schoolName", "师范大学");
        SPUtils.put(context, "isVip", "0");
        SPUtils.put(context, "balance", "100.00");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    protected static void await(BooleanSupplier done) {
        // 500 rounds of about 20 ms give the ten-second limit. Each round first runs what is
        // queued and then checks the condition.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                // Sleeping gives backend and network threads time to post their replies to the
                // main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate and resume, and makes the window visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Clicks the view with id and runs what the click posted. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs callbacks the click posted, such as showing a dialog; work that waits on the
        // backend still needs await.
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with text. */
    protected static void awaitToast(String text) {
        // text.equals also copes with a null latest toast, which is what it returns before any
        // toast has appeared.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen that activity started last. */
    protected static Intent started(Activity activity) {
        // Pops the intent, so a second call returns the next one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
