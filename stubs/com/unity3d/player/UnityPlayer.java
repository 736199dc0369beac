package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view. No game runs here, so every call is logged under
 * the tag "UnityPlayer" for a run to read what the game received.
 */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.d(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + arg + ")");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void quit() {
        Log.d(TAG, "quit");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.d(TAG, "configurationChanged " + newConfig.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "windowFocusChanged " + hasFocus);
    }

    /**
     * Takes key and motion events alike: the game consumes every event.
     */
    public boolean injectEvent(InputEvent event) {
        Log.d(TAG, "injectEvent " + event);
        return true;
    }
}
