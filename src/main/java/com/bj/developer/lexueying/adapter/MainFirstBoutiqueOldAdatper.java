/*
 * Binds each GoodsItem to one product row: convert sets the visibility and text of the sold-out,
 * group-buy, address, date, price, discount and coupon parts, then hands off to loadBoutiqueImage,
 * setupTags and startCountdown. A subtitle tag image is added by loadSubTitleImage. It renders at
 * once from a saved file, or else downloads on an io thread and renders on the main thread.
 * tvSubBoutiqueTitle and subscription are shared by all rows, so convert must point the field at
 * the current row before calling loadSubTitleImage. Each countdown timer lives on its holder and
 * is also recorded in timers, so cancelTimers can stop them together.
 */
package com.bj.developer.lexueying.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.annotation.RequiresApi;

import app.recycler.base.SimpleAdapter;

import butterknife.BindView;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.ui.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

import rx.Subscriber;
import rx.Subscription;

import app.util2.AnalyticsUtils;
import app.util2.BitmapFileUtils;
import app.util2.DateUtil;
import app.util2.Navigator;
import app.util2.StringUtil;
import app.util2.StringUtils;

import holder.AdapterViewHolder;

/**
 * Rows are inflated from item_new_product. boutiqueType decides which analytics call a row tap
 * makes, and an empty value makes none.
 */
public class MainFirstBoutiqueOldAdatper extends SimpleAdapter<GoodsItem> {
    public LayoutInflater inflater;
    @BindView(R.id.tvSubBoutiqueTitle)
    TextView tvSubBoutiqueTitle;
    /**
     * Holds only the newest subtitle download. Starting another one unsubscribes this one, so the
     * earlier row keeps its plain subtitle text.
     */
    public Subscription subscription;
    /**
     * Keyed by the hashCode of a row's countdown TextView, so rebinding a recycled row replaces
     * that view's entry instead of adding a new one.
     */
    public SparseArray<CountDownTimer> timers;
    public String boutiqueType;
    public Context mContext;

    public MainFirstBoutiqueOldAdatper(Context context, List<GoodsItem> data, String boutiqueType) {
        super(context, R.layout.item_new_product, data);
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.boutiqueType = boutiqueType;
        timers = new SparseArray<>();
    }


    /**
     * 取消所有的定时器
     */
    public void cancelTimers() {
        // timers is public and can be replaced from outside, so it is checked here even though the
        // constructor always creates it.
        if (null == timers) {
            return;
        }
        Log.e("TAG", "size :  " + timers.size());
        // SparseArray has no iterator, so entries are walked by index through keyAt. Timers are
        // cancelled but their entries stay in the map.
        for (int index = 0, size = timers.size(); index < size; index++) {
            CountDownTimer timer = timers.get(timers.keyAt(index));
            if (null != timer) {
                timer.cancel();
            }
        }
    }


