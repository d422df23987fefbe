/*
 * Response whose data holds the hot search keywords as a plain String array.
 */
package com.bj.developer.lexueying.bean.response;

public class V1HotKeywords extends RespCommon {
    public Data data;

    public static class Data {
        public String[] hotkeywords;
    }
}
