/*
 * Hotel check-in title, date, price text and count; a standalone bean that does not extend
 * RespCommon.
 */
package com.bj.developer.lexueying.bean.response;

public class V1HotelDetail {
    public String hotelCheckDateTitle;
    public String hotelCheckDate;
    public String hotelCheckPrice;
    public int hotelCheckNum;
}
