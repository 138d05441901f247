/*
 * Covers the launch screen. A fresh start fetches the config, gives the new user a 32-character
 * local id stored in prefs and opens the game. With ads on, the splash ad shows and opens the game
 * within four seconds. A splash end after the game has opened starts nothing, and a screen opened
 * first restarts the app.
 */
package com.pelrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.View;

import com.pelrilia.activity.Entry;
import com.pelrilia.activity.PelriLiaActivity;
import com.pelrilia.activity.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import stubs.host.GameServer;

public class EntryTest extends PhoneTest {
    @Test
    public void startAsksForTheConfigSetsUpTheUserAndOpensTheGame() {
        PelriLiaActivity game = startGame();
        assertTrue(GameServer.requests.contains("GET /difference/"));
        assertEquals(21, App.channelId);
        assertTrue(app.newUser);
        assertEquals(32, App.localUid.length());
        assertEquals(App.localUid, app.prefs.get(app, "uidLocal", ""));
        assertEquals("第1关", game.stageTV.getText().toString());
        // A normal start neither kills the process nor leaves another activity waiting after the
        // game.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withAdsOnTheSplashAdShowsFirstAndItsEndOpensTheGame() {
        returningUser();
        app.prefs.put(app, "rate", true);
        GameServer.config.put("openAd", true);
        Entry entry = launch(Entry.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        long started = System.currentTimeMillis();
        waitFor(() -> entry.splashShow);
        // While the ad runs, the splash container holds exactly one view and the bottom frame is
        // shown.
        assertEquals(1, entry.splashContainer.getChildCount());
        assertEquals(View.VISIBLE, entry.bottomFrame.getVisibility());
        assertTrue(next() instanceof PelriLiaActivity);
        assertTrue(System.currentTimeMillis() - started < 4000);
        assertTrue(app.rated);
    }

    @Test
    public void aSplashAdEndingAfterTheFallbackOpenedTheGameOpensNoSecondOne() {
        startGame();
        // The launch screen is the first controller that startGame recorded.
        Entry entry = (Entry) screens.get(0).get();
        entry.skipToNext(); // what the splash ad's late end, time-out or error calls
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void aScreenOpenedBeforeTheStartRestartsTheApp() {
        launch(Set.class, new Intent());
        // Opened directly, Set sends the user to Entry and kills the process so the app starts
        // over.
        assertEquals(Entry.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
