package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for vivo's union SDK (the account and real-name service of vivo phones, which is not
 * here). It shows the quit dialog and answers the real-name check as on a phone without vivo's
 * services.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";

    /**
     * Real-name status for a phone that is not a vivo phone.
     */
    private static final int NOT_VIVO_PHONE = 5;

    public static void initSdk(Context context, String appId, boolean isDebug) {
        Log.d(TAG, "initSdk " + appId);
    }

    /**
     * Asks whether to quit the game: the confirm button calls onExitConfirm, the cancel button
     * onExitCancel.
     */
    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        callback.onRealNameStatus(NOT_VIVO_PHONE);
    }
}
