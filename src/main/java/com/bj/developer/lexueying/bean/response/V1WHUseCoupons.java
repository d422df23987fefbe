/*
 * Response splitting WHCouponData into avaList and unavaList, shaped like V1UseCoupons.Data but
 * without reductionInfo.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1WHUseCoupons extends RespCommon implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public List<WHCouponData> avaList;
        public List<WHCouponData> unavaList;
    }
}
