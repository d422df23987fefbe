/*
 * Search result response: data carries tab entries, a PageInfo and a list of GoodsItem results.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1Search extends RespCommon {

    public Data data;

    public static class Data {
        public List<TabModel> tab;
        public PageInfo pageInfo;
        public List<GoodsItem> list;

        /**
         * This PageInfo is its own type, separate from V1Products.Data.PageInfo even though the
         * fields match, so one cannot be assigned to the other.
         */
        public static class PageInfo {
            public int totalNumber;
            public int totalPage;
            public int page;
            public int pageSize;
        }
    }


    public static class TabModel implements Serializable {
        public String id;
        public String name;
    }
}
