/*
 * Binds one ticket row per item in a product detail list, filling the room image, tags, package
 * lines, prices, a highlight and a buy button whose label and selected state come from saleMode,
 * the sale start and end times and the stock. bindView fills the row and, in sale modes 1 and 2,
 * calls bindCountdown, which starts a CountDownTimer either until the sale starts or until it
 * ends. Each timer is stored on the holder, so a rebind cancels the previous one, and also in
 * countdownTimers so cancelCountdowns can stop them all. A selected button means the ticket cannot
 * be bought, and buy taps are ignored while it is selected, except in the default mode. Taps are
 * reported through clickListener.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.base.SimpleAdapter;
import holder.AdapterViewHolder;
import app.util2.BigDecimalUtils;
import app.util2.DateUtil;
import app.util2.StringUtil;
import app.util2.StringUtils;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 门票
 */
public class TicketListAdapter extends SimpleAdapter<V1ProductTickets.Data.Ticket> {

    /**
     * Callbacks for row taps and buy-button taps; bindView calls them without a null check, so
     * setClickListener must run before any row can be tapped.
     */
    public interface TicketClickListener {
        void onItemClick(V1ProductTickets.Data.Ticket ticket);

        void onBuyClick(V1ProductTickets.Data.Ticket ticket);
    }

    public TicketClickListener clickListener;

    /**
     * 0 shows sold out with no timer, 1 checks the start time and stock, 2 shows the
     * not-yet-on-sale label, and any other value shows an always-enabled buy button.
     */
    public int saleMode;

    public LayoutInflater inflater3;

    /**
     * Keyed by the hash code of each row's timer TextView, so binding a reused row again replaces
     * its entry instead of adding a new one.
     */
    public SparseArray<CountDownTimer> countdownTimers;

