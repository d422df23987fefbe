/*
 * Response whose data is a list of RedEnvelopeUser rows, each with avatar, nickname, desc,
 * getTime, getPrice and an int isBest flag.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1RedEnvelopeUser extends RespCommon implements Serializable {

    public List<RedEnvelopeUser> data;

    public static class RedEnvelopeUser implements Serializable {
        public String avatar;
        public String nickname;
        public String desc;
        public String getTime;
        public String getPrice;
        public int isBest;
    }
}
