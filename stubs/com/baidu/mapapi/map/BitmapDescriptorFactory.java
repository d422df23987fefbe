package com.baidu.mapapi.map;

/** Stand-in for the Baidu marker image factory (plain). */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
