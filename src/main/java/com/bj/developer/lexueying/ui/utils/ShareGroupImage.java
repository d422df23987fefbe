/*
 * Off-screen poster view for sharing a group-buy offer: it inflates a fixed layout, fills it from
 * a JSON object and can be rendered to a bitmap. A caller creates it, calls setBgImage and
 * setGroupInfo, then calls captureBitmap. setGroupInfo shows member slots and starts an
 * asynchronous avatar download for each member that has a URL. Avatars may therefore arrive after
 * a capture taken right away.
 */
package com.bj.developer.lexueying.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.NonNull;

import com.bj.developer.lexueying.R;

import rx.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import log.Logger;

import rx.android.schedulers.AndroidSchedulers;

import app.util2.BitmapFileUtils;
import app.util2.ImageUtil;
import app.util2.StringUtils;
import app.util2.ToastUtil;

/**
 * 拼团分享图片自定义视图
 */
public class ShareGroupImage extends FrameLayout {

	public View contentView;
	public ImageView bgImage;
	public TextView groupName;         //商品名称
	public TextView priceText;         //商品折扣价
	public TextView crossPriceText;    //商品原价
	public TextView saleNumText;       //已售
	public TextView remainNumText;     //剩余参团人数

	public ShareGroupImage(@NonNull Context context) {
		super(context);
		initViews();
	}


	/**
	 * 初始化视图
	 */
	public final void initViews() {

		// Passing this as the root attaches the inflated layout to this FrameLayout, so the
		// returned view is this view and the lookups below search its children.
		contentView = View.inflate(getContext(), R.layout.share_group_poster, this);
		bgImage = contentView.findViewById(R.id.iv_share_grouptop);
		groupName = contentView.findViewById(R.id.tv_group_name);
		priceText = contentView.findViewById(R.id.tv_group_price);
		crossPriceText = contentView.findViewById(R.id.tv_group_crossprice);
		saleNumText = contentView.findViewById(R.id.tv_group_salenum);
		remainNumText = contentView.findViewById(R.id.tv_group_prenum);
	}


	/**
	 * 清除Bitmap
	 * @param view
	 */
	public final void recycleImage(ImageView view) {
		// The cast assumes the ImageView holds a BitmapDrawable; any other drawable type throws
		// ClassCastException.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) view.getDrawable();
		if (bitmapDrawable == null) return;
		Bitmap bitmap = bitmapDrawable.getBitmap();
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}


	/**
	 * 获取View的图像
	 */
	public Bitmap captureBitmap() {

		return ImageUtil.captureViewBitmap(this, 500, 400);
	}


	/**
	 * 加载头像图片
	 * @param imageView
	 * @param url
	 */
	public final void loadHeadImage(ImageView imageView, String url) {

		// The download runs on the io scheduler and its result is delivered on the main thread,
		// where the ImageView may be updated.
		rx.Observable.create(new rx.Observable.OnSubscribe<Bitmap>() {
			@Override
			public void call(Subscriber<? super Bitmap> subscriber) {
				Bitmap bitmap = BitmapFileUtils.downloadBitmap(url);
				subscriber.onNext(bitmap);
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Bitmap>() {
			@Override
			public void onCompleted() {
				Logger.log("LotteryShareActivity", "onCompleted");
			}

			@Override
			public void onError(Throwable e) {
				Logger.log("LotteryShareActivity", "onError");
				ToastUtil.showShortToast("下载图片失败");
			}

			@Override
			public void onNext(Bitmap bm) {
				// A null download leaves the slot's current placeholder image in place.
				if (bm != null) {
					imageView.setImageBitmap(bm);
				}
			}
		});

	}

	public void reset() {
	}


	public void setBgImage(Bitmap bitmap) {
		if (bitmap == null) return;
		bgImage.setImageBitmap(bitmap);
	}

	public void setGroupInfo(JSONObject object) {

		final String actShowPrice = object.optString("actShowPrice");
		String actShowText = object.optString("actShowText");
		String actCrossPrice = object.optString("actCrossPrice");
		String saleNum = object.optString("saleNum");
		String remainNum = object.optString("remainUserNum");

		groupName.setText(object.optString("productName"));

		// The parsed values only drive the checks below. The discounted price is displayed from
		// its raw string, while the original price is displayed from the parsed float, so "29"
		// appears as "¥29.0".
		final float discountPrice = StringUtils.toFloat(actShowPrice);
		final float crossPrice = StringUtils.toFloat(actCrossPrice);
		final int sellNum = StringUtils.toInt(saleNum);

		// The original price is shown only when the discounted price is positive too; otherwise
		// both views keep their layout text.
		if (discountPrice > 0) {
			priceText.setText("¥" + actShowPrice + actShowText);

			//设置原价
			if (crossPrice > 0) {
				String str2 = "¥" + crossPrice;
				Spannable spanText2 = new SpannableString(str2);
				spanText2.setSpan(new StrikethroughSpan(), 0, str2.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				crossPriceText.setText(spanText2);
			}
		}

		//已售数量
		if (sellNum > 0) {
			// The text shows the raw saleNum string, while its parsed value only decides whether
			// any text is set.
			saleNumText.setText("已售" + saleNum);
		}

		//剩余参团人数
		remainNumText.setText(remainNum);

		//拼团人数 (显示头像)
		int groupNum = object.optInt("groupNum");
		JSONArray array = object.optJSONArray("users");
		// groupNum sets how many slots are filled: j 0 uses head1, and j 1 to 4 use head2 to
		// head5. Any j of 5 or more falls into the else branch and reuses head1.
		for (int j = 0; j < groupNum; j++) {

			ImageView iv = null;
			if (j == 1) {
				iv = contentView.findViewById(R.id.iv_group_head2);

			} else if (j == 2) {
				iv = contentView.findViewById(R.id.iv_group_head3);

			} else if (j == 3) {
				iv = contentView.findViewById(R.id.iv_group_head4);

			} else if (j == 4) {
				iv = contentView.findViewById(R.id.iv_group_head5);

			} else {
				iv = contentView.findViewById(R.id.iv_group_head1);
			}

			final ImageView finalIv = iv;
			finalIv.setVisibility(View.VISIBLE);

			//设置默认图片
			finalIv.setImageResource(R.mipmap.draw_main_details_headnull);

			// A slot with a matching entry in users swaps the empty-seat image for the filled one,
			// then starts an avatar download that replaces it when it arrives. Slots beyond the
			// array stay as empty seats.
			if (array != null && j < array.length()) {
				//设置头像
				finalIv.setImageResource(R.mipmap.draw_main_details_head);
				try {
					JSONObject userObject = (JSONObject) array.get(j);
					String url = userObject.optString("avatar");
					if (!TextUtils.isEmpty(url)) {

						//加载图片
						loadHeadImage(finalIv, url);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
