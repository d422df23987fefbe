/*
 * Holds the response of the message list request. data carries one page of ItemModel entries and
 * pageInfo, whose totalNumber MessageListAcivity uses as the total count. Callers check data, list
 * and pageInfo for null before using them.
 */
package com.bj.developer.lexueying.ui.model.msg;

import com.bj.developer.lexueying.bean.response.PageInfoBase;
import com.bj.developer.lexueying.bean.response.RespCommon;

import java.io.Serializable;
import java.util.List;

public class V1MessageListModel extends RespCommon implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public List<ItemModel> list;
        public PageInfoBase pageInfo;

    }

    public static class ItemModel implements Serializable {
        public String createTime;
        public String title;
        public String text;
        public String image;
        public String eventId = "";
        public int redirectType;
        public String redirect;
        public String from;
    }
}
