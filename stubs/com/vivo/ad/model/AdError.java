package com.vivo.ad.model;

/**
 * Stand-in for vivo's ad SDK: why a splash ad, or any ad of the error that extends this, did not come.
 */
public class AdError {
    private final String errorMsg;

    public AdError(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
