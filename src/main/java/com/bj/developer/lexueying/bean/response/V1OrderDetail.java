/*
 * Order detail response holding product, price, address, stay dates, quantity counters, customer
 * names, refund rules, trip dates and travellers, share bonus info and service contacts. Prices
 * are all Strings, so any arithmetic on them needs parsing first.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1OrderDetail extends RespCommon {

    public Data data;

    public static class Data implements Serializable {
        public String productName;
        public String productId;
        public String orderId;
        public int status;
        public int templateId;
        public String showPrice;
        public String couponPrice;
        public String whCouponPrice;
        public String payWay;
        /**
         * Coordinates arrive as Strings, unlike V1HomePosModel, which uses Doubles.
         */
        public String latitude;
        public String longitude;
        public String address;
        public String expressAddress;
        public String ticketName;
        public String dateStr;
        public String nav;
        public String phone;
        public String tel;
        public String packageName;
        public String start;
        public String end;
        public String bed;
        public String leid;
        public String shareImage;
        public String distText;
        public String distCommission;
        public String refundPrice;
        public int need2Remark;
        public String remark;
        public String refundReason;
        public String merchant;

        /**
         * Five separate ints, each 0 until assigned; none is derived from the others in this
         * class.
         */
        public int buyNum;
        public int availableNum;
        public int verifiedNum;
        public int canceledNum;
        public int frozenNum;

        public String orderCode;
        public String boughtAnnouncement;
        public String totalPrice;
        public String unitPrice;
        public String roomName;
        public List<String> refundRules;
        /**
         * Array of customer strings, while tripPersonInfo holds structured traveller records.
         */
        public String[] customer;
        public String createTime;
        public String payTime;
        public int orderCloseTime;
        public V1ShareBonus.RedShareBonus shareBonusInfo;
        public int isShowQrcode;
        public List<TripData> tripDate;
        public List<V1TravelList.Travel> tripPersonInfo;
        public String statusText;
        public String statusTips;
        public String kefutel;
        public String kefuwx;

        /**
         * One trip date with its price held as text.
         */
        public static class TripData implements Serializable {
            public String dateStr;
            public String showPrice;
        }
    }
}
