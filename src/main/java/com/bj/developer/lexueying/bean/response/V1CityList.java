/*
 * Three-level region tree: provinces hold cities and cities hold counties, with each level's
 * children in a field named zone. Unlike most responses here, it does not extend RespCommon.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

public class V1CityList implements Serializable {
    
    public List<ProvinceData> zone;
    

    public static class ProvinceData implements Serializable {
        public String id;
        public String name;
        public List<CityData> zone;
    }

    public static class CityData implements Serializable {
        public String id;
        public String name;
        public List<CountyData> zone;
    }

    /**
     * Leaf level: it has a code and no nested zone list.
     */
    public static class CountyData implements Serializable {
        public String id;
        public String name;
        public String code;

    }

}
