package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;
import com.sobot.chat.api.model.SobotMsgCenterModel;
import com.sobot.chat.listener.HyperlinkListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Sobot customer chat entry (plain: there is no chat service). It keeps what is set;
 * opening a chat shows nothing and the message centre is empty.
 */
public class ZCSobotApi {

    private static String appKey;
    private static String partnerId;
    private static HyperlinkListener hyperlinkListener;

    public static void initSobotSDK(Context context, String appKey, String partnerId) {
        ZCSobotApi.appKey = appKey;
        ZCSobotApi.partnerId = partnerId;
    }

    public static void openZCChat(Context context, Information information) {
    }

    public static void setSwitchMarkStatus(int mark, boolean open) {
    }

    public static void setHyperlinkListener(HyperlinkListener listener) {
        hyperlinkListener = listener;
    }

    public static List<SobotMsgCenterModel> getMsgCenterList(Context context, String partnerId) {
        return new ArrayList<>();
    }
}
