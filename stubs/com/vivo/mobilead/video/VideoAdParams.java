package com.vivo.mobilead.video;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * Stand-in for vivo's ad SDK: the params of a rewarded video, built as AdParams.
 */
public class VideoAdParams {
    public static class Builder extends AdParams.Builder {
        public Builder(String positionId) {
            super(positionId);
        }
    }
}
