/*
 * Login response: session key, token, unique id and the user's nickname, avatar and phone.
 */
package com.bj.developer.lexueying.bean.response;

public class V1Login extends RespCommon {
    public Data data;

    public static class Data {
        public String sessionKey;
        public String token;
        public String unique;
        public String nickname;
        public String avatar;
        public String phone;
    }
}
