/*
 * Shows a dialog that lists the content of a V1ProductHotel.Data.Tags object in a vertical
 * RecyclerView. The object is passed through the arguments as a Serializable. The close image and
 * the v_dialog view both dismiss the dialog. onStart makes the window transparent, full width and
 * only as tall as its content.
 */
package com.bj.developer.lexueying.ui.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;

import app.goods.TagsContentAdapter;

public class DiaogBottomTagsView extends DialogFragment {

    public static final String DES_KEY = "des";

    public String label;
    public boolean active;

    /**
     * The tags object is stored with putSerializable and read back with getSerializable in
     * onCreateDialog.
     */
    public static DiaogBottomTagsView newInstance(V1ProductHotel.Data.Tags des) {
        Bundle args = new Bundle();
        args.putSerializable(DES_KEY, des);
        DiaogBottomTagsView fragment = new DiaogBottomTagsView();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Bundle arg = getArguments();

        //加载布局文件
        final View dialogView = inflater.inflate(R.layout.dialog_tags_bottom, null);

        ImageView iv_dialog_btn = (ImageView) dialogView.findViewById(R.id.iv_dialog_btn);

        // With arguments present, des must be non-null because its content field is read directly.
        // Without arguments the list stays empty but the close actions still work.
        if (arg != null) {
            //获取描述
            V1ProductHotel.Data.Tags des = (V1ProductHotel.Data.Tags) arg.getSerializable(DES_KEY);
            RecyclerView mRecyclerView = (RecyclerView) dialogView.findViewById(R.id.rv_goods5_taglist);
            // A vertical linear layout gives one tag entry per row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(new TagsContentAdapter(getActivity(),des.content));
        }

        //点击取消按钮
        iv_dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Tapping v_dialog also closes the dialog, in the same way as the close image.
        dialogView.findViewById(R.id.v_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        //设置布局
        builder.setView(dialogView);

        return builder.create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width with wrap-content height over a transparent background, unlike the
        // full-display size used by the other dialogs here.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
