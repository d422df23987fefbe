/*
 * Shows an update prompt with an optional title pair, a list of change lines and two buttons, all
 * configured through the argument Bundle. The download type changes the behavior. Type 1 shows the
 * tip. Type 2 hides it. Type 3 hides it, relabels the left button with the update_black string and
 * makes the back key do nothing. Confirm calls onConfirmClick and then dismisses; cancel dismisses
 * and then calls onCancelClick. The inflater field set in onStart is what ContentAdapter uses to
 * build its rows. onStart also makes the window transparent and full-display.
 */
package com.bj.developer.lexueying.ui.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import android.support.annotation.Nullable;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.MyListView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class DialogUpdateVersionFragment extends DialogFragment {

    /**
     * Download type values, compared in onCreateDialog. Any other value, including the default 0
     * when no type is stored, leaves the tip as the layout has it and behaves as non-blocking.
     */
    public static final int TYPE_TIP = 1;
    public static final int TYPE_HIDE_TIP = 2;

    public static final int TYPE_BLOCKING = 3;

    /**
     * Bundle keys. "isTitle" and "listener" are written and read as literals rather than through
     * constants.
     */
    public static final String DOWNLOAD_TYPE_KEY = "download";
    public static final String SUB_TITLE_KEY = "sub_title";
    public static final String RIGHT_TEXT_KEY = "right_text";
    public static final String LEFT_TEXT_KEY = "left_text";
    public static final String CONTENT_KEY = "content";

    /**
     * Set in onStart and read by ContentAdapter.getView, so list rows can only be built once
     * onStart has run.
     */
    public LayoutInflater inflater;
    /**
     * Restored from the "listener" parcelable in onCreateDialog. It stays null when the arguments
     * carry none.
     */
    public OnDialogFragmentClickListener listener;
    /**
     * Created in onCreateDialog. It is only passed to onPermissionGranted, which does not read it.
     */
    public RxPermissions permissions;

    public static OnDialogFragmentClickListener getListener(DialogUpdateVersionFragment instance) {
        return instance.listener;
    }

    public static RxPermissions getPermissions(DialogUpdateVersionFragment instance) {
        return instance.permissions;
    }

    /**
     * Lets the anonymous confirm handler call notifyAndDismiss through the fragment instance.
     */
    public static void notifyAndDismissFrom(DialogUpdateVersionFragment instance) {
        instance.notifyAndDismiss();
    }

    public static LayoutInflater getInflater(DialogUpdateVersionFragment instance) {
        return instance.inflater;
    }

    /**
     * Does not store "isTitle", so onCreateDialog falls back to true and both title views stay
     * visible.
     */
    public static DialogUpdateVersionFragment newInstance(int download,
                                                          String subTitle,
                                                          ArrayList<String> arrayList,
                                                          String leftText,
                                                          String rightText,
                                                          OnDialogFragmentClickListener listener) {
        Bundle args = new Bundle();
        args.putInt(DOWNLOAD_TYPE_KEY, download);
        args.putString(SUB_TITLE_KEY, subTitle);
        args.putStringArrayList(CONTENT_KEY, arrayList);
        args.putString(LEFT_TEXT_KEY, leftText);
        args.putString(RIGHT_TEXT_KEY, rightText);
        args.putParcelable("listener", listener);
        DialogUpdateVersionFragment fragment = new DialogUpdateVersionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the six-argument factory, but also stores isTitle. A false value hides both title
     * views.
     */
    public static DialogUpdateVersionFragment newInstance(int download,
                                                          String subTitle,
                                                          ArrayList<String> arrayList,
                                                          String leftText,
                                                          String rightText,
                                                          OnDialogFragmentClickListener listener,
                                                          boolean isTitle) {
        Bundle args = new Bundle();
        args.putInt(DOWNLOAD_TYPE_KEY, download);
        args.putString(SUB_TITLE_KEY, subTitle);
        args.putStringArrayList(CONTENT_KEY, arrayList);
        args.putString(LEFT_TEXT_KEY, leftText);
        args.putString(RIGHT_TEXT_KEY, rightText);
        args.putBoolean("isTitle", isTitle);
        args.putParcelable("listener", listener);
        DialogUpdateVersionFragment fragment = new DialogUpdateVersionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards to the seven-argument newInstance unchanged.
     */
    public static DialogUpdateVersionFragment newInstanceWithTitleFlag(int download,
                                                                       String subTitle,
                                                                       ArrayList<String> arrayList,
                                                                       String leftText,
                                                                       String rightText,
                                                                       OnDialogFragmentClickListener listener,
                                                                       boolean isTitle) {
        return newInstance(download, subTitle, arrayList, leftText, rightText, listener, isTitle);
    }

    /**
     * Ignores its argument and behaves exactly like notifyAndDismiss. The blocking confirm path
     * therefore ends the same way as the other types.
     */
    public void onPermissionGranted(RxPermissions permissions) {
        notifyAndDismiss();
    }

    /**
     * Notifies first and then dismisses, so the listener runs while the fragment is still
     * attached.
     */
    public final void notifyAndDismiss() {
        if (listener != null) {
            listener.onConfirmClick();
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Dialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Bundle arg = getArguments();
        // Stays 0 when there are no arguments, so none of the type branches match and the back key
        // is not blocked.
        int downloadType = 0;
        if (arg != null) {
            downloadType = arg.getInt(DOWNLOAD_TYPE_KEY);
        }

        //加载布局文件
        final View dialogView = inflater.inflate(R.layout.dialog_version_update, null);
        // With no arguments, no text, list or click handlers are set. The dialog is still built
        // non-cancelable.
        if (arg != null) {
            // Defaults to true because the six-argument factory never writes this key.
            boolean isTitle = arg.getBoolean("isTitle", true);
            listener = arg.getParcelable("listener");

            //子标题
            String subTitle = arg.getString(SUB_TITLE_KEY);
            TextView tvDialogTitle = (TextView) dialogView.findViewById(R.id.tvSubDialogTitle);
            tvDialogTitle.setText(subTitle);

            TextView tvLittleDialogTitle = (TextView) dialogView.findViewById(R.id.tvDialogTitle);
            // Hides both the small title and the sub-title together. The flag cannot hide just one
            // of them.
            if (!isTitle) {
                tvLittleDialogTitle.setVisibility(View.GONE);
                tvDialogTitle.setVisibility(View.GONE);
            }

            //右边显示的内容
            String rightText = arg.getString(RIGHT_TEXT_KEY);
            TextView tvDialogRight = (TextView) dialogView.findViewById(R.id.tvDialogRight);
            tvDialogRight.setText(rightText);

            //左边显示的内容
            String leftText = arg.getString(LEFT_TEXT_KEY);
            TextView tvDialogLeft = (TextView) dialogView.findViewById(R.id.tvDialogLeft);
            tvDialogLeft.setText(leftText);

            //提示
            TextView tvDialogTip = (TextView) dialogView.findViewById(R.id.tvDialogTip);

            // Picks the tip visibility from the type. For example, type 3 hides the tip and
            // replaces any left text passed in with the update_black string.
            if (downloadType == TYPE_TIP) {
                //如果为1，则显示提示
                tvDialogTip.setVisibility(View.VISIBLE);
            } else if (downloadType == TYPE_BLOCKING) {
                //如果为3，则隐藏提示，且返回键不能关闭对话框
                tvDialogTip.setVisibility(View.GONE);
                tvDialogLeft.setText(getString(R.string.update_black));
            } else if (downloadType == TYPE_HIDE_TIP) {
                //如果为2，则不显示
                tvDialogTip.setVisibility(View.GONE);
            }

            //添加内容列表
            ArrayList<String> list = arg.getStringArrayList(CONTENT_KEY);
            MyListView mlvDialogContent = (MyListView) dialogView.findViewById(R.id.mlvDialogContent);
            // The adapter is set only for a non-empty list. A null or empty list leaves the list
            // view with no adapter.
            if (list != null && list.size() > 0) {
                mlvDialogContent.setAdapter(new ContentAdapter(list));
            }

            //点击左边取消按钮，取消
            tvDialogLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel dismisses first and then notifies, the reverse of the confirm order.
                    DialogUpdateVersionFragment.this.dismiss();
                    if (getListener(DialogUpdateVersionFragment.this) != null) {
                        getListener(DialogUpdateVersionFragment.this).onCancelClick();
                    }
                }
            });

            this.permissions = new RxPermissions(getActivity());

            // A final copy so the anonymous handler can capture the type.
            final int finalDownloadType = downloadType;
            tvDialogRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击右边确定按钮，确定
                    if (finalDownloadType == TYPE_BLOCKING) {
                        onPermissionGranted(getPermissions(DialogUpdateVersionFragment.this));
                    } else {
                        notifyAndDismissFrom(DialogUpdateVersionFragment.this);
                    }
                }
            });
        }
        //设置布局
        builder.setView(dialogView);

        Dialog dialog = builder.create();

        //点击其他地方不会dismiss
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        final int finalDownloadType1 = downloadType;
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back key handling: type 3 consumes it and does nothing. Otherwise, with a
                // listener, it calls onCancelClick, dismisses and consumes the key. Without a
                // listener it returns false, and the non-cancelable dialog stays open.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (finalDownloadType1 == TYPE_BLOCKING) {
                        return true;
                    } else if (getListener(DialogUpdateVersionFragment.this) != null) {
                        getListener(DialogUpdateVersionFragment.this).onCancelClick();
                        DialogUpdateVersionFragment.this.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The inflater ContentAdapter needs is captured here, after the dialog exists.
        inflater = LayoutInflater.from(getActivity());
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sizes the window to the whole display in pixels over a transparent background, so the
        // layout draws its own backdrop.
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
    }

    /**
     * One row per string in the content list. getItem returns null and getItemId returns 0, so
     * rows are built only from positions.
     */
    public class ContentAdapter extends BaseAdapter {

        public List<String> items;

        public ContentAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows instead of throwing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused. The inflater must
            // already be set by onStart.
            View itemView = getInflater(DialogUpdateVersionFragment.this).
                    inflate(R.layout.item_update_version, parent, false);
            TextView textView = (TextView) itemView.findViewById(R.id.tvText);
            textView.setText(items.get(position));
            return itemView;
        }
    }
}
