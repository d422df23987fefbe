/*
 * Lottery order detail: share text and image, refund price and service contacts, status texts,
 * order and phase ids, price and time, buyer name and phone, and the group state.
 */
package com.bj.developer.lexueying.bean.response;

public class V1LotteryOrderDetail extends RespCommon {
    public Data data;

    public static class Data {
        public String shareText;
        public String shareImage;
        public String refundPrice;
        public String kefutel;
        public String kefuwx;
        public String actSn;
        public int status;
        public String statusText;
        public String statusTips;
        public String actName;
        public String phaseId;
        public String orderId;
        public String showPrice;
        public String goupId;
        public String createTime;
        public String customer;
        public String phone;
        /**
         * Reuses the V1LotteryGroup.Data shape, so a change there alters this response too.
         */
        public V1LotteryGroup.Data groupInfo;
        /**
         * Int, 0 until assigned.
         */
        public int orderCloseTime;
    }
}
