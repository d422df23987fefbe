package permission;

import android.content.Context;
import android.content.Intent;

/**
 * App permission page of the security app, the same on every Android version.
 */
public class AllVersionsPermissionPage {

    public static void open(Context ctx) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", ctx.getPackageName());
        RomSupport.openPage(ctx, intent);
    }
}
