/*
 * Shows one ticket's details in a bottom popup: an image banner, tags, a price and buy-button
 * area, a favourite toggle and the ticket's usage notes. The constructor picks one of two layouts,
 * then fills it in a fixed order: bindPriceAndButton, then updateRoomInfo(0) for the first room,
 * then bindTicketDetails. After that, showRoomListDialog re-runs updateRoomInfo for whichever room
 * is picked. The host must call setListener before the user taps, because the favourite and buy
 * taps only forward to ActionListener. showAsPopup dims the window behind the popup, and dismiss
 * restores it.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.bj.developer.lexueying.utils.FrescoItemImageLoader;
import com.bj.developer.lexueying.utils.StringColorUtil;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.view.AspectFrameLayout;
import com.bj.developer.lexueying.view.loading.PullableScrollView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import com.youth.banner.listener.OnBannerListener;
import base.BasePopupWindow;
import app.util2.BigDecimalUtils;
import app.util2.DateUtil;
import app.util2.Navigator;
import app.util2.StringUtil;
import app.util2.StringUtils;

/**
 * 门票详情
 */
public class TicketDialog extends BasePopupWindow implements PullableScrollView.ScrollListener {

    /**
     * Read only at tap time by the favourite and buy handlers, so it must be set through
     * setListener before either can be tapped.
     */
    public ActionListener listener;
    public View rootView;

    public Banner banner;// 轮播图

    public com.base.view.tag.TagFlowLayout tagLayout;// 标签

    public TextView tagsText;// 标签

    /**
     * The v_dialog view: tapping it closes the popup, and its height is the scroll offset at which
     * the title bar starts to fade in.
     */
    public View dialogView;

    /**
     * Only found in the dialog_tickinfo layout and stays null otherwise. onScrollChanged uses it,
     * but the scroll listener is only registered in that same layout, so it is never reached while
     * null.
     */
    public AspectFrameLayout titleLayout;

    public Button favorButton;// 收藏

    /**
     * Hidden at the start of every updateRoomInfo call, and shown again only for a type "3" room
     * with images when the ticket has more than one room.
     */
    public LinearLayout hotelSelectLayout;

    public V1ProductTickets.Data.Ticket ticket;
    /**
     * The value "3" switches updateRoomInfo to the room-tag and banner mode, and is also one of
     * the conditions for the scrollable layout.
     */
    public String type;

