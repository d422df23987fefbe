/*
 * Response with a page of distribution products, each with commission, images, a price and texts,
 * plus a separate bean pairing one image with a saved flag.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1DistProductList extends RespCommon {

    public Data data;

    public static class Data implements Serializable {
        public List<DistProductBean> list;
        public PageInfoBase pageInfo;
    }

    public static class DistProductBean implements Serializable {
        public String productId;
        public String productName;
        public String distCommission;
        public String image;
        /**
         * Float, unlike the text prices used elsewhere in these responses.
         */
        public float showPrice;
        public String showText;
        /**
         * Fixed default text set at construction; it stays unless the field is assigned.
         */
        public String distText = "爆款回归！123元双人一票畅玩北京水立方嬉水乐园，恒温技术带给你夏天般嬉水体验，一起来浪！";
        public List<String> imgList;

    }

    public static class DistImgBean implements Serializable {
        public boolean isSave;
        public String img;
    }
}
