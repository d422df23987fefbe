/*
 * Describes a paged product listing. Its data holds Items plus a PageInfo with page, pageSize,
 * totalNumber and totalPage. Each Item is a first-level category with its products, TagList
 * entries and TabList filters. A TabList holds ThrCList options, and each option can hold Sub
 * options, giving a two-level filter tree under each tab with isSelect flags at both levels.
 * TagList is declared on the outer class, so it is referred to as V1Products.TagList.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1Products extends RespCommon {

    public Data data;

    public static class Data implements Serializable{
        public List<Item> list;
        /**
         * The PageInfo counts are ints that read 0 when absent, so a missing totalPage looks the
         * same as zero pages.
         */
        public PageInfo pageInfo;

        public static class Item implements Serializable{
            public String firstCid;
            public String firstCname;
            public String imageClick;
            public String imageOriginal;
            public boolean active;
            public List<GoodsItem> products;

            public List<TagList> tagList;
            public List<TabList> tabList;

            public static class TabList implements Serializable {
                public String tabId;
                public String tabName;
                public String beforeTabName;
                public List<ThrCList> list;

                public static class ThrCList implements Serializable {
                    public String id;
                    public String type;
                    public String name;
                    public int num;
                    public boolean active;
                    public boolean isSelect;
                    public List<Sub> sub;

                    public static class Sub implements Serializable {
                        public String id;
                        public String type;
                        public String name;
                        public int num;
                        public boolean isSelect;
                    }
                }
            }
        }

        public static class PageInfo implements Serializable{
            public int page;
            public int totalNumber;
            public int pageSize;
            public int totalPage;
        }
    }

    public static class TagList implements Serializable{
        public String tagId;
        public String tagName;
        public boolean isSelect;
        public boolean isSort;
    }
}
