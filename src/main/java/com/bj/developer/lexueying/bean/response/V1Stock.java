/*
 * Stock lookup response whose data has a scheId, an int stock, a display price, date strings and a
 * bedList that reuses V1ProductHotel's Bed type.
 */
package com.bj.developer.lexueying.bean.response;

import java.util.List;

public class V1Stock extends RespCommon {

    public Data data;

    public static class Data {
        public String scheId;
        public int stock;
        public String showPrice;

        public List<V1ProductHotel.Data.Package.RoomList.Bed> bedList;
        public String startDate;
        public String endDate;
        public String dateStr;
    }
}
