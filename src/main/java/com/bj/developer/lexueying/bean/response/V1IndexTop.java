/*
 * Home page top section: focus images, menu balls, an advert banner and a template block. Most
 * entries follow the same image, redirect and redirectType pattern. TemplateDetailsModel is reused
 * by the banner, the template lists and the ranking list, so a field change there affects all of
 * them.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1IndexTop extends RespCommon {

    public Data data;

    public static class Data {
        public List<TopFocus> topFocus;
        public List<MenuBalls> menuBalls;
        public List<TemplateDetailsModel> advertBanner;
        public Template template;

        /**
         * Standalone image with a redirect target and type, plus a styleType code.
         */
        public static class Recommend {
            public String image;
            public String redirect;
            public int redirectType;
            public int styleType;
        }

        public static class FirstCategory {
            public String firstCid;
            public String firstCname;
            public String image;
        }

        /**
         * Discount entry with prices and counts held as text; tags reuses GoodsItem.Tag, and
         * isShowDiscountTags is a String rather than a boolean.
         */
        public static class Discount {
            public String discountNum;
            public String discountText;
            public String productId;
            public String productName;
            public String showPrice;
            public String couponDesc;
            public String showText;
            public String image;
            public String isShowDiscountTags;
            public GoodsItem.Tag tags;
        }

        /**
         * recommend is a single TemplateModel, list holds several, and rankingList has its own
         * shape with a jump entry.
         */
        public static class Template {
            public TemplateModel recommend;
            public List<TemplateModel> list;
            public RankingList rankingList;

            /**
             * Ranked entries and a single jump entry, both TemplateDetailsModel, plus an int
             * position that is 0 until assigned.
             */
            public static class RankingList {
                public List<TemplateDetailsModel> list;
                public int position;
                public TemplateDetailsModel jump;
            }

            /**
             * Entries together with a position and a baseImage string.
             */
            public static class TemplateModel {
                public List<TemplateDetailsModel> list;
                public int position;
                public String baseImage;
            }
        }

        public static class MenuBalls {
            public int redirectType;
            public String resourceName;
            public String resourceKeyword;
            public String from;
            public String image;
            public String redirect;
        }

        public static class TemplateDetailsModel {
            public String from;
            public String image;
            public String redirect;
            public int redirectType;
            public String resourceName;
            public String resourceKeyword;
            /**
             * needSort is an int code rather than a boolean; TopFocus carries the same field.
             */
            public int needSort;
            public String showText;
            public String showPrice;
            public String crossPrice;
            public String endTime;
        }

        /**
         * TopFocus is the only nested type here that is Serializable.
         */
        public static class TopFocus implements Serializable {
            public String image;
            public String redirect;
            public int redirectType;
            public String from;
            public int needSort;
        }
    }

}
