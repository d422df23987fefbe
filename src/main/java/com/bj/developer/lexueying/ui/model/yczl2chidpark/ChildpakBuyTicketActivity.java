/*
 * Screen for buying a children's package. The user picks a validity period tag and a package type
 * tag, sets a quantity with the add and subtract buttons, then taps buy to go on to order
 * confirmation. onAllReady fills both tag lists with fixed text, builds the two tag layouts from
 * them, and fills the limit warning, amount and package count labels. The quantity lives in
 * ticketNum and is written to tvTicketNum after each button click. The handlers share no other
 * state besides the add and subtract buttons' enabled flags.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.view.tag.FlowLayout;
import com.base.view.tag.TagAdapter;
import com.base.view.tag.TagFlowLayout;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import util.DisplayUtils;
import log.Logger;
import app.util2.Navigator;
import app.util2.AppConfigStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 购买儿童套餐界面
 */
public class ChildpakBuyTicketActivity extends AppBaseActivity {
    public static final String TAG = "ChildpakBuyTicketActivity";

    public static String getTag() {
        return TAG;
    }

    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    public List<String> mTimeList;
    public List<String> mTicketTypeList;

    @BindView(R.id.tflTime)
    TagFlowLayout tflTime;
    @BindView(R.id.tflType)
    TagFlowLayout tflType;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.ivSubtract)
    ImageView ivSubtract;
    /**
     * Quantity bounds and the current count. ticketNum starts equal to minTicketNum, and the add
     * and subtract handlers only change it while it stays within the range 1 to 10.
     */
    public int maxTicketNum = 10;
    public int minTicketNum = 1;
    public int ticketNum = 1;
    @BindView(R.id.tvTicketNum)
    TextView tvTicketNum;
    @BindView(R.id.tvMaxWarn)
    TextView tvMaxWarn;
    @BindView(R.id.tvPayNeed)
    TextView tvPayNeed;
    @BindView(R.id.tvPayTicketNum)
    TextView tvPayTicketNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_childpark_buy_ticket;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();


        // Both lists must be filled before initTimeTags and initTicketTypeTags run, because each
        // adapter is built over its list.
        mTicketTypeList = new ArrayList<>();
        mTicketTypeList.add("2大1小");
        mTicketTypeList.add("2大1小");
        mTicketTypeList.add("2大1小");
        mTicketTypeList.add("2大1小");
        mTicketTypeList.add("2大1小");

        mTimeList = new ArrayList<>();
        mTimeList.add("2017年1月15日-2017年7月15日");
        mTimeList.add("2017年1月15日-2017年7月15日");
        mTimeList.add("2017年1月15日-2017年7月15日");
        mTimeList.add("2017年1月15日-2017年7月15日");
        mTimeList.add("2017年1月15日-2017年7月15日");

        initTimeTags();
        initTicketTypeTags();
        // num_max is a format string filled with the maximum as text, here "10". tvPayNeed and
        // tvPayTicketNum get fixed text, and the quantity handlers do not update them.
        tvMaxWarn.setText(String.format(getString(R.string.num_max), String.valueOf(maxTicketNum)));
        tvPayNeed.setText("345");
        tvPayTicketNum.setText(String.format(getString(R.string.pay_package_num), "2"));
    }

    public final void initTicketTypeTags() {
        tflType.setAdapter(new TagAdapter<String>(mTicketTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating with tflType as parent but attachToRoot false gives the view layout
                // params of that parent's type without adding it to the parent. That is why
                // getLayoutParams on the next line returns usable params.
                TextView tvItem2 = (TextView) LayoutInflater.from(ChildpakBuyTicketActivity.this).inflate(R.layout.item_tag_buy_ticket2, tflType, false);
                ViewGroup.LayoutParams params = tvItem2.getLayoutParams();
                int screenWidth = DisplayUtils.getScreenWidth(ChildpakBuyTicketActivity.this);
                // Width is half of the screen width minus 30dp. For example, a 1080px screen where
                // dp2px(30) gives 90px yields (1080 - 90) / 2 = 495px.
                params.width = (screenWidth - DisplayUtils.dp2px(30.0F, ChildpakBuyTicketActivity.this)) / 2;
                tvItem2.setLayoutParams(params);
                tvItem2.setText(s);
                return tvItem2;
            }
        });

        // The third ticket type tag is shown disabled
        int childCount = tflType.getChildCount();
        // The child count is read right after setAdapter, so only tag views already present at
        // that point are checked. With fewer than three children, nothing is disabled.
        for (int i = 0; i < childCount; i++) {
            if (i == 2) {
                tflType.getChildAt(i).setEnabled(false);
            }
        }

        // The selection and click listeners only log. The chosen type is not stored anywhere in
        // this class.
        tflType.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Logger.log(getTag(), "TflTicketType selectPosSet " + selectPosSet);
            }
        });

        tflType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Logger.log(getTag(), "TflTicketType position " + position);
                return true;
            }
        });
    }

    /**
     * Each time tag inflates item_tag_buy_ticket1, writes the text into its tvPerLost child, and
     * returns the whole inflated view as the tag.
     */
    public final void initTimeTags() {
        tflTime.setAdapter(new TagAdapter<String>(mTimeList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(ChildpakBuyTicketActivity.this).inflate(R.layout.item_tag_buy_ticket1, tflTime, false);
                TextView tvItem1 = (TextView) view.findViewById(R.id.tvPerLost);
                tvItem1.setText(s);
                return view;
            }
        });

        tflTime.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The selection state is read when the listener runs and is only logged, not kept.
                boolean selected = view.isSelected();
                Logger.log(getTag(), "TFLtime" + " position " + position + ",check status " + selected);
                return true;
            }
        });
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.buy_ticket));
    }


    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    /**
     * 购买数量减少功能实现
     */
    @OnClick(R.id.ivSubtract)
    public void btnIvSubtract(View view) {
        // Add is re-enabled first, because any subtract click leaves room below the maximum. At
        // the minimum, the click only disables subtract and leaves the count unchanged; above it,
        // the count drops by one. For example, from 2 one click gives 1 with subtract still
        // enabled, and the next click disables it.
        if (!ivAdd.isEnabled()) {
            ivAdd.setEnabled(true);
        }
        if (ticketNum <= minTicketNum) {
            ivSubtract.setEnabled(false);
        } else {
            ticketNum -= 1;
        }
        tvTicketNum.setText("" + ticketNum);
    }

    /**
     * 购买数量增加功能实现
     */
    @OnClick(R.id.ivAdd)
    public void btnIvAdd(View view) {
        // Mirrors subtract. From 9, one click gives 10 with add still enabled. At 10, the next
        // click disables add without changing the count.
        if (!ivSubtract.isEnabled()) {
            ivSubtract.setEnabled(true);
        }
        if (ticketNum >= maxTicketNum) {
            ivAdd.setEnabled(false);
        } else {
            ticketNum += 1;
        }
        tvTicketNum.setText("" + ticketNum);
    }

    @OnClick(R.id.tvBuyNow)
    public void btnTvBuyNow(View view) {
        // Only logged-in users reach Yczl2ParkConfirmOrderActivity. Otherwise
        // Navigator.requireLogin is called and the method returns, leaving this screen open.
        if (!AppConfigStore.getInstance(this).isLoggedIn()) {
            Navigator.requireLogin(this);
            return;
        }
        Intent intent = new Intent(this, Yczl2ParkConfirmOrderActivity.class);
        startActivity(intent);
    }
}
