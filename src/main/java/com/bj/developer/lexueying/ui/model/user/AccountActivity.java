/*
 * Runs the account screen. On startup it fetches the profile with the stored token and shows the
 * avatar and name. Tapping a row opens a popup or a date picker that edits the matching on-screen
 * label. Changing the photo is a chain of activity results. The avatar tap picks where
 * tempPhotoFile lives, and the camera path checks or requests the camera permission and captures
 * into that file. The gallery path copies the chosen image into the same file. Both paths then
 * start the cropper, and its result is decoded from tempPhotoFile into the avatar view.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Users;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.utils.InternalStorageContentProvider;
import com.bj.developer.lexueying.view.calendar.CustomDatePicker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import eu.janmuller.android.simplecropimage.CropImage;

import permission.PermissionDialogs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.action.GoodsActions;
import app.util2.AppConfigStore;

import app.util2.PopupDialogs;
import app.util2.ToastUtil;

import rx.Subscriber;

import log.Logger;

public class AccountActivity extends AppBaseActivity {
    /** 照片选择 */
    public static final int REQUEST_PICK_IMAGE = 1;
    /** 照相 */
    public static final int REQUEST_CAPTURE_IMAGE = 2;
    /** 拍摄完之后的裁剪程序 */
    public static final int REQUEST_CROP_IMAGE = 3;
    public static final String TAG = AccountActivity.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    @BindView(R.id.sdvUserPhoto)
    SimpleDraweeView sdvUserPhoto;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.tvUserBirthday)
    TextView tvUserBirthday;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvUserNike)
    TextView tvUserNike;
    @BindView(R.id.tvUserSex)
    TextView tvUserSex;

    /**
     * Created in onAllReady, and openCamera and requestCameraPermission both use it, so neither
     * may run before that.
     */
    public RxPermissions rxPermissions;
    /**
     * Reset on every avatar tap and null until the first one. The camera writes to it, the gallery
     * copy overwrites it, the cropper is pointed at it, and the final bitmap is decoded from it.
     */
    public File tempPhotoFile;

    /**
     * Written into the birthday label on startup, so it is also the text handed to the picker
     * until a date has been chosen.
     */
    public String defaultBirthday = "1900-12-01";

    /**
     * These static methods forward to the matching instance step on the given activity and do
     * nothing beyond that call.
     */
    public static void openCameraOption(AccountActivity target) {
        target.openCamera();
    }

    public static void openGalleryOption(AccountActivity target) {
        target.pickImageFromGallery();
    }

    public static void requestCameraPermissionOption(AccountActivity target) {
        target.requestCameraPermission();
    }

    public static void captureImageOption(AccountActivity target) {
        target.captureImage();
    }

    /**
     * Reads until read returns -1 and writes only the bytes read on each pass. For example, a
     * 2500-byte stream goes out as 1024, 1024 and 452 bytes. Neither stream is closed here,
     * because the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    private void showBirthdayPicker() {

        // Earliest moment in the picker's range.
        String beginTime = "1900-01-01 00:00";
        // The upper bound is the current time, formatted with the same pattern as beginTime.
        String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String result) {
                // Keeps only the text before the first space, so a result like "1990-05-06 00:00"
                // becomes "1990-05-06". A result without a space is kept whole.
                String[] resultStrs = result.split(" ");
                String date = resultStrs[0];
                tvUserBirthday.setText(date);
            }
        }, beginTime, endTime);
        customDatePicker.setShowTime(false);
        customDatePicker.setLoop(false);
        // Hands the picker the label's current text, which is defaultBirthday until a date has
        // been picked.
        customDatePicker.show(tvUserBirthday.getText().toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();

        // Must exist before openCamera or requestCameraPermission can run.
        rxPermissions = new RxPermissions(this);

        tvUserBirthday.setText(defaultBirthday);
        // The token comes from AppConfigStore, and the avatar and name arrive later through
        // loadUserInfo's subscriber.
        loadUserInfo(AppConfigStore.getInstance(this).getToken());
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();

        tvCommonTitle.setText(getString(R.string.account_manage));
    }

    public final void openCamera() {
        // If the permission is already granted, capture starts at once. Otherwise a dialog is
        // shown whose lambda action requests the permission, and the null argument gives its other
        // action no callback.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            captureImage();
        } else {
            PermissionDialogs.showCameraPermissionDialog(this,
                    () -> requestCameraPermission(),
                    null);
        }
    }

    /**
     * Calls the "v1"/"users" request with the token and applies the response only in onNext.
     */
    public final void loadUserInfo(String token) {
        ApiRequests.getUserList(token, "v1", "users")
                .subscribe(new Subscriber<V1Users>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(V1Users v1User) {
                        // Profile fields are applied only when handleTokenError returns false for
                        // the response code and data is present. The nickname goes into
                        // tvUserName, not tvUserNike.
                        if (!GoodsActions.handleTokenError(AccountActivity.this, v1User.code)) {
                            if (v1User.data != null) {
                                sdvUserPhoto.setImageURI(v1User.data.avatar);
                                tvUserName.setText(v1User.data.nickname);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    @OnClick(R.id.sdvUserPhoto)
    public void btnSdvUserPhoto(View view) {
        // The temp file goes in the external storage root when storage is mounted, otherwise in
        // the app's private files directory. The fixed name means every tap reuses the same file.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        // The first choice runs the camera path and the second the gallery path, and both depend
        // on the tempPhotoFile chosen just above.
        PopupDialogs.showChoicePopup(AccountActivity.this,
                (ViewGroup) findViewById(R.id.llAcountContains),
                getString(R.string.take_picture),
                getString(R.string.gallery_upload),
                new PopupDialogs.OnChoiceListener() {

                    @Override
                    public void onFirstChoice() {
                        openCamera();
                    }

                    @Override
                    public void onSecondChoice() {
                        pickImageFromGallery();
                    }
                });
    }

    @OnClick(R.id.llUserBirthday)
    public void btnLlUserBirthday(View view) {
        showBirthdayPicker();
    }

    @OnClick(R.id.llUserName)
    public void btnLlUserName(View view) {
        // The popup opens with the label's current text, and confirming only writes the result
        // back into tvUserName.
        String tmp = tvUserName.getText().toString();
        PopupDialogs.showEditPopup(AccountActivity.this,
                (ViewGroup) findViewById(R.id.llAcountContains),
                getString(R.string.name),
                tmp,
                new PopupDialogs.OnConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        tvUserName.setText(result);
                    }
                });
    }

    @OnClick(R.id.llUserNike)
    public void btnLlUserNike(View view) {
        // Same flow as the name row, but it reads and writes tvUserNike.
        String tmp = tvUserNike.getText().toString();
        PopupDialogs.showEditPopup(AccountActivity.this,
                (ViewGroup) findViewById(R.id.llAcountContains),
                getString(R.string.nike),
                tmp,
                new PopupDialogs.OnConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        tvUserNike.setText(result);
                    }
                });
    }

    @OnClick(R.id.llUserSex)
    public void btnLlUserSex(View view) {
        // The first option, labelled R.string.male, writes 男, and the second, labelled
        // R.string.female, writes 女. Each option logs which one was chosen.
        PopupDialogs.showChoicePopup(AccountActivity.this,
                (ViewGroup) findViewById(R.id.llAcountContains),
                getString(R.string.male),
                getString(R.string.female),
                new PopupDialogs.OnChoiceListener() {

                    @Override
                    public void onFirstChoice() {
                        Logger.i(AccountActivity.getTag(), "oneClick");
                        tvUserSex.setText("男");
                    }

                    @Override
                    public void onSecondChoice() {
                        Logger.i(AccountActivity.getTag(), "twoClick");
                        tvUserSex.setText("女");
                    }
                });
    }

    @OnClick(R.id.tvEditPhone)
    public void btnTvEditPhone(View view) {
        // Opens ChangeBindPhoneActivity with a Bundle that holds the string under the key
        // bind_phone_data.
        Bundle bundle = new Bundle();
        bundle.putString("bind_phone_data", "11231233123");
        openActivity(ChangeBindPhoneActivity.class, bundle);
    }

    @OnClick(R.id.tvLogout)
    public void btnTvLogout(View view) {

    }

    public final void pickImageFromGallery() {
        // The result comes back under REQUEST_PICK_IMAGE, with the chosen image's Uri in the
        // Intent data, and onActivityResult handles it.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public final void requestCameraPermission() {
        // RxPermissions emits one Boolean for the request. If it is granted, captureImage runs; if
        // it is denied, a toast explains that the camera permission is needed.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    captureImage();
                } else {
                    ToastUtil.showShortToast(AccountActivity.this.getString(R.string.permission_hint_camera));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public final void cropImage() {
        Intent intent = new Intent(this, CropImage.class);
        // The cropper reads the image at tempPhotoFile's path, and aspectX 3 with aspectY 2 asks
        // for a 3:2 crop. Its result returns under REQUEST_CROP_IMAGE.
        intent.putExtra("image-path", tempPhotoFile.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    public final void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri mImageCaptureUri;
            String state = Environment.getExternalStorageState();
            // When external storage is mounted, the camera is told to write into tempPhotoFile.
            // Otherwise the InternalStorageContentProvider Uri is passed as the output.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                mImageCaptureUri = Uri.fromFile(tempPhotoFile);
            } else {
                mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    mImageCaptureUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
        } catch (ActivityNotFoundException e) {
            Logger.i(TAG, "cannot take picture" + e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // A cancelled or failed result returns before the switch, so the super call is skipped
        // too.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                try {
                    // Try-with-resources closes both streams before cropImage runs, so the cropper
                    // gets a fully written file. Any exception is logged and cropping is skipped.
                    try (InputStream inputStream = this.getContentResolver().openInputStream(intent.getData());
                         FileOutputStream fileOutputStream = new FileOutputStream(tempPhotoFile)) {
                        copyStream(inputStream, fileOutputStream);
                    }
                    cropImage();
                } catch (Exception e) {
                    Logger.e(TAG, "Error while creating temp file"+e);
                }
                break;
            case REQUEST_CAPTURE_IMAGE:
                // The camera has already written to its output Uri, so cropping starts directly.
                cropImage();
                break;
            case REQUEST_CROP_IMAGE:
                // image-path serves only as a presence check, and a null value ends here without
                // the super call. The bitmap itself is decoded from tempPhotoFile.
                String path = intent.getStringExtra("image-path");
                if (path == null) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath());
                sdvUserPhoto.setImageBitmap(bitmap);
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
