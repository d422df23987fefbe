/*
 * Coupon choice response: data splits CouponData into avaList and unavaList and adds one
 * ReductionInfoModel with price, id, icon and text strings.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1UseCoupons extends RespCommon implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public List<CouponData> avaList;
        public List<CouponData> unavaList;
        public ReductionInfoModel reductionInfo;

        public static class ReductionInfoModel implements Serializable {
            public String showPrice;
            public String reductionId;
            public String icon;
            public String text;
        }
    }
}
