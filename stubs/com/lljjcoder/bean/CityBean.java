package com.lljjcoder.bean;

import java.util.ArrayList;

/** Stand-in for CityPicker's city item (plain value: its name and districts). */
public class CityBean {

    private String name;
    private ArrayList<DistrictBean> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<DistrictBean> getCityList() {
        return cityList;
    }
}
