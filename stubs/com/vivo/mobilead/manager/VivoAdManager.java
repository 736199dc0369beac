package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;

import java.util.function.Consumer;

/**
 * Stand-in for vivo's ad SDK, whose ad server is not here. It serves every ad by one rule: an ad
 * loads when its position id is set, and fails with an error naming the position when the id is
 * empty. Its answers come on the main thread; its ads are plain placeholders.
 */
public class VivoAdManager {
    private static final String TAG = "VivoAdManager";
    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, String appId) {
        Log.d(TAG, "init " + appId);
    }

    /**
     * Null when the ad of these params loads, else the error naming its position.
     */
    public static String loadError(AdParams params) {
        String positionId = params.getPositionId();
        return positionId == null || positionId.isEmpty() ? "no ad for position '" + positionId + "'" : null;
    }

    /**
     * Answers the request on the main thread: onLoad, or onFail with the error.
     */
    public static void serve(AdParams params, Runnable onLoad, Consumer<String> onFail) {
        String error = loadError(params);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                onLoad.run();
            } else {
                onFail.accept(error);
            }
        });
    }

    /**
     * The plain shape that stands for an ad: white text on a solid colour.
     */
    public static TextView placeholder(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }
}
