/*
 * Backs a message screen with two separate lists: fixed message entries and a set of random
 * products. loadMessages fills messages with three built-in entries. It then asks ZCSobotApi for
 * the customer-service message centre, and updateServiceMessage copies the first record's content
 * and count into the entry with msgType 4. loadRandomProducts fetches products asynchronously,
 * replaces goods with a list of even length and then asks the view to show them.
 */
package ui.presenter;

import android.app.Activity;

import api.ApiRequests;

import app.util2.AppConfigStore;

import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1Msg;
import com.bj.developer.lexueying.bean.response.V1RandProduct;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.SobotMsgCenterModel;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import contract.MessageView;

public class MessagePresenter extends BasePresenter<MessageView> {
    public List<V1Msg.Data.MsgBean> messages = new ArrayList<>();
    public List<GoodsItem> goods = new ArrayList<>();
    public Activity activity;

    public MessagePresenter(Activity activity, MessageView messageView) {
        super(messageView);
        this.activity = activity;
    }

    public List<V1Msg.Data.MsgBean> getMessages() {
        return messages;
    }

    public List<GoodsItem> getGoods() {
        return goods;
    }

    /**
     * Adds the three entries to whatever messages already holds, so each further call appends
     * another set; msgType 2, 3 and 4 tell the entries apart.
     */
    public void loadMessages() {
        V1Msg.Data.MsgBean msg0 = new V1Msg.Data.MsgBean();
        V1Msg.Data.MsgBean msgBean1 = new V1Msg.Data.MsgBean();
        msgBean1.msgTitle = "订单消息";
        msgBean1.msgContent = "您的订单180918143889970478 还未付款哦…";
        msgBean1.msgType = 2;
        msgBean1.msgCount = 0;
        messages.add(msgBean1);
        V1Msg.Data.MsgBean msgBean2 = new V1Msg.Data.MsgBean();
        msgBean2.msgTitle = "系统消息";
        msgBean2.msgContent = "您的账户与2018年12月9日消费Club Med桂林…";
        msgBean2.msgType = 3;
        msgBean2.msgCount = 3;
        messages.add(msgBean2);
        V1Msg.Data.MsgBean msgBean3 = new V1Msg.Data.MsgBean();
        msgBean3.msgTitle = "客服消息";
        msgBean3.msgContent = "暂无消息";
        msgBean3.msgType = 4;
        msgBean3.msgCount = 0;
        messages.add(msgBean3);
        // The view is refreshed here before the unread count is read, and again by
        // updateServiceMessage if an entry is changed.
        if (view != null) {
            view.finishRefresh();
        }
        loadUnreadCount();
    }

    public final void loadUnreadCount() {
        // Only the first record of the message centre list is used; a null or empty list leaves
        // the service entry as it was.
        List<SobotMsgCenterModel> list = ZCSobotApi.getMsgCenterList(activity, AppConfigStore.getInstance(activity).getToken());
        if (list != null && !list.isEmpty()) {
            SobotMsgCenterModel sobotMsgCenterModel = list.get(0);
            updateServiceMessage(sobotMsgCenterModel.getUnreadCount(), sobotMsgCenterModel.getLastMsg());
        }
    }

    public void loadRandomProducts() {
        ApiRequests.getRandomProduct("v1", null).subscribe(new BaseHttpResultSubscriber<V1RandProduct>() {
            @Override
            public void onNext(V1RandProduct v1RandProduct) {
                if (v1RandProduct != null) {
                    List<GoodsItem> dataList = v1RandProduct.data;
                    // An empty or missing product list leaves the previous goods in place and does
                    // not touch the view.
                    if (dataList != null && dataList != null && dataList.size() > 0) {
                        // An odd count drops the last product so the list has even length: 7 items
                        // become 6, while 8 stay 8.
                        if (dataList.size() % 2 == 1) {
                            dataList.remove(dataList.size() - 1);
                        }
                        goods.clear();
                        goods.addAll(dataList);
                        if (view != null) {
                            view.showGoods();
                        }
                    }
                }
            }
        });

    }

    //更新客服信息
    public void updateServiceMessage(int msgCount, String msgContent) {
        // Updates only the first entry with msgType 4 and then refreshes the view; if there is no
        // such entry, nothing changes and the view is not refreshed.
        if (messages != null && !messages.isEmpty()) {
            for (V1Msg.Data.MsgBean msgData : messages) {
                if (msgData.msgType == 4) {
                    msgData.msgCount = msgCount;
                    msgData.msgContent = msgContent;
                    if (view != null) {
                        view.finishRefresh();
                    }
                    break;
                }
            }
        }
    }


    public static final String TAG = "d";
}
