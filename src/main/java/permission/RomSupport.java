package permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Tells the phone maker's system apart by Build.MANUFACTURER, and opens the generic settings
 * pages used when there is no maker-specific permission page.
 */
public class RomSupport {

    public static boolean isManufacturer(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        for (String name : names) {
            if (manufacturer.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Permission page moved between versions: one activity below Android 6.0, another from it.
     */
    public static boolean isSplitRom() {
        return isManufacturer("xiaomi");
    }

    /**
     * Same permission page on every Android version.
     */
    public static boolean isAllVersionsRom() {
        return isManufacturer("meizu");
    }

    public static boolean isLegacyRom() {
        return isManufacturer("huawei", "honor");
    }

    public static boolean isPreMRom() {
        return isManufacturer("qiku", "360");
    }

    public static boolean isOlderRom() {
        return isManufacturer("oppo");
    }

    public static boolean isSettingsOnlyRom() {
        return isManufacturer("vivo");
    }

    public static boolean isFallbackRom() {
        return isManufacturer("smartisan", "lenovo", "zte");
    }

    /**
     * The app's details page in the system settings; if that cannot be opened, the settings
     * home.
     */
    public static void openFallbackSettings(Context ctx) {
        if (!start(ctx, appDetailsIntent(ctx))) {
            start(ctx, new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * The app's details page, where Android 6.0 and later list the app's permissions.
     */
    public static void openDefaultSettings(Context ctx) {
        openFallbackSettings(ctx);
    }

    public static Intent appDetailsIntent(Context ctx) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", ctx.getPackageName(), null));
        return intent;
    }

    /**
     * Starts the intent if some activity can take it; from a non-activity context it starts in a
     * new task.
     */
    public static boolean start(Context ctx, Intent intent) {
        if (!(ctx instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(ctx.getPackageManager()) == null) {
            return false;
        }
        try {
            ctx.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the given page of the maker's security app, or the fallback page when it is missing.
     */
    public static void openPage(Context ctx, Intent intent) {
        if (!start(ctx, intent)) {
            openFallbackSettings(ctx);
        }
    }
}
