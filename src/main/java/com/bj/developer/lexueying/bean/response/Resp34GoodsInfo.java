/*
 * Goods detail response where the goods fields sit one level deeper, under data.goods_info, unlike
 * the flat Data of Resp12GoodsInfo. None of these classes implements Serializable. The meal and
 * room structure has the same shape as in Resp12GoodsInfo, with fewer room fields and no buy_max.
 */
package com.bj.developer.lexueying.bean.response;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import app.util2.ListTypeAdapterFactory;

public class Resp34GoodsInfo extends RespCommon {
    public Data data;
    public static class Data {
        public GoodsInfo goods_info;
        public static class GoodsInfo{
            public String id;
            public String goods_name;
            public String goods_price;
            public String goods_discount;
            public String recommend;
            /**
             * An int here, unlike the String cat_id in RespGoodsList.
             */
            public int cat_id;
            public long start_time;
            public long end_time;
            public long goods_start_time;
            public long goods_end_time;
            public String address_name;
            public String longitude;
            public String latitude;
            public String idcard_text;
            public String is_idcard;
            public String two_confirm;

            /**
             * A list of image strings, named goods_img here but goods_imgs in Resp12GoodsInfo.
             */
            public List<String> goods_img;
            /**
             * Gson reads this list through ListTypeAdapterFactory, as in the other goods
             * responses.
             */
            @JsonAdapter(ListTypeAdapterFactory.class)
            public List<GoodsKeywords> goods_keywords;
            public static class GoodsKeywords{
                public String key_word;
            }
            public String special_description;
            public String consumer_prompts;
            public String stop_sale;
            public String hotel_phone;
            public String number_purchase;
            public String order_endtime;
            public String hotel_invoice;
            public String hotel_notice;
            public String common_problem;

            public List<Meal> meal;
            public static class Meal {
                public String m_id;
                public String meal_name;
                public String content;
                public String mark;
                public List<RoomInfo> room_info;
                /**
                 * Keeps six string fields, a subset of Resp12GoodsInfo's RoomInfo.
                 */
                public static class RoomInfo {
                    public String r_id;
                    public String r_name;
                    public String day;
                    public String p_id;
                    public String price;
                    public String num;

                }
            }
        }
    }
}
