package com.sobot.chat.api.enumtype;

/** Stand-in for the Sobot auto-send modes (plain: each keeps its message and repeat flag). */
public enum SobotAutoSendMsgMode {
    SendToOperator,
    SendToAll;

    private String content;
    private boolean isEveryTimeAutoSend;

    public SobotAutoSendMsgMode setContent(String content) {
        this.content = content;
        return this;
    }

    public SobotAutoSendMsgMode setIsEveryTimeAutoSend(boolean everyTime) {
        this.isEveryTimeAutoSend = everyTime;
        return this;
    }
}
