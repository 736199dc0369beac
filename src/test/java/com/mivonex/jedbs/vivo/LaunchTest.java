/*
 * Follows the app's start from the launcher to the game under Robolectric. The launcher intent is
 * resolved to SplashActivity, its permission request is answered with both permissions granted,
 * and the intent the splash then starts is handed to startGame. The test then checks that the game
 * screen holds the Unity view and the native ad container.
 */
package com.mivonex.jedbs.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: the launcher's activity takes its permissions and the splash ad, then the game
 * comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherStartsSplashThenGame() throws Exception {
        // setPackage limits the lookup to this app, so only this app's own launcher activity can
        // answer the intent.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The last request is the one the splash made while it was being set up. Its code, 1024,
        // is passed back unchanged in the result below.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1024, request.requestCode);
        // The permissions are granted in the shadow application as well, so the state it reports
        // agrees with the granted results passed next.
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(1024, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Idling runs what the permission result posted to the main thread, so the jump to the
        // game has happened before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerNativeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // startGame reuses the intent the splash sent, and it returns only once the cloud switches
        // have answered or its wait has run out.
        Activity game = UnityPlayerNativeActivityTest.startGame(next).get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertNotNull(game.findViewById(R.id.fl_container));
        // The game's start leaves, as its latest toast, the notice that non-vivo phones are not
        // supported.
        assertEquals("非vivo手机不支持", ShadowToast.getTextOfLatestToast());
    }
}
