/*
 * User summary response whose data bundles four small parts: Coupon, Order, Lottery and WHCoupon.
 * Counts such as avaNum and unpaiedNum are ints that read 0 when missing, while the description
 * strings stay null.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;

public class V1UserData extends RespCommon implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public Coupon coupon;
        public Order order;
        public Lottery lottery;
        public WHCoupon whCoupon;
    }

    public static class Lottery implements Serializable{
        public String orderDesc;
    }
    public static class Coupon implements Serializable{
        public String avaDesc;
        public int avaNum;
    }
    public static class Order implements Serializable{
        public int unpaiedNum;
    }
    public static class WHCoupon implements Serializable{
        public int avaNum;
        public String avaDesc;
        public String expireText;
    }

}
