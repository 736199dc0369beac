package com.vivo.mobilead.util;

import android.util.Log;

/**
 * Stand-in for vivo's ad SDK: its log, handed on to android.util.Log.
 */
public class VADLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
