/*
 * One coupon entry, used as the element type of the avaList, unavaList and list fields in
 * V1WHCoupons and V1WHUseCoupons.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class WHCouponData extends RespCommon implements Serializable {

   public int styleType;

   /**
    * The no-argument constructor leaves styleType at 0, while the int constructor sets it; for
    * example, new WHCouponData(WH_COUPON) gives styleType 1.
    */
   public WHCouponData() {}

   public WHCouponData(int styleType) {
      this.styleType = styleType;
   }

    // 1 会会优惠券
    public static final int WH_COUPON = 1;

   public String userWhCouponId;
   public String userWhCouponThirduid;
   public String whCouponSn;
   public String whCouponName;
   public String showPrice;
   public String desc;
   public String useRule;
   public String usedateStr;
   public int use;
   public List<String> reason;
   public int reasonId;
   public int useBtnurl;
   public String orderPrice;
   public int status;


   /**
    * isSelect is a plain boolean that defaults to false.
    */
   public boolean isSelect;

}
