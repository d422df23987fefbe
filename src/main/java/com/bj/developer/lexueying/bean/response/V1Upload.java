/*
 * Upload response whose data lists Result entries, each holding one image URL.
 */
package com.bj.developer.lexueying.bean.response;

import java.util.List;

public class V1Upload extends RespCommon {
    public List<Result> data;

    public static class Result {
       public String imgUrl;
    }
}
