/*
 * Draw result response: the won coupons with an account, a wonStatus code, the winning users, and
 * the activity's serial, image and name.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1LotteryWinningUser extends RespCommon implements Serializable {

    public Result data;

    public static class Result {

        public WonCoupons wonCoupons;
        public int wonStatus;
        public List<LotteryUserBean> wonUsers;

        public ActInfo actInfo;
    }

    public static class ActInfo {
        public String actSn;
        public String image;
        public String name;
    }

    public static class WonCoupons {
        public String account;
        public List<CouponData> list;
    }
}
