/*
 * Response holding one page of business items in data.list, with paging counters for page, page
 * size, total items and total pages in data.pageInfo.
 */
package com.bj.developer.lexueying.bean.response;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import app.util2.ListTypeAdapterFactory;

public class V1BusinessItem extends RespCommon {
    public Data data;

    public static class Data {
        public List<BusinessItem> list;
        public PageInfo pageInfo;
    }

    /**
     * Gson reads and writes PageInfo through the named adapter factory wherever this type appears,
     * instead of its default field mapping.
     */
    @JsonAdapter(ListTypeAdapterFactory.class)
    public static class PageInfo {
        public int page;
        public int pageSize;
        public int totalNumber;
        public int totalPage;
    }
}
