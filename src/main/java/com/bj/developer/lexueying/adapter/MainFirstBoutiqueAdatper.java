/*
 * Binds a list of goods to a RecyclerView whose rows use one of three layouts: a plain product
 * row, a single shop-package row, or a row showing two shop packages side by side. getItemViewType
 * picks the layout from how many packages an item carries, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it, handing product rows to bindProductImage,
 * bindTags, bindCountDown and setSubTitleWithImage. Countdown timers are kept both on each holder
 * and in a shared sparse array, so cancelCountDowns can stop all of them at once.
 * setSubTitleWithImage relies on the tvSubBoutiqueTitle field being set just before it is called,
 * and on a single shared subscription for tag-image downloads.
 */
package com.bj.developer.lexueying.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.RequiresApi;

import butterknife.BindView;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsBusinessItem;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.ui.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.facebook.drawee.view.SimpleDraweeView;

import holder.AdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

import log.Logger;

import rx.Subscriber;
import rx.Subscription;

import app.util2.AnalyticsUtils;
import app.util2.BitmapFileUtils;
import app.util2.DateUtil;
import app.util2.Navigator;
import app.util2.StringUtil;
import app.util2.StringUtils;

/**
 * Rows become clickable and open either a goods page or a business package page through Navigator.
 */
public class MainFirstBoutiqueAdatper extends RecyclerView.Adapter<AdapterViewHolder> {
	/**
	 * Held by reference as passed to the constructor, not copied.
	 */
	private List<GoodsItem> goodsList;
	private LayoutInflater inflater;
	private Context context;
	public static final int TYPE_PRODUCT = 0;//商品
	public static final int TYPE_BUSINESS_SINGLE = 1;//一店一品
	public static final int TYPE_BUSINESS_DOUBLE = 2;//一店多品

	/**
	 * When non-empty, sent to AnalyticsUtils on product clicks; "25" selects a product-click event
	 * that carries the row position.
	 */
	private String source;

	/**
	 * Keyed by the hash code of a row's countdown TextView, so rebinding a recycled row replaces
	 * its entry instead of adding a second one.
	 */
	private SparseArray<CountDownTimer> countDownTimers;

	public MainFirstBoutiqueAdatper(Context context, List<GoodsItem> goodsList, String source) {
		super();
		this.goodsList = goodsList;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.source = source;
		countDownTimers = new SparseArray<>();
	}

	@Override
	public int getItemViewType(int position) {
		// A null or empty list reports the product type. Any other position must be inside the
		// list.
		if (goodsList != null && goodsList.size() > 0) {
			GoodsItem goodsItem = goodsList.get(position);
			// Zero packages gives TYPE_PRODUCT, exactly one gives TYPE_BUSINESS_SINGLE, and two or
			// more give TYPE_BUSINESS_DOUBLE. The double layout only shows the first two.
			if (goodsItem.hBusinessPackages != null && goodsItem.hBusinessPackages.size() > 0) {
				if (goodsItem.hBusinessPackages.size() > 1) {
					return TYPE_BUSINESS_DOUBLE;
				} else {
					return TYPE_BUSINESS_SINGLE;
				}
			} else {
				return TYPE_PRODUCT;
			}
		} else {
			return TYPE_PRODUCT;
		}
	}

	/**
	 * Cancels every timer recorded by bindCountDown. Entries stay in the array, and cancelling a
	 * timer that already stopped has no effect.
	 */
	public void cancelCountDowns() {
		if (countDownTimers == null) {
			return;
		}
		Log.e("TAG", "size :  " + countDownTimers.size());
		// The size is read once because the loop only reads the array and never changes it.
		final int size = countDownTimers.size();
		for (int i = 0; i < size; i++) {
			CountDownTimer timer = countDownTimers.get(countDownTimers.keyAt(i));
			if (timer != null) {
				timer.cancel();
			}
		}
	}


