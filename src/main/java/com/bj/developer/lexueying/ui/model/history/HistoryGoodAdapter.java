/*
 * Renders one browsing-history product per row: image, title, optional address, sales count,
 * prices, and a toggle button showing whether the product is in the wanted set. The wanted ids are
 * not passed to the constructor; the owning screen assigns wantedIds, and convert reads it on
 * every bind. A button tap reports a change type and product id to the OnWantChangeListener. A tap
 * anywhere else on the row opens the product's web detail page for a result.
 */
package com.bj.developer.lexueying.ui.model.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.config2.ServerUrls;
import app.recycler.base.SimpleAdapter;
import app.util2.StringUtils;
import app.view.OnWantChangeListener;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.model.web.WebDetailActivity2;
import com.facebook.drawee.view.SimpleDraweeView;

import holder.AdapterViewHolder;

import java.util.List;

import log.Logger;

public class HistoryGoodAdapter extends SimpleAdapter<V1HistoryModel.GoodModel> {

    public static final String TAG = "a";
    public Context context;
    /**
     * Ids of products the user has marked as wanted. convert calls contains on it for every row,
     * so it must be assigned before the first bind. HistoryListActivity replaces it from each
     * first-page response and adds or removes ids in place.
     */
    public List<String> wantedIds;
    public OnWantChangeListener listener = null;

    public HistoryGoodAdapter(Context context, List<V1HistoryModel.GoodModel> data) {
        super(context, R.layout.item_histroy_cell, data);
        this.context = context;
    }
    public void setListener(OnWantChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(AdapterViewHolder holder, final V1HistoryModel.GoodModel good, final int position) {

        Logger.log(TAG, "position " + position);
        SimpleDraweeView orderImg = (SimpleDraweeView) holder.getView(R.id.sdvOrderImg);
        // An empty or null image sets a null URI, so a recycled row does not keep the previous
        // product's picture.
        if(!TextUtils.isEmpty(good.image)) {
            orderImg.setImageURI(good.image);
        } else {
            orderImg.setImageURI((String) null);
        }
        holder.setText(R.id.tvOrderTtile, good.productName);
        if (!TextUtils.isEmpty(good.address)) {
            holder.setVisible(R.id.llAddress,true);
            holder.setText(R.id.tvAddressDate, good.address);
        } else {
            holder.setVisible(R.id.llAddress,false);
        }
        // The sales row and the whole price block appear only when saleNum parses above 0; both
        // are hidden otherwise, also on a recycled row that showed them.
        if(StringUtils.parseInt(good.saleNum) <= 0){
            holder.setVisible(R.id.llSale,false);
            holder.setVisible(R.id.llPrice,false);
        } else {
            holder.setVisible(R.id.llSale,true);
            holder.setText(R.id.tvSaleDate, context.getString(R.string.tv_bug_hint, good.saleNum));
            // Within the price block, showPrice must parse above 0. A crossPrice above 0 adds a
            // struck-through second price. showText only toggles tvPayPrice1's visibility and
            // never sets its text.
            if(StringUtils.parseFloat(good.showPrice) > 0){
                holder.setVisible(R.id.llPrice,true);
                holder.setText(R.id.tvPayPrice, good.showPrice);
                if (!TextUtils.isEmpty(good.showText)){
                    holder.setVisible(R.id.tvPayPrice1,true);
                }else {
                    holder.setVisible(R.id.tvPayPrice1,false);
                }

                if(StringUtils.parseFloat(good.crossPrice) > 0){
                    holder.setVisible(R.id.tvPayPrice2,true);
                    // The strike span runs from 0 to text.length(), so everything the format
                    // string adds around crossPrice is struck as well.
                    String text = String.format(context.getString(R.string.lost), good.crossPrice);
                    Spannable spannable = new SpannableString(text);
                    StrikethroughSpan span =   new StrikethroughSpan();
                    spannable.setSpan(span, 0 , text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextView price2  = (TextView) holder.getView(R.id.tvPayPrice2);
                    price2.setText(spannable);
                }else {
                    holder.setVisible(R.id.tvPayPrice2,false);
                }
            }else {
                holder.setVisible(R.id.llPrice,false);
            }

        }

        // wanted is fixed at bind time, so a click sends type 2 for a product already wanted and 1
        // otherwise. The button's selected state changes only when the row is bound again after
        // the screen updates wantedIds.
        final boolean wanted = wantedIds.contains(good.productId);
        final Button btnxy = (Button) holder.getView(R.id.btnxy);
        btnxy.setSelected(wanted);
        btnxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int type = wanted ? 2 : 1;
                    listener.onWantChange(type, good.productId);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebDetailActivity2.class);
                // The detail URL is the ServerUrls base plus an info path with the product id as
                // the query value. The show_bar extra is set to true.
                intent.putExtra("url", ServerUrls.getQUrl() + "info?id=" + good.productId);
                intent.putExtra("show_bar",true);
                ((Activity) context).startActivityForResult(intent , 2200);
            }
        });

    }

}
