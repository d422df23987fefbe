package com.umeng.socialize.media;

/** Stand-in for the Umeng share media base (plain value: title, description, thumbnail). */
public abstract class BaseMediaObject {

    private String title;
    private String description;
    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
