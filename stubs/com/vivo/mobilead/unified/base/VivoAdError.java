package com.vivo.mobilead.unified.base;

/**
 * Stand-in for vivo's ad SDK: why a unified ad did not come.
 */
public class VivoAdError {
    /**
     * The code of an ad that no position serves.
     */
    public static final int NO_AD = 1;

    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
