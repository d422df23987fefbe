package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu coordinate converter (plain). COMMON is GCJ-02, the type the app sets on the
 * SDK, so converting from it leaves the point as it is.
 */
public class CoordinateConverter {

    public enum CoordType {
        COMMON
    }

    private LatLng source;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        source = latLng;
        return this;
    }

    public LatLng convert() {
        return source == null ? null : new LatLng(source.latitude, source.longitude);
    }
}
