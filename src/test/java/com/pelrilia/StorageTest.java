package com.pelrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.support.SignatureUtils;
import app.support.SpHelper;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    @Test
    public void spHelperGetsBackEachTypeItPuts() {
        SpHelper prefs = new SpHelper(RuntimeEnvironment.getApplication(), "test");
        assertFalse(prefs.contains(null, "on"));
        assertEquals(true, prefs.get(null, "on", true));
        prefs.put(null, "on", false);
        prefs.put(null, "ratio", 1.5f);
        prefs.put(null, "count", 3);
        prefs.put(null, "time", 4L);
        prefs.put(null, "uid", "abc");
        prefs.put(null, "ids", Collections.singleton("7"));
        assertTrue(prefs.contains(null, "on"));
        assertEquals(false, prefs.get(null, "on", true));
        assertEquals(1.5f, prefs.get(null, "ratio", 0f));
        assertEquals(3, prefs.get(null, "count", 0));
        assertEquals(4L, prefs.get(null, "time", 0L));
        assertEquals("abc", prefs.get(null, "uid", ""));
        assertEquals(Collections.singleton("7"), prefs.get(null, "ids", Collections.emptySet()));
        assertEquals(null, prefs.get(null, "uid", new Object()));
    }

    @Test
    public void signatureHashIsLowerCaseHexOfTwoDigitsAByte() {
        Signature signature = new Signature(new byte[] {1, 2, 3, 4});
        assertEquals("12dada1fff4d4787ade3333147202c3b443e376f", SignatureUtils.hashSignature(signature, "SHA1"));
        assertEquals("error!", SignatureUtils.hashSignature(signature, "NOPE"));
    }
}
