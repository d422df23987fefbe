/*
 * Goods summary response nested under data.goods_info, with a single image string instead of a
 * list and no meal data.
 */
package com.bj.developer.lexueying.bean.response;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import app.util2.ListTypeAdapterFactory;

public class RespGoodsInfo extends RespCommon {
    public Data data;
    public static class Data {
        public GoodsInfo goods_info;
        public static class GoodsInfo{
            public String id;
            public String goods_name;
            public String goods_price;
            public String goods_discount;
            /**
             * An int here, while RespGoodsList keeps cat_id as a String.
             */
            public int cat_id;
            public long start_time;
            public long end_time;
            public long goods_start_time;
            public long goods_end_time;
            public String address_name;
            public String goods_img;
            /**
             * The JsonAdapter annotation routes this list through ListTypeAdapterFactory.
             */
            @JsonAdapter(ListTypeAdapterFactory.class)
            public List<GoodsKeywords> goods_keywords;
            public static class GoodsKeywords{
                public String key_word;
            }
        }
    }
}
