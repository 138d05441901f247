/*
 * leave pauses and stops the top screen, as leaving the app does. comeBack restarts and resumes
 * that screen and runs the app for 100 ms. The tests then check what the game started on its
 * return.
 */
package com.pelrilia;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelrilia.activity.PelriLiaActivity;
import com.pelrilia.activity.SplashAd;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import app.base.LifecycleTracker;
import stubs.host.GameServer;
import stubs.host.Launcher;

/** Leaving the app and coming back: the splash ad after more than 5 s away, when the config turned ads on. */
public class ReturnTest extends PhoneTest {
    public PelriLiaActivity leave() {
        ActivityController<? extends Activity> game = screens.get(screens.size() - 1);
        game.pause().stop();
        return (PelriLiaActivity) game.get();
    }

    public void comeBack() {
        screens.get(screens.size() - 1).restart().resume();
        Launcher.run(100);
    }

    @Test
    public void moreThanFiveSecondsAwayShowsTheSplashAdOnce() throws InterruptedException {
        returningUser();
        GameServer.config.put("openAd", true);
        startGame();
        PelriLiaActivity game = leave();
        // Sleeps 5100 ms of real time, since the leave time is taken from the wall clock.
        Thread.sleep(5100);
        comeBack();
        SplashAd splash = (SplashAd) next();
        Launcher.run(100);
        // The splash ad finishes on its own; back() returns to the game, which must not start the
        // splash again.
        assertTrue(splash.isFinishing());
        back();
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void noSplashAdAfterAShortAbsenceOrWithAdsOff() {
        returningUser();
        GameServer.config.put("openAd", true);
        startGame();
        PelriLiaActivity game = leave();
        comeBack();
        assertNull(shadowOf(game).getNextStartedActivity());

        app.openAd = false;
        leave();
        // Moving the leave time 6 s earlier makes a long absence without sleeping, so only
        // openAd=false can keep the splash away.
        LifecycleTracker.timestamp -= 6000;
        comeBack();
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
