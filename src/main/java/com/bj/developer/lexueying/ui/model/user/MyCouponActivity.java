/*
 * Shows the user's coupons in a two-tab pager and, for a logged-in user with no stored phone
 * number, asks the server whether a phone is bound so that a bind prompt can be shown. initData
 * builds the pager, subscribes to the "user_bind" bus channel, then runs the phone check. The
 * server reply either reveals rl_coupon_bind or copies the returned phone into the cached user. A
 * later "user_bind" event hides the prompt again, and tapping the prompt opens the bind-phone
 * screen.
 */
package com.bj.developer.lexueying.ui.model.user;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiRequests;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.UserBean;
import com.bj.developer.lexueying.bean.response.V1Users;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;
import com.bj.developer.lexueying.ui.model.user.fragment.CouponListFragment;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;
import com.bj.developer.lexueying.view.ViewPagerIndicator;

import app.adapter2.TabPagerAdapter;
import app.util2.AppConfigStore;
import app.util2.Navigator;

import bus.EventBus;

import rx.functions.Action1;

import base.BaseFragment;

import rx.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import log.Logger;

public class MyCouponActivity extends AppBaseSlideFragmentActivity {
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @BindView(R.id.indicatorOrderMy)
    ViewPagerIndicator indicatorOrderMy;
    @BindView(R.id.vp_coupon)
    ViewPager vp_coupon;
    public List<String> tabTitles;
    public List<BaseFragment> fragments;
    public TabPagerAdapter pagerAdapter;
    @BindView(R.id.rl_coupon_bind)
    RelativeLayout rl_coupon_bind;

    /**
     * Observable returned by registering on "user_bind"; it is kept so that onDestroy can pass the
     * same object back to unregister.
     */
    public Observable<String> bindSubscription;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    /**
     * Builds one fragment per title, so titles and fragments stay index-aligned: index 0 gets the
     * first title and CouponListFragment.newInstance(0), and index 1 gets the second title and
     * newInstance(1).
     */
    private void initViewPager() {
        tabTitles = Arrays.asList(getString(R.string.my_coupon_usable), getString(R.string.my_coupon_no));
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            fragments.add(CouponListFragment.newInstance(i));
        }
        indicatorOrderMy.setVisibleTabCount(2);
        indicatorOrderMy.setTabItemTitles(tabTitles);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vp_coupon.setAdapter(pagerAdapter);
        // With two tabs the limit is 2, which is more than the one other page, so neither coupon
        // list is destroyed when swiping between them.
        vp_coupon.setOffscreenPageLimit(tabTitles.size());
        indicatorOrderMy.setupWithViewPager(vp_coupon, 0);
    }

    @Override
    public void initData() {
        super.initData();
        initViewPager();
        bindSubscription = EventBus.getInstance().register("user_bind");
        EventBus.getInstance().subscribe(bindSubscription, new Action1<Object>() {
            @Override
            public void call(Object evtData) {
                // Events that arrive after finish() has begun are ignored, so no view is touched
                // on a closing screen; otherwise any event on the channel hides the prompt,
                // whatever its payload.
                if (isFinishing()){
                    return;
                }
                Logger.log("MyCouponActivity","刷新绑定手机提示状态");
                rl_coupon_bind.setVisibility(View.GONE);
            }
        });
        checkPhoneBinding();
    }

    /**
     * Returns without a request when the login type is 0, the token is empty, or a phone is
     * already stored; only when all three checks pass is the user record fetched with the token.
     */
    private void checkPhoneBinding() {
        if (AppConfigStore.getInstance(this).getLoginType()==0){
            return;
        }
        String token = AppConfigStore.getInstance(this).getToken();
        if (TextUtils.isEmpty(token)){
            return;
        }
        if (!TextUtils.isEmpty(AppConfigStore.getInstance(this).getPhone())){
            return;
        }
        ApiRequests.getUserList(token,"v1","users").subscribe(
                new BaseHttpResultSubscriber<V1Users>(this) {
                    @Override
                    public void onNext(V1Users v1Users) {
                        if (isFinishing()){
                            return;
                        }
                        // A null data block leaves everything unchanged. An empty phone reveals
                        // the bind prompt; a non-empty one is written into the cached UserBean and
                        // saved back, and if there is no cached user, nothing is stored.
                        V1Users.Data data = v1Users.data;
                        if (data!=null){
                           if (TextUtils.isEmpty(data.phone)){
                               rl_coupon_bind.setVisibility(View.VISIBLE);
                           }else{
                               UserBean userBean = AppConfigStore.getInstance(MyCouponActivity.this).getUser();
                               if (userBean!=null){
                                   userBean.phone = v1Users.data.phone;
                                   AppConfigStore.getInstance(MyCouponActivity.this).setUser(userBean);
                               }
                           }
                        }
                    }
                }
        );
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        tvCommonTitle.setText(getString(R.string.my_coupon));
        indicatorOrderMy.setShowLine(true);
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }
    @OnClick(R.id.rl_coupon_bind)
    public void onBindPhone(View view){
        Navigator.openBindPhone(this,"");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the flag is already set while the base class's onCreate
        // runs.
        disableSwipeBack(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same "user_bind" key as the register call in initData, which releases the
        // subscriber that hides the prompt.
        EventBus.getInstance().unregister("user_bind",bindSubscription);
    }
}
