/*
 * Login response with token, unique id and profile fields; unlike V1Login it has no sessionKey.
 */
package com.bj.developer.lexueying.bean.response;

public class V1Login2 extends RespCommon {
    public Data data;

    public static class Data {
        public String token;
        public String unique;
        public String nickname;
        public String avatar;
        public String phone;
    }
}
