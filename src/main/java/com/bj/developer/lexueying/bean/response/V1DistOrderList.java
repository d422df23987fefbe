/*
 * Response with a page of distribution orders; each has an order id, product name, earnings and
 * creation time, all held as text.
 */
package com.bj.developer.lexueying.bean.response;

import java.util.List;

public class V1DistOrderList extends RespCommon {

    public Data data;

    public static class Data {
        public List<DistOrderList> list;
        public PageInfoBase pageInfo;
    }

    public static class DistOrderList {
        public String orderId;
        public String productName;
        public String earnings;
        public String createTime;
    }
}
