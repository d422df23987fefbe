/*
 * Response listing cities under data.list, each city an id and name pair, both held as text.
 */
package com.bj.developer.lexueying.bean.response;

import java.util.List;

public class V1Cities extends RespCommon {
    public Data data;

    public static class Data {
        public List<Item> list;

        public static class Item {
            public String cityId;
            public String cityName;
        }
    }
}
