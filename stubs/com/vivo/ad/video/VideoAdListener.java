package com.vivo.ad.video;

/**
 * Stand-in for vivo's ad SDK: what a rewarded video tells.
 */
public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String reason);

    void onVideoStart();

    void onVideoCached();

    void onVideoError(String reason);

    void onVideoCompletion();

    void onVideoClose(int position);

    void onVideoCloseAfterComplete();

    void onFrequency();

    void onNetError(String reason);

    void onRequestLimit();

    void onRewardVerify();
}
