/*
 * Response with one page of comments; each comment carries the author's avatar and nickname, a
 * score, the content and a list of image strings.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1Comment extends RespCommon implements Serializable {

    public Data data;

    public static class Data implements Serializable {
        public List<CommentBean> list;
        public PageInfoBase pageInfo;
    }

    public static class CommentBean implements Serializable {
        public String avatar;
        public String nickname;
        /**
         * Score is a String, not a number.
         */
        public String score;
        public String content;
        public List<String> images;
    }
}
