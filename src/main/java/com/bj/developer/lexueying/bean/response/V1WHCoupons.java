/*
 * Paged coupon list response: data holds a PageInfoBase and a list of WHCouponData items.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1WHCoupons extends RespCommon implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public PageInfoBase pageInfo;
        public List<WHCouponData> list;
    }
}
