/*
 * Shows the new-user gift dialog full screen with a transparent background. newInstance packs the
 * gift data, gift form and source id into arguments. onCreateDialog binds the views, restores the
 * arguments and picks the state: status -1 shows the total price to claim, any other status shows
 * the claim result with its coupons. Claiming is routed through login or phone binding, and the
 * use button navigates by a type code. Each button handler ends by dismissing.
 */
package com.bj.developer.lexueying.ui.model.redenvelope;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.CouponData;
import com.bj.developer.lexueying.bean.response.V1GiftPacks;
import com.bj.developer.lexueying.ui.base.app.BaseDialogFragment;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;

import bus.EventBus;

import java.util.List;

import adapter.CouponAdapter;

import listener.CloseListener;

import rx.Observable;

import log.Logger;
import common.PrefsHelper;

import app.util2.AppConfigStore;
import app.util2.Navigator;
import app.util2.StringUtils;

/**
 * 新人红包
 */

public class NewEnvelopeDialog extends BaseDialogFragment implements CloseListener {

	public View contentView;

	/**
	 * Restored from the arguments in onCreateDialog. When it or its data is null, the dialog stays
	 * in its layout's default state and btnGet only dismisses.
	 */
	public V1GiftPacks giftPacks;

	public String giftForm;

	/**
	 * Source id that is passed on to the login and phone-binding screens.
	 */
	public String fromId;

	public static NewEnvelopeDialog newInstance(V1GiftPacks giftPacks,String giftForm,String from) {
		NewEnvelopeDialog threeFragment = new NewEnvelopeDialog();
		Bundle data = new Bundle();
		data.putSerializable("v1GiftPacks", giftPacks);
		data.putString("giftForm",giftForm);
		data.putString("fromId",from);
		threeFragment.setArguments(data);
		return threeFragment;
	}

	@BindView(R.id.fl_new_get)
	FrameLayout fl_new_get;
	@BindView(R.id.iv_new_red_hint)
	ImageView iv_new_red_hint;
	@BindView(R.id.tv_new_red_hint)
	TextView tv_new_red_hint;
	@BindView(R.id.rv_red_coupon)
	RecyclerView rv_red_coupon;
	@BindView(R.id.fl_new_no)
	FrameLayout fl_new_no;
	@BindView(R.id.iv_new_hint2)
	ImageView iv_new_hint2;
	@BindView(R.id.tv_new_red_hint2)
	TextView tv_new_red_hint2;
	@BindView(R.id.fl_new_get2)
	FrameLayout fl_new_get2;

	@BindView(R.id.tv_new_price)
	TextView tv_new_price;

	@BindView(R.id.ll_new_get)
	LinearLayout ll_new_get;

	@BindView(R.id.tv_new_loading)
	TextView tv_new_loading;
	@BindView(R.id.av_new_loading)
	AVLoadingIndicatorView av_new_loading;


	public Observable<String> giftSubscription;
	public Observable<String> couponSubscription;

	@Override
	public void onStart() {
		super.onStart();
		// The window is only adjusted when a dialog exists; it is sized to the full display in
		// pixels.
		if (getDialog() != null) {
			Window window = getDialog().getWindow();
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
		}
	}

	@OnClick(R.id.tv_new_get)
	public void btnGet(View view) {
		// The type code picks the destination: 1 home tab, 2 a category, 3 goods detail, 4 goods
		// list, 5 my coupons, passing useBtnUrlParam where needed. For example, type 3 calls
		// openGoodsInfo with 0 and the param. Unknown types and null data skip navigation and just
		// dismiss.
		if(giftPacks!=null&&giftPacks.data!=null){
			switch (giftPacks.data.useBtnUrlType){
				case 1:
					Navigator.openMainHomeTab(activity);
					break;
				case 2:
					Navigator.openMainCategory(activity,giftPacks.data.useBtnUrlParam);
					break;
				case 3:
					Navigator.openGoodsInfo(getActivity(),0,giftPacks.data.useBtnUrlParam);
					break;
				case 4:
					Navigator.openGoodsList(activity,giftPacks.data.useBtnUrlParam,1,"");
					break;
				case 5:
					Navigator.openMyCoupons(activity);
					break;
				default:
					break;
			}
		}
		dismiss();
	}

	@OnClick(R.id.v_new_close)
	public void btnClose(View view) {
		dismiss();
	}


	@OnClick(R.id.tv_new_close)
	public void btnClose2(View view) {
		dismiss();
	}

	/**
	 * 未登录时先去登录
	 * @param view
	 */
	@OnClick(R.id.ll_new_get)
	public void btnGet2(View view) {
		// When the user is already logged in, claiming continues at phone binding with the same
		// fromId. The dialog is dismissed in both branches.
		if(!AppConfigStore.getInstance(activity).isLoggedIn()){
			Navigator.requireLoginWithFrom(getActivity(),true,fromId);
			dismiss();
		}else{
			Navigator.openBindPhone(activity,fromId);
			dismiss();
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		activity = getActivity();
		Logger.info("ShowDialogUtils", "创建弹框");
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_new_red_envelope, null);
		// Views are bound before the arguments are read, because showGiftResult below writes into
		// them.
		ButterKnife.bind(this, contentView);
		Bundle bundle = getArguments();
		if(bundle!=null){
			giftPacks = (V1GiftPacks)bundle.getSerializable("v1GiftPacks");
			giftForm = bundle.getString("giftForm");
			fromId = bundle.getString("fromId");
		}
		// The layout manager is set up front so the coupon list can render when showCoupons later
		// attaches an adapter.
		rv_red_coupon.setLayoutManager(new LinearLayoutManager(activity));
		if(giftPacks!=null&&giftPacks.data!=null){
			// Only -1 selects the price view. Every other status value, e.g. 0 or 101, goes
			// through showGiftResult.
			if(giftPacks.data.status==-1){
				//未领取
				tv_new_price.setText(StringUtils.formatPrice(giftPacks.data.totalPrice));

			}else {
				//已领取
				showGiftResult(giftPacks.data);
			}
		}
		builder.setView(contentView);
		Dialog dialog = builder.create();
		return dialog;
	}

	/**
	 * Switches from the claim panel to the result panel. It replaces the default hint image and
	 * text only for status 101, so any other status keeps the layout's hint. It then lists the
	 * coupons, sets the key_new_status preference to true and posts user_gift on the EventBus.
	 * data must be non-null.
	 */
	public final void showGiftResult(V1GiftPacks.Data data) {
		fl_new_get2.setVisibility(View.GONE);
		fl_new_get.setVisibility(View.VISIBLE);
		if(data.status==101){
			iv_new_red_hint.setImageResource(R.mipmap.ic_new_red_hint2);
			tv_new_red_hint.setText(getString(R.string.red_p_hint20));
		}
		showCoupons(data.coupons);
		PrefsHelper.getInstance(AppApplication.getContext()).putBoolean("key_new_status",true);
		EventBus.getDefault().post("user_gift","");
	}

	/**
	 * A null or empty list leaves the recycler without an adapter. The adapter gets this dialog as
	 * its CloseListener, so it can dismiss the dialog through close().
	 */
	public final void showCoupons(List<CouponData> coupons) {
		if(coupons!=null&&!coupons.isEmpty()){
			CouponAdapter couponAdapter = new CouponAdapter(activity, coupons);
			couponAdapter.setCloseListener(this);
			rv_red_coupon.setAdapter(couponAdapter);
		}
	}

	@Override
	public void close() {
		dismiss();
	}
}