	@Override
	public AdapterViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		AdapterViewHolder viewHolder = null;
		// Each view type has its own layout. Any value other than the two business types gets the
		// product layout.
		if (TYPE_BUSINESS_SINGLE == viewType) {
			View view = inflater.inflate(R.layout.item_new_product_business1, parent, false);
			viewHolder = new AdapterViewHolder(context, view);
		} else if (TYPE_BUSINESS_DOUBLE == viewType) {
			View view = inflater.inflate(R.layout.item_new_product_business2, parent, false);
			viewHolder = new AdapterViewHolder(context, view);
		} else {
			final View view = inflater.inflate(R.layout.item_new_product, parent, false);
			viewHolder = new AdapterViewHolder(context, view);
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final AdapterViewHolder rootHolder, final int position) {
		// The type is computed again here, so the branch always matches the layout that
		// onCreateViewHolder inflated for this position.
		int type = getItemViewType(position);
		final GoodsItem goodsItem = goodsList.get(position);
		if (TYPE_BUSINESS_SINGLE == type) {//一店一品
			// Only the first package is shown in this layout.
			final GoodsBusinessItem businessItem = goodsItem.hBusinessPackages.get(0);
			rootHolder.setText(R.id.tvBoutiqueTitle, businessItem.packageName);
			rootHolder.setText(R.id.tvSubBoutiqueTitle, businessItem.title);
			if (businessItem.tips.isEmpty()) {
				rootHolder.setVisible(R.id.tvTipTitle, false);
			} else {
				rootHolder.setVisible(R.id.tvTipTitle, true);
				rootHolder.setText(R.id.tvTipTitle, businessItem.tips);
			}

			// Three image slots are filled from up to three URLs, repeating the first one where
			// URLs run out. With two images the third slot shows image 0. With one image, all
			// three slots show it. An empty list sets nothing.
			if (businessItem.images != null) {
				SimpleDraweeView draweeView1 = (SimpleDraweeView) rootHolder.findView(R.id.sdvBoutiqueImg1);
				SimpleDraweeView draweeView2 = (SimpleDraweeView) rootHolder.findView(R.id.sdvBoutiqueImg2);
				SimpleDraweeView draweeView3 = (SimpleDraweeView) rootHolder.findView(R.id.sdvBoutiqueImg3);
				if (businessItem.images.size() > 0) {
					draweeView1.setImageURI(businessItem.images.get(0));
					if (businessItem.images.size() > 1) {
						draweeView2.setImageURI(businessItem.images.get(1));
						if (businessItem.images.size() > 2) {
							draweeView3.setImageURI(businessItem.images.get(2));
						} else {
							draweeView3.setImageURI(businessItem.images.get(0));
						}
					} else {
						draweeView2.setImageURI(businessItem.images.get(0));
						draweeView3.setImageURI(businessItem.images.get(0));
					}
				}
			}

			// The distance is shown only when there is an address. A distance of 2.5 reads
			// "2.5km", and a null or non-positive distance gives empty text.
			if (TextUtils.isEmpty(businessItem.address)) {
				rootHolder.setVisible(R.id.llBoutiqueDetailAddress, false);
				rootHolder.setText(R.id.tvBoutiqueDetailAddressDis, "");
			} else {
				if (businessItem.dis != null && businessItem.dis > 0) {
					rootHolder.setText(R.id.tvBoutiqueDetailAddressDis, businessItem.dis.toString() + "km");
				} else {
					rootHolder.setText(R.id.tvBoutiqueDetailAddressDis, "");
				}
				rootHolder.setVisible(R.id.llBoutiqueDetailAddress, true);
				rootHolder.setText(R.id.tvBoutiqueDetailAddress, businessItem.address);
			}


			// The price string is parsed to a float and rebuilt for display. For example, "12"
			// becomes 12.0f, String.valueOf gives "12.0", and that string is passed to
			// trimTrailingZeros. A zero or negative result hides the price row.
			float priceLocal = StringUtils.toFloat(businessItem.showPrice);
			if (priceLocal > 0) {
				rootHolder.setVisible(R.id.llBoutiquePrice, true);
				rootHolder.setText(R.id.tvBoutiquePrice, StringUtil.trimTrailingZeros(String.valueOf(priceLocal)));
			} else {
				rootHolder.setVisible(R.id.llBoutiquePrice, false);
			}
			final TagFlowLayout tagLayout = (TagFlowLayout) rootHolder.findView(R.id.tagBoutique);
			// A null tag list is replaced on the package object itself, so later binds of the same
			// item see an empty list instead of null.
			if (businessItem.tags == null) {
				businessItem.tags = new ArrayList<>();
			}

			if (businessItem.tags.size() > 0) {//标签不为空 正常显示标签流式布局
				// Each tag view gets a mutated copy of its background, so setting the fill and
				// stroke colour does not change the shared drawable used by other tag views.
				tagLayout.setAdapter(new TagAdapter<String>(businessItem.tags) {
					@Override
					public View getView(FlowLayout parent, int position, String s) {
						View view = inflater.inflate(R.layout.text_boutique2, tagLayout, false);
						TextView textView = (TextView) view.findViewById(R.id.textBoutique);
						GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground().mutate();
						int textcolor = context.getResources().getColor(R.color.c_FF7186);
						gradientDrawable.setColor(context.getResources().getColor(R.color.white));
						gradientDrawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.size_1dp), textcolor);
						textView.setTextColor(textcolor);
						textView.setText(StringUtils.toDisplayText(s));
						return view;
					}
				});
			} else {
				// With no tags, one blank tag without a background is shown. It is kept in a
				// separate list, not in the item's own tags list.
				final List<String> blankTags = new ArrayList<>();
				blankTags.add(" ");
				tagLayout.setAdapter(new TagAdapter<String>(blankTags) {
					@RequiresApi(api = 16)
					@Override
					public View getView(FlowLayout parent, int position, String s) {
						View view = inflater.inflate(R.layout.text_boutique2, tagLayout, false);
						TextView textView = (TextView) view.findViewById(R.id.textBoutique);
						textView.setText(s);
						textView.setBackground(null);
						return view;
					}
				});
			}

