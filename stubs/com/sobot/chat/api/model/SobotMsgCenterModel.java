package com.sobot.chat.api.model;

/** Stand-in for a Sobot message-centre entry (plain value). */
public class SobotMsgCenterModel {

    private String lastMsg;
    private int unreadCount;

    public String getLastMsg() {
        return lastMsg;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
