package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for vivo's ad SDK: what the video of a native ad tells.
 */
public interface MediaListener {
    void onVideoError(VivoAdError vivoAdError);

    void onVideoPlay();

    void onVideoPause();

    void onVideoCompletion();

    void onVideoStart();

    void onVideoCached();
}
