/*
 * Response whose data is a RedShareBonus with an int status, an image, a price string, an
 * identifier string and a nested ShareInfo holding share text and image.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;

public class V1ShareBonus extends RespCommon implements Serializable {

    public RedShareBonus data;

    public static class ShareInfo implements Serializable {
        public String shareText;
        public String shareImage;
    }

    public static class RedShareBonus implements Serializable {
        public int status;
        public String image;
        public ShareInfo shareInfo;
        public String showPrice;
        public String userShareBonusSn;
    }

}
