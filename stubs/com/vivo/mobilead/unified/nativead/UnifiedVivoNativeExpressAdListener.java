package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for vivo's ad SDK: what a native express ad tells.
 */
public interface UnifiedVivoNativeExpressAdListener {
    void onAdReady(VivoNativeExpressView adView);

    void onAdShow(VivoNativeExpressView adView);

    void onAdClose(VivoNativeExpressView adView);

    void onAdClick(VivoNativeExpressView adView);

    void onAdFailed(VivoAdError error);
}
