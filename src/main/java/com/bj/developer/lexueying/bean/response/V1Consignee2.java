/*
 * Response whose data is a single Consignee record instead of a list.
 */
package com.bj.developer.lexueying.bean.response;

public class V1Consignee2 extends RespCommon {
    public V1Consignee.Consignee data;
}
