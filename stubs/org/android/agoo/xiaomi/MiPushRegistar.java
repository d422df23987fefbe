package org.android.agoo.xiaomi;

import android.content.Context;

/** Stand-in for the Umeng Xiaomi push channel registrar (plain: there is no vendor push service). */
public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
    }
}
