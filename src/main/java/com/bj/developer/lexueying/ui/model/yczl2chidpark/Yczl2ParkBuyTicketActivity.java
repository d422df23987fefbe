/*
 * Lets the user pick a visit time, a ticket type and a quantity for a product passed in the
 * intent, then opens the order confirmation screen with those choices. On start it reads the
 * product, binds the quantity watchers and requests the product's tickets. The reply is flattened
 * into a ticketId map and a de-duplicated id list, then time tags are built and the first time is
 * selected. Selecting a time rebuilds the type tags for that time and auto-selects the first
 * in-stock type, which sets its stock as the maximum and resets the count to one. The add and
 * subtract buttons change the count within those bounds, every change recomputes the total price,
 * and an "f_order" bus event closes the screen.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.action.GoodsActions;

import api.ApiRequests;

import bus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.base.view.tag.TagView;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.utils.UiTools;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

import log.Logger;
import app.util2.ToastUtil;

import app.util2.AnalyticsUtils;
import app.util2.BigDecimalUtils;
import app.util2.StringUtil;
import app.util2.ToastUtil;
import app.util2.AppConfigStore;

public class Yczl2ParkBuyTicketActivity extends AppBaseActivity {
    public static final String TAG = "Yczl2ParkBuyTicketActivity";

    @BindView(R.id.rlTopCommonTitle)
    RelativeLayout rlTopCommonTitle;
    @BindView(R.id.tflTime)
    TagFlowLayout tflTime;
    @BindView(R.id.tflType)
    TagFlowLayout tflType;
    @BindView(R.id.ivSubtract)
    ImageView ivSubtract;
    @BindView(R.id.etTicketNum)
    TextView etTicketNum;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.llSeatImg)
    LinearLayout llSeatImg;
    @BindView(R.id.tvPayNeed)
    TextView tvPayNeed;
    @BindView(R.id.tvPayTicketNum)
    TextView tvPayTicketNum;
    @BindView(R.id.tvMaxWarn)
    TextView tvMaxWarn;
    @BindView(R.id.sc_view)
    ScrollView sc_view;
    @BindView(R.id.ll_order_buy)
    LinearLayout ll_order_buy;
    @BindView(R.id.rl_order_num)
    RelativeLayout rl_order_num;
    @BindView(R.id.v_order_num)
    View v_order_num;
    @BindView(R.id.ivAdd2)
    ImageView ivAdd2;
    @BindView(R.id.etTicketNum2)
    TextView etTicketNum2;
    @BindView(R.id.ivSubtract2)
    ImageView ivSubtract2;
    @BindView(R.id.rl_test)
    RelativeLayout rl_test;
    @BindView(R.id.ll_order_item)
    LinearLayout ll_order_item;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;

    /**
     * Product passed in under the "data" extra; its productId drives the ticket request and the
     * whole object is forwarded to the confirmation screen.
     */
    public V1ProductHotel.Data data;

    /**
     * Stream for the "f_order" bus event, kept so onDestroy can unregister it.
     */
    public Observable<String> fSubscription;

    /**
     * Untrimmed price string from the last refreshTicketViews call, passed on as total_price.
     */
    public String totalPrice;

    /**
     * Time options from the last ticket reply; time tag position i is index i here.
     */
    public List<V1ProductTickets.Data.Item> timeItems;
    //key是ticketID
    public Map<String, V1ProductTickets.Data.Ticket> ticketMap;
    //ticketTypeID集合
    public List<String> ticketTypeIds;
    //座位图片
    public String seatImage;

    /**
     * Quantity bounds: the minimum stays 1, while maxTicketNum is set to the chosen ticket's stock
     * on each type selection.
     */
    public int minTicketNum = 1;
    public int maxTicketNum = 1;
    /**
     * Current quantity; reset to 1 whenever a type is chosen.
     */
    public int ticketNum = 1;

    //保存选中的时间
    public V1ProductTickets.Data.Item selectedTime;
    //保存选中的门票类型
    public V1ProductTickets.Data.Ticket selectedTicket;

    /**
     * Disables both subtract buttons when a count field shows exactly "1", which is how they
     * become disabled after a type change resets the count through refreshTicketViews. It never
     * enables them; the add handler does that.
     */
    public TextWatcher ticketNumWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && s.toString().equals("1")) {
                ivSubtract.setEnabled(false);
                ivSubtract2.setEnabled(false);
            }
        }
    };

    /**
     * Hands the scroll view and order bar views to UiTools.checkScrollHeight; it is rerun after
     * every time selection.
     */
    private void showOrderViews() {
        UiTools.checkScrollHeight(Yczl2ParkBuyTicketActivity.this,sc_view,ll_order_item,ll_order_buy,rl_order_num,rl_test,v_order_num);
    }

    /**
     * Example: time A with tickets t1, t2 and time B with t2, t3 give a map of three keys where t2
     * points to B's ticket object.
     */
    private void buildTicketMaps(List<V1ProductTickets.Data.Item> timeItems) {
        // 构建ticketid为key，Data.Ticket为value的Map
        ticketMap = new HashMap<>();
        List<V1ProductTickets.Data.Ticket> ticketTypeItems = new ArrayList<>();
        //Data.Ticket有ticketID,stock，showPrice
        for (int i = 0; i < timeItems.size(); i++) {
            List<V1ProductTickets.Data.Ticket> tickets = timeItems.get(i).tickets;
            if (tickets != null && tickets.size() > 0) {
                //将某项下面所有票信息都拿出来
                for (int j = 0; j < tickets.size(); j++) {
                    // A ticketId found under several times keeps the object from the last time, so
                    // labels read from this map come from that entry.
                    ticketMap.put(tickets.get(j).ticketId, tickets.get(j));
                    ticketTypeItems.add(tickets.get(j));
                }
            }
        }
        //取出所有票的ticketId，用list保存起来
        for (int i = 0; i < ticketTypeItems.size(); i++) {
            // Appends to the existing list, which onAllReady creates empty.
            ticketTypeIds.add(ticketTypeItems.get(i).ticketId);
        }
        //为了去除重复信息，将不重复的元素添加到另一个数组中
        Set<String> items = new HashSet<>();
        List<String> newTicketTypeIds = new ArrayList<>();
        for (String item : ticketTypeIds) {
            // items.add(item)方法返回值位Boolean类型，
            // 如果是false的话说明插入的元素和set中的某个元素重复了；
            if (items.add(item)) {
                newTicketTypeIds.add(item);
            }
        }
        // Refilled in place in first-seen order, e.g. [t1, t2, t2, t3] becomes [t1, t2, t3].
        ticketTypeIds.clear();
        ticketTypeIds.addAll(newTicketTypeIds);
    }

    /**
     * Requests the product's tickets with the stored token and "v1"; the progress dialog is
     * dismissed on both reply paths.
     */
    private void loadTickets(String productId) {
        showProgressDialog(true);

        ApiRequests.getProductTickets(AppConfigStore.getInstance(Yczl2ParkBuyTicketActivity.this).getToken(),"v1",productId)
                .subscribe(new BaseHttpResultSubscriber<V1ProductTickets>(Yczl2ParkBuyTicketActivity.this) {
                    @Override
                    public void onFailure(String code, String message, Throwable e) {
                        // Skips UI work when the screen is already closing.
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        // One specific error code is handed to GoodsActions.handleError with the
                        // product id and closes the screen; other failures show the message, or a
                        // generic error text when it is empty.
                        if ("0210031002".equals(code)) {
                            GoodsActions.handleError(message, Yczl2ParkBuyTicketActivity.this.data.productId);
                            finish();
                        } else {
                            ToastUtil.showShortToast(TextUtils.isEmpty(message) ? getString(R.string.tv_error) : message);
                        }
                    }

                    @Override
                    public void onNext(V1ProductTickets tickets) {
                        dismissProgressDialog();
                        V1ProductTickets.Data data = tickets.data;
                        // With data present but an empty or null list, nothing is built and no
                        // tags appear; only a missing data block shows the reply message.
                        if (data != null) {
                            timeItems = data.list;
                            if (timeItems != null && timeItems.size() > 0) {
                                buildTicketMaps(timeItems);
                                setupTimeTags();
                            }
                        } else {
                            ToastUtil.showShortToast(tickets.message);
                        }
                    }
                });
    }

    /**
     * Builds one type tag per id in ticketTypeIds, which spans all times, so types not sold at the
     * chosen time still appear but disabled. tickets is the chosen time's list and is never null,
     * since the caller substitutes an empty list.
     */
    private void setupTypeTags(List<V1ProductTickets.Data.Ticket> tickets) {
        tflType.setAdapter(new TagAdapter<String>(ticketTypeIds) {
            @Override
            public View getView(FlowLayout parent, int position, String id) {
                View view = LayoutInflater.from(Yczl2ParkBuyTicketActivity.this).inflate(R.layout.item_tag_buy_ticket1, tflType, false);
                TextView tvPerLost = (TextView) view.findViewById(R.id.tvPerLost);
                // Label text comes from ticketMap, which holds every id in ticketTypeIds because
                // both were filled from the same tickets.
                tvPerLost.setText(ticketMap.get(id).tickInfoModel.ticketName);
                return view;
            }
        });

        // 根据库存设置各票种标签是否可用
        int childCount = tflType.getChildCount();
        // Tag i matches ticketTypeIds index i because the adapter was built from that list. Every
        // tag starts disabled with its sold-out label shown (the label is gone in the layout, which
        // the other ticket screens share). It is enabled, and the label hidden, only if its id is in
        // the selected time's tickets with stock above 0. This loop needs the tag views to exist
        // right after setAdapter.
        for (int i = 0; i < childCount; i++) {
            View view = tflType.getChildAt(i);
            view.setEnabled(false);
            TextView tvPerLost = (TextView) view.findViewById(R.id.tvPerLost);
            tvPerLost.setEnabled(false);
            TextView tvTicketOut = (TextView) view.findViewById(R.id.tv_ticket_out);
            tvTicketOut.setVisibility(View.VISIBLE);
            for (int j = 0; j < tickets.size(); j++) {
                // Example: ids [t1, t2, t3] and a time with t2 at stock 5 and t3 at stock 0 leave
                // only tag 1 enabled.
                if (ticketTypeIds.get(i).equals(tickets.get(j).ticketId) && tickets.get(j).stock > 0) {
                    view.setEnabled(true);
                    tvPerLost.setEnabled(true);
                    tvTicketOut.setVisibility(View.GONE);
                }
            }
        }


        // Matches the tapped tag's id against this time's tickets, then makes that ticket the
        // selection with its stock as the maximum and the count reset to one.
        TagFlowLayout.OnTagClickListener ticketTypeClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Logger.log(TAG, "TflTicketType position " + position);
                //日志——车票类型选择
                AnalyticsUtils.trackEvent(Yczl2ParkBuyTicketActivity.this, "71");
                String ticketTypeId = ticketTypeIds.get(position);
                //依据id获得
                for (int j = 0; j < tickets.size(); j++) {
                    if (ticketTypeId.equals(tickets.get(j).ticketId)) {
                        ticketNum = 1;
                        selectedTicket = tickets.get(j);
                        maxTicketNum = tickets.get(j).stock;
                        // Add buttons are only enabled here when more than one ticket fits; with
                        // stock 1 they keep their prior state and the add handler disables them on
                        // the next press.
                        if (maxTicketNum > 1) {
                            if (!ivAdd.isEnabled()) {
                                ivAdd.setEnabled(true);
                            }
                            if (!ivAdd2.isEnabled()) {
                                ivAdd2.setEnabled(true);
                            }
                        }
                        refreshTicketViews();
                        break;
                    }
                }
                return true;
            }
        };
        tflType.setOnTagClickListener(ticketTypeClickListener);

        // 查找第一个可用的门票类型
        int selectedPosition = -1;
        // Defaults to the first enabled tag. If none is enabled, no type is selected and
        // selectedTicket is cleared.
        int v = tflType.getChildCount();
        for (int i = 0; i < v; i++) {
            TagView view = (TagView) tflType.getChildAt(i);
            if (view.isEnabled()) {
                selectedPosition = i;
                break;
            }
        }

        if (selectedPosition < 0) {
            selectedTicket = null;
            return;
        }
        //设置默认值
        Logger.log(TAG, "有效票种为..." + selectedPosition);
        // Highlights the tag and then calls the listener directly, so the default type fills in
        // price and count as a tap would; in the example above this picks position 1 and sets
        // maxTicketNum to 5.
        tflType.selectTag((TagView) tflType.getChildAt(selectedPosition), selectedPosition);
        ticketTypeClickListener.onTagClick((TagView) tflType.getChildAt(selectedPosition), selectedPosition, tflType);

    }

    /**
     * Builds one tag per time; the caller only runs this with a non-empty timeItems, so position 0
     * exists for the default selection.
     */
    private void setupTimeTags() {
        tflTime.setAdapter(new TagAdapter<V1ProductTickets.Data.Item>(timeItems) {
            @Override
            public View getView(FlowLayout parent, int position, V1ProductTickets.Data.Item item) {
                View view = LayoutInflater.from(Yczl2ParkBuyTicketActivity.this).inflate(R.layout.item_tag_buy_ticket1, tflTime, false);
                TextView tvPerLost = (TextView) view.findViewById(R.id.tvPerLost);
                tvPerLost.setText(timeItems.get(position).showText);
                return view;
            }
        });

        TagFlowLayout.OnTagClickListener TFLtimeclick = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Logger.log(TAG, "TFLtime position " + position + ",check status " + view.isSelected());
                //上报车票时间选择的日志
                AnalyticsUtils.trackEvent(Yczl2ParkBuyTicketActivity.this, "72");
                List<V1ProductTickets.Data.Ticket> timeTickets = timeItems.get(position).tickets;
                // Type tags are rebuilt before selectedTime is updated; both happen on every time
                // tap.
                setupTypeTags(timeTickets != null ? timeTickets : new ArrayList<V1ProductTickets.Data.Ticket>());
                selectedTime = timeItems.get(position);
                //布局位置
                showOrderViews();
                return true;
            }
        };
        tflTime.setOnTagClickListener(TFLtimeclick);
        //默认选中第一个
        tflTime.selectTag((TagView) tflTime.getChildAt(0), 0);
        // The default selection runs the same handler as a tap, so the first time's types, default
        // ticket and layout are set at load.
        TFLtimeclick.onTagClick((TagView) tflTime.getChildAt(0), 0, tflTime);
    }

    /**
     * Writes the count, max warning, total and count summary, and needs selectedTicket set, which
     * every caller ensures first. The total is showPrice times ticketNum via BigDecimalUtils, e.g.
     * 12.5 × 3 gives 37.5; totalPrice keeps the raw string while the shown value passes through
     * StringUtil.trimTrailingZeros.
     */
    private void refreshTicketViews() {
        etTicketNum.setText(ticketNum + "");
        etTicketNum2.setText(ticketNum + "");
        //设置文本：最多购买num张
        tvMaxWarn.setText(String.format(getString(R.string.num_max), maxTicketNum + ""));
        //计算总价
        String price = BigDecimalUtils.multiplyToString(selectedTicket.showPrice, ticketNum);
        totalPrice = price;
        tvPayNeed.setText(StringUtil.trimTrailingZeros(String.valueOf(price)));
        //赋值
        tvPayTicketNum.setText(String.format(getString(R.string.pay_ticket_num), ticketNum + ""));
    }

    @OnClick(R.id.ivSubtract)
    public void btnIvSubtract(View v) {
        decreaseTicketNum();
    }

    @OnClick(R.id.ivSubtract2)
    public void btnIvSubtract2(View v) {
        decreaseTicketNum();
    }

    /**
     * Both subtract buttons share this path and send analytics event "73", the same one the add
     * path sends.
     */
    private void decreaseTicketNum() {
        AnalyticsUtils.trackEvent(Yczl2ParkBuyTicketActivity.this, "73");
        //没有选中任何车票时
        if (selectedTicket == null) {
            ToastUtil.showMessage(Yczl2ParkBuyTicketActivity.this, "请选择");
            return;
        }
        // Any decrease leaves room below the maximum, so the add buttons are re-enabled.
        if (!ivAdd.isEnabled()) {
            ivAdd.setEnabled(true);
        }
        if (!ivAdd2.isEnabled()) {
            ivAdd2.setEnabled(true);
        }
        //减一
        if (ticketNum <= minTicketNum) {
            //到最小数量时禁用
            ivSubtract.setEnabled(false);
            ivSubtract2.setEnabled(false);
            ToastUtil.showMessage(Yczl2ParkBuyTicketActivity.this, R.string.reduce_warn);
        } else {
            ticketNum--;
        }
        etTicketNum.setText(ticketNum + "");
        etTicketNum2.setText(ticketNum + "");
        refreshTicketViews();
    }

    @OnClick(R.id.ivAdd)
    public void btnIvAdd(View v) {
        increaseTicketNum();
    }

    @OnClick(R.id.ivAdd2)
    public void btnIvAdd2(View v) {
        increaseTicketNum();
    }

    public void increaseTicketNum() {
        AnalyticsUtils.trackEvent(Yczl2ParkBuyTicketActivity.this, "73");
        //没有选中任何车票
        if (selectedTicket == null) {
            ToastUtil.showMessage(Yczl2ParkBuyTicketActivity.this, "请选择");
            return;
        }
        if (!ivSubtract.isEnabled()) {
            ivSubtract.setEnabled(true);
        }
        if (!ivSubtract2.isEnabled()) {
            ivSubtract2.setEnabled(true);
        }
        //加一
        if (ticketNum >= maxTicketNum) {
            ivAdd.setEnabled(false);
            ivAdd2.setEnabled(false);
            ToastUtil.showMessage(Yczl2ParkBuyTicketActivity.this, R.string.add_warn);
        } else {
            ticketNum++;
        }
        // Rechecked after incrementing so add becomes disabled on reaching the maximum: with stock
        // 3 and count 2, one press sets 3 and disables both add buttons at once.
        if (ticketNum >= maxTicketNum) {
            ivAdd.setEnabled(false);
            ivAdd2.setEnabled(false);
        }
        etTicketNum.setText(ticketNum + "");
        etTicketNum2.setText(ticketNum + "");
        refreshTicketViews();
    }

    @OnClick(R.id.llSeatImg)
    public void btnLlSeatImg(View v) {
        AnalyticsUtils.trackEvent(Yczl2ParkBuyTicketActivity.this, "74");

        //点击按钮显示座位图片
        if (!TextUtils.isEmpty(seatImage)) {
            Intent intent = new Intent(this, SeatActivity.class);
            intent.putExtra("seat_image", seatImage);
            startActivity(intent);
        }
    }

    /**
     * Both count fields share one watcher.
     */
    private void bindTextWatchers() {
        etTicketNum.addTextChangedListener(ticketNumWatcher);
        etTicketNum2.addTextChangedListener(ticketNumWatcher);
    }

    @OnClick(R.id.tvBuyNow)
    public void btnTvBuyNow(View v) {
        //没有选中任何车票
        if (selectedTicket == null) {
            ToastUtil.showMessage(Yczl2ParkBuyTicketActivity.this, "请选择");
            return;
        }
        // 购买
        AnalyticsUtils.trackEvent(Yczl2ParkBuyTicketActivity.this, "75");

        //立即购买
        Intent intent = new Intent(this, Yczl2ParkConfirmOrderActivity.class);
        // Extras for the confirmation screen: the product, total price string, selected ticket
        // object, the time's display text and the count.
        intent.putExtra("data", data);
        //总价
        intent.putExtra("total_price", totalPrice);
        //当前选择的门票类型
        intent.putExtra("ticket_type_data", selectedTicket);
        //当前选中的时间
        intent.putExtra("ticket_time", selectedTime.showText);
        //门票数量
        intent.putExtra("ticket_number", ticketNum);
        startActivity(intent);
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View v) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yczl2park_buy_ticket;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        // Created before the ticket request so buildTicketMaps can append to it.
        ticketTypeIds = new ArrayList<>();

        //一开始不能减少数量
        if (getIntent() != null) {
            Object object = getIntent().getSerializableExtra("data");
            // Without a product object, or with an empty productId, no tickets are requested and
            // the buttons keep their layout state.
            if (object != null && object instanceof V1ProductHotel.Data) {
                data = (V1ProductHotel.Data) object;
                seatImage = data.seatsImage;
                String productId = data.productId;
                if (!TextUtils.isEmpty(productId)) {
                    // Subtract starts disabled because the count starts at 1; watchers are bound
                    // before the request so the reset to "1" on type selection also disables
                    // subtract.
                    ivSubtract.setEnabled(false);
                    ivSubtract2.setEnabled(false);
                    bindTextWatchers();
                    loadTickets(productId);
                }
                if (TextUtils.isEmpty(seatImage)) {
                    llSeatImg.setVisibility(View.GONE);
                } else {
                    llSeatImg.setVisibility(View.VISIBLE);
                }
            }
        } else {
            finish();
        }

        //退出当前页面
        fSubscription = EventBus.getDefault().observe("f_order");
        EventBus.getDefault()
                .subscribe(fSubscription, new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (isFinishing()) {
                            return;
                        }
                        finish();
                    }
                });
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        //购买车票页面
        AnalyticsUtils.trackEvent(Yczl2ParkBuyTicketActivity.this, "70");
        //title
        tvCommonTitle.setText(getString(R.string.buy_ticket));
    }

    @Override
    public void onDestroy() {
        // Unregisters the subscription made in onAllReady before the activity is torn down.
        EventBus.getDefault().unregister("f_order", fSubscription);
        super.onDestroy();
    }
}
