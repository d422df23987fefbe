/*
 * Pairs a display name with an int styleType, both set by the constructor.
 */
package com.bj.developer.lexueying.bean.response;

public class TypeListStyle {
    public TypeListStyle(String name, int styleType) {
        this.name = name;
        this.styleType = styleType;
    }
    public String name;
    public int styleType;
}
