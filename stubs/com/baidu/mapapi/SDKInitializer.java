package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK entry (plain: there is no map engine to start; it keeps what is set). */
public class SDKInitializer {

    private static boolean agreePrivacy;
    private static CoordType coordType = CoordType.GCJ02;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
