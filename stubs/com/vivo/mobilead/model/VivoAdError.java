package com.vivo.mobilead.model;

import com.vivo.ad.model.AdError;

/**
 * Stand-in for vivo's ad SDK: why an interstitial or a banner did not come.
 */
public class VivoAdError extends AdError {
    public VivoAdError(String errorMsg) {
        super(errorMsg);
    }

    @Override
    public String toString() {
        return getErrorMsg();
    }
}
