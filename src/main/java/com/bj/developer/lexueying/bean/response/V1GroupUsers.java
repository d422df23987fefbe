/*
 * Response carrying the creator flag and avatar directly, with no nested data object; isCreator is
 * a String.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;

public class V1GroupUsers extends RespCommon implements Serializable {
    public String isCreator;
    public String avatar;
}
