/*
 * Response with a page of coupons plus couponsDesc, a list of description strings kept next to the
 * paged list.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1Coupons extends RespCommon implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public List<CouponData> list;
        public PageInfoBase pageInfo;
        public List<String> couponsDesc;
    }
}
