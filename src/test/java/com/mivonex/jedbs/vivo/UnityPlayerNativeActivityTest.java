/*
 * Drives UnityPlayerNativeActivity through the static calls the game makes, showAdInGame,
 * showVideoInGame and exitGame, and through MyVivoSdk's banner calls. The UnityPlayer stub logs
 * every call under its tag, so unityCalls shows what the game received. The ad stubs load when a
 * position id is set and fail when it is empty. Tests therefore blank the Constans ids to force
 * failures, and restoreIds puts them back after each test. startGame is shared with LaunchTest and
 * ThinklandSwitchTest.
 */
package com.mivonex.jedbs.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest {
    /**
     * The ids are read when each test instance is made, before any test blanks them.
     */
    private final String nativeId = Constans.SDK_NATIVE_ID;
    private final String videoId = Constans.VIDEO_POSITION_ID;
    private final String bannerId = Constans.SDK_BANNER_ID;

    @After
    public void restoreIds() {
        Constans.SDK_NATIVE_ID = nativeId;
        Constans.VIDEO_POSITION_ID = videoId;
        Constans.SDK_BANNER_ID = bannerId;
    }

    /**
     * Starts the game as the splash does, and waits until its cloud switches have answered.
     */
    static ActivityController<UnityPlayerNativeActivity> startGame(Intent intent) throws InterruptedException {
        // Answers that are already logged are counted first. ShadowLog keeps earlier lines within
        // a test, so a second startGame must wait for one more "isOpen=" line, not just any.
        long answers = switchAnswers();
        ActivityController<UnityPlayerNativeActivity> game =
                Robolectric.buildActivity(UnityPlayerNativeActivity.class, intent).setup();
        // fetch runs on a real thread with 5 s timeouts, so the loop sleeps and idles the main
        // looper to let the posted callback run. After 10 s it returns without an answer.
        long end = System.currentTimeMillis() + 10000;
        while (switchAnswers() == answers && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return game;
    }

    private static long switchAnswers() {
        // thinklandSwitch logs "isOpen=" on the main thread just before callBack.result(), so this
        // count rises once for each initSdk that has finished.
        return ShadowLog.getLogsForTag("thinklandSwitch").stream().filter(l -> l.msg.startsWith("isOpen=")).count();
    }

    private static List<String> unityCalls() {
        return ShadowLog.getLogsForTag("UnityPlayer").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static ViewGroup content(UnityPlayerNativeActivity game) {
        return game.findViewById(android.R.id.content);
    }

    @Test
    public void gameScreenCentresNativeAdContainerOverUnityView() throws Exception {
        UnityPlayerNativeActivity game = startGame(null).get();
        assertTrue(content(game).getChildAt(0) instanceof UnityPlayer);

        // The size and gravity are checked on the container's parent, the overlay laid over the
        // Unity view.
        View overlay = (View) game.findViewById(R.id.fl_container).getParent();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) overlay.getLayoutParams();
        DisplayMetrics dm = game.getResources().getDisplayMetrics();
        // The cast truncates. For example, a width of 1080 px gives 648 and a height of 1920 px
        // gives 1536.
        assertEquals((int) (dm.widthPixels * 0.6), params.width);
        assertEquals((int) (dm.heightPixels * 0.8), params.height);
        assertEquals(Gravity.CENTER, params.gravity);
    }

    @Test
    public void nativeAdFromGameFillsContainerClosesAndFallsBackToInterstitial() throws Exception {
        UnityPlayerNativeActivity game = startGame(null).get();
        FrameLayout container = game.findViewById(R.id.fl_container);
        UnityPlayerNativeActivity.showAdInGame();
        // Idling delivers the load answer that VivoAdManager posts to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        View first = container.getChildAt(0);
        assertTrue(first instanceof VivoNativeExpressView);

        // A second call replaces the ad rather than adding one: there is still a single child, and
        // it is a new view.
        UnityPlayerNativeActivity.showAdInGame();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));

        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(0, container.getChildCount());

        // An empty native id makes the native ad fail, and the fallback shows an interstitial
        // dialog instead.
        Constans.SDK_NATIVE_ID = "";
        UnityPlayerNativeActivity.showAdInGame();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoWatchedToEndRewardsGameAndFailedVideoShowsToast() throws Exception {
        startGame(null);
        UnityPlayerNativeActivity.showVideoInGame();
        shadowOf(Looper.getMainLooper()).idle();
        // Watching to the end rewards the game through UnitySendMessage to UIData.viewsuccess.
        assertTrue(unityCalls().contains("UnitySendMessage UIData.viewsuccess()"));

        // The log is cleared so that the failure check below cannot match the reward message from
        // before.
        ShadowLog.reset();
        Constans.VIDEO_POSITION_ID = "";
        UnityPlayerNativeActivity.showVideoInGame();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        assertFalse(unityCalls().stream().anyMatch(c -> c.startsWith("UnitySendMessage")));
    }

    @Test
    @SuppressWarnings("removal")
    public void exitDialogCancelKeepsGameAndConfirmFinishesAndExits() throws Exception {
        UnityPlayerNativeActivity game = startGame(null).get();
        UnityPlayerNativeActivity.exitGame();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(game.isFinishing());

        // A back key release opens the quit dialog.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        SecurityManager previous = System.getSecurityManager();
        // The manager lets every permission through but turns System.exit into a SecurityException
        // carrying the status. The process survives, and the status can be checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // This line is reached only if confirming did not call System.exit.
            fail("System.exit was not asked");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The earlier manager is put back even when the assertions fail.
            System.setSecurityManager(previous);
        }
        // The game is finished before the exit is asked for.
        assertTrue(game.isFinishing());
    }

    @Test
    public void bannerStripAtBottomHoldsBannersAndStaysEmptyWhenBannerFails() throws Exception {
        UnityPlayerNativeActivity game = startGame(null).get();
        MyVivoSdk.getInstance().initBannerView();
        ViewGroup content = content(game);
        // The banner strip is the last child of the content view.
        LinearLayout strip = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) strip.getLayoutParams();
        DisplayMetrics dm = game.getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels, params.width);
        // The strip takes the full width and a tenth of the height, e.g. 192 px of a 1920 px
        // screen.
        assertEquals((int) (dm.heightPixels * 0.1), params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        // The banner's view exists as soon as the ad is made, so initBannerView adds one child
        // without idling, and showbanner adds a second.
        assertEquals(1, strip.getChildCount());
        MyVivoSdk.getInstance().showbanner();
        assertEquals(2, strip.getChildCount());

        // With an empty banner id, VivoBannerAd's view is null and the strip stays empty.
        Constans.SDK_BANNER_ID = "";
        game = startGame(null).get();
        MyVivoSdk.getInstance().initBannerView();
        shadowOf(Looper.getMainLooper()).idle();
        content = content(game);
        assertEquals(0, ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildCount());
    }

    @Test
    public void unityPlayerGetsLifecycleFocusConfigurationAndInput() throws Exception {
        ActivityController<UnityPlayerNativeActivity> controller = startGame(null);
        UnityPlayerNativeActivity game = controller.get();
        // The log is cleared so that the call list starts at the lifecycle steps below.
        ShadowLog.reset();
        controller.pause().resume().windowFocusChanged(false);
        Configuration landscape = new Configuration(game.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Tearing down gives a pause followed by quit, the seventh and eighth logged calls.
        controller.pause().stop().destroy();

        List<String> calls = unityCalls();
        assertEquals(List.of("pause", "resume", "windowFocusChanged false",
                "configurationChanged " + Configuration.ORIENTATION_LANDSCAPE), calls.subList(0, 4));
        // Key and touch events both reach the Unity view through injectEvent, in the order they
        // were dispatched.
        assertTrue(calls.get(4).startsWith("injectEvent KeyEvent { action=ACTION_DOWN"));
        assertTrue(calls.get(5).startsWith("injectEvent MotionEvent { action=ACTION_DOWN"));
        assertEquals(List.of("pause", "quit"), calls.subList(6, 8));
    }
}
