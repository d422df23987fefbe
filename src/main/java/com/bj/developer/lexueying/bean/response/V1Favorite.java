/*
 * Response with two int flags for favorite and want state; each reads 0 until assigned.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;

public class V1Favorite extends RespCommon implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public int isFavorite;
        public int isWant;

    }
}
