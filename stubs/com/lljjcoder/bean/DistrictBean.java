package com.lljjcoder.bean;

/** Stand-in for CityPicker's district item (plain value). */
public class DistrictBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
