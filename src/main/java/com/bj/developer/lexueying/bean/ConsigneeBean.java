/*
 * Plain serializable holder for one consignee's name, phone and postal address, split into
 * province, city, district, street address and post code, with a getter and setter for each field.
 * Being Serializable lets it travel in an Intent extra. No constructor sets any field, so each one
 * stays null until its setter runs.
 */
package com.bj.developer.lexueying.bean;

import java.io.Serializable;

/**
 * A postal address of the express consignee list, passed between screens as "consignee_data".
 */
public class ConsigneeBean implements Serializable {
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Kept as text, so a leading zero in the code is preserved.
     */
    private String postCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
}
