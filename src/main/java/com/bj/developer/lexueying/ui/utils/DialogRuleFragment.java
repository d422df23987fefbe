/*
 * Shows refund rules as a numbered list, with a customer-service item that dials a phone number
 * and two views that close the dialog. newInstance puts the rules and the number into the
 * arguments. onCreateDialog numbers each rule for the adapter, copies the number into kefuTel and
 * wires the close views to one shared listener. onStart makes the background transparent and
 * stretches the window to full width.
 */
package com.bj.developer.lexueying.ui.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.BaseDialogFragment;
import com.bj.developer.lexueying.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import adapter.RuleListAdapter;

import app.util2.Navigator;

/**
 * 退款规则的fragment
 */
public class DialogRuleFragment extends BaseDialogFragment {
    /**
     * Set only in onCreateDialog from the arguments. It stays null without them, and then a tap on
     * the service item does nothing.
     */
    public String kefuTel;

    /**
     * Shared by iv_close and v_close. Clicks from any other id fall through the switch without
     * effect.
     */
    public View.OnClickListener closeClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_close:
                case R.id.v_close:
                    dismiss();
                    break;
            }
        }
    };
    public static DialogRuleFragment newInstance(List<String> results,String tel) {
        Bundle args = new Bundle();
        args.putString("kefutel",tel);
        // The cast needs an ArrayList. Any other List implementation throws ClassCastException
        // here.
        args.putStringArrayList("refundRules",(ArrayList<String>)results);
        DialogRuleFragment fragment = new DialogRuleFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Returns quietly for a null or empty number, so no dial attempt is made.
     */
    public final void handleKefu(String tel){
        if(TextUtils.isEmpty(tel)){
            return;
        }
        Navigator.dialPhone(getActivity(),tel);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder  builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Bundle bundle = getArguments();
        //从xml文件获得视图
        View view = inflater.inflate(R.layout.activity_rule, null);

        if(bundle != null){
            //获取客服电话和退款规则
            kefuTel=bundle.getString("kefutel");
            ArrayList<String> results = bundle.getStringArrayList("refundRules");
            MyListView listView = (MyListView) view.findViewById(R.id.mlvDialogContent);
            List<String> items = new ArrayList<>();
            // A null or empty list sets no adapter, leaving the list view empty.
            if (results != null && results.size() > 0){
                for (int i = 0;i < results.size();i++){
                    String item = results.get(i);
                    // Numbering starts at 1, so ["A", "B"] becomes "1、A" and "2、B".
                    items.add((i+1) + "、" + item);
                }
                listView.setAdapter(new RuleListAdapter(getActivity(),items));
            }
        }
        // 设置监听
        TextView tv_kefu=(TextView)view.findViewById(R.id.tv_kefu);
        tv_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleKefu(kefuTel);
            }
        });
        view.findViewById(R.id.v_close).setOnClickListener(closeClickListener);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(closeClickListener);
        //设置进builder
        builder.setView(view);
        //获取alertDialog对象
        AlertDialog alertDialog  = builder.create();

        return alertDialog ;
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog mDialog = getDialog();
        if(mDialog == null){
            return;
        }

        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));// 背景透明
        // Fills the parent's width but wraps its height, so the dialog is only as tall as the rule
        // list needs.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 宽度铺满
    }
}
