/*
 * Goods detail response whose data object holds the goods fields directly, with nested meal,
 * room-info and detail lists. Every class in the tree implements Serializable, so a Data instance
 * can go through Java serialization whole. Field names are in snake_case and are used as they
 * stand.
 */
package com.bj.developer.lexueying.bean.response;

import com.google.gson.annotations.JsonAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util2.ListTypeAdapterFactory;

public class Resp12GoodsInfo extends RespCommon implements Serializable{
    public Data data;
    public static class Data implements Serializable{
        public String id;
        public String goods_id;
        public String goods_name;
        public String master_id;//商家ID
        public String goods_price;//销售价
        public String goods_discount;
        public String recommend;//副标题
        public int cat_id;//分类ID
        /**
         * These times are longs, and nothing here converts or checks them.
         */
        public long start_time;//商品上架时间
        public long end_time;//商品下架时间
        public long goods_start_time;//销售开始时间
        public long goods_end_time;//销售结束时间
        public String address_name;
        public String longitude;
        public String latitude;
        public String goods_title;
        public String idcard_text;
        public String is_idcard;//是否实名制
        public String two_confirm;//是否需要二次确认

        /**
         * Declared as ArrayList rather than List, so the field type fixes the list class.
         */
        public ArrayList<String> goods_imgs;//商品图集
        /**
         * JsonAdapter makes Gson read and write this field through ListTypeAdapterFactory instead
         * of its own list handling.
         */
        @JsonAdapter(ListTypeAdapterFactory.class)
        public List<GoodsKeywords> goods_keywords;//标签
        public static class GoodsKeywords implements Serializable{
            public String key_word;//关键字
        }
        public String special_description;//特别说明
        public String consumer_prompts;//消费提示
        public String stop_sale;//有效期截止日期
        public String navigate_address;//详细地址
        public String hotel_phone;//咨询电话
        public String number_purchase;//每用户购买数量
        public String order_endtime;
        public String hotel_invoice;//发票说明
        public String hotel_notice;//注意事项
        public String common_problem;//常见问题
        public String status;
        /**
         * Plain ints, so they stay 0 when the payload leaves them out.
         */
        public int age_min;
        public int age_max;
        public String templet_id;

        /**
         * Each meal holds its own room_info list and a buy_max limit.
         */
        public List<Meal> meal;
        public static class Meal implements Serializable{
            public String m_id;
            public String meal_name;
            public String content;//调价说明
            public String mark;//套餐说明
            public List<RoomInfo> room_info;//多房型数组
            /**
             * Each room repeats an m_id field, the same name Meal uses for its own id.
             */
            public static class RoomInfo implements Serializable{
                public String r_id;
                public String m_id;
                public String layout_name;//房间名称
                public String layout_img_info;//房间图片
                public String r_name;//房型名称
                public String add_bed;
                public String bed_type_big;
                public String build_area;
                public String build_floor;
                public String smokeless;
                public String mark;//房型说明
                public String status;
                public String day;
                public long buy_end_time;
                public long buy_start_time;
                public String p_id;
                public String price;
                public String settlement_price;
                public String cost_price;
                public String num;
            }
            /**
             * This field belongs to Meal even though it follows the RoomInfo class; as an int it
             * is 0 when absent.
             */
            public int buy_max;//最多购买的分数
        }

        public List<GoodsDetail> goods_details;//商品详情及所见即所得富文本
        public static class GoodsDetail implements Serializable{
            public String url;
            public String detail;
        }
    }
}
