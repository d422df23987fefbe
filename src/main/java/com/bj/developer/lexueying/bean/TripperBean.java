/*
 * Serializable traveller record of an id, name, phone and card string. The constructor fills every
 * field; afterwards the name, phone and card can be changed.
 */
package com.bj.developer.lexueying.bean;

import java.io.Serializable;

/**
 * A traveller of the traveller list, passed between screens as "tripper_data". The id comes from
 * TripperListActivity.tripperIdSeed.
 */
public class TripperBean implements Serializable {
    /**
     * Set only by the constructor; no accessor here reads or changes it.
     */
    private int id;
    private String name;
    private String phone;
    private String card;

    public TripperBean(int id, String name, String phone, String card) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.card = card;
    }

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

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
