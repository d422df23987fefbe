/*
 * Opens the app's entry in the safe center's permission manager, passing the package name as an
 * extra; if that activity cannot be started, the settings fallback opens instead.
 */
package permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Permission manager of the safe center, used below Android 6.0.
 */
public class OlderPermissionPage {

    public static void open(Context ctx) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.color.safecenter",
                "com.color.safecenter.permission.PermissionManagerActivity"));
        intent.putExtra("packageName", ctx.getPackageName());
        RomSupport.openPage(ctx, intent);
    }
}
