/*
 * Shows lottery items in a list, choosing one of five row layouts for each item by its styleType
 * (0, 1, 3, 4 or 5). The constructor registers one delegate per type; each delegate gives a
 * layout, binds a row and says which items it matches. Types 0 and 4 fill the shared product
 * fields through bindBaseItem, and type 4 goes through bindFullItem, which adds the discount badge
 * and a sales count. The sourceKey field is the only state shared with callers: setSourceKey
 * stores it, and a type-0 row reads it only when clicked.
 */
package app.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.base.ItemTypeDelegate;
import app.recycler.base.BaseRecyclerAdapter;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1LotteryList;
import com.facebook.drawee.view.SimpleDraweeView;
import holder.AdapterViewHolder;
import app.util2.AnalyticsUtils;
import app.util2.Navigator;
import app.util2.StringUtil;
import app.util2.StringUtils;

import java.util.List;

public class LotteryMultiTypeAdapter extends BaseRecyclerAdapter<V1LotteryList.LotteryBean> {
    /**
     * Analytics event key logged when a type-0 row is clicked; null or empty skips the logging. It
     * is read at click time, not bind time, so a later setSourceKey call also affects rows already
     * on screen.
     */
    public String sourceKey;
    public LotteryMultiTypeAdapter(Context context, List<V1LotteryList.LotteryBean> dataList) {
        super(context, dataList);
        // Type 0: a regular lottery row with image, title, price, sales count and remaining time.
        addItemType(0, new ItemTypeDelegate<V1LotteryList.LotteryBean>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_splendid_recommend;
            }

            @Override
            public void bind(AdapterViewHolder holder, final V1LotteryList.LotteryBean item, int position) {
                // The sales count here uses showLotterySaleNum, while type-4 rows get showSaleNum
                // through bindFullItem.
                bindBaseItem(holder, item);
                TextView tv_recommend_bought = (TextView) holder.getView(R.id.tv_recommend_bought);
                StringUtils.showLotterySaleNum(context, item.saleNum, tv_recommend_bought);
                // Both branches set both time layouts, so a recycled row never shows the time and
                // the no-time layout together. Example: remainTimeStr "" shows
                // ll_recommend_timenull and hides ll_recommend_time.
                if (!TextUtils.isEmpty(item.remainTimeStr)) {
                    holder.setText(R.id.tv_recommend_time, item.remainTimeStr);
                    holder.setVisible(R.id.ll_recommend_time, true);
                    holder.setVisible(R.id.ll_recommend_timenull, false);
                } else {
                    holder.setVisible(R.id.ll_recommend_time, false);
                    holder.setVisible(R.id.ll_recommend_timenull, true);
                }
                // The listener is replaced on every bind, so a recycled view opens the actSn of
                // the item it now shows, not its earlier one.
                holder.getView(R.id.ll_recommend_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(sourceKey)) {
                            AnalyticsUtils.trackEvent(context, sourceKey);
                        }
                        Navigator.openLotteryDetail(context, item.actSn);
                    }
                });
            }

            @Override
            public boolean matches(V1LotteryList.LotteryBean item, int position) {
                return item.styleType == 0;
            }
        });

        // Type 1: a "more" row that ignores the item's fields; a click opens the lottery channel
        // list.
        addItemType(1, new ItemTypeDelegate<V1LotteryList.LotteryBean>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_recommend_more;
            }

            @Override
            public void bind(AdapterViewHolder holder, V1LotteryList.LotteryBean item, int position) {
                holder.getView(R.id.ll_recommend_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openLotteryChannelList(context);
                    }
                });
            }

            @Override
            public boolean matches(V1LotteryList.LotteryBean item, int position) {
                return item.styleType == 1;
            }
        });
        // Type 3: a title row whose text comes from a string resource; it hides v_user_splendid1
        // and shows v_user_splendid2.
        addItemType(3, new ItemTypeDelegate<V1LotteryList.LotteryBean>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_remo_line;
            }

            @Override
            public void bind(AdapterViewHolder holder, V1LotteryList.LotteryBean item, int position) {
                holder.setText(R.id.tv_recommend_title, context.getString(R.string.lottery_hint10));
                holder.setVisible(R.id.v_user_splendid1, false);
                holder.setVisible(R.id.v_user_splendid2, true);
                // The cast requires v_user_splendid to sit in a LinearLayout; otherwise a
                // ClassCastException is thrown. The bottom margin is 10 dp converted to pixels.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.getView(R.id.v_user_splendid).getLayoutParams();
                linearParams.bottomMargin = StringUtils.dpToPx(context, 10);
            }

            @Override
            public boolean matches(V1LotteryList.LotteryBean item, int position) {
                return item.styleType == 3;
            }
        });
        // Type 4: a product row; a click opens goods info for productId with 0 as the second
        // argument and logs event "309".
        addItemType(4, new ItemTypeDelegate<V1LotteryList.LotteryBean>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_recommend_goods;
            }

            @Override
            public void bind(AdapterViewHolder holder, final V1LotteryList.LotteryBean item, int position) {
                bindFullItem(holder, item);
                holder.getView(R.id.ll_recommend_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openGoodsInfo(context, 0, item.productId);
                        AnalyticsUtils.trackEvent(context, "309");
                    }
                });
            }

            @Override
            public boolean matches(V1LotteryList.LotteryBean item, int position) {
                return item.styleType == 4;
            }
        });
        // Type 5: a "more goods" row that opens the main category tab and logs event "310".
        addItemType(5, new ItemTypeDelegate<V1LotteryList.LotteryBean>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_more_line;
            }

            @Override
            public void bind(AdapterViewHolder holder, V1LotteryList.LotteryBean item, int position) {
                holder.getView(R.id.ll_good_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openMainCategoryTab(context);
                        AnalyticsUtils.trackEvent(context, "310");
                    }
                });
            }

            @Override
            public boolean matches(V1LotteryList.LotteryBean item, int position) {
                return item.styleType == 5;
            }
        });
    }

    /**
     * Fills the image, title and price views shared by types 0 and 4. The three price views are
     * shown only when the parsed price is above zero; zero or a negative value hides them all.
     * Example: showPrice "12.5" parses to 12.5f, String.valueOf gives "12.5", and that string goes
     * through trimTrailingZeros before display.
     */
    public void bindBaseItem(AdapterViewHolder holder, V1LotteryList.LotteryBean item) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) holder.getView(R.id.iv_recommend_icon);
        simpleDraweeView.setImageURI(item.image);
        holder.setText(R.id.tv_recommend_title, StringUtils.formatText(item.actName));
        float price = StringUtils.parseFloat(item.showPrice);
        if (price > 0) {
            holder.setVisible(R.id.tv_recommend_price1, true);
            holder.setVisible(R.id.tv_recommend_price, true);
            holder.setVisible(R.id.tv_recommend_up, true);
            holder.setText(R.id.tv_recommend_price, StringUtil.trimTrailingZeros(String.valueOf(price)));
        } else {
            holder.setVisible(R.id.tv_recommend_price1, false);
            holder.setVisible(R.id.tv_recommend_price, false);
            holder.setVisible(R.id.tv_recommend_up, false);
        }
    }

    /**
     * Runs bindBaseItem first and then overwrites tv_recommend_up with showText. That view keeps
     * the visibility bindBaseItem chose, so it stays hidden when the price is not above zero.
     */
    public final void bindFullItem(AdapterViewHolder holder, V1LotteryList.LotteryBean item) {
        bindBaseItem(holder, item);
        holder.setText(R.id.tv_recommend_up, item.showText);
        String discountNum = item.discountNum;
        // The badge needs both a non-empty discountNum and isShowDiscountTags exactly "1".
        // Example: discountNum "8" with flag "0" hides the badge.
        if (!TextUtils.isEmpty(discountNum) && "1".equals(item.isShowDiscountTags)) {
            holder.setVisible(R.id.rl_product_lose, true);
            holder.setText(R.id.tv_product_lose, StringUtils.formatText(discountNum));
            holder.setText(R.id.tv_product_lose_text, item.discountText);
        } else {
            holder.setVisible(R.id.rl_product_lose, false);
        }
        // Product rows format the sales count with showSaleNum, not the lottery variant used by
        // type 0.
        TextView tv_recommend_bought = (TextView) holder.getView(R.id.tv_recommend_bought);
        StringUtils.showSaleNum(context, item.saleNum, tv_recommend_bought);
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }
}
