/*
 * Advert response with one AdvertModel per page slot; a slot missing from the payload stays null.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;

public class V1Advert extends RespCommon implements Serializable {

    public Data data;
    public static class Data implements Serializable {
        public AdvertModel center;// 个人中心
        public AdvertModel roomCoupon;// 房券专区
        public AdvertModel productCategory;// 一二线分类
        public AdvertModel productDetail;// 商品详情
        public AdvertModel orderList;// 订单列表

    }
    /**
     * Each model pairs an image with a redirect and an int redirectType.
     */
    public static class AdvertModel implements Serializable {
        public int redirectType;
        public String image;//跳转图片
        public String redirect;//跳转路径
    }
}
