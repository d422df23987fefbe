/*
 * Adds a typed list payload beside the code and message inherited from RespCommon.
 */
package com.bj.developer.lexueying.bean.response;

import java.util.List;

public class BaseListResult<T> extends RespCommon {
    public List<T> data;
}
