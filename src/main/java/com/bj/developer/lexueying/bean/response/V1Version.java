/*
 * Version check response: data carries an int updateType, a version string, content text and a
 * download URL.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;

public class V1Version extends RespCommon implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public int updateType;
        public String version;
        public String content;
        public String downloadUrl;
    }
}
