/*
 * Config response: service and share links, allowed payment method ids, a default flag, topic
 * coupons and share bonuses, plus three promotional entries.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1Config extends RespCommon implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public String weComService;
        public String distShareUrl;
        public List<Integer> payWayId;//支持的支付方式列表
        /**
         * Plain int, so it reads 0 until assigned.
         */
        public int androidDefault;
        public Topics topics;
        public Lottery openScreenAd;
        /**
         * openScreenAd, lottery and whk share the Lottery shape: type and t codes, a keyword, an
         * image and an id, so a change to Lottery affects all three.
         */
        public Lottery lottery;
        public Lottery whk;
    }

    public static class Lottery implements Serializable {
        public int type;
        public String resourceKeyword;
        public int t;
        public String image;
        public String id;
    }

    public static class Topics implements Serializable {
        public String sficon;
        public List<CouponData> coupons;
        public List<ShareBonus> shareBonus;
    }

    public static class ShareBonus implements Serializable {
        public String bonusSn;
    }

}
