/*
 * Click callback for dialogs that can be carried in a Bundle as a Parcelable. Each click method
 * forwards to an empty hook that subclasses override. Nothing is written to the parcel, and
 * createFromParcel always builds a plain base instance, so a listener recreated from a parcel runs
 * none of the overridden code.
 */
package com.bj.developer.lexueying.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * OnDialogFragmentClickListener  dialog点击事件回调
 */
public class OnDialogFragmentClickListener implements Parcelable {

    public OnDialogFragmentClickListener() {
    }

    /**
     *  取消事件
     */
    public void onCancelClick() {
        onCancel();
    }

    /**
     * 确定退出
     */
    public void onConfirmClick() {
        onConfirm();
    }

    /**
     * 分享按钮
     */
    public void onShareClick() {
        onLinkClick();
    }

    /**
     * Names some callers override instead; the click methods above call them by default.
     */
    public void onCancel() {
    }

    public void onConfirm() {
    }

    public void onLinkClick() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }


    /**
     * newArray allocates an array of the given size whose entries are all null.
     */
    public static final Creator<OnDialogFragmentClickListener> CREATOR = new Creator<OnDialogFragmentClickListener>() {
        @Override
        public OnDialogFragmentClickListener createFromParcel(Parcel source) {
            return new OnDialogFragmentClickListener();
        }

        @Override
        public OnDialogFragmentClickListener[] newArray(int size) {
            return new OnDialogFragmentClickListener[size];
        }
    };
}
