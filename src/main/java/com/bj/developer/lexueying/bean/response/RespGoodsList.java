/*
 * Goods list response: data holds the goods_list entries plus a total count, cat_id and page_id
 * for the page.
 */
package com.bj.developer.lexueying.bean.response;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import app.util2.ListTypeAdapterFactory;

public class RespGoodsList extends RespCommon {
    public Data data;
    public static class Data{
        public List<GoodsList> goods_list;
        public static class GoodsList{
            public String id;
            public String goods_id;
            public String goods_name;
            public String goods_price;
            public String goods_discount;
            /**
             * An int here, while Resp12GoodsInfo keeps templet_id as a String.
             */
            public int templet_id;
            /**
             * A String here, unlike the int cat_id in the detail responses.
             */
            public String cat_id;
            public long start_time;
            public long end_time;
            public long goods_start_time;
            public long goods_end_time;
            public String address_name;
            public String goods_img;
            public String master_id;
            @JsonAdapter(ListTypeAdapterFactory.class)
            public List<GoodsKeywords> goods_keywords;
            public static class GoodsKeywords{
                public String key_word;
            }
        }
        /**
         * An int, so 0 when the payload leaves it out.
         */
        public int total;
        public String cat_id;
        public String page_id;
    }
}
