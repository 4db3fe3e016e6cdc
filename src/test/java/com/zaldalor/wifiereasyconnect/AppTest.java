package com.zaldalor.wifiereasyconnect;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts WifiMainActivity as Android would, and closes it after each test to end its drawing loop. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    ActivityController<WifiMainActivity> controller;
    WifiMainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(WifiMainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    static void idle() {
        // Runs the main-looper tasks that are due now, such as posted ad events and broadcasts.
        shadowOf(getMainLooper()).idle();
    }

    /** Waits, in real time, until the drawing task has run exactly one more tick. */
    static void tick(WifiMainActivity activity) throws InterruptedException {
        int before = activity.valorXactual;
        long deadline = System.currentTimeMillis() + 3000;
        // Fails after 3 s. Each 50 ms pass also runs due main-looper tasks, so work a tick posts
        // to the UI thread gets done.
        while (activity.valorXactual == before) {
            assertTrue("the drawing task does not tick", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            idle();
        }
    }

    static int resId(Drawable drawable) {
        // The resource the drawable came from, so the tests compare ids, not images.
        return shadowOf(drawable).getCreatedFromResId();
    }
}
