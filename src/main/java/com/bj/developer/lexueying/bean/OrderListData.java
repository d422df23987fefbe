/*
 * Holds one order's display values, all as strings, for the order list delegates.
 * OrderItem1Adapter and OrderItem2Adapter read them through the getters and choose their row by
 * comparing getOrderStatus() with "1" and "2".
 */
package com.bj.developer.lexueying.bean;

public class OrderListData {

    private String orderId;
    private String orderImg;
    private String orderLost;
    private String orderStatus;
    private String orderTime;
    private String orderTitle;

    /**
     * Parameters come in a different order from the field declarations: id, status, title, time,
     * lost, img. Passing them in field order would put the image value into orderStatus with no
     * compile error, since every parameter is a String.
     */
    public OrderListData(String orderId, String orderStatus, String orderTitle, String orderTime,
                         String orderLost, String orderImg) {
        this.orderId = orderId;
        this.orderStatus = orderStatus;
        this.orderTitle = orderTitle;
        this.orderTime = orderTime;
        this.orderLost = orderLost;
        this.orderImg = orderImg;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderImg() {
        return orderImg;
    }

    public void setOrderImg(String orderImg) {
        this.orderImg = orderImg;
    }

    public String getOrderLost() {
        return orderLost;
    }

    public void setOrderLost(String orderLost) {
        this.orderLost = orderLost;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }
}
