package com.vivo.mobilead.splash;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for vivo's ad SDK: a splash ad, served by VivoAdManager's rule. A served one is
 * presented and dismissed at once.
 */
public class VivoSplashAd {
    private final SplashAdListener listener;
    private final AdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, AdParams params) {
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        VivoAdManager.serve(params, () -> {
            listener.onADPresent();
            listener.onADDismissed();
        }, error -> listener.onNoAD(new AdError(error)));
    }
}
