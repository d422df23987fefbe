/*
 * Serializable holder of three public string fields: thumb, style_type and imgUrl.
 */
package com.bj.developer.lexueying.ui.model.user.bean;

import java.io.Serializable;

public class PublicBean implements Serializable {
    public String thumb;
    public String style_type;
    public String imgUrl;
}
