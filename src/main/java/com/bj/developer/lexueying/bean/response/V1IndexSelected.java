/*
 * Response with a page of goods, a separate top10 list of the same item type, and paging counters.
 */
package com.bj.developer.lexueying.bean.response;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import app.util2.ListTypeAdapterFactory;

public class V1IndexSelected extends RespCommon {

    public Data data;

    public static class Data {
        public List<GoodsItem> list;
        public List<GoodsItem> top10;
        public PageInfo pageInfo;
    }

    /**
     * Gson reads and writes PageInfo through this adapter factory instead of default field
     * mapping.
     */
    @JsonAdapter(ListTypeAdapterFactory.class)
    public static class PageInfo {
        public int page;
        public int pageSize;
        public int totalNumber;
        public int totalPage;
    }

}
