/*
 * Hosts one fragment chosen by an intent extra, under an optional title bar. initData reads
 * EXTRA_TITLE and EXTRA_CONTENT and places the matching fragment in fl_content. It then shows the
 * title, or hides the whole bar when the title is empty. For TYPE_ORDER_REFUND the fragment is
 * also given the "orderData" and "thirduid" extras from the same intent.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1OrderDetail;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.ui.model.user.fragment.MsgListFragment;
import com.bj.developer.lexueying.ui.model.user.fragment.OrderRefundFragment;

public class UserInfoJumpActivity extends AppBaseSlideFragmentActivity {
    public static final String TAG = "UserInfoJumpActivity";
    public static final String EXTRA_TITLE = "PARAM_TYPE_TITLE";
    public static final String EXTRA_CONTENT = "PARAM_TYPE_CONTENT";
    //消息类型
    public static final int TYPE_MESSAGE = 1;
    //申请售后
    public static final int TYPE_ORDER_REFUND = 2;

    @BindView(R.id.rlTopCommonTitle)
    RelativeLayout rlTopCommonTitle;
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    public String title;
    public int contentType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_jump;
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null) {
            title = getIntent().getStringExtra(EXTRA_TITLE);
            // A missing EXTRA_CONTENT defaults to 0, which matches no case in showFragmentForType,
            // so fl_content is left without a fragment.
            contentType = getIntent().getIntExtra(EXTRA_CONTENT, 0);
            showFragmentForType(contentType);
        }
        // A null or empty title, including when no intent was read, hides rlTopCommonTitle
        // entirely instead of showing a blank title.
        if (!TextUtils.isEmpty(title)) {
            tvCommonTitle.setText(title);
        } else {
            rlTopCommonTitle.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    public final void showFragmentForType(int contentType) {
        switch (contentType) {
            case TYPE_MESSAGE://消息
                replaceFragment(MsgListFragment.newInstance());
                break;
            case TYPE_ORDER_REFUND://售后
                if (getIntent() != null) {
                    // The "orderData" extra is cast to V1OrderDetail.Data, so an extra of another
                    // Serializable type would throw ClassCastException here.
                    replaceFragment(OrderRefundFragment.newInstance((V1OrderDetail.Data) getIntent().getSerializableExtra("orderData"), getIntent().getStringExtra("thirduid")));
                }
                break;
        }
    }

    public final void replaceFragment(Fragment contentFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, contentFragment);
        // commit() schedules the replace instead of running it at once, so the fragment appears
        // after this call returns.
        transaction.commit();
    }
}
