/*
 * Wraps a list of packages in data and reuses V1ProductHotel.Data.Package as the element type.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1ProductPackages extends RespCommon implements Serializable {

    public Data data;

    public static class Data {
        public List<V1ProductHotel.Data.Package> list;
    }
}
