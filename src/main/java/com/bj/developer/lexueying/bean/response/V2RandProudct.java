/*
 * Paged variant of V1RandProduct: data holds a PageInfoBase alongside the GoodsItem list.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V2RandProudct extends RespCommon{

    public Data data;

    public static class Data implements Serializable {
        public PageInfoBase pageInfo;
        public List<GoodsItem> list;
    }
}
