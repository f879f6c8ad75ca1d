/*
 * Checks with Robolectric that a UmengSdk whose init got a context with an unknown package name
 * stays uninitialised, and that its event calls then print nothing to standard output.
 */
package com.evnolio.vukb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class UmengSdkTest {

    @Test
    public void failedInitPassesNoEventOn() {
        UmengSdk umeng = new UmengSdk();
        // Only the package name is overridden; every other context call goes to the Robolectric
        // application.
        umeng.init(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "no.such.app";
            }
        });
        assertFalse(umeng.initialized);

        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard output is captured so that any printing by the event calls shows up; the
        // finally block puts the console back even if a call throws.
        System.setOut(new PrintStream(out, true));
        try {
            umeng.onEvent("level");
            umeng.onEventValue("level");
        } finally {
            System.setOut(console);
        }
        assertEquals("", out.toString());
    }
}
