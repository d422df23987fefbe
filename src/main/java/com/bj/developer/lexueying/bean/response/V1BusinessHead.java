package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Response listing resource positions, each with its own list of adverts.
 */
public class V1BusinessHead extends RespCommon implements Serializable{

    public List<Data> data;
    public static class Data implements Serializable{
        public int resourceId;// 资源位id
        public List<AdvertModel> adverts;
    }
    /**
     * A separate class from V1Advert.AdvertModel, though it has the same three fields.
     */
    public static class AdvertModel implements Serializable {
        public int redirectType;
        public String image;//跳转图片
        public String redirect;//跳转路径
    }
}
