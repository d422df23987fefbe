/*
 * Binds each message item to a row of the item_message_cell layout: an optional image loaded
 * through Glide, the creation time, and a title and body that are hidden when empty. Tapping a row
 * first reports an analytics path with the item's eventId. It then hands the item's redirectType,
 * redirect and from values to PushRedirect, which picks the destination. The context given to the
 * constructor is kept and used both for image loading and for the redirect.
 */
package com.bj.developer.lexueying.ui.model.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.utils.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

import holder.AdapterViewHolder;
import log.Logger;
import app.recycler.base.SimpleAdapter;

import app.util2.PushRedirect;
import app.util2.AnalyticsUtils;

public class MessageAdapter extends SimpleAdapter<V1MessageListModel.ItemModel> {
    public static final String TAG = "a";
    public Context context;

    /**
     * The row layout is fixed here and the list is handed to SimpleAdapter; the context is also
     * stored for Glide and the click handler.
     */
    public MessageAdapter(Context context, List<V1MessageListModel.ItemModel> data) {
        super(context, R.layout.item_message_cell, data);
        this.context = context;
    }

    @Override
    public void convert(AdapterViewHolder holder, final V1MessageListModel.ItemModel item, int position) {
        Logger.log(TAG, "position " + position);
        ImageView sdvBoutiqueImg = holder.getView(R.id.sdvBoutiqueImg);
        if (!TextUtils.isEmpty(item.image)) {
            sdvBoutiqueImg.setVisibility(View.VISIBLE);
            // Only URLs ending in "f" are loaded as-is. Every other URL is center-cropped and then
            // passed through GlideCircleTransform with 6, and both paths share the same
            // placeholder and error image.
            if (item.image.endsWith("f")) {
                Glide.with(context).load(item.image)
                        .placeholder(R.mipmap.bg_img_ver)
                        .error(R.mipmap.bg_img_ver)
                        .into(sdvBoutiqueImg);
            } else {
                Glide.with(context).load(item.image)
                        .placeholder(R.mipmap.bg_img_ver)
                        .error(R.mipmap.bg_img_ver)
                        .transform(new CenterCrop(context), new GlideCircleTransform(context, 6))
                        .into(sdvBoutiqueImg);
            }
        } else {
            sdvBoutiqueImg.setVisibility(View.GONE);
        }
        //message time
        holder.setText(R.id.tvMessageTime, item.createTime);
        //title visible
        if (!TextUtils.isEmpty(item.title)) {
            holder.setVisible(R.id.tvMessageTitle, true);
            holder.setText(R.id.tvMessageTitle, item.title);
        } else {
            holder.setVisible(R.id.tvMessageTitle, false);
        }
        //context visible
        if (!TextUtils.isEmpty(item.text)) {
            holder.setVisible(R.id.tvMessageContext, true);
            holder.setText(R.id.tvMessageContext, item.text);
        } else {
            holder.setVisible(R.id.tvMessageContext, false);
        }

        //Click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics report is sent before the redirect, so it is recorded even if the
                // redirect leaves this screen.
                AnalyticsUtils.reportPathWithExtra("pages/other/server/index", item.eventId);
                PushRedirect.jumpByType(context, item.redirectType, item.redirect, item.from);
            }
        });

    }
}
