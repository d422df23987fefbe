/*
 * Holds code and message as strings; the response classes extend it and add their own data.
 */
package com.bj.developer.lexueying.bean.response;

/**
 * response 公共部分
 */
public class RespCommon {
    public String code;
    public String message;
}
