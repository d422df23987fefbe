/*
 * User response whose data holds customer, token, phone, nickname, avatar and showTag strings plus
 * an InvoiceModel with name and text.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;

public class V1Users extends RespCommon {

    public Data data;

    public static class Data {

        public String customer;
        public InvoiceModel invoice;
        public String token;
        public String phone;
        public String nickname;
        public String avatar;
        public String showTag;
    }

    public static class InvoiceModel implements Serializable {
        public String name;
        public String text;
    }
}