    public void setClickListener(TicketClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public TicketListAdapter(Context context, List<V1ProductTickets.Data.Ticket> items, int saleMode) {
        super(context, R.layout.goods5_ticket_hotel_item, items);
        this.saleMode = saleMode;
        inflater3 = LayoutInflater.from(context);
        countdownTimers = new SparseArray<>();
    }

    /**
     * Starts at most one timer for the row and may overwrite the label that bindView just set.
     */
    private void bindCountdown(AdapterViewHolder holder, final TextView tvTitle, final TextView tvTime, final V1ProductTickets.Data.Ticket ticket) {

        // The timer's callbacks capture this row's views and the old ticket, so it must be stopped
        // before the recycled row shows a different ticket.
        if (holder.countdownTimer != null) {
            holder.countdownTimer.cancel();
        }
        // Mode 0 never counts down, and a ticket with neither a start nor an end time has nothing
        // to count toward.
        if (saleMode == 0) return;
        if (TextUtils.isEmpty(ticket.tickInfoModel.sellStart) && TextUtils.isEmpty(ticket.tickInfoModel.sellEnd))
            return;
        // A positive result means the sale starts in the future. For example, 90 seconds gives a
        // 90,000 ms timer whose ticks do nothing; on finish the label becomes the buy label, or
        // the coupon buy label when a reduced price exists, or sold out when stock is zero.
        long time1 = DateUtil.secondsUntilDateTime(ticket.tickInfoModel.sellStart);
        if (time1 > 0) {
            tvTime.setText("");
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            tvTitle.setSelected(true);
            // The start time is reformatted to month, day and time for the label; if that
            // conversion yields an empty string, a plain not-yet-on-sale label is shown.
            String startDate = DateUtil.convertDateWithPatterns(ticket.tickInfoModel.sellStart, "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm");
            if (TextUtils.isEmpty(startDate)) {
                tvTitle.setText("待开售");
            } else {
                tvTitle.setText(startDate + "开售");
            }
            holder.countdownTimer = new CountDownTimer(time1 * 1000, 1000) {
                @Override
                public void onTick(long mm) {

                }

                @Override
                public void onFinish() {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    tvTitle.setSelected(ticket.realStock <= 0);
                    if (ticket.realStock > 0) {
                        if (StringUtils.parseFloat(ticket.reductionedPrice) > 0) {
                            tvTitle.setText("领券抢购");
                        } else {
                            tvTitle.setText("抢购");
                        }
                    } else {
                        tvTitle.setText("已售罄");
                    }
                    tvTitle.setSelected(ticket.realStock <= 0);
                }
            }.start();
            // Registered under the timer view's key so cancelCountdowns can reach it.
            countdownTimers.put(holder.getView(R.id.tv_tick_timer).hashCode(), holder.countdownTimer);
        } else {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            // The start time has passed or is absent, so the end time is checked. On the helper's
            // -100 result no end timer runs and the label stays as bindView set it.
            long time2 = DateUtil.secondsUntilWithinThreeDays(ticket.tickInfoModel.sellEnd);
            if (time2 == -100) {
                tvTime.setText("");
                tvTitle.setSelected(ticket.realStock <= 0);
            } else {
                // A result of zero or less means the sale has ended, so the row shows sold out.
                // For example, 3,700 seconds left starts a 3,700,000 ms timer; each tick divides
                // the remaining milliseconds by 1000 and shows the formatted duration through
                // s_ticket_time2.
                if (time2 <= 0) {
                    tvTime.setText("");
                    tvTitle.setText("已售罄");
                    tvTitle.setSelected(true);
                } else if (time2 > 0) {
                    tvTitle.setSelected(ticket.realStock <= 0);
                    holder.countdownTimer = new CountDownTimer(time2 * 1000, 1000) {
                        @Override
                        public void onTick(long mm) {
                            String time = DateUtil.formatDurationDhms(mm / 1000);
                            String sTime = String.format(context2.getString(R.string.s_ticket_time2), time);
                            tvTime.setText(sTime);
                        }

                        @Override
                        public void onFinish() {
                            tvTime.setText("");
                            tvTitle.setText("已售罄");
                            tvTitle.setSelected(true);
                        }
                    }.start();
                    countdownTimers.put(holder.getView(R.id.tv_tick_timer).hashCode(), holder.countdownTimer);
                } else {
                    tvTime.setText("");
                    tvTitle.setSelected(ticket.realStock <= 0);
                }
            }

            // In mode 2 the label is forced back to not yet on sale, but an end timer started
            // above keeps running and will show sold out when it finishes.
            if (saleMode == 2) {
                tvTitle.setText("待开售");
                tvTitle.setSelected(true);
            }
        }
    }

    /**
     * Cancels every registered timer but leaves the entries in the array.
     */
    public void cancelCountdowns() {
        if (countdownTimers == null) {
            return;
        }
        Log.e("TAG", "size :  " + countdownTimers.size());
        for (int i = 0, n = countdownTimers.size(); i < n; i++) {
            CountDownTimer countDownTimer = countdownTimers.get(countdownTimers.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void bindView(AdapterViewHolder holder, final V1ProductTickets.Data.Ticket ticket, int pos) {

        // The last row hides its bottom divider.
        if (pos == items2.size() - 1) {
            holder.setVisible(R.id.vw_bottom_line, false);
        } else {
            holder.setVisible(R.id.vw_bottom_line, true);
        }

        //图片
        List<String> urls = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        if (ticket.tickInfoModel.useInstructionJson != null) {
            if (ticket.tickInfoModel.useInstructionJson.roomList != null && !ticket.tickInfoModel.useInstructionJson.roomList.isEmpty()) {

                V1ProductTickets.Data.TicketsInfoItem.TicketRoomList bean = ticket.tickInfoModel.useInstructionJson.roomList.get(0);

                if (bean.images != null && !bean.images.isEmpty()) {
                    urls = bean.images;
                }

                if (!TextUtils.isEmpty(bean.name))
                    tags.add(bean.name);

                if (!TextUtils.isEmpty(bean.area))
                    tags.add(bean.area);

                if (!TextUtils.isEmpty(bean.bedName))
                    tags.add(bean.bedName);


            }
        }

        if (ticket.tickInfoModel.tags != null && ticket.tickInfoModel.tags.size() > 0) {
            tags.addAll(ticket.tickInfoModel.tags);
        }
        // Only the first image URL is shown; with no images both the frame and the image are
        // hidden.
        if (!urls.isEmpty()) {
            holder.setVisible(R.id.rl_left_imgvbg, true);
            SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.sdvBoutiqueImg);
            image.setVisibility(View.VISIBLE);
            image.setImageURI(urls.get(0));
        } else {
            holder.setVisible(R.id.rl_left_imgvbg, false);
            holder.setVisible(R.id.sdvBoutiqueImg, false);
        }
        //购买须知
        if (ticket.tickInfoModel.useInstructionJson != null) {
            // The right-hand button is shown when there is at least one package entry or at least
            // one use instruction.
            if (ticket.tickInfoModel.useInstructionJson.mpackage != null && ticket.tickInfoModel.useInstructionJson.mpackage.value1 != null && ticket.tickInfoModel.useInstructionJson.mpackage.value1.size() > 0) {
                holder.setVisible(R.id.tv_tick_buybtnright, true);
            } else if (ticket.tickInfoModel.useInstructionJson.useInstruction != null && ticket.tickInfoModel.useInstructionJson.useInstruction.size() > 0) {
                holder.setVisible(R.id.tv_tick_buybtnright, true);
            } else {
                holder.setVisible(R.id.tv_tick_buybtnright, false);
            }
        } else {
            holder.setVisible(R.id.tv_tick_buybtnright, false);
        }
        //标题
        holder.setText(R.id.tv_title, StringUtils.toDisplayText(ticket.tickInfoModel.ticketName));
        //标签
        if (tags.size() > 0) {
            holder.setVisible(R.id.ll_tag_bg, true);
            TagFlowLayout tagLayout = (TagFlowLayout) holder.getView(R.id.ticket_tag);
            tagLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    View view = TicketListAdapter.this.inflater3.inflate(R.layout.text_boutique4, tagLayout, false);
                    TextView mView = (TextView) view.findViewById(R.id.textBoutique);
                    mView.setText(StringUtils.toDisplayText(s));
                    return view;
                }
            });

        } else {
            holder.setVisible(R.id.ll_tag_bg, false);
        }

        //套餐
        if (ticket.tickInfoModel.useInstructionJson != null) {
            // At most two package lines are shown. With more than two, tvPackageRight2 shows the
            // total count; for 3 entries, entries 0 and 1 are shown and the count 3 goes to
            // goods5_tick_packsize.
            if (ticket.tickInfoModel.useInstructionJson.mpackage != null) {
                if (ticket.tickInfoModel.useInstructionJson.mpackage.value1 != null && ticket.tickInfoModel.useInstructionJson.mpackage.value1.size() > 0) {
                    holder.setVisible(R.id.llPackagebg1, true);
                    final V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM.UseInstructionJsonM2 modelPackage = ticket.tickInfoModel.useInstructionJson.mpackage.value1.get(0);
                    holder.setText(R.id.tvPackageLeft1, StringUtils.toDisplayText(modelPackage.key));
                    holder.setText(R.id.tvPackageContent1, StringUtils.toDisplayText(modelPackage.value));
                    int sizel = ticket.tickInfoModel.useInstructionJson.mpackage.value1.size();
                    if (sizel > 1) {
                        holder.setVisible(R.id.llPackagebg2, true);
                        final V1ProductTickets.Data.TicketsInfoItem.UseInstructionJsonM.UseInstructionJsonM2 modelPackage2 = ticket.tickInfoModel.useInstructionJson.mpackage.value1.get(1);
                        holder.setText(R.id.tvPackageLeft2, StringUtils.toDisplayText(modelPackage2.key));
                        holder.setText(R.id.tvPackageContent2, StringUtils.toDisplayText(modelPackage2.value));
                        if (sizel > 2) {
                            holder.setVisible(R.id.tvPackageRight2, true);
                            holder.setText(R.id.tvPackageRight2, context2.getString(R.string.goods5_tick_packsize, sizel));
                        } else {
                            holder.setVisible(R.id.tvPackageRight2, false);
                        }
                    } else {
                        holder.setVisible(R.id.llPackagebg2, false);
                    }

                } else {
                    holder.setVisible(R.id.llPackagebg1, false);
                    holder.setVisible(R.id.llPackagebg2, false);
                }
            } else {
                holder.setVisible(R.id.llPackagebg1, false);
                holder.setVisible(R.id.llPackagebg2, false);
            }
        } else {
            holder.setVisible(R.id.llPackagebg1, false);
            holder.setVisible(R.id.llPackagebg2, false);
        }

        //市场价，优惠价，优惠信息
        float showPrice = StringUtils.parseFloat(ticket.showPrice);
        boolean isPtq = false;

        // The price block appears only when showPrice parses above zero.
        if (showPrice > 0) {
            holder.setVisible(R.id.ll_picebg, true);

            float reductionedPrice = StringUtils.parseFloat(ticket.reductionedPrice);
            // With a reduced price, the reduced price is shown and the coupon text gets the
            // difference. For example, showPrice "120" and reductionedPrice "100" show 100, and
            // the coupon text is given the difference of 120 and 100. isPtq also switches the buy
            // label later.
            if (reductionedPrice > 0) {
                holder.setVisible(R.id.tv_ticket_showprice_qh, true);
                holder.setVisible(R.id.ll_ptq_bg, true);
                holder.setText(R.id.tv_ticket_showprice, StringUtil.trimTrailingZeros(String.valueOf(reductionedPrice)));
                String price = BigDecimalUtils.subtractToString(ticket.showPrice, ticket.reductionedPrice);
                holder.setText(R.id.tv_ticket_ptq_title, context2.getString(R.string.goods5_tick_ptq, price));
                isPtq = true;
            } else {
                holder.setVisible(R.id.tv_ticket_showprice_qh, false);
                holder.setVisible(R.id.ll_ptq_bg, false);
                holder.setText(R.id.tv_ticket_showprice, StringUtil.trimTrailingZeros(String.valueOf(showPrice)));

            }

            float crossPrice = StringUtils.parseFloat(ticket.crossPrice);
            if (crossPrice > 0) {
                holder.setVisible(R.id.tv_ticket_crossprice, true);
                TextView tvVersionName = (TextView) holder.getView(R.id.tv_ticket_crossprice);
                tvVersionName.setText(context2.getString(R.string.tv_coupon_price2, StringUtil.trimTrailingZeros(String.valueOf(crossPrice))));
                // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so
                // the crossed-out price reads as the old price.
                tvVersionName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                holder.setVisible(R.id.tv_ticket_crossprice, false);
            }
            double dis = StringUtils.parseFloat(ticket.discount);
            // The discount is shown only strictly between 0 and 10. For example, "8.5" is shown
            // and "10" is hidden; the raw string, not the parsed number, goes into the text.
            if (dis <= 0 || dis >= 10) {
                holder.setVisible(R.id.ll_ticket_distitle, false);
            } else {
                holder.setVisible(R.id.ll_ticket_distitle, true);
                holder.setText(R.id.tv_ticket_distitle, StringUtils.toDisplayText(context2.getString(R.string.goods5_tick_dis, ticket.discount)));
            }

        } else {
            holder.setVisible(R.id.ll_picebg, false);
            holder.setVisible(R.id.ll_ptq_bg, false);
        }

        // Only the first highlight is shown.
        List<String> highlight = ticket.tickInfoModel.highlight;
        if (highlight != null && highlight.size() > 0) {
            holder.setVisible(R.id.ll_hig_tagbg, true);
            holder.setText(R.id.tv_hig_tag, StringUtils.toDisplayText(ticket.tickInfoModel.highlight.get(0)));
        } else {
            holder.setVisible(R.id.ll_hig_tagbg, false);
        }


        final TextView tvTitle = (TextView) holder.getView(R.id.tv_ticket_btntitle1);
        final TextView tvTime = (TextView) holder.getView(R.id.tv_tick_timer);
        // The timer text and label size are reset because the views may still hold values from a
        // previous ticket.
        tvTime.setText("");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        switch (saleMode) {
            case 0:
                tvTitle.setText("已售罄");
                tvTitle.setSelected(true);
                break;

            case 1:
                //售卖中
                long time1 = DateUtil.parseDateTimeToSeconds(StringUtils.toDisplayText(ticket.tickInfoModel.sellStart));
                if (!DateUtil.hasSecondsPassed(time1)) {
                    //未到售卖时间
                    tvTitle.setText("待开售");
                    tvTitle.setSelected(true);
                    bindCountdown(holder, tvTitle, tvTime, ticket);
                    tvTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The selected check blocks buying until the start timer unselects the
                            // button.
                            if (!tvTitle.isSelected()) {
                                clickListener.onBuyClick(ticket);
                            }
                        }
                    });
                } else {
                    //已到售卖时间,检查库存
                    if (ticket.realStock > 0) {
                        if (isPtq) {
                            tvTitle.setText("领券抢购");
                        } else {
                            tvTitle.setText("抢购");
                        }
                        tvTitle.setSelected(false);
                        bindCountdown(holder, tvTitle, tvTime, ticket);
                        tvTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!tvTitle.isSelected()) {
                                    clickListener.onBuyClick(ticket);
                                }
                            }
                        });
                    } else {
                        // bindCountdown is not called here, so any timer left on the holder is
                        // cancelled directly. No listener is set, and a listener left from an
                        // earlier bind of this view does nothing because the button is selected.
                        if (holder.countdownTimer != null) {
                            holder.countdownTimer.cancel();
                        }
                        tvTitle.setText("已售罄");
                        tvTitle.setSelected(true);
                    }
                }
                break;

            case 2:
                //尚未售卖
                tvTitle.setText("待开售");
                tvTitle.setSelected(true);
                // A start timer runs only when a start time is present; otherwise the row stays
                // pending with no countdown.
                if (!TextUtils.isEmpty(ticket.tickInfoModel.sellStart)) {
                    bindCountdown(holder, tvTitle, tvTime, ticket);
                }

                break;

            default:
                tvTitle.setText("抢购");
                tvTitle.setSelected(false);
                // Unlike modes 1 and 2, this listener does not check the selected state.
                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onBuyClick(ticket);
                    }
                });
                break;
        }

        final LinearLayout llTicket = (LinearLayout) holder.getView(R.id.ll_ticket_bg);
        // Tapping anywhere on the row reports the whole ticket through onItemClick.
        llTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(ticket);
            }
        });

    }
}
