package com.vivo.ad.video;

/**
 * Stand-in for vivo's ad SDK: the bridge that passes the game's pause and resume to a playing
 * video. Nothing hands one out here.
 */
public interface ActivityBridge {
    void onResume();

    void onPause();
}
