/*
 * Weather response: data gives city, wendu and a list of Forecast entries. Every field here,
 * including high and low, is a String, so numeric use needs parsing.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1Weather extends RespCommon implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public String city;
        public String wendu;
        public List<Forecast> forecast;
    }

    public static class Forecast implements Serializable {
        public String date;
        public String high;
        public String low;


        public String fengxiang;
        public String fengli;
        public String type;
    }
}
