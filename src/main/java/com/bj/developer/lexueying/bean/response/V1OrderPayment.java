/*
 * Payment response with order id, leid, payment, trade type and group id, all held as text.
 */
package com.bj.developer.lexueying.bean.response;

public class V1OrderPayment extends RespCommon {
    public Data data;

    public static class Data {
        public String orderId;
        public String leid;
        public String payment;
        public String tradeType;
        public String groupId;
    }
}
