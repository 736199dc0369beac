package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for vivo's ad SDK: a rewarded video, served by VivoAdManager's rule. Shown, it is
 * watched to its end at once.
 */
public class VivoVideoAd {
    private final AdParams params;
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, AdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.serve(params, listener::onAdLoad, listener::onAdFailed);
    }

    public void showAd(Activity activity) {
        listener.onVideoStart();
        listener.onVideoCompletion();
        listener.onVideoCloseAfterComplete();
    }
}
