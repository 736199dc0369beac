package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for vivo's ad SDK: a banner, served by VivoAdManager's rule as soon as it is made. Its
 * view is a plain orange strip, or null when it failed.
 */
public class VivoBannerAd {
    private final View adView;

    public VivoBannerAd(Activity activity, AdParams params, IAdListener listener) {
        adView = VivoAdManager.loadError(params) == null
                ? VivoAdManager.placeholder(activity, "横幅广告", Color.rgb(190, 80, 0)) : null;
        VivoAdManager.serve(params, listener::onAdReady, error -> listener.onAdFailed(new VivoAdError(error)));
    }

    public View getAdView() {
        return adView;
    }
}
