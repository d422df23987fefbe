package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for a Baidu geocode result (plain). */
public class GeoCodeResult extends SearchResult {
}
