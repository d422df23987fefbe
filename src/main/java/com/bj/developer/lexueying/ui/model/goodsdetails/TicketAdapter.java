/*
 * Binds each Ticket into a goods5_ticket_item row, showing the rules button, title, time text,
 * tags, prices, discount, sales count and a buy button. The button's text and selected state,
 * which works as "disabled", depend on the ticketType given to the constructor, the sale start and
 * end times and the stock. bindCountdown attaches one CountDownTimer per holder. It runs either a
 * pre-sale countdown that switches the button to buyable when the sale starts, or a sale-end
 * countdown that turns it to sold out. Started timers are also kept in countDownTimers so
 * cancelTimers can stop them. Buy and item clicks go to actionListener without a null check, so
 * setActionListener must be called before the user taps.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.base.SimpleAdapter;
import holder.AdapterViewHolder;
import app.util2.BigDecimalUtils;
import app.util2.DateUtil;
import app.util2.StringUtil;
import app.util2.StringUtils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.bj.developer.lexueying.utils.StringColorUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TicketAdapter extends SimpleAdapter<V1ProductTickets.Data.Ticket> {

    /**
     * Receives buy-button clicks and whole-row clicks.
     */
    public TicketListAdapter.TicketClickListener actionListener;
    /**
     * From the switch in convert: 0 means sold out, 1 depends on sale start and stock, 2 means not
     * yet on sale, and any other value allows a direct purchase.
     */
    public int ticketType;
    /**
     * Keyed by the hashCode of a row's tv_tick_timer view, so rebinding a recycled row replaces
     * that row's entry with its newest timer.
     */
    public SparseArray<CountDownTimer> countDownTimers;

    public TicketAdapter(Context context, List<V1ProductTickets.Data.Ticket> list, int type) {
        super(context, R.layout.goods5_ticket_item, list);
        this.ticketType = type;
        //用于缓存hashCode与counttimer
        this.countDownTimers = new SparseArray<>();
    }

    /**
     * Static accessors that the anonymous click and timer classes use to reach the adapter's
     * listener and context.
     */
    public static TicketListAdapter.TicketClickListener getActionListener(TicketAdapter adapter) {
        return adapter.actionListener;
    }

    public static Context getAppContext(TicketAdapter adapter) {
        return adapter.context2;
    }


    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(AdapterViewHolder holder, V1ProductTickets.Data.Ticket ticketStatus, int position) {
        //添加底部分割线
        if (position == items2.size() - 1) {
            holder.setViewVisible(R.id.vw_bottom_line, false);
        } else {
            holder.setViewVisible(R.id.vw_bottom_line, true);
        }

        //设置购票规则按钮
        if (ticketStatus.tickInfoModel.useInstructionJson != null) {
            V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM mpackage = ticketStatus.tickInfoModel.useInstructionJson.mpackage;
            if (mpackage != null && mpackage.value1 != null && mpackage.value1.size() > 0) {
                holder.setViewVisible(R.id.tv_tick_buybtnright, true);
            } else {
                List<V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM> useInstruction = ticketStatus.tickInfoModel.useInstructionJson.useInstruction;
                if (useInstruction != null && useInstruction.size() > 0) {
                    holder.setViewVisible(R.id.tv_tick_buybtnright, true);
                } else {
                    holder.setViewVisible(R.id.tv_tick_buybtnright, false);
                }
            }
        } else {
            holder.setViewVisible(R.id.tv_tick_buybtnright, false);
        }


        holder.setViewText(R.id.tv_title, StringUtils.nullToEmpty(ticketStatus.tickInfoModel.ticketName));
        // The time line is hidden when showText is null or empty.
        if (TextUtils.isEmpty(StringUtils.nullToEmpty(ticketStatus.showText))) {
            holder.setViewVisible(R.id.tv_ticket_time, false);
        } else {
            holder.setViewVisible(R.id.tv_ticket_time, true);
            holder.setViewText(R.id.tv_ticket_time, StringUtils.nullToEmpty(ticketStatus.showText));
        }

        //设置标签
        TextView textView = (TextView) holder.findView(R.id.tv_ticket_tags);
        List<String> list = ticketStatus.tickInfoModel.tags1;
        // Tags are joined with " | " and the pipe characters are recolored; if StringColorUtil
        // returns null, the plain joined string is shown. INVISIBLE keeps the row's spacing when
        // there are no tags.
        if (list != null && list.size() > 0) {
            textView.setVisibility(View.VISIBLE);
            String toToatlString = StringUtil.joinStrings(ticketStatus.tickInfoModel.tags1, " | ");
            StringColorUtil util = new StringColorUtil(context2).fillColor(toToatlString, "\\|", context2.getResources().getColor(R.color.c_CFCDD0));
            if (util != null) {
                textView.setText(util.getResult());

            } else {
                textView.setText(toToatlString);
            }
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
        //显示价格
        float showPrice = StringUtils.parseFloat(ticketStatus.showPrice);
        float reductionedPrice = StringUtils.parseFloat(ticketStatus.reductionedPrice);
        boolean isquhui = false;
        if (showPrice > 0) {
            holder.setViewVisible(R.id.ll_picebg, true);

            if (reductionedPrice > 0) {//只显示领券价格
                isquhui = true;
                holder.setViewVisible(R.id.tv_ticket_showprice_qh, true);
                holder.setViewVisible(R.id.ll_ptq_bg, true);
                holder.setViewText(R.id.tv_ticket_showprice, StringUtil.trimTrailingZeros(String.valueOf(reductionedPrice)));

                //设置可领券优惠金额
                String canObtainPrice = BigDecimalUtils.subtractToString(ticketStatus.showPrice, ticketStatus.reductionedPrice);
                holder.setViewText(R.id.tv_ticket_ptq_title, context2.getString(R.string.goods5_tick_ptq, canObtainPrice));
            } else {//不显示领券价
                holder.setViewVisible(R.id.tv_ticket_showprice_qh, false);
                holder.setViewVisible(R.id.ll_ptq_bg, false);
                // Without a reduced price, the plain showPrice is shown and the coupon strip is
                // hidden.
                holder.setViewText(R.id.tv_ticket_showprice, StringUtil.trimTrailingZeros(String.valueOf(showPrice)));
            }

            //显示市场价
            float crossPrice = StringUtils.parseFloat(ticketStatus.crossPrice);
            if (crossPrice > 0) {//市场价渲染
                holder.setViewVisible(R.id.tv_ticket_crossprice, true);
                TextView mTextView = (TextView) holder.findView(R.id.tv_ticket_crossprice);
                mTextView.setText(context2.getString(R.string.tv_coupon_price2, StringUtil.trimTrailingZeros(String.valueOf(crossPrice))));
                mTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {//不显示市场价
                holder.setViewVisible(R.id.tv_ticket_crossprice, false);
            }

            //量打折信息 tv_ticket_distitle
            double disCount = StringUtils.parseFloat(ticketStatus.discount);

            // The discount line shows only for values strictly between 0 and 10 (8.5 shows; 0 and
            // 10 hide), and the raw discount string is what gets formatted.
            if (!(disCount <= 0) && !(disCount >= 10)) {
                holder.setViewVisible(R.id.ll_ticket_distitle, true);
                holder.setViewText(R.id.tv_ticket_distitle, StringUtils.nullToEmpty(context2.getString(R.string.goods5_tick_dis, ticketStatus.discount)));
            } else {
                holder.setViewVisible(R.id.ll_ticket_distitle, false);
            }

        } else {
            holder.setViewVisible(R.id.ll_picebg, false);
            holder.setViewVisible(R.id.ll_ptq_bg, false);
        }


        //设置销售数量
        TextView tv_ticket_num = (TextView) holder.findView(R.id.tv_ticket_num);
        // A missing or non-positive saleNum hides the count but keeps its space.
        int bugNum = StringUtils.parseInt(StringUtils.nullToEmpty(ticketStatus.saleNum));
        if (bugNum > 0) {
            tv_ticket_num.setVisibility(View.VISIBLE);
            holder.setViewText(R.id.tv_ticket_num, context2.getString(R.string.tv_bug_hint, ticketStatus.saleNum));
        } else {
            tv_ticket_num.setVisibility(View.INVISIBLE);
        }


        // 根据票种信息的购票按钮状态值设置按钮状态
        final TextView btnTitleView = (TextView) holder.findView(R.id.tv_ticket_btntitle1);
        TextView timerView = (TextView) holder.findView(R.id.tv_tick_timer);

        // 清空倒计时文本
        timerView.setText("");
        // 首先设置默认13sp,后续在重新设置
        btnTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // 使用 switch 语句根据票种类型进行分支处理
        switch (this.ticketType) {
            case 0:
                btnTitleView.setText("已售罄");
                btnTitleView.setSelected(true);
                break;
            case 1:
                // Type 1: before sellStart, the button is "待开售" and selected, and bindCountdown
                // may replace the label with the start time. Its click only reaches onBuyClick
                // once the button is unselected, which the countdown's onFinish does when stock
                // remains.
                boolean b = DateUtil.hasSecondsPassed(DateUtil.parseDateTimeToSeconds(StringUtils.nullToEmpty(ticketStatus.tickInfoModel.sellStart)));
                if (!b) { //未开售
                    btnTitleView.setText("待开售");
                    btnTitleView.setSelected(true);
                    bindCountdown(holder, btnTitleView, timerView, ticketStatus);
                    btnTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!btnTitleView.isSelected()) {
                                getActionListener(TicketAdapter.this).onBuyClick(ticketStatus);
                            }
                        }
                    });
                } else {
                    // After the start, stock decides: buyable, with the coupon label when isquhui
                    // is set, or sold out with the holder's timer cancelled.
                    if (ticketStatus.realStock > 0) {
                        btnTitleView.setText(isquhui ? "领券抢购" : "抢购");
                        btnTitleView.setSelected(false);
                        //设置倒计时
                        bindCountdown(holder, btnTitleView, timerView, ticketStatus);
                        // 按钮可点击且已开售，点击启动抢购流程
                        btnTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!btnTitleView.isSelected()) {
                                    getActionListener(TicketAdapter.this).onBuyClick(ticketStatus);
                                }
                            }
                        });
                    } else {
                        if (holder.countDownTimer != null) {
                            holder.countDownTimer.cancel();
                        }
                        btnTitleView.setText("已售罄");
                        btnTitleView.setSelected(true);
                    }
                }
                break;
            // Type 2 is always shown as not yet on sale; a countdown is bound only when sellStart
            // is present.
            case 2:
                btnTitleView.setText("待开售");
                btnTitleView.setSelected(true);
                if (!TextUtils.isEmpty(ticketStatus.tickInfoModel.sellStart)) {
                    bindCountdown(holder, btnTitleView, timerView, ticketStatus);
                }
                break;
            // Any other type is buyable, and its click skips the selected check.
            default:// 其他票种类型默认可直接抢购
                btnTitleView.setText("抢购");
                btnTitleView.setSelected(false);
                btnTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActionListener(TicketAdapter.this).onBuyClick(ticketStatus);
                    }
                });
                break;
        }

        // 为票种项设置点击监听器
        LinearLayout llTicketBg = (LinearLayout) holder.findView(R.id.ll_ticket_bg);
        // A tap anywhere on the row reports the ticket as an item click, separate from the buy
        // button.
        llTicketBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActionListener(TicketAdapter.this).onItemClick(ticketStatus);
            }
        });
    }

    /**
     * The holder's previous timer is cancelled first, so a recycled row stops receiving ticks for
     * an older ticket. Sold-out type 0, or a ticket with neither sellStart nor sellEnd, gets no
     * timer.
     */
    public final void bindCountdown(AdapterViewHolder holder, TextView btnTitleView, TextView timerView, V1ProductTickets.Data.Ticket ticket) {
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        if (ticketType == 0) {
            return;
        }
        if (TextUtils.isEmpty(ticket.tickInfoModel.sellStart) && TextUtils.isEmpty(ticket.tickInfoModel.sellEnd)) {
            return;
        }

        // 计算待开售倒计时
        long waitingTime = DateUtil.secondsUntilDateTime(ticket.tickInfoModel.sellStart);
        // 为何时间为负数 则说明待开售的倒计时结束了
        if (waitingTime > 0) {
            //清除文本
            timerView.setText("");
            btnTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            btnTitleView.setSelected(true);
            String sellStart = DateUtil.convertDateWithPatterns(ticket.tickInfoModel.sellStart, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm");
            if (TextUtils.isEmpty(sellStart)) {
                btnTitleView.setText("待开售");
            } else {
                btnTitleView.setText(sellStart + "开售");
            }
            // The timer runs for waitingTime seconds in 1000ms steps; for example, 90 seconds
            // gives 90000ms. Ticks do nothing, and only onFinish changes the button.
            holder.countDownTimer = new CountDownTimer(waitingTime * 1000, 1000) {
                @SuppressLint("StringFormatMatches")
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // 待开售倒计时结束,自动启动"在制售"的逻辑
                    // 首先设置默认13sp,后续在重新设置
                    btnTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    // At the sale start the button returns to 13sp and becomes buyable only with
                    // stock, labelled by whether a reduced price exists.
                    btnTitleView.setSelected(ticket.realStock > 0 ? false : true);
                    //重新再设置其他属性
                    if (ticket.realStock > 0) {//有库存
                        if (StringUtils.parseFloat(ticket.reductionedPrice) > 0) {//有降价票
                            btnTitleView.setText("领券抢购");
                        } else {
                            btnTitleView.setText("抢购");
                        }
                    } else {//无库存
                        btnTitleView.setText("已售罄");
                    }
                }
            }.start();
            //找到计时器的textview的hashcode值
            this.countDownTimers.put(holder.findView(R.id.tv_tick_timer).hashCode(), holder.countDownTimer);
        } else {
            // 计算售罄倒计时
            btnTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Once the sale has started, a -100 result only clears the timer text and sets the
            // button state from stock. A result of 0 or less marks the ticket sold out, and a
            // positive one starts a per-second sale-end countdown.
            long soldLeftTime = DateUtil.secondsUntilWithinThreeDays(ticket.tickInfoModel.sellEnd);
            if (soldLeftTime == -100) {
                timerView.setText("");
                btnTitleView.setSelected(ticket.realStock > 0 ? false : true);
            } else if (soldLeftTime <= 0) {
                // 销售已结束
                //清除文本
                timerView.setText("");
                btnTitleView.setText("已售罄");
                btnTitleView.setSelected(true);
            } else if (soldLeftTime > 0) {
                btnTitleView.setSelected(ticket.realStock > 0 ? false : true);
                holder.countDownTimer = new CountDownTimer(soldLeftTime * 1000, 1000) {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Remaining milliseconds are turned into whole seconds for formatting; for
                        // example, 3725000ms passes 3725.
                        String s = DateUtil.formatDurationDhms(millisUntilFinished / 1000);
                        String format = String.format(getAppContext(TicketAdapter.this).getString(R.string.s_ticket_time2), s);
                        timerView.setText(format);
                    }

                    @Override
                    public void onFinish() {
                        // 销售倒计时结束,显示已售罄
                        //清除文本
                        timerView.setText("");
                        btnTitleView.setText("已售罄");
                        btnTitleView.setSelected(true);
                    }
                }.start();
                //找到计时器的textview的hashcode值
                this.countDownTimers.put(holder.findView(R.id.tv_tick_timer).hashCode(), holder.countDownTimer);
            } else {
                //清除文本定时器的,其余不动
                timerView.setText("");
                btnTitleView.setSelected(ticket.realStock > 0 ? false : true);
            }


            // For type 2 the label is forced back to "待开售" and selected, whatever the branches
            // above set.
            if (ticketType == 2) {
                btnTitleView.setText("待开售");
                btnTitleView.setSelected(true);
            }


        }
    }

    public void setActionListener(TicketListAdapter.TicketClickListener actionListener) {
        this.actionListener = actionListener;
    }


    /**
     * Cancels every timer that bindCountdown registered; the entries themselves stay in the array.
     */
    public void cancelTimers() {
        if (countDownTimers == null) {
            return;
        }
        Log.e("TAG", "size :  " + this.countDownTimers.size());
        for (int i = 0, size = countDownTimers.size(); i < size; i++) {
            CountDownTimer countDownTimer = countDownTimers.get(countDownTimers.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * 高亮字符串工具
     *
     * @param color    你要配置的颜色
     * @param wholeStr 你的整体文本
     * @param rege     你要匹配的特殊字符串
     * @return SpannableString
     */
    public static SpannableString highlightText(int color, String wholeStr, String rege) {
        // Every regex match in wholeStr gets its own color span over [start, end); for example,
        // "a|b" with the pattern "\\|" colors only index 1.
        SpannableString builder = new SpannableString(wholeStr);
        Pattern p = Pattern.compile(rege);
        Matcher m = p.matcher(builder);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // 包含头部，不包含尾部[start, end)
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
