package org.android.agoo.huawei;

import android.content.Context;

/** Stand-in for the Umeng Huawei push channel registrar (plain: there is no vendor push service). */
public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
