package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for vivo's ad SDK: what an interstitial or a banner tells.
 */
public interface IAdListener {
    void onAdReady();

    void onAdClick();

    void onAdShow();

    void onAdClosed();

    void onAdFailed(VivoAdError vivoAdError);
}
