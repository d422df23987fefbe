/*
 * Plain holder for an id and a type string, both public.
 */
package com.bj.developer.lexueying.bean.response;

public class Destination {
    /**
     * id
     */
    public String id;
    /**
     * 类型
     */
    public String type;
}
