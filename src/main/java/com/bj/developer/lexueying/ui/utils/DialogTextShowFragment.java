/*
 * Shows a confirmation dialog with a title and left and right text buttons whose texts, colors and
 * left-side boldness come from the argument Bundle built by newInstance; the other factories pass
 * null, 0 or false defaults into it. The click listener travels inside the Bundle as a Parcelable
 * and is read back into the listener field in onCreateDialog. The left button dismisses before
 * calling onCancelClick, the right one calls onConfirmClick before dismissing, and onStart sizes
 * the window to the display.
 */
package com.bj.developer.lexueying.ui.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.annotation.Nullable;

import com.bj.developer.lexueying.R;

/**
 * 带有消息提示的Fragment
 */
public class DialogTextShowFragment extends DialogFragment {
	public static final String KEY_TITLE = "title";
	public static final String KEY_RIGHT_TEXT = "right_text";
	public static final String KEY_LEFT_TEXT = "left_text";
	/**
	 * Colors are stored only when non-zero, and getInt returns 0 for a missing key, so 0 means the
	 * layout color is kept; fully transparent black (0) cannot be requested.
	 */
	public static final String KEY_RIGHT_COLOR = "right_color";
	public static final String KEY_LEFT_COLOR = "left_color";
	public static final String KEY_LEFT_TEXT_STYLE = "left_text_style";
	/**
	 * Assigned from the arguments each time onCreateDialog runs and null before then; both button
	 * handlers check it for null.
	 */
	public OnDialogFragmentClickListener listener;

	public static OnDialogFragmentClickListener getListener(DialogTextShowFragment fragment) {
		return fragment.listener;
	}

	/**
	 * The listener is stored with putParcelable, so its type has to be Parcelable; leftStyle true
	 * makes the left text bold.
	 */
	public static DialogTextShowFragment newInstance(String title,
													 String rightText, int rightColor, String leftText,
													 int leftColor, boolean leftStyle,
													 OnDialogFragmentClickListener simple) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TITLE, title);
		bundle.putString(KEY_RIGHT_TEXT, rightText);
		bundle.putString(KEY_LEFT_TEXT, leftText);
		if (leftColor != 0) {
			bundle.putInt(KEY_LEFT_COLOR, leftColor);
		}
		if (rightColor != 0) {
			bundle.putInt(KEY_RIGHT_COLOR, rightColor);
		}
		bundle.putBoolean(KEY_LEFT_TEXT_STYLE, leftStyle);
		bundle.putParcelable("listener", simple);
		DialogTextShowFragment fragment = new DialogTextShowFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public static DialogTextShowFragment newSimpleInstance(String title,
														   String rightText, int rightColor,
														   OnDialogFragmentClickListener simple) {
		// Passes no left text, so the left button shows the donecancel string resource.
		return newInstance(title, rightText, rightColor, null, 0, false, simple);
	}

	public static DialogTextShowFragment newInstanceWithLeftColor(String title,
																  String rightText, int rightColor,
																  String leftText, int leftColor,
																  OnDialogFragmentClickListener simple) {
		return newInstance(title, rightText, rightColor, leftText, leftColor, false, simple);
	}

	public static DialogTextShowFragment newInstanceWithLeftText(String title,
																 String rightText, int rightColor,
																 String leftText,
																 OnDialogFragmentClickListener simple) {
		return newInstance(title, rightText, rightColor, leftText, 0, false, simple);
	}

	public static DialogTextShowFragment newInstanceWithLeftStyle(String title,
																  String rightText, int rightColor,
																  String leftText, boolean leftStyle,
																  OnDialogFragmentClickListener simple) {
		return newInstance(title, rightText, rightColor, leftText, 0, leftStyle, simple);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Dialog);
		LayoutInflater inflater = getActivity().getLayoutInflater();
		Bundle bundle = getArguments();
		View view = inflater.inflate(R.layout.dialog_textview, null);
		if (bundle != null) {
			String title = bundle.getString(KEY_TITLE);
			((TextView) view.findViewById(R.id.tvDialogTitle)).setText(title);
			final TextView tvDialogLeft = (TextView) view.findViewById(R.id.tvDialogLeft);
			// Read back under the same literal key that newInstance used, which is not one of the
			// KEY_ constants.
			listener = bundle.getParcelable("listener");
			String rightText = bundle.getString(KEY_RIGHT_TEXT);
			String leftText = bundle.getString(KEY_LEFT_TEXT);
			int rightColor = bundle.getInt(KEY_RIGHT_COLOR);
			int leftColor = bundle.getInt(KEY_LEFT_COLOR);
			boolean leftTextStyle = bundle.getBoolean(KEY_LEFT_TEXT_STYLE);

			final TextView tvDialogRight = (TextView) view.findViewById(R.id.tvDialogRight);
			if (rightColor != 0) {
				tvDialogRight.setTextColor(rightColor);
			}
			tvDialogRight.setText(rightText);
			// Null or empty left text falls back to the donecancel string resource.
			if (!TextUtils.isEmpty(leftText)) {
				tvDialogLeft.setText(leftText);
			} else {
				tvDialogLeft.setText(R.string.donecancel);
			}

			if (leftColor != 0) {
				tvDialogLeft.setTextColor(leftColor);
			}
			if (leftTextStyle) {
				tvDialogLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			}

			tvDialogRight.setVisibility(View.GONE);
			// Dismisses first and then notifies onCancelClick; the right button notifies
			// onConfirmClick before it dismisses.
			tvDialogLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogTextShowFragment.this.dismiss();
					if (listener != null) {
						listener.onCancelClick();
					}
				}
			});

			tvDialogRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onConfirmClick();
					}
					DialogTextShowFragment.this.dismiss();
				}
			});
		}
		builder.setView(view);
		return builder.create();

	}

	/**
	 * Delegates to the superclass; the visible content is supplied by onCreateDialog.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() == null)
			return;
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Uses the display's pixel size, e.g. 1080 by 1920, so the transparent window covers the
		// whole screen.
		getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
	}
}
