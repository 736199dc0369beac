package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for vivo's ad SDK: a native express ad, served by VivoAdManager's rule.
 */
public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.serve(params, () -> listener.onAdReady(new VivoNativeExpressView(activity, listener)),
                error -> listener.onAdFailed(new VivoAdError(VivoAdError.NO_AD, error)));
    }
}
