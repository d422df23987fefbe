package permission;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Permission manager of the system manager app, used below Android 6.0.
 */
public class LegacyPermissionPage {

    public static void open(Context ctx) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));
        RomSupport.openPage(ctx, intent);
    }
}
