package com.baidu.mapapi.map;

/** Stand-in for a Baidu map overlay (plain: nothing is drawn). */
public abstract class Overlay {
}
