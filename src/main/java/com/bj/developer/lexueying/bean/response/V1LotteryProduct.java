/*
 * Lottery product response: phase and activity ids, prices, status, times, comment count, winners,
 * images, detail and rules, bound product info and share content.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1LotteryProduct extends RespCommon implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public String phaseId;
        public String actSn;
        public String showPrice;
        public String crossPrice;
        public int status;
        public String endTime;
        public String actName;
        public String commentNum;
        public String drawTime;
        public List<LotteryUserBean> wonUsers;
        public String[] images;
        public String detail;
        public String rules;
        public BindInfo bindInfo;
        public String shareText;
        public String shareImage;
    }

    /**
     * productId is an int here, while other responses here hold productId as a String.
     */
    public static class BindInfo implements Serializable {
        public String showPrice;
        public int productId;
    }
}
