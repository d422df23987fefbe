/*
 * Response with a page of orders plus a history int; each order has ids, a status code and text,
 * product name, price, image, date and templateId.
 */
package com.bj.developer.lexueying.bean.response;

import java.util.List;

public class V1Orders extends RespCommon {
    public Data data;

    public static class Data {
        public int history;
        public PageInfo pageInfo;
        public List<Order> list;

        /**
         * Own PageInfo with plain field mapping, without the adapter factory that the PageInfo
         * classes in the other responses use.
         */
        public static class PageInfo {
            public int page;
            public int pageSize;
            public int totalNumber;
            public int totalPage;
        }

        public static class Order {
            public String thirduid;
            public int status;
            public String statusText;
            public String refundId;
            public String productName;

            public String orderId;
            public String showPrice;
            public String image;
            public String dateStr;
            public int templateId;
        }
    }
}
