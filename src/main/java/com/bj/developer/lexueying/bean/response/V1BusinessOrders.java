/*
 * Response for a paged list of orders; each order carries a status code and text, shop and package
 * names, a price, an image, an end date and a list of course entries with title and content.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1BusinessOrders extends RespCommon {

    public Data data;

    public static class Data {
        public List<Order> list;
        public PageInfoBase pageInfo;

        /**
         * Serializable on its own, while Order, which holds a list of these, is not.
         */
        public static class CourseInfo implements Serializable {
            public String content;
            public String title;
        }

        public static class Order {
            public int status;
            public String orderSn;
            public String businessName;
            public String packageName;
            public String statusText;
            /**
             * Price is kept as a String, so sums or comparisons need parsing first.
             */
            public String payPrice;
            public String packageImage;
            public String useEnd;
            public List<CourseInfo> courseInfo;
            public String thirduid;
        }

    }

}
