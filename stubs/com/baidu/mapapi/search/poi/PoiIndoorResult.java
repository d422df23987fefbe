package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for a Baidu POI search result type (plain). */
public class PoiIndoorResult extends SearchResult {
}
