/*
 * Each vendor check lower-cases Build.MANUFACTURER and looks for one or two names in it through
 * manufacturerIs, so the answer depends on that single device field.
 */
package app.util2;

import android.os.Build;

import java.util.Locale;

/**
 * Which vendor made the device, read from Build.MANUFACTURER (Honor counts as Huawei, Redmi as
 * Xiaomi).
 */
public class RomUtils {

    public static boolean isHuawei() {
        return manufacturerIs("huawei") || manufacturerIs("honor");
    }

    public static boolean isMeizu() {
        return manufacturerIs("meizu");
    }

    public static boolean isOppo() {
        return manufacturerIs("oppo");
    }

    public static boolean isVivo() {
        return manufacturerIs("vivo");
    }

    public static boolean isXiaomi() {
        return manufacturerIs("xiaomi") || manufacturerIs("redmi");
    }

    public static boolean manufacturerIs(String name) {
        // A null manufacturer gives false. Locale.ROOT keeps lower-casing the same under every
        // device locale, and contains lets a longer name such as "HUAWEI Technologies" match
        // "huawei".
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains(name);
    }
}
