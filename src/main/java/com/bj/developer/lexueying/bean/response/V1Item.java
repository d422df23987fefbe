/*
 * Response with a goods list and a coupon list side by side, without paging info.
 */
package com.bj.developer.lexueying.bean.response;

import java.util.List;

public class V1Item extends RespCommon {
    public Data data;

    public static class Data {
        public List<GoodsItem> list;
        public List<CouponData> coupons;
    }

}
