package com.bj.developer.lexueying.utils.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.bj.developer.lexueying.utils.UiTools;

/**
 * Installs an APK that DownloadManager has finished downloading.
 */
public class DownloadUtils {
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    public static final int REQUEST_INSTALL_PERMISSION = 10086;

    /**
     * Opens the system installer for the download. Nothing happens when the download is missing
     * or not finished.
     */
    public static void installApk(Context context, long downloadId) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = manager == null ? null : manager.getUriForDownloadedFile(downloadId);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * From Android 8 on, an app may only install packages once the user allows it. Without that
     * permission the install hint dialog is shown, whose confirm button opens the setting;
     * otherwise the installer opens at once.
     */
    public static void installApkChecked(Activity activity, long downloadId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
            UiTools.showInstallHintDialog(activity);
            return;
        }
        installApk(activity, downloadId);
    }

    public static void installApkWithPrompt(Activity activity, long downloadId) {
        installApkChecked(activity, downloadId);
    }

    public static void installDownloaded(Activity activity, long downloadId) {
        installApkChecked(activity, downloadId);
    }

    /**
     * Opens the "install unknown apps" setting of this app. An activity gets the result with
     * request code 10086, which the base activities answer by installing the stored download.
     */
    public static void openInstallPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + context.getPackageName()));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
