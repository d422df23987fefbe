/*
 * Shows the details of one ticket in a dialog: its title, sales count, prices, buy button state,
 * favorite toggle, tags, hotel room data with an image banner, and its package, price comparison
 * and usage instruction sections. newInstance packs the inputs into the fragment arguments, and
 * onCreateDialog reads them back. onCreateDialog then picks one of two layouts, caches the shared
 * views in fields, and calls bindPriceAndButton, bindRoom(0) and bindTicketDetails in that order.
 * The ticket, firstCid and cached view fields must be set before bindRoom or bindFavorite runs.
 * bindRoom runs again whenever a room is chosen in the room list dialog. Favorite clicks are
 * forwarded to the listener given through setListener.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.AppApplication;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductTickets.Data.Ticket;
import com.bj.developer.lexueying.bean.response.V1ProductTickets.Data.TicketsInfoItem.TicketRoomList;
import com.bj.developer.lexueying.bean.response.V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM;
import com.bj.developer.lexueying.bean.response.V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM.UseInstructionJsonM2;
import com.bj.developer.lexueying.utils.FrescoItemImageLoader;
import com.bj.developer.lexueying.utils.StringColorUtil;
import com.bj.developer.lexueying.utils.UiTools;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.smtt.sdk.WebView;
import com.youth.banner.Banner;

import app.util2.BigDecimalUtils;
import app.util2.DateUtil;
import app.util2.NotchUtils;
import app.util2.Navigator;
import app.util2.StringUtil;
import app.util2.StringUtils;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Create instances through newInstance. Without arguments, onCreateDialog only inflates a bare
 * layout and leaves every cached view field null.
 */
public class GoodsT5TicketInfoDialogFragment extends DialogFragment {

    /**
     * Bundle keys shared by newInstance, which writes the values, and onCreateDialog, which reads
     * them back.
     */
    public static final String ARG_IS_FAVORITE = "isFavorite";
    public static final String ARG_BUY_STATUS = "buyStatus";
    public static final String ARG_TICKET = "des";
    public static final String ARG_TAGS = "tags";

    /**
     * A value of "3" switches the dialog to the hotel layout and to the tag-flow presentation in
     * bindRoom. Any other value, including null, uses the plain text tags.
     */
    public static final String ARG_FIRST_CID = "firstCid";
    /**
     * The view fields below are looked up once in onCreateDialog and stay null until then.
     * bindRoom and bindFavorite depend on them.
     */
    private View dialogView;
    private Button favoriteButton;
    private Banner banner;
    private TagFlowLayout tagLayout;
    private TextView tagsText;
    private LinearLayout hotelLayout;
    /**
     * Read from the arguments in onCreateDialog. bindRoom and showRoomList use it later, outside
     * the initial binding pass.
     */
    private Ticket ticket;
    private String firstCid;

