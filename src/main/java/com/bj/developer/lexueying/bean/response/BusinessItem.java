package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable business entry with location, tags, areas and nested name/description package
 * pairs.
 */
public class BusinessItem implements Serializable {
    public String businessId;
    public String businessName;
    public String address;
    /**
     * A boxed Double, so it is null when no distance is present.
     */
    public Double dis;
    public String[] tags;
    public List<String> areas;
    public String image;
    public Integer branchNums;//门店数量
    /**
     * Starts at 2 until something overwrites it.
     */
    public int isBranch = 2;//是否是分店
    public List<Packages> packages;

    public static class Packages implements Serializable{
        public String name;
        public String desc;
    }
}
