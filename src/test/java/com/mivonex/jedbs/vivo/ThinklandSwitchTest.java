/*
 * Runs the interstitial loop against a local HttpServer on a free port. SWITCH_URL is pointed at
 * that server, the game is started, and the count of shown dialogs is read as the main looper's
 * clock advances. Open switches are expected to give adMax interstitials spaced adDelay apart.
 * Closed switches, or no server at all, are expected to give none.
 */
package com.mivonex.jedbs.vivo;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;

/**
 * The interstitial loop that the cloud switches drive, against a switch service served here.
 */
@RunWith(RobolectricTestRunner.class)
public class ThinklandSwitchTest {
    /**
     * SWITCH_URL is static, so its value is kept here and restored in stopService.
     */
    private final String switchUrl = thinklandSwitch.SWITCH_URL;
    private HttpServer server;

    @After
    public void stopService() {
        server.stop(0);
        thinklandSwitch.SWITCH_URL = switchUrl;
    }

    /**
     * Serves the answer to the game's app key only.
     */
    private void serve(String answer) throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/switch", exchange -> {
            byte[] body = answer.getBytes(UTF_8);
            // Any other app key gets a 404. That makes getInputStream throw in fetch, so the
            // switches stay closed.
            boolean known = exchange.getRequestURI().getQuery().contains("appKey=YOUR_THINKLAND_APP_KEY");
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        thinklandSwitch.SWITCH_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/switch";
    }

    /**
     * idleFor advances the main looper's clock. The returned count covers all dialogs shown so
     * far, not only those in this step.
     */
    private static int interstitialsAfter(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void openSwitchesShowAdMaxInterstitialsAfterShowDelayThenEveryAdDelay() throws Exception {
        serve("{\"isOpen\":true,\"adMax\":2,\"adDelay\":3,\"showDelay\":5}");
        UnityPlayerNativeActivityTest.startGame(null);

        // The counts add up over time: 0 by 7 s, 1 by 8 s, 2 by 11 s and still 2 by 41 s. So with
        // showDelay 5 and adDelay 3, the first interstitial comes at 8 s, the second 3 s later,
        // and adMax 2 ends the loop.
        assertEquals(0, interstitialsAfter(7));
        assertEquals(1, interstitialsAfter(1));
        assertEquals(2, interstitialsAfter(3));
        assertEquals(2, interstitialsAfter(30));
    }

    @Test
    public void closedSwitchesOrNoServiceShowNone() throws Exception {
        serve("{\"isOpen\":false,\"adMax\":2,\"adDelay\":1,\"showDelay\":1}");
        UnityPlayerNativeActivityTest.startGame(null);
        assertEquals(0, interstitialsAfter(30));

        // With the server gone, fetch fails to connect and leaves isOpen false.
        server.stop(0);
        UnityPlayerNativeActivityTest.startGame(null);
        assertEquals(0, interstitialsAfter(30));
    }
}
