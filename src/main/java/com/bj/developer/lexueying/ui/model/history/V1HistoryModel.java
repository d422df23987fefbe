/*
 * Holds the browsing-history response: a page of products, paging info, and the ids the user has
 * marked as wanted, with every nested type Serializable.
 */
package com.bj.developer.lexueying.ui.model.history;

import com.bj.developer.lexueying.bean.response.PageInfoBase;
import com.bj.developer.lexueying.bean.response.RespCommon;

import java.io.Serializable;
import java.util.List;

public class V1HistoryModel extends RespCommon implements Serializable {


    public Data data;

    public static class Data implements Serializable{
        public PageInfoBase pageInfo;
        public List<GoodModel> list;
        public List<String> wantedIds ;
    }
    public static class GoodModel implements Serializable{

        /**
         * Prices and sales counts are strings. HistoryGoodAdapter parses them and hides the
         * related views when the value is not above 0.
         */
        public String crossPrice;
        public String productName;
        public String saleNum;
        public String productId;
        public String address;
        public String image;
        public String showPrice;
        public String showText;


    }

}
