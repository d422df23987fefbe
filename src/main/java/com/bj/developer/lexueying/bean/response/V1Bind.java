/*
 * Carries only the inherited code and message; it adds no fields.
 */
package com.bj.developer.lexueying.bean.response;

public class V1Bind extends RespCommon {
}
