package com.baidu.mapapi.map;

/** Stand-in for the Baidu overlay options base (plain). */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
