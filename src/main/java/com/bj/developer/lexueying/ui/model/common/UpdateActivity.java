/*
 * Shows the app-update dialog for the V1Version passed in the intent and turns the user's choice
 * into an install, a download or a dismissal through UpdateHelper. The texts depend on versionFlag
 * and on whether this version is already downloaded. Without a version or its data, the activity
 * finishes at once. Every branch finishes the activity except cancel when updateFlag is 3, which
 * only posts an event.
 */
package com.bj.developer.lexueying.ui.model.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Version;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.utils.DialogUpdateVersionFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.utils.update.DownloadUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import bus.EventBus;

import java.util.ArrayList;

import update.UpdateHelper;

import app.util2.AppConfigStore;
import app.util2.ToastUtil;

public class UpdateActivity extends AppBaseActivity {


    /**
     * Read from the "flag" extra, default 0; passed to the dialog and to UpdateHelper, and the
     * value 3 changes what cancel does.
     */
    public int updateFlag;
    public V1Version version;
    public RxPermissions rxPermissions;
    public boolean versionFlag;//是否验证版本

    @Override
    public void onCreate(Bundle savedInstanceState) {
        statusBarTint = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();

    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Defaults apply when extras are missing: versionFlag false, flag 0, version null, and a
        // null version finishes the activity.
        if(getIntent()!=null){
            versionFlag=getIntent().getBooleanExtra("versionFlag", false);
            updateFlag = getIntent().getIntExtra("flag", 0);
            version = (V1Version) getIntent().getSerializableExtra("v1Version");
        }
        if (version != null && version.data != null) {
            final String versionCode = version.data.version;
            final String downloadUrl = version.data.downloadUrl;
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(version.data.content);
            String upgradeHint = getString(R.string.now_update_version);//立即
            String downgradeHint = getString(R.string.delay_update_version);//以后
            boolean titleFlag=true;
            // With versionFlag set, the release notes are replaced by a fixed hint, both button
            // labels change and titleFlag turns off.
            if (versionFlag){
                upgradeHint = getString(R.string.version_hint2);//立即
                arrayList.clear();
                arrayList.add(getString(R.string.version_hint1));
                downgradeHint = getString(R.string.version_hint3);//以后
                titleFlag=false;
            }
            // Checked once here; both the confirm label and the confirm branch rely on this
            // snapshot, not a fresh check at click time.
            final boolean alreadyDownloaded = UpdateHelper.isAlreadyDownloaded(this, versionCode);
            if (alreadyDownloaded) {
                upgradeHint = getString(R.string.now_update_version2);//立即安装
            }
            // Created before the dialog so either button can hand it to UpdateHelper.
            rxPermissions = new RxPermissions(this);
            // versionCode doubles as the fragment tag, and show uses the platform fragment
            // manager.
            DialogUpdateVersionFragment.newInstanceWithTitleFlag(updateFlag, getString(R.string.update_content), arrayList, downgradeHint, upgradeHint, new OnDialogFragmentClickListener() {

                @Override
                public void onConfirmClick() {
                    // A finished download is installed from the id stored in AppConfigStore rather
                    // than downloaded again.
                    if (alreadyDownloaded) {//安装
                        DownloadUtils.installApkChecked(UpdateActivity.this, AppConfigStore.getInstance(UpdateActivity.this).getDownloadId());
                        UpdateHelper.handleInstall(UpdateActivity.this, updateFlag, alreadyDownloaded);
                        finish();
                        return;
                    }
                    // No URL means nothing to download: a toast is shown and the activity closes.
                    if (TextUtils.isEmpty(downloadUrl)) {
                        ToastUtil.showShortToast(getString(R.string.main_sql3));
                        finish();
                        return;
                    }
                    UpdateHelper.startDownload(rxPermissions, true, downloadUrl, versionCode, UpdateActivity.this, updateFlag, alreadyDownloaded);
                    finish();
                }

                @Override
                public void onCancelClick() {
                    // Flag 3 leaves the activity open after posting "app_back"; any other flag
                    // dismisses through UpdateHelper and closes.
                    if (updateFlag== 3){
                        EventBus.getDefault().post("app_back","");//退回
                    }else {
                        UpdateHelper.handleDismiss(rxPermissions, false, downloadUrl, versionCode);
                        finish();
                    }
                }
            },titleFlag).show(getFragmentManager(), versionCode);
        } else {
            finish();
        }
    }
}
