package update;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.ui.utils.DialogUpdateForceVersion;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import app.util2.AppConfigStore;
import app.util2.ToastUtil;
import common.PrefsHelper;

/**
 * The app update: downloads the new APK with DownloadManager (its id goes to AppConfigStore,
 * the version to the key "download_version") and, for a forced update (mode 3), shows the
 * blocking DialogUpdateForceVersion.
 */
public class UpdateHelper {
    public static final int MODE_FORCED = 3;
    public static final String KEY_DOWNLOAD_VERSION = "download_version";

    /**
     * True when the last started download was for this version and DownloadManager reports it
     * finished.
     */
    public static boolean isApkDownloaded(Context context, String version) {
        if (TextUtils.isEmpty(version)
                || !version.equals(PrefsHelper.getInstance(context).getString(KEY_DOWNLOAD_VERSION))) {
            return false;
        }
        long downloadId = AppConfigStore.getInstance(context).getDownloadId();
        if (downloadId < 0) {
            return false;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    public static boolean isAlreadyDownloaded(Context context, String version) {
        return isApkDownloaded(context, version);
    }

    public static boolean isDownloaded(Context context, String version) {
        return isApkDownloaded(context, version);
    }

    /**
     * The user's answer to the update dialog. Only a confirmed update downloads (after the storage
     * permission is granted); a declined one changes nothing. For mode 3 the blocking progress
     * dialog follows the download.
     */
    public static void startDownload(RxPermissions permissions, final boolean confirmed, final String url,
                                     final String version, final Activity activity, final int mode,
                                     final boolean downloaded) {
        if (!confirmed || TextUtils.isEmpty(url)) {
            return;
        }
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (!granted) {
                    ToastUtil.showShortToast("没有存储权限，无法下载新版本");
                    return;
                }
                enqueue(activity, url, version);
                if (mode == MODE_FORCED && !activity.isFinishing()) {
                    DialogUpdateForceVersion.newInstance(downloaded)
                            .show(activity.getFragmentManager(), "updateForceVersion");
                }
            }
        });
    }

    public static void download(RxPermissions permissions, boolean confirmed, String url, String version,
                                Activity activity, int mode, boolean downloaded) {
        startDownload(permissions, confirmed, url, version, activity, mode, downloaded);
    }

    /**
     * Same answer without a screen to show progress on: a confirmed update downloads in the
     * background, a declined one changes nothing.
     */
    public static void startUpdate(RxPermissions permissions, boolean confirmed, final String url, final String version) {
        if (!confirmed || TextUtils.isEmpty(url)) {
            return;
        }
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (!granted) {
                    ToastUtil.showShortToast("没有存储权限，无法下载新版本");
                    return;
                }
                enqueue(AppApplication.getContext(), url, version);
            }
        });
    }

    public static void handleDismiss(RxPermissions permissions, boolean confirmed, String url, String version) {
        startUpdate(permissions, confirmed, url, version);
    }

    public static void postpone(RxPermissions permissions, boolean confirmed, String url, String version) {
        startUpdate(permissions, confirmed, url, version);
    }

    public static void delayUpdate(RxPermissions permissions, boolean confirmed, String url, String version) {
        startUpdate(permissions, confirmed, url, version);
    }

    /**
     * Called after the installer was opened for a downloaded APK. A forced update (mode 3) keeps
     * the blocking dialog up, with its install button, so the old version cannot be used.
     */
    public static void handleInstall(Activity activity, int mode, boolean downloaded) {
        if (mode == MODE_FORCED && !activity.isFinishing()) {
            DialogUpdateForceVersion.newInstance(downloaded)
                    .show(activity.getFragmentManager(), "updateForceVersion");
        }
    }

    public static void install(Activity activity, int mode, boolean downloaded) {
        handleInstall(activity, mode, downloaded);
    }

    public static void afterInstall(Activity activity, int mode, boolean downloaded) {
        handleInstall(activity, mode, downloaded);
    }

    /**
     * Starts the download into the app's external Download folder and stores its id and version.
     */
    public static long enqueue(Context context, String url, String version) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                "update_" + version + ".apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = manager.enqueue(request);
        AppConfigStore.getInstance(context).setDownloadId(downloadId);
        PrefsHelper.getInstance(context).putString(KEY_DOWNLOAD_VERSION, version);
        ToastUtil.showShortToast("开始下载新版本");
        return downloadId;
    }
}