    @RequiresApi(api = 24)
    @Override
    public void convert(AdapterViewHolder holder, GoodsItem goods, int position) {
        // Rows are recycled, so the else branch must hide v_good again. Only the row at adapter
        // position 1 shows it.
        if (position == 1) {
            holder.setVisible(R.id.v_good, true);
        } else {
            holder.setVisible(R.id.v_good, false);
        }
        // goods.groupActivity must be non-null here. The group-buy price hides when actId is null,
        // empty or "0", or when actShowPrice is not positive. For example, actId "12" with
        // actShowPrice 0 still hides it.
        if (goods.groupActivity.actId == null || TextUtils.isEmpty(goods.groupActivity.actId) || goods.groupActivity.actShowPrice <= 0 || "0".equals(goods.groupActivity.actId)) {
            holder.setVisible(R.id.tv_pintuan_pice, false);
        } else {
            holder.setVisible(R.id.tv_pintuan_pice, true);
        }
        //buyStatus, 1 可购买，0 已售罄
        if (goods.buyStatus == 0) {
            holder.setVisible(R.id.iv_salesnull, true);
        } else {
            holder.setVisible(R.id.iv_salesnull, false);
        }
        // templateId 2 hides both the address and date blocks whatever their values. Every other
        // template shows each block only when its text is non-empty.
        if (goods.templateId == 2) {
            holder.setVisible(R.id.llBoutiqueDetailAddress, false);
            holder.setVisible(R.id.llBoutiqueDate, false);
        } else {
            if (TextUtils.isEmpty(goods.address)) {
                holder.setVisible(R.id.llBoutiqueDetailAddress, false);
                holder.setText(R.id.tvBoutiqueDetailAddressDis, "");
            } else {
                // A null or non-positive dis leaves the distance blank while the address still
                // shows. A positive value is shown as its toString form followed by km.
                if (goods.dis != null && goods.dis > 0) {
                    holder.setText(R.id.tvBoutiqueDetailAddressDis, goods.dis.toString() + "km");
                } else {
                    holder.setText(R.id.tvBoutiqueDetailAddressDis, "");
                }
                holder.setVisible(R.id.llBoutiqueDetailAddress, true);
                holder.setText(R.id.tvBoutiqueDetailAddress, goods.address);
            }

            if (TextUtils.isEmpty(goods.timeStr)) {
                holder.setVisible(R.id.llBoutiqueDate, false);
            } else {
                holder.setVisible(R.id.llBoutiqueDate, true);
                holder.setText(R.id.tvBoutiqueDate, goods.timeStr);
            }
        }
        if (TextUtils.isEmpty(goods.subTitle)) {
            holder.setVisible(R.id.tvSubBoutiqueTitle, false);
        } else {
            holder.setVisible(R.id.tvSubBoutiqueTitle, true);
            // The shared field is repointed to this row's view on every bind. loadSubTitleImage
            // writes to this field, and its async callbacks keep the view it held when they started.
            tvSubBoutiqueTitle = holder.getView(R.id.tvSubBoutiqueTitle);
            tvSubBoutiqueTitle.setText(goods.subTitle);
            // The tag image is loaded only when AppApplication.defaultFlag is set. Otherwise the
            // plain subtitle set above stays.
            if (!TextUtils.isEmpty(goods.subTitleTagImg) && AppApplication.defaultFlag) {
                loadSubTitleImage(goods.subTitleTagImg, goods.subTitle);
            }
        }

        holder.setText(R.id.tvBoutiqueTitle, goods.productName);
        // The price block shows only when the parsed price is above zero. Otherwise
        // v_product_coupon_line is shown in its place.
        float showPrice = StringUtils.toFloat(goods.showPrice);
        if (showPrice > 0) {
            holder.setVisible(R.id.v_product_coupon_line, false);
            holder.setVisible(R.id.llBoutiquePrice, true);
            holder.setText(R.id.tvBoutiquePrice, StringUtil.trimTrailingZeros(String.valueOf(showPrice)));
        } else {
            holder.setVisible(R.id.llBoutiquePrice, false);
            holder.setVisible(R.id.v_product_coupon_line, true);
        }
        holder.setText(R.id.tvUp, goods.showText);
        loadBoutiqueImage(holder, goods);
        setupTags(holder, goods);

        //折顶标签
        String discountNum = goods.discountNum;
        // The discount tag needs a non-empty discountNum and isShowDiscountTags equal to exactly
        // "1".
        if (!TextUtils.isEmpty(discountNum) && "1".equals(goods.isShowDiscountTags)) {
            holder.setVisible(R.id.rl_product_lose, true);
            holder.setText(R.id.tv_product_lose, StringUtils.formatText(discountNum));
            //"折顶"
            holder.setText(R.id.tv_product_lose_text, goods.discountText);
        } else {
            holder.setVisible(R.id.rl_product_lose, false);
        }

        TextView tvSaleNum = holder.getView(R.id.tv_product_sale_num);
        StringUtils.showSaleNum(mContext, goods.saleNum, tvSaleNum);
        //坏坏款标签
        if (!TextUtils.isEmpty(goods.whCouponImg)) {
            // whCouponImg takes priority over couponDesc. At most one of the two coupon layouts is
            // visible, and both hide when neither value is set.
            holder.setVisible(R.id.ll_product_coupon, false);
            holder.setVisible(R.id.ll_product_couponwhk, true);
            SimpleDraweeView tvCouponhh = holder.getView(R.id.tv_product_couponwhk);
            tvCouponhh.setImageURI(goods.whCouponImg);
        } else if (!TextUtils.isEmpty(goods.couponDesc)) {
            holder.setVisible(R.id.ll_product_couponwhk, false);
            holder.setVisible(R.id.ll_product_coupon, true);
            holder.setText(R.id.tv_product_coupon, goods.couponDesc);
        } else {
            holder.setVisible(R.id.ll_product_couponwhk, false);
            holder.setVisible(R.id.ll_product_coupon, false);
        }
        // The listener is set again on every bind so it captures this row's goods and position.
        // For type "25" the reported index is position minus 2, so position 3 is reported as 1.
        holder.getView(R.id.rlWeekDiscount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(boutiqueType)) {
                    if ("25".equals(boutiqueType)) {
                        AnalyticsUtils.trackProductClick(mContext, "25", position - 2, goods.productId, goods.productName);
                    } else {
                        AnalyticsUtils.trackEvent(mContext, boutiqueType);
                    }
                }
                Navigator.openGoods(mContext, goods);
            }
        });
        // Runs last, and cancels any timer this recycled holder still carries.
        startCountdown(holder, goods);
    }

    /**
     * Puts the image at url in front of subTitle inside tvSubBoutiqueTitle. The file name is
     * whatever follows the last slash, so ".../tag.png" gives "tag.png", and a url without a slash
     * is used whole. A saved copy renders synchronously. Otherwise the bitmap is downloaded and
     * saved under that name, and the result is written into the view captured at call time.
     */
    public final void loadSubTitleImage(final String url, final String subTitle) {
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        String savedImagePath = BitmapFileUtils.getSavedImagePath(fileName);
        if (null != savedImagePath) {
            // This one-element array lets the anonymous ImageGetter report a decode failure back
            // to this method.
            final boolean[] decoded = {true};
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = Drawable.createFromPath(source);
                    // On success the bounds make the image 51 px high with its width scaled to
                    // keep the aspect ratio, so a 200x100 image becomes 102x51. On failure the
                    // plain HTML subtitle is written, and the flag stops the later setText from
                    // overwriting it.
                    if (null != drawable) {
                        //src中为图片的地址 这里使用ImageGetter来显示图片
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 51 / drawable.getIntrinsicHeight(), 51);
                    } else {
                        decoded[0] = false;
                        tvSubBoutiqueTitle.setText(Html.fromHtml(subTitle));
                    }
                    return drawable;
                }
            };
            // fromHtml calls imgGetter while it parses, so decoded is already final when it
            // returns. The space keeps the image apart from the text.
            String tagImagePath =  "<img src='" + savedImagePath + "'/> " + subTitle;
            CharSequence parsed = Html.fromHtml(tagImagePath, imgGetter, null);
            if (decoded[0]) {
                tvSubBoutiqueTitle.setText(parsed);
            }
        } else {
            final TextView titleView = tvSubBoutiqueTitle;
            // Only one download is kept alive: any pending earlier one is dropped before this one
            // starts.
            if (null != subscription && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            // downloadBitmap blocks, so it runs on the io scheduler. The result is observed on the
            // main thread because it updates a view.
            subscription = rx.Observable.create(new rx.Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    subscriber.onNext(BitmapFileUtils.downloadBitmap(url));
                }
            }).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Bitmap>() {
                        @Override
                        public void onCompleted() {
                            Logger.log("LotteryShareActivity", "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A download exception falls back to the plain subtitle.
                            Logger.log("LotteryShareActivity", "onError");
                            titleView.setText(subTitle);
                        }

                        @Override
                        public void onNext(Bitmap bitmap) {
                            // A null bitmap or a failed save also falls back to plain text. Once
                            // the file is saved, later binds with the same url take the
                            // synchronous cached path.
                            if (null == bitmap) {
                                titleView.setText(subTitle);
                            } else {
                                String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
                                String savedImagePath = BitmapFileUtils.saveBitmapNamed(bitmap, fileName);
                                if (null != savedImagePath) {
                                    Html.ImageGetter imgGetter = new Html.ImageGetter() {
                                        @Override
                                        public Drawable getDrawable(String source) {
                                            Drawable drawable = null;
                                            drawable = Drawable.createFromPath(source);
                                            //src中为图片的地址 这里使用ImageGetter来显示图片
                                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 51 / drawable.getIntrinsicHeight(), 51);
                                            return drawable;
                                        }
                                    };
                                    String tagImagePath = "<img src='" + savedImagePath + "'/> " + subTitle;
                                    titleView.setText(Html.fromHtml(tagImagePath, imgGetter, null));
                                } else {
                                    titleView.setText(subTitle);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * goods.image must be non-null. A URL ending in "f" loads without transforms, while every
     * other URL is center-cropped and then given GlideCircleTransform with 6. Both use bg_img_ver
     * as placeholder and error image.
     */
    public final void loadBoutiqueImage(AdapterViewHolder holder, GoodsItem goods) {
        ImageView sdvBoutiqueImg = (ImageView) holder.getView(R.id.sdvBoutiqueImg);
        if (goods.image.endsWith("f")) {
            Glide.with(mContext).load(goods.image).placeholder(R.mipmap.bg_img_ver).error(R.mipmap.bg_img_ver).into(sdvBoutiqueImg);
        } else {
            Glide.with(mContext).load(goods.image).placeholder(R.mipmap.bg_img_ver).error(R.mipmap.bg_img_ver).transform(new CenterCrop(mContext), new GlideCircleTransform(mContext, 6)).into(sdvBoutiqueImg);
        }
    }

    /**
     * Copies goods.tags.list into a list when it is present and non-empty. With no tags, one blank
     * entry with no background is shown, so the layout still holds a single child.
     */
    public final void setupTags(AdapterViewHolder holder, GoodsItem goods) {
        TagFlowLayout tagLayout = (TagFlowLayout) holder.getView(R.id.tagBoutique);
        List<String> tags = new ArrayList<>();
        if (null != goods.tags && null != goods.tags.list && goods.tags.list.length > 0) {
            String[] t = goods.tags.list;
            for (int j = 0; j < t.length; j++) {
                tags.add(t[j]);
            }
        }

        if (tags.size() > 0) {
            tagLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = inflater.inflate(R.layout.text_boutique2, tagLayout, false);
                    TextView tv = (TextView) view.findViewById(R.id.textBoutique);
                    // mutate gives this view its own background, so recolouring it does not change
                    // other views inflated from the same resource.
                    GradientDrawable myGrad = (GradientDrawable) (tv.getBackground()).mutate();
                    //改变标签颜色
                    int textColor = getTagContext().getResources().getColor(R.color.c_FF7186);
                    //改变标签背景和边框
                    myGrad.setColor(getBackgroundContext().getResources().getColor(R.color.white));
                    // The stroke is size_1dp converted to pixels, in the same c_FF7186 colour as
                    // the text.
                    myGrad.setStroke(getStrokeContext().getResources().getDimensionPixelSize(R.dimen.size_1dp), textColor);
                    tv.setTextColor(textColor);
                    tv.setText(StringUtils.formatText(s));
                    return view;
                }
            });
        } else {
            tags.add(" ");
            tagLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                @RequiresApi(api = 16)
                public View getView(FlowLayout parent, int position, String s) {
                    View view = inflater.inflate(R.layout.text_boutique2, tagLayout, false);
                    TextView tv = (TextView) view.findViewById(R.id.textBoutique);
                    tv.setText(s);
                    tv.setBackground(null);
                    return view;
                }
            });
        }
    }

    /**
     * The old timer is cancelled first, so a recycled row never runs two. A countdown appears only
     * when buyStatus is 1 and end is less than four days away. For example, end 90000 s after now
     * runs 90000000 ms, while 345600 s or more hides it.
     */
    public final void startCountdown(AdapterViewHolder holder, GoodsItem goods) {
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        long interval = 1000L;
        if ((goods.buyStatus == 1) && goods.end > 0) {
            // end is compared with the current time in seconds, so end is an epoch time in
            // seconds.
            long duration = (goods.end - System.currentTimeMillis() / 1000);
            if (duration > 0 && duration < 24 * 3600 * 4) {
                long millisInFuture = duration * 1000;
                TextView timeBoutiqueTitle = (TextView) holder.getView(R.id.timeBoutiqueTitle);
                holder.setVisible(R.id.ll_timebg, true);
                holder.countDownTimer = new CountDownTimer(millisInFuture, interval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Milliseconds are turned into whole seconds for formatDurationDhms. The
                        // formatted text is padded with four spaces on each side.
                        String data = DateUtil.formatDurationDhms(millisUntilFinished / 1000);
                        String string = "    " + String.format(getCountdownContext().getString(R.string.s_list_close_time), data) + "    ";
                        timeBoutiqueTitle.setText(string);
                        Log.e("TAG", string);
                    }

                    @Override
                    public void onFinish() {
                        // When the timer finishes, both the countdown background and the sold-out
                        // marker are hidden.
                        holder.setVisible(R.id.ll_timebg, false);
                        holder.setVisible(R.id.iv_salesnull, false);
                    }
                }.start();
                // Registering the timer here is what lets cancelTimers reach it. A rebind of the
                // same view replaces the older entry.
                timers.put(holder.getView(R.id.timeBoutiqueTitle).hashCode(), holder.countDownTimer);
            } else {
                holder.setVisible(R.id.ll_timebg, false);
            }
        } else {
            holder.setVisible(R.id.ll_timebg, false);
        }
    }

    /**
     * This helper and the three after it all return mContext. They supply the countdown string and
     * the tag colours.
     */
    private Context getCountdownContext() {
        return mContext;
    }

    private Context getTagContext() {
        return mContext;
    }

    private Context getBackgroundContext() {
        return mContext;
    }

    private Context getStrokeContext() {
        return mContext;
    }
}
