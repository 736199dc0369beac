/*
 * Load answers come through VivoAdManager.serve on the main thread. showAd opens a dialog whose
 * dismissal reports onAdClosed.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for vivo's ad SDK: an interstitial, served by VivoAdManager's rule and shown as a plain
 * blue dialog.
 */
public class VivoInterstitialAd {
    private final Activity activity;
    private final AdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, AdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        VivoAdManager.serve(params, listener::onAdReady, error -> listener.onAdFailed(new VivoAdError(error)));
    }

    public void showAd() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(VivoAdManager.placeholder(activity, "插屏广告", Color.rgb(20, 60, 160)))
                .setPositiveButton("关闭", null)
                .create();
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        listener.onAdShow();
    }
}
