package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for vivo's ad SDK: the params of an interstitial, built as AdParams.
 */
public class InterstitialAdParams {
    public static class Builder extends AdParams.Builder {
        public Builder(String positionId) {
            super(positionId);
        }
    }
}
