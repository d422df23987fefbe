package com.lljjcoder.bean;

import java.util.ArrayList;

/** Stand-in for CityPicker's province item (plain value: its name and cities). */
public class ProvinceBean {

    private String name;
    private ArrayList<CityBean> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }
}
