package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for a Baidu map info window (plain: keeps its view, point and offset; nothing is drawn). */
public class InfoWindow {

    private final View view;
    private final LatLng position;
    private final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
