/*
 * Gift pack response: status, serial, total price as text, the coupons included, and a button
 * target given as a URL parameter plus a type code.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1GiftPacks extends RespCommon implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public int status;
        public String giftPackSn;
        public String totalPrice;
        public List<CouponData> coupons;
        public String useBtnUrlParam;
        public int useBtnUrlType;
    }
}
