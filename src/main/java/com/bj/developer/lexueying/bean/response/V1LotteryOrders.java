/*
 * Response with a page of lottery orders, each with ids, activity name and serial, a status code
 * and text, an image, a date and a price held as text.
 */
package com.bj.developer.lexueying.bean.response;

import java.util.List;

public class V1LotteryOrders extends RespCommon {
    public Data data;

    public static class Data {
        public List<Order> list;
        public PageInfoBase pageInfo;

        public static class Order {
            public String orderId;
            public String actName;
            public String actSn;
            public String statusText;
            public String thirduid;
            public int status;
            public String image;
            public String dateStr;
            public String showPrice;
        }
    }
}
