/*
 * Holds a label text, two int image values named imgDefalt and imgPress, and a list of type
 * strings.
 */
package com.bj.developer.lexueying.bean;

import java.util.List;

public class TypeData {
    private String text;
    private int imgDefalt;
    private int imgPress;
    private List<String> types;

    /**
     * The list reference is stored as passed, not copied, so later changes to the caller's list
     * show through getTypes, and a null list stays null.
     */
    public TypeData(String text, int imgDefalt, int imgPress, List<String> types) {
        this.text = text;
        this.imgDefalt = imgDefalt;
        this.imgPress = imgPress;
        this.types = types;
    }

    public int getImgDefalt() {
        return imgDefalt;
    }

    public int getImgPress() {
        return imgPress;
    }

    public String getText() {
        return text;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setImgDefalt(int imgDefalt) {
        this.imgDefalt = imgDefalt;
    }

    public void setImgPress(int imgPress) {
        this.imgPress = imgPress;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
