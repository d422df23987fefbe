package permission;

import android.content.Context;
import android.content.Intent;

/**
 * Security app used below Android 6.0; it opens on its own start page.
 */
public class PreMPermissionPage {

    public static void open(Context ctx) {
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage("com.qihoo360.mobilesafe");
        if (intent == null) {
            RomSupport.openFallbackSettings(ctx);
            return;
        }
        RomSupport.openPage(ctx, intent);
    }
}
