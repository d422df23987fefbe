/*
 * Shows a ticket item's room list in a dialog and reports which room the user picks. newInstance
 * stores the serialized TicketsInfoItem in the arguments, and onCreateDialog reads it back, takes
 * roomList from its useInstructionJson and binds the views. It then calls initKeyListener and
 * setupRecyclerView, which need those views. Tapping a row passes its position to the optional
 * listener and dismisses the dialog. adjustListHeight caps the container once the list has been
 * laid out, and onStart makes the window transparent and full width.
 */
package com.bj.developer.lexueying.ui.model.goodsdetails;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.divider.DividerItemDecoration;
import log.Logger;
import app.util2.StringUtils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class GoodsT5TicketInfoRoomListActivity extends DialogFragment {
    /**
     * Bundle key under which newInstance stores the item and onCreateDialog reads it.
     */
    public static final String ARG_ITEM = "des";
    /**
     * Set through setListener before the dialog is shown; it may stay null, and row clicks check
     * for that.
     */
    public OnRoomSelectListener listener;
    public LinearLayout roomListContainer;
    public XRecyclerView roomRecyclerView;
    /**
     * Comes from the item's useInstructionJson in onCreateDialog and is handed unchanged to
     * TicketRoomAdapter.
     */
    public List<V1ProductTickets.Data.TicketsInfoItem.TicketRoomList> roomList;

    public interface OnRoomSelectListener {
        void onRoomSelected(int position);
    }

    /**
     * Static accessor that the anonymous row-click handler uses to reach the current listener.
     */
    public static OnRoomSelectListener getListener(GoodsT5TicketInfoRoomListActivity activity) {
        return activity.listener;
    }

    /**
     * The item travels in the arguments bundle rather than a field, so onCreateDialog reads it
     * from there.
     */
    public static GoodsT5TicketInfoRoomListActivity newInstance(V1ProductTickets.Data.TicketsInfoItem des) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, des);
        GoodsT5TicketInfoRoomListActivity dialogFragment = new GoodsT5TicketInfoRoomListActivity();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    //监听返回键
    public void initKeyListener(){
        // The back key dismisses the dialog and consumes the event; every other key returns false,
        // so normal handling continues.
        roomListContainer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Relies on roomRecyclerView and roomList already being set in onCreateDialog; paging and
     * pull-refresh are off because the whole list is passed in at once.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        roomRecyclerView.setLayoutManager(layoutManager);
        roomRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        roomRecyclerView.setLoadingMoreEnabled(false);
        roomRecyclerView.setPullRefreshEnabled(false);
        TicketRoomAdapter roomAdapter = new TicketRoomAdapter(getActivity(),roomList);
        roomAdapter.setListener(new TicketRoomAdapter.OnRoomClickListener() {
            @Override
            public void onRoomClick(int du_position) {
                // The dialog is dismissed after every row click, whether or not a listener was
                // registered.
                OnRoomSelectListener roomSelectListener = getListener(GoodsT5TicketInfoRoomListActivity.this);
                if (roomSelectListener != null) {
                    roomSelectListener.onRoomSelected(du_position);
                }
              dismiss();
            }
        });
        roomRecyclerView.setAdapter(roomAdapter);
        roomAdapter.notifyDataSetChanged();
        // 在数据加载完成后动态调整列表高度
        adjustListHeight();
    }
    /**
     * Posting defers the measurement until after layout, so getHeight reports the laid-out height
     * instead of 0. The cap is the screen height minus 250dp; for example, on a 1920px screen
     * where 250dp is 750px the cap is 1170px, so a 1300px list shrinks its container to 1170px.
     * Shorter lists keep their natural height.
     */
    public final void adjustListHeight() {
        roomRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                int listHeight = roomRecyclerView.getHeight(); // 获取列表实际高度
                Logger.debug("GoodsT5TicketInfoRoomListActivity","列表的高度="+listHeight);
                int screenHeight = StringUtils.getScreenHeight(getActivity());
                int maxHeight = screenHeight - StringUtils.dpToPx(getActivity(),250); // 计算最大允许高度
                if (listHeight >= maxHeight) {
                    // 若超过最大高度，将容器高度限制为最大高度
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) roomListContainer.getLayoutParams();
                    layoutParams.height = maxHeight;
                    roomListContainer.setLayoutParams(layoutParams);
                }
            }
        });
    }

    public void setListener(OnRoomSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null root because AlertDialog.Builder.setView hosts the view.
        View v = inflater.inflate(R.layout.activity_roomlist_get, null);
        Bundle args = getArguments();
        if (args != null) {
            V1ProductTickets.Data.TicketsInfoItem item = (V1ProductTickets.Data.TicketsInfoItem) args.getSerializable(ARG_ITEM);
            roomList = item.useInstructionJson.roomList;
            ImageView btn = v.findViewById(R.id.iv_dialog_btn);
            roomListContainer = v.findViewById(R.id.ll_room_list);
            roomRecyclerView = v.findViewById(R.id.xrv_room_list);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // A tap on this view outside the list closes the dialog, the same as the close button.
            View v_dialog = v.findViewById(R.id.v_dialog);
            v_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Must run after the findViewById calls above, since both steps use the bound views.
        initKeyListener();
        setupRecyclerView();
        builder.setView(v);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null, for example when the fragment is not shown as a dialog, so the
        // window setup is skipped.
        if (getDialog() == null) {
            return;
        }
        // 设置对话框窗口背景和布局
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Width fills the screen, and height follows the content, which adjustListHeight may later
        // cap.
        getDialog().getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, // 或指定宽度（像素）
                WindowManager.LayoutParams.WRAP_CONTENT
        );
    }
}
