/*
 * Serializable pair of a name string and an img string.
 */
package com.bj.developer.lexueying.bean.response;

import java.io.Serializable;

public class ImageBean implements Serializable{

    public String name;
    public String img;

}
