/*
 * Shows a ticket code as a QR image plus its text in a full-screen dialog with a transparent
 * background. newInstance stores the code in the fragment arguments. onCreateDialog inflates the
 * layout, binds the views, reads the code back and fills both views only when the code is
 * non-empty. onStart then stretches the window to the display size, and the close icon's handler
 * dismisses the dialog.
 */
package com.bj.developer.lexueying.ui.model.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.BaseDialogFragment;

import qrcode.QrCodeUtils;

/**
 * 显示取票码及其二维码的弹框
 */

public class TicketCodeHintActivity extends BaseDialogFragment {

	public String ticketCode;

	public View contentView;

	/**
	 * The code travels through the arguments bundle rather than a field, so it survives fragment
	 * re-creation: onCreateDialog reads it back from the bundle each time the dialog is built.
	 */
	public static TicketCodeHintActivity newInstance(String code) {
		TicketCodeHintActivity threeFragment = new TicketCodeHintActivity();
		Bundle data = new Bundle();
		data.putString("ticketCode", code);
		threeFragment.setArguments(data);
		return threeFragment;
	}

	@BindView(R.id.iv_order_code)
	ImageView iv_order_code;
	@BindView(R.id.tvChangeTicketCode)
	TextView tvChangeTicketCode;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		// Delegates to the base class unchanged; the visible content comes from the dialog built
		// in onCreateDialog.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// getDialog() is null when the fragment is not shown as a dialog, so the window is only
		// adjusted when one exists. Its layout takes the activity display's full pixel width and
		// height.
		if (getDialog() != null) {
			Window window = getDialog().getWindow();
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
		}
	}

	@OnClick(R.id.iv_red_close)
	public void btnClose2(View view) {
		dismiss();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		activity = getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_ticket_code, null);
		// Views must be bound before the QR image and code text are set below.
		butterknife.ButterKnife.bind(this, contentView);
		Bundle bundle = getArguments();
		if(bundle!=null){
			ticketCode = bundle.getString("ticketCode");
		}
		// A null or empty code, including the case of missing arguments, leaves both views at
		// their layout defaults.
		if(!TextUtils.isEmpty(ticketCode)){
			// The QR bitmap is rendered at the pixel size of the 160dp dimension, e.g. 480 px on a
			// screen with density 3.
			int QR_WIDTH = getResources().getDimensionPixelOffset(R.dimen.size_160dp);
			Bitmap bitmap = QrCodeUtils.createQrBitmap(ticketCode,QR_WIDTH);
			iv_order_code.setImageBitmap(bitmap);
			tvChangeTicketCode.setText(ticketCode);
		}
		builder.setView(contentView);
		Dialog dialog = builder.create();
		return dialog;
	}

}
