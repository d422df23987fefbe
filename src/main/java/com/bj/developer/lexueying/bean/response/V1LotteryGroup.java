/*
 * Lottery group response: description, status, group and activity ids, total and remaining user
 * counts, an end time and the users who joined.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1LotteryGroup extends RespCommon implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public String desc;
        public int status;
        public String groupId;
        public String actSn;
        public int totalUserNum;
        public int remainUserNum;
        /**
         * Held as a long, while the user counts are ints.
         */
        public long endTime;
        public List<LotteryUserBean> users;
    }
}
