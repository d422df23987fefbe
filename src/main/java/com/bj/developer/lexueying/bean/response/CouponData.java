package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Coupon entry that also carries RespCommon's code and message, plus list-display state in isClick
 * and isSelect.
 */
public class CouponData extends RespCommon implements Serializable{
    /**
     * T_COUPON and T_COUPON_GET_ALL both equal 1, so a styleType of 1 compares equal to either
     * constant.
     */
    public static final int T_COUPON = 1;
    public static final int T_COUPON_WH = 2;
    public static final int T_COUPON_GET_ALL = 1;

    public static final int BTN_URL_LIST = 2;
    public int styleType;

    public int status;
    public int shareStatus;
    public boolean isClick = false;
    public List<String> reason;
    public int reasonId;
    public boolean isSelect = false;
    public int useBtnurl;
    public String couponId;
    public String couponName;
    public int use;
    public String useRule;
    public String usedateStr;
    public String desc;
    public String showPrice;
    public String orderPrice;
    public String couponSn;
    public String thirduid;
    public int discountType;
    public String userWhCouponId;
    public String userCouponId;

    /**
     * The no-arg constructor leaves styleType at 0, which matches none of the constants above, and
     * both flags false.
     */
    public CouponData(){}
    public CouponData(int styleType){
        this.styleType = styleType;
    }
}
