package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu in-city POI search request (plain value). */
public class PoiCitySearchOption {

    /**
     * Unread here; the Baidu SDK sends these search settings with each request.
     */
    private String city;
    private String keyword;
    private int pageNum;
    private int scope;
    private boolean cityLimit;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiCitySearchOption scope(int scope) {
        this.scope = scope;
        return this;
    }

    public PoiCitySearchOption cityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }
}
