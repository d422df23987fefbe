/*
 * Shows the progress of a DownloadManager download whose id is read from AppConfigStore, then
 * offers an install button once the download finishes. initViews runs from onCreateDialog. If the
 * "isExist" argument is true, it jumps straight to the finished state and never polls. Otherwise a
 * Handler posts progressPoller every 500 ms, and updateProgress re-posts it while the download is
 * paused, pending or running. stopPolling and onDestroy remove any pending post. Neither the back
 * key nor outside taps close the dialog.
 */
package com.bj.developer.lexueying.ui.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.BaseDialogFragment;
import com.bj.developer.lexueying.utils.update.DownloadUtils;

import bus.EventBus;

import log.Logger;

import app.util2.AppConfigStore;
import app.util2.ToastUtil;

public class DialogUpdateForceVersion extends BaseDialogFragment {

    /**
     * View references filled in by initViews. hintText and installButton are used without null
     * checks, so initViews must run before showDownloadComplete.
     */
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView hintText;
    public TextView installButton;
    /**
     * Read from AppConfigStore in initViews. It is both the query filter and the id handed to the
     * installer.
     */
    public long downloadId;
    /**
     * downloadManager, handler and query are created only on the polling path. When isExist is
     * true they stay null, and updateProgress must not run.
     */
    public DownloadManager downloadManager;
    public Handler handler;
    public DownloadManager.Query query;
    public boolean isExist;

    public static long getDownloadId(DialogUpdateForceVersion instance) {
        return instance.downloadId;
    }

    public static void pollProgress(DialogUpdateForceVersion instance) {
        instance.updateProgress();
    }

    /**
     * Stores only the isExist flag. All other state is read inside initViews.
     */
    public static DialogUpdateForceVersion newInstance(boolean isExist) {
        DialogUpdateForceVersion ins = new DialogUpdateForceVersion();
        Bundle args = new Bundle();
        args.putBoolean("isExist", isExist);
        ins.setArguments(args);
        return ins;
    }

    /**
     * 结束轮询
     */
    public void stopPolling() {
        if (handler != null) {
            handler.removeCallbacks(progressPoller);
        }
    }

    /**
     * Binds the views, loads the download id and then chooses between two modes: show the finished
     * state, or start polling.
     */
    public final void initViews(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        progressText = (TextView) view.findViewById(R.id.tv_version_progress);
        hintText = (TextView) view.findViewById(R.id.tv_version_hint);
        installButton = (TextView) view.findViewById(R.id.tv_version_install);
        AppConfigStore keys = AppConfigStore.getInstance(activity);
        downloadId = keys.getDownloadId();
        // The click re-reads downloadId through the accessor, so it uses the id loaded in this
        // method.
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null)
                    return;
                DownloadUtils.installApkWithPrompt(getActivity(), getDownloadId(DialogUpdateForceVersion.this));
            }
        });

        if (getArguments() != null) {
            isExist = getArguments().getBoolean("isExist");
        }
        // The early return skips creating query, downloadManager and handler. This is why
        // stopPolling and onDestroy null-check handler.
        if (isExist) {
            showDownloadComplete();
            return;
        }

        // 构造查询对象
        query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        // Without an activity, no DownloadManager or Handler is created, so no polling starts.
        if (getActivity() == null)
            return;
        downloadManager = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
        handler = new Handler();
        // The first poll runs 500 ms after the dialog is built. Each later poll is scheduled by
        // updateProgress itself.
        handler.postDelayed(progressPoller, 500); // 初始延迟500ms，再进行轮询
    }

    /**
     * 定时轮询
     */
    public Runnable progressPoller = new Runnable() {
        @Override
        public void run() {
            pollProgress(DialogUpdateForceVersion.this);
        }
    };

    /**
     * 更新进度条
     */
    public final void updateProgress() {
        // Queries only the row for downloadId. If the cursor has no row, nothing is updated and no
        // new poll is posted, so polling stops.
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

            switch (status) {
                // On failure it shows a toast, stops polling, dismisses, and posts the "app_back"
                // event on the EventBus. The cursor is closed here because the return skips the
                // close at the end.
                case DownloadManager.STATUS_FAILED:
                    ToastUtil.showShortToast("下载失败");
                    stopPolling();
                    dismiss();
                    EventBus.getDefault().post("app_back", "");
                    cursor.close();
                    return;
                // There is no break: PAUSED falls into PENDING, and both fall into RUNNING. All
                // three log, refresh the progress and schedule another poll.
                case DownloadManager.STATUS_PAUSED:
                    Log.v("down", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("down", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    Log.v("down", "STATUS_RUNNING");
                    //获取文件总字节数
                    long totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    //获取已下载的字节数
                    long currentSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    // 计算进度
                    int tp = totalBytes > 0 ? (int) (currentSize * 100 / totalBytes) : 0;
                    Logger.debug("DialogUpdateForceVersion", "tp:" + tp);
                    if (progressBar != null) {
                        progressBar.setProgress(tp);
                    }
                    if (progressText != null) {
                        progressText.setText(String.valueOf(tp) + "%");
                    }
                    // Only these three statuses re-post. Success, failure and any other status
                    // leave the poller unscheduled.
                    handler.postDelayed(progressPoller, 500); // 未完成，则延迟500ms后继续轮询
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // 下载完成后的工作
                    showDownloadComplete();
                    stopPolling();
                    break;
            }
        }
        cursor.close();
    }

    /**
     * Sets the bar and the percentage to 100, changes the hint and reveals the install button. It
     * is used both after polling and directly when isExist is true.
     */
    public final void showDownloadComplete() {
        if (progressBar != null) {
            progressBar.setProgress(100);
        }
        if (progressText != null) {
            progressText.setText("100%");
        }
        hintText.setText("下载完成,等待安装");
        installButton.setVisibility(View.VISIBLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_version_update2, null);

        // Must run before builder.setView so the views are bound before the dialog exists.
        initViews(dialogView);
        builder.setView(dialogView);

        Dialog dialog = builder.create();
        // 点击其他地方不会dismiss
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the back key so the dialog cannot be closed with it. Other keys pass
                // through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any queued poll so updateProgress does not run after the fragment is destroyed.
        if (handler != null) {
            handler.removeCallbacks(progressPoller);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        // A transparent background plus a window the size of the full display lets the layout draw
        // its own backdrop.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
    }
}
