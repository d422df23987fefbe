/*
 * Parses a response whose data holds monthNum and a list of dated Items, each with a date string,
 * stock count, display price and isSelect and isDef flags.
 */
package com.bj.developer.lexueying.bean.response;

import java.util.List;

public class V1ProductPackageRoom extends RespCommon {
   public Data data;

    public static class Data {

        public int monthNum;
        public List<Item> list;
        public static class Item {
            public String date;
            public int stock;
            public boolean isSelect;
            public String showPrice;
            public boolean isDef;
        }

    }
}
