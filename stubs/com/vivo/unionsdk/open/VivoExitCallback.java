package com.vivo.unionsdk.open;

/**
 * Stand-in for vivo's union SDK: the answer of its quit dialog.
 */
public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
