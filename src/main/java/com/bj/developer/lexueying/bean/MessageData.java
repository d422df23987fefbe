/*
 * Holds one message entry: title, body text, time text and an int photo value, all set by the
 * constructor and changeable through setters. The text field is a String named context and has
 * nothing to do with android.content.Context.
 */
package com.bj.developer.lexueying.bean;

public class MessageData {

    private String title;
    private String context;
    private String time;
    private int photo;

    public MessageData(String title, String context, String time, int photo) {
        this.title = title;
        this.context = context;
        this.time = time;
        this.photo = photo;
    }

    public String getContext() {
        return context;
    }

    public int getPhoto() {
        return photo;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
