/*
 * Pairs two price strings, oriPrice and lxyPrice, set together by the constructor; nothing here
 * parses or computes with them.
 */
package com.bj.developer.lexueying.bean;

public class PriceBean {
    private String oriPrice;
    private String lxyPrice;

    public PriceBean(String oriPrice, String lxyPrice) {
        this.oriPrice = oriPrice;
        this.lxyPrice = lxyPrice;
    }

    public String getLxyPrice() {
        return lxyPrice;
    }

    public void setLxyPrice(String lxyPrice) {
        this.lxyPrice = lxyPrice;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }
}
