package com.baidu.mapapi;

/** Stand-in for the Baidu map SDK coordinate types (plain). */
public enum CoordType {
    GCJ02
}
