package com.bj.developer.lexueying.bean.response;

/**
 * 获取token
 */
public class RespToken extends RespCommon {
}
