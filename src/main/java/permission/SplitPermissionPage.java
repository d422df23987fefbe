/*
 * Opens the security center's permission editor for this app. open and openBelowM pick the editor
 * activity that matches the Android version, and the caller chooses between them. openEditor sends
 * the editor action with an explicit component and the package name, and falls back to settings if
 * it cannot start.
 */
package permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Permission editor of the security center, whose activity changed with Android 6.0.
 */
public class SplitPermissionPage {

    public static void open(Context ctx) {
        openEditor(ctx, "com.miui.permcenter.permissions.PermissionsEditorActivity");
    }

    public static void openBelowM(Context ctx) {
        openEditor(ctx, "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
    }

    public static void openEditor(Context ctx, String activityName) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setComponent(new ComponentName("com.miui.securitycenter", activityName));
        intent.putExtra("extra_pkgname", ctx.getPackageName());
        RomSupport.openPage(ctx, intent);
    }
}
