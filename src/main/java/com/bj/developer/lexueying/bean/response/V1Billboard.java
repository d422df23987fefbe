package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Response whose data is a list of billboard entries.
 */
public class V1Billboard extends RespCommon implements Serializable {

    public List<BillboardData> data;

    public static class BillboardData implements Serializable {
        public String billboardId;// 类型ID
        /**
         * Held as text, so string comparison would put "10" before "2".
         */
        public String sort;// 排序ID
        public String billboardName;// 展示名称
    }
}
