package com.pelrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelrilia.activity.Entry;
import com.pelrilia.activity.PelriLiaActivity;

import org.junit.Test;

import stubs.host.GameServer;

public class EntryTest extends PhoneTest {
    @Test
    public void startAsksForTheConfigSetsUpTheUserAndOpensTheGame() {
        PelriLiaActivity game = startGame();
        assertTrue(GameServer.requests.contains("GET /difference/"));
        assertEquals(21, App.channelId);
        assertTrue(app.locked);
        assertEquals(32, App.localUid.length());
        assertEquals(App.localUid, app.prefs.get(app, "uidLocal", ""));
        assertEquals("第1关", game.stageTV.getText().toString());
    }
}