			// The listener captures this package, so clicking opens the package that was bound
			// last to this holder.
			rootHolder.findView(R.id.rlWeekDiscount).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Navigator.openBusinessPackage(context, businessItem.businessId, businessItem.packageId, businessItem.isBranch, businessItem.branchId, businessItem.supplierId, "1010000245");
				}
			});

		} else if (TYPE_BUSINESS_DOUBLE == type) {//一店多品
			// Both packages are read by index, which the type check guarantees is safe because the
			// item has at least two packages.
			final GoodsBusinessItem businessItem = goodsItem.hBusinessPackages.get(0);
			final GoodsBusinessItem businessItem2 = goodsItem.hBusinessPackages.get(1);

			rootHolder.setText(R.id.tv_recommend_title1, businessItem.packageName);
			rootHolder.setText(R.id.tv_recommend_title2, businessItem2.packageName);
			if (businessItem.tips.isEmpty()) {
				rootHolder.setVisible(R.id.tvTipTitle1, false);
			} else {
				rootHolder.setVisible(R.id.tvTipTitle1, true);
				rootHolder.setText(R.id.tvTipTitle1, businessItem.tips);
			}
			if (businessItem2.tips.isEmpty()) {
				rootHolder.setVisible(R.id.tvTipTitle2, false);
			} else {
				rootHolder.setVisible(R.id.tvTipTitle2, true);
				rootHolder.setText(R.id.tvTipTitle2, businessItem2.tips);
			}


			if (businessItem.images != null && businessItem.images.size() > 0) {
				SimpleDraweeView draweeView1 = (SimpleDraweeView) rootHolder.findView(R.id.sdvBoutiqueImg1);
				draweeView1.setImageURI(businessItem.images.get(0));
			}
			if (businessItem2.images != null && businessItem2.images.size() > 0) {
				SimpleDraweeView draweeView2 = (SimpleDraweeView) rootHolder.findView(R.id.sdvBoutiqueImg2);
				draweeView2.setImageURI(businessItem2.images.get(0));
			}

			// In this layout the address rows hold the distance text, for example "1.2km", and are
			// hidden when the distance is missing or not positive.
			if (businessItem.dis != null && businessItem.dis > 0) {
				rootHolder.setVisible(R.id.llBoutiqueDetailAddress1, true);
				rootHolder.setText(R.id.tvBoutiqueDetailAddress1, businessItem.dis.toString() + "km");
			} else {
				rootHolder.setVisible(R.id.llBoutiqueDetailAddress1, false);
				rootHolder.setText(R.id.tvBoutiqueDetailAddress1, "");
			}
			if (businessItem2.dis != null && businessItem2.dis > 0) {
				rootHolder.setVisible(R.id.llBoutiqueDetailAddress2, true);
				rootHolder.setText(R.id.tvBoutiqueDetailAddress2, businessItem2.dis.toString() + "km");
			} else {
				rootHolder.setVisible(R.id.llBoutiqueDetailAddress2, false);
				rootHolder.setText(R.id.tvBoutiqueDetailAddress2, "");
			}

			float priceLocal1 = StringUtils.toFloat(businessItem.showPrice);
			float priceLocal2 = StringUtils.toFloat(businessItem2.showPrice);
			// The price text and its companion view are shown or hidden together for each package.
			if (priceLocal1 > 0) {
				rootHolder.setVisible(R.id.tv_recommend_price1, true);
				rootHolder.setVisible(R.id.tv_recommend_price_s1, true);
				rootHolder.setText(R.id.tv_recommend_price1, StringUtil.trimTrailingZeros(String.valueOf(priceLocal1)));
			} else {
				rootHolder.setVisible(R.id.tv_recommend_price_s1, false);
				rootHolder.setVisible(R.id.tv_recommend_price1, false);
			}
			if (priceLocal2 > 0) {
				rootHolder.setVisible(R.id.tv_recommend_price2, true);
				rootHolder.setVisible(R.id.tv_recommend_price_s2, true);
				rootHolder.setText(R.id.tv_recommend_price2, StringUtil.trimTrailingZeros(String.valueOf(priceLocal2)));
			} else {
				rootHolder.setVisible(R.id.tv_recommend_price_s2, false);
				rootHolder.setVisible(R.id.tv_recommend_price2, false);
			}
			// Tags are joined into one line instead of a tag layout. For example, ["a","b"]
			// becomes "a | b".
			if (businessItem.tags != null && businessItem.tags.size() > 0) {
				rootHolder.setText(R.id.tvBoutiqueTitle1, StringUtil.joinStrings(businessItem.tags, " | "));
			} else {
				rootHolder.setText(R.id.tvBoutiqueTitle1, "");
			}
			if (businessItem2.tags != null && businessItem2.tags.size() > 0) {
				rootHolder.setText(R.id.tvBoutiqueTitle2, StringUtil.joinStrings(businessItem2.tags, " | "));
			} else {
				rootHolder.setText(R.id.tvBoutiqueTitle2, "");
			}
			rootHolder.findView(R.id.rlWeekDiscount1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Navigator.openBusinessPackage(context, businessItem.businessId, businessItem.packageId, businessItem.isBranch, businessItem.branchId, businessItem.supplierId, "1010000245");
				}
			});
			rootHolder.findView(R.id.rlWeekDiscount2).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Navigator.openBusinessPackage(context, businessItem2.businessId, businessItem2.packageId, businessItem2.isBranch, businessItem2.branchId, businessItem2.supplierId, "1010000245");
				}
			});
		} else {//普通商品
			// Only the row at adapter position 1 shows v_good.
			if (position == 1) {
				rootHolder.setVisible(R.id.v_good, true);
			} else {
				rootHolder.setVisible(R.id.v_good, false);
			}
			// The group price label needs all three: a non-empty actId, an actId other than "0",
			// and a positive activity price.
			if (goodsItem.groupActivity.actId != null && !TextUtils.isEmpty(goodsItem.groupActivity.actId)
					&& goodsItem.groupActivity.actShowPrice > 0 && !"0".equals(goodsItem.groupActivity.actId)) {
				rootHolder.setVisible(R.id.tv_pintuan_pice, true);
			} else {
				rootHolder.setVisible(R.id.tv_pintuan_pice, false);
			}
			// buyStatus 0 shows the iv_salesnull overlay. bindCountDown may hide it again when a
			// countdown ends.
			if (goodsItem.buyStatus == 0) {
				rootHolder.setVisible(R.id.iv_salesnull, true);
			} else {
				rootHolder.setVisible(R.id.iv_salesnull, false);
			}
			// Template 2 hides both address and date whatever their values. Other templates show
			// each row only when its text is present.
			if (goodsItem.templateId == 2) {
				rootHolder.setVisible(R.id.llBoutiqueDetailAddress, false);
				rootHolder.setVisible(R.id.llBoutiqueDate, false);
			} else {
				if (TextUtils.isEmpty(goodsItem.address)) {
					rootHolder.setVisible(R.id.llBoutiqueDetailAddress, false);
					rootHolder.setText(R.id.tvBoutiqueDetailAddressDis, "");
				} else {
					if (goodsItem.dis != null && goodsItem.dis > 0) {
						rootHolder.setText(R.id.tvBoutiqueDetailAddressDis, goodsItem.dis.toString() + "km");
					} else {
						rootHolder.setText(R.id.tvBoutiqueDetailAddressDis, "");
					}
					rootHolder.setVisible(R.id.llBoutiqueDetailAddress, true);
					rootHolder.setText(R.id.tvBoutiqueDetailAddress, goodsItem.address);
				}
				if (TextUtils.isEmpty(goodsItem.timeStr)) {
					rootHolder.setVisible(R.id.llBoutiqueDate, false);
				} else {
					rootHolder.setVisible(R.id.llBoutiqueDate, true);
					rootHolder.setText(R.id.tvBoutiqueDate, goodsItem.timeStr);
				}
			}

			if (TextUtils.isEmpty(goodsItem.subTitle)) {
				rootHolder.setVisible(R.id.tvSubBoutiqueTitle, false);
			} else {
				rootHolder.setVisible(R.id.tvSubBoutiqueTitle, true);
				// The shared field must point at this row's subtitle view before
				// setSubTitleWithImage runs, because that method reads the field rather than
				// taking the view as a parameter.
				tvSubBoutiqueTitle = (TextView) rootHolder.findView(R.id.tvSubBoutiqueTitle);
				tvSubBoutiqueTitle.setText(goodsItem.subTitle);
				// The plain subtitle set just above stays in place unless a tag image is given and
				// AppApplication.defaultFlag is true.
				if (!TextUtils.isEmpty(goodsItem.subTitleTagImg)) {
					if (AppApplication.defaultFlag) {
						setSubTitleWithImage(goodsItem.subTitleTagImg, goodsItem.subTitle);
					}
				}
			}
			rootHolder.setText(R.id.tvBoutiqueTitle, goodsItem.productName);
			// When there is no positive price, the price row is hidden and v_product_coupon_line
			// takes its place.
			float priceLocal = StringUtils.toFloat(goodsItem.showPrice);
			if (priceLocal > 0) {
				rootHolder.setVisible(R.id.v_product_coupon_line, false);
				rootHolder.setVisible(R.id.llBoutiquePrice, true);
				rootHolder.setText(R.id.tvBoutiquePrice, StringUtil.trimTrailingZeros(String.valueOf(priceLocal)));
			} else {
				rootHolder.setVisible(R.id.llBoutiquePrice, false);
				rootHolder.setVisible(R.id.v_product_coupon_line, true);
			}

			rootHolder.setText(R.id.tvUp, goodsItem.showText);

			bindProductImage(rootHolder, goodsItem);

			bindTags(rootHolder, goodsItem);
			String discountNum = goodsItem.discountNum;
			// The discount block needs a non-empty discountNum and isShowDiscountTags equal to
			// "1".
			if (!TextUtils.isEmpty(discountNum) && "1".equals(goodsItem.isShowDiscountTags)) {
				rootHolder.setVisible(R.id.rl_product_lose, true);
				rootHolder.setText(R.id.tv_product_lose, StringUtils.toDisplayText(discountNum));
				rootHolder.setText(R.id.tv_product_lose_text, goodsItem.discountText);
			} else {
				rootHolder.setVisible(R.id.rl_product_lose, false);
			}
			TextView textView = (TextView) rootHolder.findView(R.id.tv_product_sale_num);

			StringUtils.setSaleNum(context, goodsItem.saleNum, textView);

			// A coupon image takes precedence over coupon text, so at most one of the two coupon
			// rows is visible.
			if (!TextUtils.isEmpty(goodsItem.whCouponImg)) {
				rootHolder.setVisible(R.id.ll_product_coupon, false);
				rootHolder.setVisible(R.id.ll_product_couponwhk, true);
				SimpleDraweeView draweeViewx = (SimpleDraweeView) rootHolder.findView(R.id.tv_product_couponwhk);
				draweeViewx.setImageURI(goodsItem.whCouponImg);
			} else {
				if (!TextUtils.isEmpty(goodsItem.couponDesc)) {
					rootHolder.setVisible(R.id.ll_product_couponwhk, false);
					rootHolder.setVisible(R.id.ll_product_coupon, true);
					rootHolder.setText(R.id.tv_product_coupon, goodsItem.couponDesc);
				} else {
					rootHolder.setVisible(R.id.ll_product_couponwhk, false);
					rootHolder.setVisible(R.id.ll_product_coupon, false);
				}
			}


			// position is captured when the row is bound. The "25" branch reports it as position -
			// 2 along with the product id and name.
			rootHolder.findView(R.id.rlWeekDiscount).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!TextUtils.isEmpty(source)) {
						if ("25".equals(source)) {
							AnalyticsUtils.trackProductClick(context, "25", position - 2, goodsItem.productId, goodsItem.productName);
						} else {
							AnalyticsUtils.trackEvent(context, source);
						}
					}
					Navigator.openGoods(context, goodsItem);
				}
			});
			// This is called on every product bind, so a recycled holder always has its old timer
			// cancelled before a new one may start.
			bindCountDown(rootHolder, goodsItem);
		}
	}

	/**
	 * Runs a one-second countdown in the row when the item has buyStatus 1 and an end time less
	 * than 345600 seconds ahead. Every other case hides ll_timebg, so a recycled row never shows a
	 * stale countdown.
	 */
	private void bindCountDown(final AdapterViewHolder rootHolder, GoodsItem goodsItem) {
		// Holders are reused across positions, so the old timer is cancelled first. Otherwise it
		// would keep writing into a view that now shows another item.
		CountDownTimer timer = rootHolder.countDownTimer;
		if (timer != null) {
			timer.cancel();
		}

		if (goodsItem.buyStatus == 1) {
			if (goodsItem.end > 0) {
				// goodsItem.end is compared with epoch seconds, so the difference is in seconds.
				// For example, an end 90 seconds away gives 90, and the timer is built with 90 *
				// 1000 ms.
				final long millisInFuture = goodsItem.end - System.currentTimeMillis() / 1000;
				if (millisInFuture > 0 && millisInFuture < 345600) {//四天内的时间
					final TextView timeView = (TextView) rootHolder.findView(R.id.timeBoutiqueTitle);
					rootHolder.setVisible(R.id.ll_timebg, true);
					rootHolder.countDownTimer = new CountDownTimer(millisInFuture * 1000, 1000) {
						@Override
						public void onTick(long millisUntilFinished) {
							// Converts each tick back to whole seconds for formatting, and pads
							// the result with four spaces on each side.
							String durationString = DateUtil.formatDurationDhms(millisUntilFinished / 1000);
							String title = "    " + String.format(context.getString(R.string.s_list_close_time), durationString) + "    ";
							timeView.setText(title);
							Log.e("TAG", title);
						}

						@Override
						public void onFinish() {
							// When the countdown ends, both the timer background and the
							// iv_salesnull overlay are hidden.
							rootHolder.setVisible(R.id.ll_timebg, false);
							rootHolder.setVisible(R.id.iv_salesnull, false);
						}
					};
					rootHolder.countDownTimer.start();

					// Recorded in addition to the holder field, so cancelCountDowns can reach
					// timers of rows that are not being rebound.
					countDownTimers.put(rootHolder.findView(R.id.timeBoutiqueTitle).hashCode(), rootHolder.countDownTimer);
				} else {
					rootHolder.setVisible(R.id.ll_timebg, false);
				}
			} else {
				rootHolder.setVisible(R.id.ll_timebg, false);
			}
		} else {
			rootHolder.setVisible(R.id.ll_timebg, false);
		}
	}

	/**
	 * Reassigned on each product bind that has a subtitle. It is the target view that
	 * setSubTitleWithImage reads.
	 */
	@BindView(R.id.tvSubBoutiqueTitle)
	TextView tvSubBoutiqueTitle;

	//在副标题前插入标签图片，图片未缓存时先下载保存
	private void setSubTitleWithImage(final String imgUrl, final String subTitle) {
		// The cache file name is the text after the last slash, so "a/b/tag.png" gives "tag.png".
		// A string with no slash is used whole, since lastIndexOf returns -1.
		final String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1, imgUrl.length());
		final String savedPath = BitmapFileUtils.getSavedImagePath(fileName);
		if (savedPath != null) {
			// An array is used so the anonymous getter can change the flag, because captured
			// locals must be effectively final.
			final boolean[] decoded = {true};
			// Html.fromHtml calls this getter while parsing, before it returns. A failed decode
			// has therefore already written the plain subtitle when the flag is checked below.
			Html.ImageGetter imgGetter = new Html.ImageGetter() {
				@Override
				public Drawable getDrawable(String source) {
					Drawable drawable = null;
					drawable = Drawable.createFromPath(source);
					if (drawable != null) {
						// Height is fixed at 51 px and width follows the aspect ratio. For
						// example, 100x50 gives 100*51/50 = 102.
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 51 / drawable.getIntrinsicHeight(), 51);
					} else {
						decoded[0] = false;
						tvSubBoutiqueTitle.setText(Html.fromHtml(subTitle));
					}
					return drawable;
				}
			};
			// The saved path becomes the img src, and that path is the source string the getter
			// receives.
			String tmpStr = "<img src='" + savedPath + "'/> " + subTitle;
			CharSequence parsed = Html.fromHtml(tmpStr, imgGetter, null);
			if (decoded[0]) {
				tvSubBoutiqueTitle.setText(parsed);
			}
		} else {
			// Only one download runs at a time. Starting a new one unsubscribes the previous one,
			// so the earlier row never receives its result.
			if (subscription != null && !subscription.isUnsubscribed()) {
				subscription.unsubscribe();
			}
			// Results are written to the subtitle view that started the download.
			final TextView titleView = tvSubBoutiqueTitle;
			subscription = rx.Observable.create(new rx.Observable.OnSubscribe<Bitmap>() {
				@Override
				public void call(Subscriber<? super Bitmap> subscriber) {
					// Runs on an io thread. Results are delivered on the Android main thread,
					// where the view is updated.
					subscriber.onNext(BitmapFileUtils.downloadBitmap(imgUrl));
				}
			}).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Bitmap>() {
				@Override
				public void onCompleted() {
					Logger.log("LotteryShareActivity", "onCompleted");
				}

				@Override
				public void onError(Throwable e) {
					Logger.log("LotteryShareActivity", "onError");
					titleView.setText(subTitle);
				}

				@Override
				public void onNext(Bitmap mBitmap) {
					// A null bitmap or a failed save falls back to the subtitle text alone.
					if (mBitmap == null) {
						titleView.setText(subTitle);
						return;
					}
					// Saved under the same file name that getSavedImagePath is queried with at the
					// start of this method.
					final String savedPath = BitmapFileUtils.saveBitmapNamed(mBitmap, fileName);
					if (savedPath != null) {
						final Html.ImageGetter imgGetter = new Html.ImageGetter() {
							@Override
							public Drawable getDrawable(String source) {
								Drawable drawable = null;
								drawable = Drawable.createFromPath(source);
								drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 51 / drawable.getIntrinsicHeight(), 51);
								return drawable;
							}
						};
						titleView.setText(Html.fromHtml("<img src='" + savedPath + "'/> " + subTitle, imgGetter, null));
					} else {
						titleView.setText(subTitle);
					}
				}
			});
		}
	}

	/**
	 * Shared by all rows and replaced each time setSubTitleWithImage starts a download.
	 */
	private Subscription subscription;

	/**
	 * Images whose string ends in "f" (for example "x.gif") load without transforms. All others
	 * are center-cropped and then passed through GlideCircleTransform with 6. Both paths use the
	 * same placeholder and error image.
	 */
	private void bindProductImage(AdapterViewHolder rootHolder, GoodsItem goodsItem) {
		ImageView sdvBoutiqueImg = (ImageView) rootHolder.findView(R.id.sdvBoutiqueImg);
		if (goodsItem.image.endsWith("f")) {
			Glide.with(context).load(goodsItem.image).placeholder(R.mipmap.bg_img_ver).error(R.mipmap.bg_img_ver).into(sdvBoutiqueImg);
		} else {
			Glide.with(context).load(goodsItem.image).placeholder(R.mipmap.bg_img_ver).error(R.mipmap.bg_img_ver).transform(new CenterCrop(context), new GlideCircleTransform(context, 6)).into(sdvBoutiqueImg);
		}
	}


	/**
	 * Copies the item's tag array into a new list, so the item's own tags are never changed.
	 */
	private void bindTags(AdapterViewHolder rootHolder, GoodsItem goodsItem) {
		final TagFlowLayout tagLayout = (TagFlowLayout) rootHolder.findView(R.id.tagBoutique);
		final List<String> tags = new ArrayList<>();
		if (goodsItem.tags != null) {
			if (goodsItem.tags.list != null && goodsItem.tags.list.length > 0) {
				for (int i = 0; i < goodsItem.tags.list.length; i++) {
					tags.add(goodsItem.tags.list[i]);
				}
			}
		}

		if (tags.size() > 0) {//标签不为空 正常显示标签流式布局
			tagLayout.setAdapter(new TagAdapter<String>(tags) {
				@Override
				public View getView(FlowLayout parent, int position, String tag) {
					View view = inflater.inflate(R.layout.text_boutique2, tagLayout, false);
					TextView textView = (TextView) view.findViewById(R.id.textBoutique);
					GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground().mutate();
					int textcolor = context.getResources().getColor(R.color.c_FF7186);
					gradientDrawable.setColor(context.getResources().getColor(R.color.white));
					gradientDrawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.size_1dp), textcolor);
					textView.setTextColor(textcolor);
					textView.setText(StringUtils.toDisplayText(tag));
					return view;
				}
			});
		} else {
			// With no tags, a single blank tag with no background is shown instead.
			tags.add(" ");
			tagLayout.setAdapter(new TagAdapter<String>(tags) {
				@RequiresApi(api = 16)
				@Override
				public View getView(FlowLayout parent, int position, String tag) {
					View view = inflater.inflate(R.layout.text_boutique2, tagLayout, false);
					TextView textView = (TextView) view.findViewById(R.id.textBoutique);
					textView.setText(tag);
					textView.setBackground(null);
					return view;
				}
			});
		}
	}

	/**
	 * A null list reports zero rows, which matches getItemViewType's handling of a missing list.
	 */
	@Override
	public int getItemCount() {
		return goodsList != null ? goodsList.size() : 0;
	}
}
