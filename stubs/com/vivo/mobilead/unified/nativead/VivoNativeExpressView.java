package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for vivo's ad SDK: a native express ad, a plain green placeholder with a close button
 * that tells the ad's listener onAdClose.
 */
public class VivoNativeExpressView extends FrameLayout {
    private MediaListener mediaListener;

    public VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        addView(VivoAdManager.placeholder(context, "广告", Color.rgb(0, 110, 60)), new LayoutParams(480, 320));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> listener.onAdClose(this));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }
}