    /**
     * 初始化
     *
     * @param context
     * @param ticket  门票数据对象
     */
    public TicketDialog(Activity context, V1ProductTickets.Data.Ticket ticket, int favorState, int saleStatus, V1ProductHotel.Data.Tags hoteltags, String type) {
        // Every view lookup below runs against rootView, so the layout must be inflated first. The
        // bind calls come after favorButton, banner, tagLayout, tagsText and hotelSelectLayout are
        // found, because those calls write to these fields.
        this.activity = context;
        this.ticket = ticket;
        this.type = type;
        // Only a type "3" ticket whose roomImageStatus is 1 gets the scrollable layout with the
        // fading title bar. Every other ticket uses dialog_tickinfo2.
        // A ticket without useInstructionJson also uses dialog_tickinfo2.
        if (ticket.tickInfoModel.useInstructionJson != null && 1 == ticket.tickInfoModel.useInstructionJson.roomImageStatus && "3".equals(type)) {
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_tickinfo, null);
            PullableScrollView scrollView = (PullableScrollView) rootView.findViewById(R.id.ssvSqlProduct);
            scrollView.setScrollListener(this);
            titleLayout = (AspectFrameLayout) rootView.findViewById(R.id.rlTopHotelTitle1);
            titleLayout.setStatusHeightPadding(true);
            titleLayout.setVisibility(View.GONE);
            // The back button in the fading title bar closes the popup, just like the other close
            // targets.
            RelativeLayout close = (RelativeLayout) rootView.findViewById(R.id.rl_detail_back1);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.dialog_tickinfo2, null);
        }
        ImageView iv_dialog_btn = (ImageView) rootView.findViewById(R.id.iv_dialog_btn);// 关闭按钮
        favorButton = (Button) rootView.findViewById(R.id.btnfavort);// 收藏(已关注/未关注)
        banner = (Banner) rootView.findViewById(R.id.sliderLayout);// 轮播图

        tagLayout = (com.base.view.tag.TagFlowLayout) rootView.findViewById(R.id.ticket_tag);
        tagsText = (TextView) rootView.findViewById(R.id.tv_ticket_tags);
        hotelSelectLayout = (LinearLayout) rootView.findViewById(R.id.ll_hotel_selectbg);

        final LinearLayout ll_favort = (LinearLayout) rootView.findViewById(R.id.ll_product_favort);
        ll_favort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the state before any change, not the new one: 1 when the star is
                // currently selected, 2 when it is not. The host decides what to do and reflects
                // the result back through setFavorSelected.
                int state = favorButton.isSelected() ? 1 : 2;
                listener.onFavorClick(state);
            }
        });
        LinearLayout ll_detail_tagsbg = (LinearLayout) rootView.findViewById(R.id.ll_detail_tagsbg);
        // Hotel tags fill tflProduct only when the array has entries. INVISIBLE rather than GONE
        // keeps the row's space in the layout when there are none.
        if (null != hoteltags && hoteltags.list != null && hoteltags.list.length > 0) {
            ll_detail_tagsbg.setVisibility(View.VISIBLE);
            TagFlowLayout tagFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.tflProduct);
            setupTags(tagFlowLayout, hoteltags.list);
        } else {
            ll_detail_tagsbg.setVisibility(View.INVISIBLE);
        }

        TextView tvProductTitle = (TextView) rootView.findViewById(R.id.tvProductTitle); // 门票名称
        tvProductTitle.setText(StringUtils.nullToEmpty(this.ticket.tickInfoModel.ticketName));
        TextView tv_ticket_num = (TextView) rootView.findViewById(R.id.tv_ticket_num);
        // saleNum is a string parsed to int; a null, empty or non-positive count hides the
        // sold-count line.
        if (StringUtils.toInt(StringUtils.nullToEmpty(this.ticket.saleNum)) > 0) {
            tv_ticket_num.setVisibility(View.VISIBLE);
            tv_ticket_num.setText(context.getString(R.string.tv_bug_hint, this.ticket.saleNum));
        } else {
            tv_ticket_num.setVisibility(View.GONE);
        }
        // Room index 0 is the default room shown when the popup first opens.
        bindPriceAndButton(this.ticket, favorState, saleStatus, rootView);
        updateRoomInfo(0);
        bindTicketDetails(this.ticket, rootView);
        hotelSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomListDialog();
            }
        });
        iv_dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogView = rootView.findViewById(R.id.v_dialog);
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // initContentView runs last, so the popup receives a fully bound view tree.
        ButterKnife.bind(TicketDialog.this, rootView);
        setAnimationStyle(R.style.PopAnimStyle);
        initContentView(rootView);
    }

    /**
     * Returns without touching the banner for a null or empty list, so a room without images keeps
     * whatever the banner already showed.
     */
    private void setupBanner(final List<String> images) {
        if (images == null || images.isEmpty()) {
            return;
        }
        // Auto-play is off, so pages only change when the user swipes.
        banner.setBannerStyle(1);
        banner.setImageLoader(new FrescoItemImageLoader());
        banner.setImages(images);
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(6);
        // A tap opens the image browser on the full list, starting at the tapped index.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int arg0) {
                if (images != null && images.size() > 0) {
                    Navigator.openImageBrowser(activity, images, arg0);
                }
            }
        });
        banner.start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                if (images != null) {
                    images.size();
                }
            }
        });
    }

    /**
     * Each label becomes one inflated text_boutique3 view, with a null label shown as empty text.
     */
    public final void setupTags(TagFlowLayout mFlowLayout, String[] stringTags) {
        TagAdapter tagAdapter = new TagAdapter<String>(stringTags) {
            @Override
            public View getView(FlowLayout parent, final int position, String label) {
                View view = activity.getLayoutInflater().inflate(R.layout.text_boutique3, mFlowLayout, false);
                TextView textBoutique = (TextView) view.findViewById(R.id.textBoutique);
                textBoutique.setText(StringUtils.nullToEmpty(label));
                return view;
            }
        };
        mFlowLayout.setAdapter(tagAdapter);
    }

    /**
     * 显示房型列表，选中后刷新房型信息
     */
    public final void showRoomListDialog() {
        // The room list dialog receives the whole tickInfoModel and reports the chosen room back
        // through OnRoomSelectListener.
        GoodsT5TicketInfoRoomListActivity dialog = GoodsT5TicketInfoRoomListActivity.newInstance(ticket.tickInfoModel);
        dialog.show(activity.getFragmentManager(), "GoodsT5TicketInfoRoomListActivity");
        dialog.setListener(new GoodsT5TicketInfoRoomListActivity.OnRoomSelectListener() {
            @Override
            public void onRoomSelected(int positon) {
                // The reported position is one higher than the roomList index: position 1 selects
                // roomList.get(0). updateRoomInfo relies on the result being inside the list.
                updateRoomInfo(positon - 1);
            }
        });
    }

    /**
     * Must be called before the popup is shown, since both tap handlers call the listener without
     * checking for null.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Anchors to the activity's decor view when there is an activity, so Gravity.BOTTOM places the
     * popup at the bottom of the whole window. The parent view is used only without an activity.
     */
    public void showAsPopup(View parent) {
        if (activity != null) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        // Dims the window behind the popup to half opacity; dismiss sets it back to 1.
        setBackgroundAlpha(0.5f);
    }

    @Override
    public void dismiss() {
        // Any close path goes through here (the close button, the title-bar back button and
        // v_dialog), so the dimming is always undone.
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // t is the scroll view's vertical offset in pixels, and the fade band is the 50 pixels
        // just past the height of v_dialog.
        float height = dialogView.getHeight();
        if (t <= height) {
            titleLayout.setVisibility(View.GONE);
            titleLayout.getBackground().mutate().setAlpha(0);
        } else if (t < height + 50) {
            // The alpha grows linearly across the band. With height 400 and t 425: (int)(425 -
            // 400) = 25, then 25 * 255 / 50 = 127 in integer math, so the bar is about half
            // opaque. mutate() keeps the alpha change on this view's background only.
            int i = (int) (t - height) * 255 / 50;
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.getBackground().mutate().setAlpha(i);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.getBackground().mutate().setAlpha(255);
        }
    }

    @Override
    public void onScrollEnd() {

    }

    /**
     * 门票信息
     *
     * @param ticket
     * @param rootView
     */
    public final void bindTicketDetails(V1ProductTickets.Data.Ticket ticket, View rootView) {
        // All four sections start hidden and are only made visible when their data is present.
        LinearLayout ll_ticket_priceinfo = (LinearLayout) rootView.findViewById(R.id.ll_ticket_priceinfo);
        ll_ticket_priceinfo.setVisibility(View.GONE);
        LinearLayout ll_ticket_packageinfo = (LinearLayout) rootView.findViewById(R.id.ll_ticket_packageinfo);
        ll_ticket_packageinfo.setVisibility(View.GONE);
        LinearLayout ll_ticket_contentinfo = (LinearLayout) rootView.findViewById(R.id.ll_ticket_contentinfo);
        ll_ticket_contentinfo.setVisibility(View.GONE);
        LinearLayout ll_ticket_webinfo = (LinearLayout) rootView.findViewById(R.id.ll_ticket_webinfo);
        ll_ticket_webinfo.setVisibility(View.GONE);
        // Without usage notes, none of the four sections is shown.
        if (ticket.tickInfoModel.useInstructionJson == null) {// 使用说明为空，则隐藏
            return;
        }
        // The package list and the comparison table need mpackage.value1 to have entries. The
        // comparison also needs separate.value1 to have entries and Android 7.0 or later, since it
        // uses java.util.stream.
        V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM razDiscountMZTH = ticket.tickInfoModel.useInstructionJson.mpackage;
        if (razDiscountMZTH != null) {
            List<V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM.UseInstructionJsonM2> razDiscountMHJ = razDiscountMZTH.value1;
            if (razDiscountMHJ != null && razDiscountMHJ.size() > 0) {
                V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM separate = ticket.tickInfoModel.useInstructionJson.separate;
                if (separate != null) {
                    List<V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM.UseInstructionJsonM2> value1 = separate.value1;
                    if (value1 != null && value1.size() > 0) {
                        V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonAll vv = ticket.tickInfoModel.useInstructionJson;//总的数据对象
                        List<V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM.UseInstructionJsonM2> list1 = vv.mpackage.value1;//非包含项
                        List<V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM.UseInstructionJsonM2> list2 = vv.separate.value1;//包含项
                        //Android 7.0
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The price row shows the separate price on the right and the ticket's
                            // own price on the left. The left side uses the reduced price when it
                            // is above 0, formatted, and showPrice otherwise.
                            ll_ticket_priceinfo.setVisibility(View.VISIBLE);
                            LinearLayout ll_ticket_priceinfo1 = (LinearLayout) ll_ticket_priceinfo.findViewById(R.id.ll_ticket_priceinfo1);
                            TextView tv_price_top = (TextView) ll_ticket_priceinfo.findViewById(R.id.tv_price_top);
                            TextView tv_price_left = (TextView) ll_ticket_priceinfo.findViewById(R.id.tv_price_left);
                            TextView tv_price_right = (TextView) ll_ticket_priceinfo.findViewById(R.id.tv_price_right);
                            String separate1 = StringUtils.nullToEmpty(ticket.tickInfoModel.useInstructionJson.separate.price);//包含
                            tv_price_right.setText(separate1);
                            String showPrice = StringUtils.nullToEmpty(ticket.showPrice);
                            float reductionedPrice = StringUtils.toFloat(ticket.reductionedPrice);//折后
                            if (reductionedPrice > 0) {
                                tv_price_left.setText(StringUtil.formatPrice(String.valueOf(reductionedPrice)));
                            } else {
                                tv_price_left.setText(showPrice);
                            }
                            // The saving is separate.price minus showPrice, computed by
                            // BigDecimalUtils. For separate.price "300" and showPrice "260" the
                            // difference is 40.
                            tv_price_top.setText("优惠￥" + BigDecimalUtils.subtract(separate1, showPrice));
                            //求交集 关联非包含项和包含项
                            //1.拿到包含项中field集合
                            List<String> fieldNames = list2.stream().map(n -> n.field).collect(Collectors.toList());
                            //2.筛出非包含项中field重合的数据
                            List<V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM.UseInstructionJsonM2> traIntersection = list1.stream().filter(n -> fieldNames.contains(n.field)).collect(Collectors.toList());
                            // Only package items whose field also appears among the separate items
                            // get a row, in package-list order. The findFirst().get() below always
                            // finds a match, because the filter above kept only fields present in
                            // list2.
                            for (int i = 0; i < traIntersection.size(); i++) {
                                V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM.UseInstructionJsonM2 packageItem = traIntersection.get(i);//非包含项
                                // Items are paired by field: each matching package entry is shown
                                // beside the first list2 item that has the same field.
                                V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM.UseInstructionJsonM2 separateItem = list2.stream().filter(n -> TextUtils.equals(n.field, packageItem.field)).findFirst().get();//包含项
                                // Each row pairs a package item on the left with its separate item
                                // on the right, shown side by side in one item_good5_ticket_price
                                // view.
                                View itemView2 = activity.getLayoutInflater().inflate(R.layout.item_good5_ticket_price, null);
                                ImageView iv_price_left = (ImageView) itemView2.findViewById(R.id.iv_price_left);
                                TextView tv_price_content = (TextView) itemView2.findViewById(R.id.tv_price_content);
                                TextView tv_price_bottom = (TextView) itemView2.findViewById(R.id.tv_price_bottom);
                                ImageView iv_price_left2 = (ImageView) itemView2.findViewById(R.id.iv_price_left2);
                                TextView tv_price_content2 = (TextView) itemView2.findViewById(R.id.tv_price_content2);
                                TextView tv_price_bottom2 = (TextView) itemView2.findViewById(R.id.tv_price_bottom2);
                                // An item with an empty value shows "无" with its icon selected and
                                // no market price. Otherwise it shows the value, and adds the
                                // market price only when price is non-empty.
                                if(TextUtils.isEmpty(StringUtils.nullToEmpty(packageItem.value))){//非包含项
                                    tv_price_content.setText("无");
                                    iv_price_left.setSelected(true);
                                    tv_price_bottom.setVisibility(View.GONE);
                                }else{
                                    tv_price_content.setText(packageItem.value);
                                    iv_price_left.setSelected(false);
                                    if(TextUtils.isEmpty(StringUtils.nullToEmpty(packageItem.price))){
                                        tv_price_bottom.setVisibility(View.GONE);
                                    }else{
                                        tv_price_bottom.setVisibility(View.VISIBLE);
                                        tv_price_bottom.setText("市场价￥" + packageItem.price);
                                    }
                                }
                                if(TextUtils.isEmpty(StringUtils.nullToEmpty(separateItem.value))){//包含项
                                    tv_price_content2.setText("无");
                                    iv_price_left2.setSelected(true);
                                    tv_price_bottom2.setVisibility(View.GONE);
                                }else{
                                    tv_price_content2.setText(separateItem.value);
                                    iv_price_left2.setSelected(false);
                                    if(TextUtils.isEmpty(StringUtils.nullToEmpty(separateItem.price))){
                                        tv_price_bottom2.setVisibility(View.GONE);
                                    }else{
                                        tv_price_bottom2.setVisibility(View.VISIBLE);
                                        tv_price_bottom2.setText("市场价￥" + separateItem.price);
                                    }
                                }
                                // Rows are appended to ll_ticket_priceinfo1 without clearing it
                                // first.
                                ll_ticket_priceinfo1.addView(itemView2);
                            }
                        }
                    }
                }
                // The package section is shown whenever mpackage.value1 has entries, whether or
                // not the comparison table was built. Unlike the price rows, it is cleared before
                // rows are added.
                ll_ticket_packageinfo.setVisibility(View.VISIBLE);
                LinearLayout ll_ticket_package_content = (LinearLayout) rootView.findViewById(R.id.ll_ticket_package_content);
                ll_ticket_package_content.removeAllViews();
                int length = ticket.tickInfoModel.useInstructionJson.mpackage.value1.size();
                for (int i = 0; i < length; i++) {
                    // Each package entry becomes one row with its key as title, its value as text
                    // and its image loaded from the image URI.
                    V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM.UseInstructionJsonM2 razDiscount = ticket.tickInfoModel.useInstructionJson.mpackage.value1.get(i);
                    View itemView = activity.getLayoutInflater().inflate(R.layout.item_goods5_ticket_package, null);
                    TextView tv_p_title = (TextView) itemView.findViewById(R.id.tv_p_title);
                    TextView tv_p_content = (TextView) itemView.findViewById(R.id.tv_p_content);
                    SimpleDraweeView sd_leftimagev = (SimpleDraweeView) itemView.findViewById(R.id.sd_leftimagev);
                    tv_p_title.setText(StringUtils.nullToEmpty(razDiscount.key));

                    tv_p_content.setText(StringUtils.nullToEmpty(razDiscount.value));
                    sd_leftimagev.setImageURI(StringUtils.nullToEmpty(razDiscount.image));
                    ll_ticket_package_content.addView(itemView);
                }
            }
        }
        // 使用说明
        List<V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM> list = ticket.tickInfoModel.useInstructionJson.useInstruction;
        // Entries are handled by type: type 2 values are joined into one HTML string, type 1
        // entries each become a titled block of key/value rows, and any other type is skipped.
        if (list != null && list.size() > 0) {
            int lengthInfo = ticket.tickInfoModel.useInstructionJson.useInstruction.size();
            String titleName = "  其他说明  ";
            String infoCont = "";
            for (int i = 0; i < lengthInfo; i++) {
                V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM infoJosn = ticket.tickInfoModel.useInstructionJson.useInstruction.get(i);
                int father = infoJosn.type;
                // Every type 2 value is appended in list order. The last type 2 entry with a
                // non-empty key names the web section; the default is "其他说明", padded with two
                // spaces like the other titles.
                if (2 == father) {
                    infoCont += StringUtils.nullToEmpty(infoJosn.value);
                    if (!TextUtils.isEmpty(StringUtils.nullToEmpty(infoJosn.key))) {
                        titleName = "  " + StringUtils.nullToEmpty(infoJosn.key) + "  ";
                    }
                } else if (1 == father) {
                    // A type 1 entry reads value1.size() directly, so its value1 list has to be
                    // present.
                    ll_ticket_contentinfo.setVisibility(View.VISIBLE);
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    View contView = layoutInflater.inflate(R.layout.item_goods5_ticket_info, null);
                    TextView tv_ticket_name = (TextView) contView.findViewById(R.id.tv_ticket_name);
                    LinearLayout tv_ticket_content = (LinearLayout) contView.findViewById(R.id.tv_ticket_content);
                    tv_ticket_name.setText("  " + StringUtils.nullToEmpty(infoJosn.key) + "  ");
                    int cont = infoJosn.value1.size();
                    for (int j = 0; j < cont; j++) {
                        V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM.UseInstructionJsonM2 json2 = infoJosn.value1.get(j);
                        View contentView = layoutInflater.inflate(R.layout.item_goods5_ticket_info_content, null);
                        TextView tv_ticket_content_name = (TextView) contentView.findViewById(R.id.tv_ticket_content_name);
                        TextView tv_ticket_content_content = (TextView) contentView.findViewById(R.id.tv_ticket_content_content);
                        tv_ticket_content_name.setText(StringUtils.nullToEmpty(json2.key));
                        tv_ticket_content_content.setText(StringUtils.nullToEmpty(json2.value));
                        tv_ticket_content.addView(contentView);
                    }
                    ll_ticket_contentinfo.addView(contView);
                }
            }
            // The web section appears only when at least one type 2 entry had non-empty text, and
            // UiTools.loadHtmlContent renders the joined HTML there.
            if (!TextUtils.isEmpty(infoCont)) {
                ll_ticket_webinfo.setVisibility(View.VISIBLE);
                final TextView tvTicketLast = (TextView) rootView.findViewById(R.id.tv_ticket_lastname);
                tvTicketLast.setText(titleName);
                final WebView wvTicketLast = (WebView) rootView.findViewById(R.id.wvTicketLast);
                UiTools.loadHtmlContent(activity, wvTicketLast, infoCont);
            }
        }
    }

    public final void bindPriceAndButton(final V1ProductTickets.Data.Ticket ticket, int state, int statusIndex, View rootView) {
        // Both prices are parsed from strings with StringUtils.toFloat. The price block is filled
        // only when showPrice is above 0; otherwise its views are left as the layout defines them.
        float showPrice = StringUtils.toFloat(ticket.showPrice);
        float reductionedPrice = StringUtils.toFloat(ticket.reductionedPrice); //折后
        if (showPrice > 0) {
            TextView tv_ticket_showprice = (TextView) rootView.findViewById(R.id.tv_ticket_showprice);
            // When a reduced price above 0 exists, it replaces showPrice as the displayed figure
            // and the tv_ticket_showprice_qh label is shown beside it.
            if (reductionedPrice > 0) {
                rootView.findViewById(R.id.tv_ticket_showprice_qh).setVisibility(View.VISIBLE);
                tv_ticket_showprice.setText(StringUtil.formatPrice(String.valueOf(reductionedPrice)));
            } else {
                rootView.findViewById(R.id.tv_ticket_showprice_qh).setVisibility(View.GONE);
                tv_ticket_showprice.setText(StringUtil.formatPrice(String.valueOf(showPrice)));
            }

            float crossPrice = StringUtils.toFloat(ticket.crossPrice); // 市场价
            TextView tv_ticket_crossprice = (TextView) rootView.findViewById(R.id.tv_ticket_crossprice);
            // The market price is drawn struck through, and only when above 0.
            if (crossPrice > 0) {
                tv_ticket_crossprice.setVisibility(View.VISIBLE);
                tv_ticket_crossprice.setText(activity.getString(R.string.tv_coupon_price2, StringUtil.formatPrice(String.valueOf(crossPrice))));
                tv_ticket_crossprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tv_ticket_crossprice.setVisibility(View.GONE);
            }
            // With a discount of "8.5" the discount row shows, while "10" or "0" hides it.
            double discount = StringUtils.toFloat(ticket.discount);
            if (discount <= 0 || discount >= 10) { //小于等于0或者大于等于10都是不显示折扣的，也就表示无效
                rootView.findViewById(R.id.ll_ticket_distitle).setVisibility(View.GONE);
            } else {
                TextView tv_ticket_distitle = (TextView) rootView.findViewById(R.id.tv_ticket_distitle);//折扣
                rootView.findViewById(R.id.ll_ticket_distitle).setVisibility(View.VISIBLE);
                tv_ticket_distitle.setText(StringUtils.nullToEmpty(activity.getString(R.string.goods5_tick_dis, ticket.discount)));
            }
        }
        TextView tv_ticket_btntitle1 = (TextView) rootView.findViewById(R.id.tv_ticket_btntitle1);
        // statusIndex 0 means sold out, 2 means not yet on sale, and any value other than 0, 1 or
        // 2 offers buying. Only 1 checks the ticket itself: if DateUtil.isPast holds for the
        // parsed sellStart, buying depends on stock; otherwise the ticket is shown as not yet on
        // sale.
        switch (statusIndex) {
            case 0:                                                                                  //售罄
                tv_ticket_btntitle1.setText("已售罄");
                tv_ticket_btntitle1.setEnabled(false);
                break;
            case 1:
                // With sellStart passed, a realStock of 0 or less still shows the ticket as sold
                // out.
                if (DateUtil.isPast(DateUtil.parse(StringUtils.nullToEmpty(ticket.tickInfoModel.sellStart)))) {
                    if (ticket.realStock > 0) {                                            // 在售
                        tv_ticket_btntitle1.setText("抢购");
                        tv_ticket_btntitle1.setEnabled(true);
                    } else {
                        //售罄
                        tv_ticket_btntitle1.setText("已售罄");
                        tv_ticket_btntitle1.setEnabled(false);
                    }
                } else {
                    tv_ticket_btntitle1.setText("待开售");
                    tv_ticket_btntitle1.setEnabled(false);
                }
                break;
            case 2:
                tv_ticket_btntitle1.setText("待开售");
                tv_ticket_btntitle1.setEnabled(false);
                break;
            default:
                tv_ticket_btntitle1.setText("抢购");
                tv_ticket_btntitle1.setEnabled(true);
                break;
        }
        // The enabled state set above controls the button, because Android does not deliver click
        // events to a disabled view. Only enabled states can reach onBuyClick.
        tv_ticket_btntitle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_ticket_btntitle1.isSelected()) {
                    listener.onBuyClick(ticket);
                }
            }
        });
        //判断是否收藏
        setFavorSelected(state);
    }

    /**
     * Updates the room-dependent parts for roomList index position: tags, banner and the branch
     * selector. position must be a valid roomList index whenever roomList has entries, since
     * get(position) is called without a range check.
     */
    public final void updateRoomInfo(int position) {
        hotelSelectLayout.setVisibility(View.GONE);
        // A type other than "3" shows tags1 as one line of text and never touches the banner or
        // the room data.
        if (!"3".equals(type)) {
            tagLayout.setVisibility(View.GONE);
            tagsText.setVisibility(View.VISIBLE);
            if (ticket.tickInfoModel.tags1 != null && ticket.tickInfoModel.tags1.size() > 0) {
                // The tags are joined with " | " and the bars are then coloured c_CFCDD0. For
                // ["A", "B"] the text is "A | B" with a grey bar.
                String tags1 = StringUtil.join(ticket.tickInfoModel.tags1, " | ");
                StringColorUtil stringColorUtil = new StringColorUtil(activity).fillColor(tags1, "\\|", activity.getResources().getColor(R.color.c_CFCDD0));
                if (stringColorUtil != null) {
                    tagsText.setText(stringColorUtil.getResult());
                } else {
                    tagsText.setText(tags1);
                }
            } else {
                tagsText.setText("");
            }
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            tagsText.setVisibility(View.GONE);

            // Room tags come first, each only if non-empty, in the order name, area, bed name; the
            // ticket's general tags are added after them.
            List stringTags = new ArrayList<>();
            List<String> tempImages = new ArrayList<>();
            if (null != ticket.tickInfoModel.useInstructionJson) {
                if (ticket.tickInfoModel.useInstructionJson.roomList != null && ticket.tickInfoModel.useInstructionJson.roomList.size() > 0) {
                    V1ProductTickets.Data.TicketsInfoItem.TicketRoomList ticketRoomList = ticket.tickInfoModel.useInstructionJson.roomList.get(position);
                    if (null != ticketRoomList.images && ticketRoomList.images.size() > 0) {
                        tempImages = ticketRoomList.images;
                    }
                    if (!TextUtils.isEmpty(ticketRoomList.name))
                        stringTags.add(ticketRoomList.name);
                    if (!TextUtils.isEmpty(ticketRoomList.area))
                        stringTags.add(ticketRoomList.area);
                    if (!TextUtils.isEmpty(ticketRoomList.bedName))
                        stringTags.add(ticketRoomList.bedName);
                    // The banner is rebuilt only when the room has images and roomImageStatus is
                    // 1, which matches the condition for the scrollable layout when type is "3".
                    if (tempImages.size() > 0 && 1 == ticket.tickInfoModel.useInstructionJson.roomImageStatus) {
                        setupBanner(tempImages);
                        // The branch selector appears only when there are rooms to switch between,
                        // labelled with the current room's branch name.
                        if (ticket.tickInfoModel.useInstructionJson.roomList.size() > 1) {
                            TextView tv_ticket_hotelname = (TextView) hotelSelectLayout.findViewById(R.id.tv_ticket_hotelname);
                            tv_ticket_hotelname.setText(StringUtils.nullToEmpty(ticketRoomList.branchName));
                            hotelSelectLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            if (ticket.tickInfoModel.tags != null && ticket.tickInfoModel.tags.size() > 0) {
                stringTags.addAll(ticket.tickInfoModel.tags);
            }
            // When no tags result, the existing adapter is left in place.
            if (stringTags.size() > 0) {
                tagLayout.setAdapter(new TagAdapter<String>(stringTags) {
                    @Override
                    public View getView(FlowLayout parent, final int position, String label) {
                        View view = activity.getLayoutInflater().inflate(R.layout.text_boutique4, tagLayout, false);
                        TextView textBoutique = (TextView) view.findViewById(R.id.textBoutique);
                        textBoutique.setText(StringUtils.nullToEmpty(label));
                        return view;
                    }
                });
            }
        }
    }

    /**
     * 1 means favourited; any other value shows the star unselected.
     */
    public void setFavorSelected(int state) {
        favorButton.setSelected(state == 1);
    }

    /**
     * Implemented by the host: onFavorClick receives the state before the tap (1 selected, 2 not),
     * and onBuyClick receives the ticket this popup was built with.
     */
    public interface ActionListener {

        void onFavorClick(int state);

        void onBuyClick(V1ProductTickets.Data.Ticket ticket);
    }
}
