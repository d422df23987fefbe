/*
 * Response listing delivery addresses under data.list, with a separate expId held in data
 * alongside the list. Consignee is the address record; besides being read from responses, it can
 * be built locally through its constructors.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1Consignee extends RespCommon {
    public Data data;

    public static class Data {
        public String expId;
        public List<Consignee> list;
    }

    public static class Consignee implements Serializable {
        public String expId;
        public String expProvince;
        public String expCity;
        public String expArea;
        public String expDetail;
        public String phone;
        public String customer;
        public V1Users.InvoiceModel invoice;
        public int order;

        /**
         * Leaves every String and the invoice null and order at 0.
         */
        public Consignee() {
        }

        /**
         * Sets the address parts, phone and customer only; expId, invoice and order keep their
         * defaults of null, null and 0.
         */
        public Consignee(String expProvince, String expCity, String expArea, String expDetail, String phone, String customer) {
            this.expProvince = expProvince;
            this.expCity = expCity;
            this.expArea = expArea;
            this.expDetail = expDetail;
            this.phone = phone;
            this.customer = customer;
        }

        /**
         * Same as the six-argument form but also sets expId; invoice and order are still left at
         * null and 0.
         */
        public Consignee(String expId, String expProvince, String expCity, String expArea, String expDetail, String phone, String customer) {
            this.expId = expId;
            this.expProvince = expProvince;
            this.expCity = expCity;
            this.expArea = expArea;
            this.expDetail = expDetail;
            this.phone = phone;
            this.customer = customer;
        }
    }
}
