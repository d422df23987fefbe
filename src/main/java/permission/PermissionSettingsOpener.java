/*
 * Chooses a permission settings screen from the Android version and the first RomSupport check
 * that matches, testing the checks in a fixed order. Below API 23 the split, all-versions, legacy,
 * pre-M and older checks each lead to their own page, and openFallbackSettings is used otherwise.
 * From API 23 the split check uses open instead of openBelowM, several checks share
 * openFallbackSettings, and openDefaultSettings is the last resort.
 */
package permission;

import android.content.Context;
import android.os.Build;

public class PermissionSettingsOpener {
    // Opens a ROM-specific permission page where one is known, otherwise the generic settings
    public static void openPermissionSettings(Context ctx) throws NoSuchFieldException, IllegalAccessException {
        // The declared reflection exceptions are not caught here and pass to the caller.
        if (Build.VERSION.SDK_INT < 23) {
            if (RomSupport.isSplitRom()) {
                SplitPermissionPage.openBelowM(ctx);
                return;
            } else if (RomSupport.isAllVersionsRom()) {
                AllVersionsPermissionPage.open(ctx);
                return;
            } else if (RomSupport.isLegacyRom()) {
                LegacyPermissionPage.open(ctx);
                return;
            } else if (RomSupport.isPreMRom()) {
                PreMPermissionPage.open(ctx);
                return;
            } else if (RomSupport.isOlderRom()) {
                OlderPermissionPage.open(ctx);
                return;
            } else {
                RomSupport.openFallbackSettings(ctx);
                return;
            }
        }

        // The order decides the result: a device that passes more than one check goes to the page
        // of whichever check comes first.
        if (RomSupport.isAllVersionsRom()) {
            AllVersionsPermissionPage.open(ctx);
        } else if (RomSupport.isOlderRom() || RomSupport.isSettingsOnlyRom() || RomSupport.isLegacyRom() || RomSupport.isFallbackRom()) {
            RomSupport.openFallbackSettings(ctx);
        } else if (RomSupport.isSplitRom()) {
            SplitPermissionPage.open(ctx);
        } else {
            RomSupport.openDefaultSettings(ctx);
        }
    }
}
