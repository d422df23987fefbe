package com.baidu.mapapi.map;

/** Stand-in for a Baidu marker image (plain: the drawable resource it names). */
public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
