/*
 * Home location response: address parts, postal code, id and coordinates, plus isFinish and
 * isSelected flags that both start false.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;

public class V1HomePosModel extends RespCommon implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public boolean isFinish = false;
        public boolean isSelected = false;
        public String name;
        public String postalCode;
        public String homeId;
        public String province;
        public String city;
        public String area;
        /**
         * Boxed Doubles start at 0.0 rather than null, so unboxing them on a fresh instance does
         * not throw.
         */
        public Double latitude = 0.0;
        public Double longitude = 0.0;
        public String detail;
    }
}
