package com.sobot.chat.api.model;

import com.sobot.chat.api.enumtype.SobotAutoSendMsgMode;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;

/** Stand-in for the Sobot chat start parameters (plain value). */
public class Information implements Serializable {

    private String app_key;
    private String partnerid;
    private String user_nick;
    private String user_tels;
    private String face;
    private Map<String, String> params;
    private int service_mode = -1;
    private boolean isArtificialIntelligence;
    private HashSet<String> transferKeyWord;
    private boolean isUseVoice = true;
    private SobotAutoSendMsgMode autoSendMsgMode;
    private ConsultingContent content;

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    public void setUser_tels(String user_tels) {
        this.user_tels = user_tels;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setService_mode(int service_mode) {
        this.service_mode = service_mode;
    }

    public void setArtificialIntelligence(boolean artificialIntelligence) {
        this.isArtificialIntelligence = artificialIntelligence;
    }

    public void setTransferKeyWord(HashSet<String> transferKeyWord) {
        this.transferKeyWord = transferKeyWord;
    }

    public void setUseVoice(boolean useVoice) {
        this.isUseVoice = useVoice;
    }

    public void setAutoSendMsgMode(SobotAutoSendMsgMode autoSendMsgMode) {
        this.autoSendMsgMode = autoSendMsgMode;
    }

    public void setContent(ConsultingContent content) {
        this.content = content;
    }
}
