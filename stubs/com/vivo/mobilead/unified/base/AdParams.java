package com.vivo.mobilead.unified.base;

/**
 * Stand-in for vivo's ad SDK (its ad server is not here): what an ad is asked for, by the id of
 * its position. The ads of this stand-in all take it, from the builder of any of its params.
 */
public class AdParams {
    private final String positionId;

    protected AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /**
         * The stand-in plays no video, so the policy is taken and not kept.
         */
        public Builder setVideoPolicy(int videoPolicy) {
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}
