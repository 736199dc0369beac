package com.vivo.unionsdk.open;

/**
 * Stand-in for vivo's union SDK: the answer of the real-name check.
 */
public interface FillRealNameCallback {
    void onRealNameStatus(int code);
}
