/*
 * Base class that runs each test on a Robolectric phone. startPhone resets the launcher, the
 * server config and request log, the ad SDK flag and the foreground state, and stopPhone tears
 * down every screen still open. Screens form a stack in screens, with the top at the end, kept by
 * launch, next and back. next and waitFor move the app forward by running Launcher in 50 ms slices
 * for at most 8 seconds.
 */
package com.pelrilia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.pelrilia.activity.Entry;
import com.pelrilia.activity.PelriLiaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AdSdkManager;
import app.base.LifecycleTracker;
import stubs.host.GameServer;
import stubs.host.Launcher;

/** The phone with the stand-in server; the app is started as a user starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
    /**
     * PrivacyTest compares the requested array to this one element by element, so the order
     * matters.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    public App app;
    /**
     * Controllers in start order; stopPhone tears down each one still listed.
     */
    public List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startPhone() {
        Launcher.preparePhone();
        GameServer.resetConfig();
        GameServer.requests.clear();
        // Reset so that one test's ad start-up or background time cannot carry into the next.
        AdSdkManager.initialized = false;
        LifecycleTracker.state = 0;
        app = App.getInstance();
    }

    @After
    public void stopPhone() {
        for (ActivityController<? extends Activity> screen : screens) {
            try {
                // A failure while tearing down one screen is swallowed so that the remaining
                // screens are still torn down.
                screen.pause().stop().destroy();
            } catch (Throwable ignored) {
            }
        }
    }

    /** A user who agreed to the policy and granted the permissions on an earlier start, as App.onCreate then finds. */
    public void returningUser() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        app.prefs.put(app, "privatepolicy", true);
        app.prefs.put(app, "newuser", false);
        // The app object already exists here, so the flags it would have read from these prefs at
        // creation are set directly.
        app.hasPermissions = app.allPermissionsGranted(PERMISSIONS);
        app.privacyAgreed = true;
        app.initUmeng();
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so it is on screen
        // when returned.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Waits for the activity that the top screen asks for and starts it, as the phone does. */
    public Activity next() {
        ActivityController<? extends Activity> top = screens.get(screens.size() - 1);
        // Gives the top screen 8 s to ask for an activity; the loop keeps polling while
        // Launcher.startNext returns null.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            Launcher.run(50);
            try {
                ActivityController<? extends Activity> started = Launcher.startNext(top);
                if (started != null) {
                    screens.add(started);
                    return started.get();
                }
            } catch (ClassNotFoundException e) {
                // An activity class that cannot be found fails the test at once instead of waiting
                // out the 8 s.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError(top.get().getClass().getSimpleName() + " started nothing");
    }

    /** Goes back from the top screen to the one below, as the phone does after the top one finished. */
    public void back() {
        // Needs at least two screens. The top pauses, the one below restarts and resumes, and only
        // then is the top stopped and destroyed.
        ActivityController<? extends Activity> top = screens.remove(screens.size() - 1);
        ActivityController<? extends Activity> below = screens.get(screens.size() - 1);
        top.pause();
        below.restart().resume();
        top.stop().destroy();
    }

    /** Starts the app from the home screen and returns the game once its stage is loaded. */
    public PelriLiaActivity startGame() {
        launch(Entry.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        PelriLiaActivity game = (PelriLiaActivity) next();
        // The stage label gets text only once the stage has loaded, which can take several runs of
        // the app.
        waitFor(() -> game.stageTV.getText().length() > 0);
        return game;
    }

    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Launcher.run(50);
        }
    }

    public void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, form one tap for the view's click handling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

    }

    public AlertDialog dialog() {
        // Returns only the latest alert dialog; older ones still open are not seen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** The titles of the dialogs shown so far, in order. */
    public List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Every shown dialog is cast to AlertDialog, and a missing title becomes the text
            // "null".
            titles.add(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()));
        }
        return titles;
    }

    public String message(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    public void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Running the app for 100 ms lets work the button posted finish before the next assertion.
        Launcher.run(100);
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
