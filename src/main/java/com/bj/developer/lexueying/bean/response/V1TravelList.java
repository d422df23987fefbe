/*
 * Response for a list of Travel entries. Its data also carries a Desc key and value, a
 * tripPersonId and a needfields list of strings. Several of the KEY_ constants at the end match
 * Travel field names exactly, such as name, phone and IDcard.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1TravelList extends RespCommon implements Serializable {

    public Data data;

    public static class Data implements Serializable {

        public Desc desc;
        public List<Travel> list;
        public String tripPersonId;
        public List<String> needfields;
    }

    public static class Desc implements Serializable {

        public String key;
        public String value;

    }

    public static class Travel implements Serializable {
        public String tripPersonId;
        public String name;
        public String phone;
        /**
         * sex is an int, so a missing value reads as 0, while birthday and IDcard are Strings that
         * stay null.
         */
        public int sex;
        public String birthday;
        public String IDcard;

        public boolean isCheck;
        public String desc;
    }

    //需要填写的字段
    public static final String KEY_NAME = "name";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_SEX = "sex";
    public static final String KEY_BIRTHDAY = "birthday";
    /**
     * Unlike the other KEY_ constants, KEY_BIRTHDAY_DEF holds a date-shaped string rather than a
     * field name.
     */
    public static final String KEY_BIRTHDAY_DEF = "0000-00-00";
    public static final String KEY_ID_CARD = "IDcard";
    public static final String KEY_C_TYPE = "credentialType";
    public static final String KEY_C_NUMBER = "credentialNumber";
}
