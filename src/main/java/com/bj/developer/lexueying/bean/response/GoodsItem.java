/*
 * Serializable product entry used across lists, with nested GroupActivity and Tag types for the
 * group-buy price and tag lists.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 商品通用item
 */
public class GoodsItem implements Serializable {
    public String subTitleTagImg;
    public String whCouponImg;
    public String isShowDiscountTags;

    public GoodsItem(){

    }
    /**
     * Sets only styleType; the no-arg constructor leaves it at 0, and both leave every other field
     * at its default.
     */
    public GoodsItem(int styleType){
        this.styleType = styleType;
    }
    public int styleType;

    public String productName;
    public String productId;
    public String image;
    public String imageNew;

    /**
     * A boxed Double, so it is null when no distance is given.
     */
    public Double dis;
    public String merchant;
    public String address;

    public String showText;
    public String subTitle;
    public String showPrice;
    public String crossPrice;

    public String saleNum;
    public int buyStatus;
    public GroupActivity groupActivity;
    public String discountNum;
 
    public String discountText;
    public Tag discountTags;
    public Tag tags;

    public List<GoodsBusinessItem> hBusinessPackages;//套餐内多个包含门店

    public String timeStr;
    public String couponDesc;

    public int templateId;
    public int end;

    public static class GroupActivity implements Serializable {
        /**
         * Held as a float, while showPrice and crossPrice on GoodsItem are strings.
         */
        public float actShowPrice;
        public String actId;
    }

    public static class Tag implements Serializable {
        /**
         * The tag values come as a string array with one color string shared by all of them.
         */
        public String[] list;
        public String color;
    }
}