    /**
     * Ticket and Tags go in through putSerializable, so both must be Serializable. Keeping them in
     * the arguments lets the framework restore them if it recreates the fragment.
     */
    public static GoodsT5TicketInfoDialogFragment newInstance(Ticket description, int isFavorite, int buyStatus,V1ProductHotel.Data.Tags tags,String firstCid) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TICKET, description);
        args.putSerializable(ARG_TAGS, tags);
        args.putInt(ARG_IS_FAVORITE, isFavorite);
        args.putInt(ARG_BUY_STATUS, buyStatus);
        args.putString(ARG_FIRST_CID, firstCid);
        GoodsT5TicketInfoDialogFragment fragment = new GoodsT5TicketInfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null or empty list returns at once and leaves the banner unconfigured. Otherwise the
     * method sets the loader and images, turns auto-play off, then starts the banner.
     */
    private void initBanner(List<String> list) {
        if (list == null || list.isEmpty()) return;
        banner.setBannerStyle(1);
        banner.setImageLoader(new FrescoItemImageLoader());
        banner.setImages(list);
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                if (list != null && list.size() > 0) {
                    Navigator.openImageViewer(getActivity(), list, i);
                }
            }
        });
        // start is called only after the loader and images are set, because the banner needs both
        // to build its pages.
        banner.start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (list != null) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Hides all four sections first, so only the ones that find data are shown again. The price
     * comparison needs non-empty package and separate lists. The package list needs only a
     * non-empty package list. The instruction sections depend on the useInstruction entries.
     */
    private void bindTicketDetails(Ticket tick, View view) {
        LinearLayout priceinfoll = (LinearLayout) view.findViewById(R.id.ll_ticket_priceinfo);
        priceinfoll.setVisibility(View.GONE);
        LinearLayout packinfoll = (LinearLayout) view.findViewById(R.id.ll_ticket_packageinfo);
        packinfoll.setVisibility(View.GONE);
        LinearLayout constinfoll = (LinearLayout) view.findViewById(R.id.ll_ticket_contentinfo);
        constinfoll.setVisibility(View.GONE);
        LinearLayout webinfoll = (LinearLayout) view.findViewById(R.id.ll_ticket_webinfo);
        webinfoll.setVisibility(View.GONE);
        // With no instruction data the method stops here, so all four sections stay hidden.
        if (tick.tickInfoModel.useInstructionJson == null) return;
        if (tick.tickInfoModel.useInstructionJson.mpackage != null && tick.tickInfoModel.useInstructionJson.mpackage.value1 != null && tick.tickInfoModel.useInstructionJson.mpackage.value1.size() > 0) {
            if (tick.tickInfoModel.useInstructionJson.separate != null
                    && tick.tickInfoModel.useInstructionJson.separate.value1 != null && tick.tickInfoModel.useInstructionJson.separate.value1.size() > 0) {

                List<UseInstructionJsonM2> list1 = tick.tickInfoModel.useInstructionJson.mpackage.value1;
                List<UseInstructionJsonM2> list2 = tick.tickInfoModel.useInstructionJson.separate.value1;
                // The stream calls below need API 24. On older devices the price comparison stays
                // hidden, but the package list further down is still shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    priceinfoll.setVisibility(View.VISIBLE);
                    LinearLayout contianer = (LinearLayout) priceinfoll.findViewById(R.id.ll_ticket_priceinfo1);
                    TextView tv_price_top = (TextView) priceinfoll.findViewById(R.id.tv_price_top);
                    TextView tv_price_left = (TextView) priceinfoll.findViewById(R.id.tv_price_left);
                    TextView tv_price_right = (TextView) priceinfoll.findViewById(R.id.tv_price_right);
                    String selalsePrice = StringUtils.nullToEmpty(tick.tickInfoModel.useInstructionJson.separate.price);
                    tv_price_right.setText(selalsePrice);
                    String showprice = StringUtils.nullToEmpty(tick.showPrice);
                    // The left price prefers reductionedPrice when it parses above zero and is
                    // then formatted through trimTrailingZeros. Otherwise it shows the raw
                    // showPrice text. For example, reductionedPrice "199" parses to 199.0, which
                    // String.valueOf turns into "199.0" before trimming.
                    float fbrandPrice = StringUtils.parseFloat(tick.reductionedPrice);
                    if (fbrandPrice > 0) {
                        tv_price_left.setText(StringUtil.trimTrailingZeros(String.valueOf(fbrandPrice)));
                    } else {
                        tv_price_left.setText(showprice);
                    }
                    // The saving label is built from the separate price and showPrice, not from
                    // the reduced price shown on the left.
                    tv_price_top.setText("优惠￥" + BigDecimalUtils.subtractToString(selalsePrice, showprice));
                    // Only package entries whose field also occurs in the separate list get a row.
                    // Each row pairs a matching package entry with the first separate entry that
                    // has the same field.
                    List<String> fireldLit = list2.stream().map(v -> v.field).collect(Collectors.toList());
                    // Keeps package entries in package-list order. For example, separate fields
                    // [A, B] with package fields [B, C, A] give rows B and then A, and C is
                    // dropped.
                    List<UseInstructionJsonM2> contaionStoreList = list1.stream().filter(v -> fireldLit.contains(v.field)).collect(Collectors.toList());
                    for (int i = 0;i < contaionStoreList.size();i++){
                        UseInstructionJsonM2 storeJson = contaionStoreList.get(i);
                        // indexOf finds the first separate entry with this field. The filter above
                        // guarantees a match, so the index is never -1.
                        UseInstructionJsonM2 salealseJson = list2.get(fireldLit.indexOf(storeJson.field));

                        // Inflating with a null parent means the root layout params of the row
                        // layout are not applied when it is added to the container.
                        LayoutInflater f = getActivity().getLayoutInflater();
                        View vv = f.inflate(R.layout.item_good5_ticket_price, null);
                        ImageView leftimage = (ImageView) vv.findViewById(R.id.iv_price_left);
                        TextView content = (TextView) vv.findViewById(R.id.tv_price_content);
                        TextView bottomtext = (TextView) vv.findViewById(R.id.tv_price_bottom);

                        ImageView leftimage2 = (ImageView) vv.findViewById(R.id.iv_price_left2);
                        TextView content2 = (TextView) vv.findViewById(R.id.tv_price_content2);
                        TextView bottomtext2 = (TextView) vv.findViewById(R.id.tv_price_bottom2);

                        String srotevalue = StringUtils.nullToEmpty(storeJson.value);
                        // An empty value shows "无", puts the icon in the selected state and hides
                        // the market price line.
                        if (TextUtils.isEmpty(srotevalue)) {
                            content.setText("无");
                            leftimage.setSelected(true);
                            bottomtext.setVisibility(View.GONE);
                        } else {
                            content.setText(storeJson.value);
                            leftimage.setSelected(false);

                            // The market price line appears only when this entry has a non-empty
                            // price.
                            String bottomprice = StringUtils.nullToEmpty(storeJson.price);
                            if (TextUtils.isEmpty(bottomprice)) {
                                bottomtext.setVisibility(View.GONE);
                            } else {
                                bottomtext.setVisibility(View.VISIBLE);
                                bottomtext.setText("市场价￥" + storeJson.price);
                            }
                        }

                        // The separate column follows the same rules as the package column: "无"
                        // for an empty value, and a market price line only when a price is
                        // present.
                        String salealsevalue = StringUtils.nullToEmpty(salealseJson.value);
                        if (TextUtils.isEmpty(salealsevalue)) {
                            content2.setText("无");
                            leftimage2.setSelected(true);
                            bottomtext2.setVisibility(View.GONE);
                        } else {
                            content2.setText(salealseJson.value);
                            leftimage2.setSelected(false);
                            String bottomprice2 = StringUtils.nullToEmpty(salealseJson.price);
                            if (TextUtils.isEmpty(bottomprice2)) {
                                bottomtext2.setVisibility(View.GONE);
                            } else {
                                bottomtext2.setVisibility(View.VISIBLE);
                                bottomtext2.setText("市场价￥" + salealseJson.price);
                            }
                        }

                        contianer.addView(vv);
                    }
                }
            }

            // Cleared before filling. Each package entry becomes one row with its key, value and
            // image, and this part does not depend on the API level.
            LinearLayout package_content = (LinearLayout) view.findViewById(R.id.ll_ticket_package_content);
            package_content.removeAllViews();
            int sizepackage = tick.tickInfoModel.useInstructionJson.mpackage.value1.size();
            for (int i = 0;i < sizepackage;i ++){
                UseInstructionJsonM2 ubtlist = tick.tickInfoModel.useInstructionJson.mpackage.value1.get(i);

                LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                View vv = layoutInflater.inflate(R.layout.item_goods5_ticket_package, null);
                TextView ticketname = (TextView) vv.findViewById(R.id.tv_p_title);
                TextView ticketcontent = (TextView) vv.findViewById(R.id.tv_p_content);
                SimpleDraweeView sdimage = (SimpleDraweeView) vv.findViewById(R.id.sd_leftimagev);
                ticketname.setText(StringUtils.nullToEmpty(ubtlist.key));
                ticketcontent.setText(StringUtils.nullToEmpty(ubtlist.value));
                // A null image URI becomes an empty string before it is handed to the image view.
                sdimage.setImageURI(StringUtils.nullToEmpty(ubtlist.image));
                package_content.addView(vv);
            }

            packinfoll.setVisibility(View.VISIBLE);
        }

        // Type 2 entries are concatenated into one HTML string for the WebView. Type 1 entries
        // become a titled block of name/value rows. Entries of any other type are skipped.
        List<UseInstructionJsonM> useInstructionList = tick.tickInfoModel.useInstructionJson.useInstruction;
        if (useInstructionList != null && useInstructionList.size() > 0) {
            int sizeuseInstructionList = tick.tickInfoModel.useInstructionJson.useInstruction.size();
            String webcontent = "";
            // The padded default title is kept unless a type 2 entry has a non-empty key. When
            // several do, the last such key wins.
            String webtitle = "  其他说明  ";
            for (int i = 0; i < sizeuseInstructionList; i++) {
                UseInstructionJsonM mUseInstructionJsonM = tick.tickInfoModel.useInstructionJson.useInstruction.get(i);
                int type = mUseInstructionJsonM.type;
                if (2 == type) {
                    // For example, two type 2 values "<p>a</p>" and "<p>b</p>" produce
                    // "<p>a</p><p>b</p>", which is loaded once after the loop.
                    webcontent += StringUtils.nullToEmpty(mUseInstructionJsonM.value);
                    if (!TextUtils.isEmpty(StringUtils.nullToEmpty(mUseInstructionJsonM.key))) {
                        webtitle = "  " + StringUtils.nullToEmpty(mUseInstructionJsonM.key) + "  ";
                    }
                } else if (1 == type) {
                    // The content section becomes visible at the first type 1 entry. Blocks are
                    // appended in list order after the layout's existing children.
                    constinfoll.setVisibility(View.VISIBLE);
                    LayoutInflater f = getActivity().getLayoutInflater();
                    View vv = f.inflate(R.layout.item_goods5_ticket_info, null);
                    TextView textView = (TextView) vv.findViewById(R.id.tv_ticket_name);
                    LinearLayout linearLayout = (LinearLayout) vv.findViewById(R.id.tv_ticket_content);
                    textView.setText("  " + StringUtils.nullToEmpty(mUseInstructionJsonM.key) + "  ");

                    // Each value1 element becomes one name/value row inside this entry's block.
                    int sizeuseInstructionList1 = mUseInstructionJsonM.value1.size();
                    for (int j = 0; j < sizeuseInstructionList1; j++) {
                        UseInstructionJsonM2 ubtlist = mUseInstructionJsonM.value1.get(j);
                        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                        View vv1 = layoutInflater.inflate(R.layout.item_goods5_ticket_info_content, null);
                        TextView ticketname = (TextView) vv1.findViewById(R.id.tv_ticket_content_name);
                        TextView ticketcontent = (TextView) vv1.findViewById(R.id.tv_ticket_content_content);
                        ticketname.setText(StringUtils.nullToEmpty(ubtlist.key));
                        ticketcontent.setText(StringUtils.nullToEmpty(ubtlist.value));
                        linearLayout.addView(vv1);
                    }
                    constinfoll.addView(vv);
                }
            }

            // The web section is shown only when the combined type 2 HTML is non-empty.
            if (!TextUtils.isEmpty(webcontent)) {
                webinfoll.setVisibility(View.VISIBLE);
                TextView ticket_lastname = (TextView) view.findViewById(R.id.tv_ticket_lastname);
                ticket_lastname.setText(webtitle);
                WebView webView = (WebView) view.findViewById(R.id.wvTicketLast);
                UiTools.loadHtmlContent(getActivity(),webView,webcontent);
            }
        }

    }

    /**
     * The price area is updated only when showPrice parses above zero. Otherwise those views keep
     * their layout defaults. The buy button and the favorite state are bound in every case.
     */
    private void bindPriceAndButton(Ticket tick, int isFavorite, int buyStatus, View view) {
        float sellprice = StringUtils.parseFloat(tick.showPrice);
        float qhprice = StringUtils.parseFloat(tick.reductionedPrice);
        if (sellprice > 0) {
            TextView tv_ticket_showprice = (TextView) view.findViewById(R.id.tv_ticket_showprice);
            // A positive reduced price takes precedence and shows its marker. For example,
            // showPrice "120" with reductionedPrice "99.5" displays 99.5 with the marker visible.
            if (qhprice > 0) {
                view.findViewById(R.id.tv_ticket_showprice_qh).setVisibility(View.VISIBLE);
                tv_ticket_showprice.setText(StringUtil.trimTrailingZeros(String.valueOf(qhprice)));
            } else {
                view.findViewById(R.id.tv_ticket_showprice_qh).setVisibility(View.GONE);
                tv_ticket_showprice.setText(StringUtil.trimTrailingZeros(String.valueOf(sellprice)));
            }
            float price = StringUtils.parseFloat(tick.crossPrice);
            TextView mTvCrossPrice = (TextView) view.findViewById(R.id.tv_ticket_crossprice);
            if (price > 0f) {
                mTvCrossPrice.setVisibility(View.VISIBLE);
                mTvCrossPrice.setText(getActivity().getString(R.string.tv_coupon_price2, StringUtil.trimTrailingZeros(String.valueOf(price))));
                // setFlags replaces the paint's existing flags. Strike-through and anti-aliasing
                // are therefore set together, so the text keeps its smoothing.
                mTvCrossPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                mTvCrossPrice.setVisibility(View.GONE);
            }

            // The discount row appears only for values strictly between 0 and 10. For example,
            // "8.5" is shown, while "10" or "0" hides the row. The text uses the original discount
            // string, not the parsed number.
            double disval = StringUtils.parseFloat(tick.discount);
            if (disval <= 0 || disval >= 10) {
                view.findViewById(R.id.ll_ticket_distitle).setVisibility(View.GONE);
            } else {
                TextView mTvDistitle = (TextView) view.findViewById(R.id.tv_ticket_distitle);
                view.findViewById(R.id.ll_ticket_distitle).setVisibility(View.VISIBLE);
                mTvDistitle.setText(StringUtils.nullToEmpty(getActivity().getString(R.string.goods5_tick_dis, tick.discount)));
            }
        }
        TextView mBtnTitle = (TextView) view.findViewById(R.id.tv_ticket_btntitle1);
        // buyStatus 0 means sold out and 2 means not yet on sale. Status 1 also checks the sale
        // start time and the stock. Any other value enables the button as on sale.
        switch (buyStatus) {
            case 0:
                mBtnTitle.setText("已售罄");
                mBtnTitle.setEnabled(false);
                break;
            case 1:
                // A null sellStart becomes an empty string before parsing. The button stays
                // disabled as "待开售" until that time has passed.
                boolean isStart = DateUtil.hasSecondsPassed(DateUtil.parseDateTimeToSeconds(StringUtils.nullToEmpty(tick.tickInfoModel.sellStart)));
                if (!isStart) {
                    mBtnTitle.setText("待开售");
                    mBtnTitle.setEnabled(false);
                } else {
                    // Once sales have started, only a positive realStock enables the button. Zero
                    // or less shows sold out.
                    int num = tick.realStock;
                    if (num > 0) {
                        mBtnTitle.setText("抢购");
                        mBtnTitle.setEnabled(true);
                    } else {
                        mBtnTitle.setText("已售罄");
                        mBtnTitle.setEnabled(false);
                    }
                }
                break;
            case 2:
                mBtnTitle.setText("待开售");
                mBtnTitle.setEnabled(false);
                break;
            default:
                mBtnTitle.setText("抢购");
                mBtnTitle.setEnabled(true);
                break;
        }
        // Needs favoriteButton from onCreateDialog, so this method can only run after the view
        // lookups there.
        bindFavorite(isFavorite);
    }

    /**
     * i is an index into roomList: 0 from onCreateDialog, and the picker position minus one
     * afterwards. The hotel selector is hidden first and shown again only when the room qualifies
     * below.
     */
    private void bindRoom(int i) {
        hotelLayout.setVisibility(View.GONE);
        if (!"3".equals(firstCid)) {
            tagLayout.setVisibility(View.GONE);
            tagsText.setVisibility(View.VISIBLE);
            if (ticket.tickInfoModel.tags1 != null && ticket.tickInfoModel.tags1.size() > 0) {
                String text = StringUtil.joinStrings(ticket.tickInfoModel.tags1, " | ");
                // The pattern "\\|" matches a literal pipe, so only the separators inserted by the
                // join are recolored.
                StringColorUtil stringColorUtil = new StringColorUtil(getActivity()).colorMatches(text, "\\|", getActivity().getResources().getColor(R.color.c_CFCDD0));
                if (stringColorUtil != null) {
                    tagsText.setText(stringColorUtil.build());
                } else {
                    tagsText.setText(text);
                }
            } else {
                // Clears any earlier text so a ticket without tags1 shows nothing.
                tagsText.setText("");
            }
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            tagsText.setVisibility(View.GONE);
            List<String> list = new ArrayList<>();
            List<String> bannerList = new ArrayList<>();
            if (ticket.tickInfoModel.useInstructionJson != null && ticket.tickInfoModel.useInstructionJson.roomList != null && ticket.tickInfoModel.useInstructionJson.roomList.size() > 0) {
                //酒店住宿，特殊处理
                TicketRoomList ticketRoomList = ticket.tickInfoModel.useInstructionJson.roomList.get(i);
                if (ticketRoomList.images != null && ticketRoomList.images.size() > 0) {
                    bannerList = ticketRoomList.images;
                }
                if (!TextUtils.isEmpty(ticketRoomList.name)) {
                    list.add(ticketRoomList.name);
                }
                if (!TextUtils.isEmpty(ticketRoomList.area)) {
                    list.add(ticketRoomList.area);
                }
                if (!TextUtils.isEmpty(ticketRoomList.bedName)) {
                    list.add(ticketRoomList.bedName);
                }
                // The banner starts only when the room has images and roomImageStatus is 1. The
                // hotel selector appears only with more than one room, so a single-room ticket
                // offers no picker.
                if (bannerList.size() > 0 && ticket.tickInfoModel.useInstructionJson.roomImageStatus == 1) {
                    //酒店轮播图
                    initBanner(bannerList);
                    if (ticket.tickInfoModel.useInstructionJson.roomList.size() > 1) {
                        TextView ticket_hotelname = (TextView) hotelLayout.findViewById(R.id.tv_ticket_hotelname);
                        ticket_hotelname.setText(StringUtils.nullToEmpty(ticketRoomList.branchName));
                        hotelLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            if (ticket.tickInfoModel.tags != null && ticket.tickInfoModel.tags.size() > 0) {
                // Ticket-level tags follow the room attributes: name, area, then bed name.
                list.addAll(ticket.tickInfoModel.tags);
            }
            if (list.size() > 0) {
                tagLayout.setAdapter(new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflating against tagLayout without attaching keeps the tag's own layout
                        // params. FlowLayout adds the view itself.
                        View view = getActivity().getLayoutInflater().inflate(R.layout.text_boutique4, tagLayout, false);
                        TextView textView = (TextView) view.findViewById(R.id.textBoutique);
                        textView.setText(StringUtils.nullToEmpty(s));
                        return view;
                    }
                });
            }
        }
    }

    /**
     * A click does not change the selected state here. It only reports the value bound at this
     * moment to the listener, so the button changes only when bindFavorite is called again.
     */
    public void bindFavorite(final int isFavorite) {
        favoriteButton.setSelected(isFavorite == 1);
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFavoriteClick(isFavorite);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        Bundle args = getArguments();
        if (args != null) {
            ticket = (Ticket) args.getSerializable(ARG_TICKET);
            firstCid = args.getString(ARG_FIRST_CID);
            // dialog_tickinfo is used only when roomImageStatus is 1 and firstCid is "3". Every
            // other case uses dialog_tickinfo2, so both layouts must contain the ids looked up
            // below.
            if (ticket.tickInfoModel.useInstructionJson != null
                    && 1 == ticket.tickInfoModel.useInstructionJson.roomImageStatus && "3".equals(firstCid)) {
                dialogView = layoutInflater.inflate(R.layout.dialog_tickinfo, null);
            } else {
                dialogView = layoutInflater.inflate(R.layout.dialog_tickinfo2, null);
            }
            ImageView iconButton = (ImageView) dialogView.findViewById(R.id.iv_dialog_btn);
            favoriteButton = (Button) dialogView.findViewById(R.id.btnfavort);
            banner = (Banner) dialogView.findViewById(R.id.sliderLayout);
            tagLayout = (TagFlowLayout) dialogView.findViewById(R.id.ticket_tag);
            tagsText = (TextView) dialogView.findViewById(R.id.tv_ticket_tags);
            hotelLayout = (LinearLayout) dialogView.findViewById(R.id.ll_hotel_selectbg);

            V1ProductHotel.Data.Tags tags = (V1ProductHotel.Data.Tags) args.getSerializable(ARG_TAGS);
            int isFavorite = args.getInt(ARG_IS_FAVORITE);
            int buyStatus = args.getInt(ARG_BUY_STATUS);

            LinearLayout detailstagslayout = (LinearLayout) dialogView.findViewById(R.id.ll_detail_tagsbg);
            // Hidden with INVISIBLE rather than GONE, so the empty tag area still takes up its
            // space.
            if (tags != null && tags.list != null && tags.list.length > 0) {
                detailstagslayout.setVisibility(View.VISIBLE);
                TagFlowLayout tfl = (TagFlowLayout) dialogView.findViewById(R.id.tflProduct);
                bindTags(tfl, tags.list);
            } else {
                detailstagslayout.setVisibility(View.INVISIBLE);
            }

            // title
            TextView titleTextView = (TextView) dialogView.findViewById(R.id.tvProductTitle);
            titleTextView.setText(StringUtils.nullToEmpty(ticket.tickInfoModel.ticketName));

            // 销售量
            TextView mSalesVolumeTextView = (TextView) dialogView.findViewById(R.id.tv_ticket_num);
            // The sales hint appears only when saleNum parses above zero, and it shows the
            // original saleNum string.
            int saleNum = StringUtils.parseInt(StringUtils.nullToEmpty(ticket.saleNum));
            if (saleNum > 0) {
                mSalesVolumeTextView.setVisibility(View.VISIBLE);
                mSalesVolumeTextView.setText(getActivity().getString(R.string.tv_bug_hint, ticket.saleNum));
            } else {
                mSalesVolumeTextView.setVisibility(View.GONE);
            }

            // bindPriceAndButton comes before bindRoom, which may start the banner, and
            // bindTicketDetails comes last. All three need the fields cached above.
            bindPriceAndButton(ticket, isFavorite, buyStatus, dialogView);

            bindRoom(0);

            bindTicketDetails(ticket, dialogView);

            // The room picker can only be opened when bindRoom has made hotelLayout visible.
            hotelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRoomList();
                }
            });

            iconButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // Tapping v_dialog closes the dialog the same way as the icon button.
            dialogView.findViewById(R.id.v_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            // Without arguments nothing is bound and the view fields stay null, so bindRoom and
            // bindFavorite must not be called on such an instance.
            dialogView = layoutInflater.inflate(R.layout.dialog_tickinfo2, null);
        }

        // Below API 23 the status bar mode is also set with c_DCDCDC. The dark status bar text
        // request is made on every API level.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            NotchUtils.setStatusBarMode(getActivity().getWindow(), false, AppApplication.getContext().getResources().getColor(R.color.c_DCDCDC));
        }
        NotchUtils.setDarkStatusBarText(getActivity().getWindow(), true);
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog returns null when the fragment is not shown as a dialog, so the window
        // settings are skipped then.
        if (getDialog() == null) {
            return;
        }
        // The transparent window background and full-width layout let the inflated layout's own
        // background and edges show instead of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Null until setListener is called. bindFavorite's click handler calls it directly.
     */
    private OnFavoriteClickListener listener;

    /**
     * Opens the room picker on the same tickInfoModel. Its selection rebinds this dialog's tags,
     * banner and hotel name through bindRoom.
     */
    private void showRoomList() {
        GoodsT5TicketInfoRoomListActivity goodsT5TicketInfoRoomListActivity = GoodsT5TicketInfoRoomListActivity.newInstance(ticket.tickInfoModel);
        goodsT5TicketInfoRoomListActivity.show(getActivity().getFragmentManager(), "GoodsT5TicketInfoRoomListActivity");
        goodsT5TicketInfoRoomListActivity.setListener(new GoodsT5TicketInfoRoomListActivity.OnRoomSelectListener() {
            @Override
            public void onRoomSelected(int position) {
                // The picker position is reduced by one, so position 1 maps to roomList index 0.
                bindRoom(position - 1);
            }
        });
    }

    /**
     * Set this before the user can tap the favorite button.
     */
    public void setListener(OnFavoriteClickListener listener) {
        this.listener = listener;
    }

    public interface OnFavoriteClickListener {

        /**
         * Receives the favorite value bound at the time of the click, where 1 means favorited.
         */
        void onFavoriteClick(int isFavorite);
    }

    /**
     * Product-level tags use text_boutique3, while the room tags in bindRoom use text_boutique4.
     */
    private void bindTags(TagFlowLayout tagFlowLayout, String[] tags) {
        tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.text_boutique3, tagFlowLayout, false);
                TextView textView = (TextView) view.findViewById(R.id.textBoutique);
                textView.setText(StringUtils.nullToEmpty(s));
                return view;
            }
        });
    }
}
