/*
 * Response with a page of message entries; each entry has a type, a count, a title and content.
 */
package com.bj.developer.lexueying.bean.response;

import java.util.List;

public class V1Msg extends RespCommon {

    /**
     * Type codes 1 to 4, of the same int type as msgType.
     */
    public static final int MSG_TYPE_RECOMMEND = 1;
    public static final int MSG_TYPE_ORDER = 2;
    public static final int MSG_TYPE_SYSTEM = 3;
    public static final int MSG_TYPE_SERVER = 4;

    public Data data;

    public static class Data {
        public List<MsgBean> list;
        public PageInfoBase pageInfo;

        public static class MsgBean {
            public int msgType;
            public int msgCount;
            public String msgTitle;
            public String msgContent;
        }

    }
}
