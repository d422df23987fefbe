/*
 * Home page response: Data groups the banner, menu balls, open-screen ad and recommend sections,
 * and the open-screen model embeds a GoodsItem for its product.
 */
package com.bj.developer.lexueying.bean.response;

public class HomeResaleModel extends RespCommon{

    public Data data;
    public static class Data {
        /**
         * banner and recommend share V1IndexTop's TemplateDetailsModel type.
         */
        public V1IndexTop.Data.TemplateDetailsModel banner;
        public V1IndexTop.Data.MenuBalls menuBalls;
        public LXYHomeResaleOpenScreenModel openScreenAd;
        public V1IndexTop.Data.TemplateDetailsModel recommend;
    }
    public static class LXYHomeResaleOpenScreenModel {
        public int redirectType;
        //跳转路径
        public String redirect;
        public int t;
        public String image;
        //等级
        public String level;
        public int nums;
        public GoodsItem productInfo;
    }
}
