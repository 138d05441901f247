/*
 * Covers the privacy dialog on a first start. Tapping its view opens the policy page in Webview.
 * Agreeing stores consent and asks for the permissions, and the ad SDK starts only after they are
 * granted. Refusing finishes the game and stores no consent.
 */
package com.pelrilia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.pelrilia.activity.PelriLiaActivity;
import com.pelrilia.activity.Webview;

import org.junit.Test;

import app.ads.AdSdkManager;

public class PrivacyTest extends PhoneTest {
    @Test
    public void agreeingRequestsThePermissionsAndStartsTheSdks() {
        PelriLiaActivity game = startGame();
        AlertDialog policy = dialog();
        assertEquals("隐私政策", String.valueOf(shadowOf(policy).getTitle()));

        // The policy address reaches Webview as the url extra of the started intent.
        shadowOf(policy).getView().performClick();
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(Webview.class.getName(), page.getComponent().getClassName());
        assertEquals("http://policy.example:51702/difference/privatepolicy.png", page.getStringExtra("url"));

        press(policy, AlertDialog.BUTTON_POSITIVE);
        assertArrayEquals(PERMISSIONS, shadowOf(game).getLastRequestedPermission().requestedPermissions);
        assertTrue((Boolean) app.prefs.get(app, "privatepolicy", false));
        assertTrue(app.privacyAgreed);
        // Consent alone leaves the ad SDK off until the permission result arrives.
        assertFalse(AdSdkManager.initialized);

        shadowOf(app).grantPermissions(PERMISSIONS);
        // Each result 0 is PERMISSION_GRANTED, matching the grant just made on the shadow app.
        game.onRequestPermissionsResult(1, PERMISSIONS, new int[] {0, 0, 0});
        assertTrue(app.hasPermissions);
        assertTrue(AdSdkManager.initialized);
    }

    @Test
    public void refusingClosesTheGame() {
        PelriLiaActivity game = startGame();
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(game.isFinishing());
        // Reading with a default of true proves the pref was written as false, not just left
        // unset.
        assertFalse((Boolean) app.prefs.get(app, "privatepolicy", true));
        assertFalse(app.privacyAgreed);
    }
}
