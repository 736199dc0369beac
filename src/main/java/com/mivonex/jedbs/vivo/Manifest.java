/*
 * Declares custom permission name strings for this package as constants in a nested permission
 * class.
 */
package com.mivonex.jedbs.vivo;

public final class Manifest {
    public static final class permission {
        public static final String KW_SDK_BROADCAST = "com.mivonex.jedbs.vivo.permission.KW_SDK_BROADCAST";
        public static final String TT_PANGOLIN = "com.mivonex.jedbs.vivo.openadsdk.permission.TT_PANGOLIN";
    }
}
