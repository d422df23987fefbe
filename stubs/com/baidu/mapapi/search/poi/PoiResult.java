package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Stand-in for a Baidu POI search result (plain value; a run or test fills it with the setter). */
public class PoiResult extends SearchResult {

    private List<PoiInfo> poiInfo;

    public List<PoiInfo> getAllPoi() {
        return poiInfo;
    }

    public void setPoiInfo(List<PoiInfo> poiInfo) {
        this.poiInfo = poiInfo;
    }
}
