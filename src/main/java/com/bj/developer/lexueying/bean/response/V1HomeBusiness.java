/*
 * Response with a page of goods-business items and paging counters, shaped like V1BusinessItem but
 * holding a different item type.
 */
package com.bj.developer.lexueying.bean.response;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import app.util2.ListTypeAdapterFactory;

public class V1HomeBusiness extends RespCommon {

    public Data data;

    public static class Data {
        public List<GoodsBusinessItem> list;
        public PageInfo pageInfo;
    }

    /**
     * Gson uses this factory to read and write PageInfo in place of its default field mapping.
     */
    @JsonAdapter(ListTypeAdapterFactory.class)
    public static class PageInfo {
        public int page;
        public int pageSize;
        public int totalNumber;
        public int totalPage;
    }
}
