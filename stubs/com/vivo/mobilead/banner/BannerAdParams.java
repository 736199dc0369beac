package com.vivo.mobilead.banner;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for vivo's ad SDK: the params of a banner, built as AdParams.
 */
public class BannerAdParams {
    public static class Builder extends AdParams.Builder {
        public Builder(String positionId) {
            super(positionId);
        }
    }
}
