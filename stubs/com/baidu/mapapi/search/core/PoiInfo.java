package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for a Baidu point of interest (plain value). */
public class PoiInfo {

    public String name;
    public String address;
    public LatLng location;
    public String city;
    public String province;
    public String area;
    public String postCode;
}
