/*
 * Response with a page of lottery entries; each entry carries a styleType int alongside text
 * fields for prices, sales, remaining time and discount.
 */
package com.bj.developer.lexueying.bean.response;

import java.util.List;

public class V1LotteryList extends RespCommon {

    /**
     * Int codes 0, 3, 4 and 5; the gaps mean they do not form a contiguous range, so compare
     * against the named constants.
     */
    public static final int T_RECOMMEND_LOTTERY = 0;
    public static final int T_RECOMMEND_GOOD_TITLE = 3;
    public static final int T_RECOMMEND_GOOD = 4;
    public static final int T_MORE_GOOD = 5;

    public Data data;

    public static class Data {
        public List<LotteryBean> list;
        public PageInfoBase pageInfo;
    }

    public static class LotteryBean {
        public int styleType;

        public String productId;
        public String phaseId;
        public String showText;
        public String showPrice;
        public String image;
        public String remainTimeStr;
        public String discountText;
        public String saleNum;
        public String actSn;
        public String actName;
        public String discountNum;
        public String isShowDiscountTags;

        public LotteryBean() {

        }

        /**
         * Sets only styleType; every text field stays null, so a bean built this way holds no
         * product data.
         */
        public LotteryBean(int styleType) {
            this.styleType = styleType;
        }
    }

}
