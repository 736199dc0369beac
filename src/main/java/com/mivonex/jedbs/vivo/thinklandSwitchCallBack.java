package com.mivonex.jedbs.vivo;

/**
 * Told on the main thread once thinklandSwitch has its switches, or has closed them because the
 * switch service could not be reached.
 */
public interface thinklandSwitchCallBack {
    void result();
}
