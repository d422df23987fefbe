/*
 * Response whose data is a single CouponData entry.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;

public class V1CouponResult extends RespCommon implements Serializable {

    public CouponData data;
}
