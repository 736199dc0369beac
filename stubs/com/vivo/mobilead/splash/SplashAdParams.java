package com.vivo.mobilead.splash;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for vivo's ad SDK: the params of a splash ad, built as AdParams. The stand-in draws no
 * splash and answers at once, so the look and the timeout are taken and not kept.
 */
public class SplashAdParams {
    public static class Builder extends AdParams.Builder {
        public Builder(String positionId) {
            super(positionId);
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            return this;
        }

        public Builder setAppTitle(String appTitle) {
            return this;
        }

        public Builder setAppDesc(String appDesc) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }
    }
}
