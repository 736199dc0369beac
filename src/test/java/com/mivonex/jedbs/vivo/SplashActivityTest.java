/*
 * Checks the three ways SplashActivity ends. A denied permission opens the app's settings and
 * closes the splash. An empty splash position id goes straight to the game. An ad that ends while
 * the splash is paused waits for resume before the game starts, and back presses are consumed
 * meanwhile. Constans.SPLASH_POSITION_ID is static, so each test instance keeps its value and
 * restores it afterwards.
 */
package com.mivonex.jedbs.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The value is read when the test instance is made, before any test changes it. JUnit makes a
     * new instance for each test.
     */
    private final String splashId = Constans.SPLASH_POSITION_ID;

    @After
    public void restoreSplashId() {
        Constans.SPLASH_POSITION_ID = splashId;
    }

    /**
     * With both permissions granted before the splash is built, the splash goes on without a
     * permission answer, as noSplashAdGoesStraightToGame relies on.
     */
    private static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void assertGameStarted(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerNativeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionOpensAppSettingsAndClosesSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Only the second entry is denied, and one denial is enough to reach the settings path.
        splash.onRequestPermissionsResult(1024,
                new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少必要的权限"));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
        // Drains every intent that is left. None may name a component, which proves the game
        // activity was never started.
        for (Intent started; (started = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noSplashAdGoesStraightToGame() {
        // An empty id is the case in which no splash ad comes.
        Constans.SPLASH_POSITION_ID = "";
        grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertGameStarted(splash);
    }

    @Test
    public void adDismissedWhilePausedJumpsOnResumeAndBackIsConsumed() {
        // The splash is set up and then paused before any permission answer arrives.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup().pause();
        SplashActivity splash = controller.get();
        // This discards whatever setup started, so the null check below sees only what the
        // permission answer caused.
        shadowOf(splash).getNextStartedActivity();
        // The permission dialog answers while the splash is paused; the ad comes and goes then.
        splash.onRequestPermissionsResult(1024, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // While the splash is paused, the game is not started even though the ad is over.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The back press is consumed: dispatch returns true for the down event, and after the up
        // event the splash is still not finishing.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());

        // Resuming carries out the jump that was held back while the splash was paused.
        controller.resume();
        assertGameStarted(splash);
    }
}
