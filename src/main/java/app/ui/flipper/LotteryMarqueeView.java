/*
 * Shows a list of users one at a time inside a container view, cycling through them on a
 * main-thread handler. setUsers starts at the last index, so the first switch wraps to index 0.
 * Each switch fills one reused item view, fades it in and posts a hide three seconds later. When
 * the fade-out ends the view is removed and, while playing, the next switch is scheduled after a
 * random 2 to 6 seconds. release cancels pending runnables and drops the references.
 */
package app.ui.flipper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.LotteryUserBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import log.Logger;
import app.util2.StringUtils;

/**
 * 跑马灯
 */
public class LotteryMarqueeView {
    public static final String TAG = "ViewFlipper2";

    //切换时间间隔
    public static final int SWITCH_DELAY_MS = 5000;
    //展示时间间隔
    public static final int HIDE_DELAY_MS = 3000;

    public Context context;
    public Handler handler;

    public View container;
    public View itemView;

    /**
     * 下标
     */
    public int index;
    /**
     * True while a user is on screen. resume schedules a switch only when this is false, because
     * otherwise the fade-out end will schedule it.
     */
    public boolean showing = true;
    public boolean playing = true;
    public Animation fadeOutAnimation = null;
    public Animation fadeInAnimation = null;
    public List<LotteryUserBean> users;

    /**
     * 切换动画
     */
    public Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug(TAG, "间隔5秒后切换动画");
            // Guards against a list that was emptied after the switch was posted.
            if (users == null || users.isEmpty()) {
                return;
            }

            // Wraps around: with 3 users and index 2, the next index is 0.
            if (index < users.size() - 1) {
                index++;
            } else {
                index = 0;
            }

            showUser(users.get(index));
        }
    };

    /**
     * 隐藏动画
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug(TAG, "3秒动画展示完毕，执行隐藏动画");
            startFadeOut();
        }
    };

    public LotteryMarqueeView(Context context, View container) {
        this.container = container;
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    public final void startFadeIn() {
        if (fadeInAnimation == null) {
            fadeInAnimation = AnimationUtils.loadAnimation(container.getContext(), R.anim.anim_come_in);
        }
        container.startAnimation(fadeInAnimation);
    }

    public final void startFadeOut() {
        if (fadeOutAnimation == null) {
            fadeOutAnimation = AnimationUtils.loadAnimation(container.getContext(), R.anim.anim_get_out);
            // The listener is attached only when the animation is first loaded, and its end
            // callback drives the next step of the cycle.
            fadeOutAnimation.setAnimationListener(fadeOutListener);
        }
        container.startAnimation(fadeOutAnimation);
    }

    /**
     * 释放资源
     */
    public void release() {
        if (container != null) {
            container.clearAnimation();
        }
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
            handler.removeCallbacks(switchRunnable);
        }
        // With container and handler nulled, a fade-out that ends later does not reschedule: its
        // listener checks container, and scheduleSwitch checks handler.
        handler = null;
        hideRunnable = null;
        switchRunnable = null;
        container = null;
        context = null;
        fadeInAnimation = null;
        fadeOutAnimation = null;
    }

    /**
     * 暂停
     */
    public void pause() {
        Logger.debug(TAG, "暂停循环播放---------------------");
        // Only blocks scheduling at the end of the fade-out; a switch already posted still runs.
        playing = false;
    }

    /**
     * 开始播放
     */
    public void resume() {
        Logger.debug(TAG, "开始播放---------------------");
        playing = true;
        // While a user is showing, the fade-out end schedules the switch instead.
        if (!showing) {
            scheduleSwitch();
        }
    }

    /**
     * 随机延迟2到6秒后切换
     */
    public final void scheduleSwitch() {
        if (users == null || users.isEmpty()||handler==null) {
            return;
        }
        // Math.random() is in [0, 1), so the delay is 2 to 6 seconds; 0.95 gives 2 + 4 = 6.
        int delay=2+(int)(Math.random()*5);
        // Removing first keeps at most one switch pending.
        handler.removeCallbacks(switchRunnable);
        handler.postDelayed(switchRunnable, delay*1000);
    }

    /**
     * 展示一个用户的信息
     */
    public final void showUser(LotteryUserBean bean) {
        Logger.debug(TAG, "开始显示动画");
        if (container == null) {
            return;
        }
        if (itemView == null) {
            // Inflated once with no parent and reused for every user.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_lottery_spell_user, null);
        }
        showing = true;
        SimpleDraweeView ivUserHead = (SimpleDraweeView) itemView.findViewById(R.id.iv_lottery_user_head);
        TextView tvUserName = (TextView) itemView.findViewById(R.id.tv_lottery_user_name);
        ivUserHead.setImageURI(StringUtils.safeString(bean.avatar));
        tvUserName.setText(StringUtils.safeString(bean.nickname) + " " + StringUtils.safeString(bean.desc));
        if (container != null) {
            ViewGroup container2 = (ViewGroup) container;
            Logger.debug(TAG, "getChildCount" + container2.getChildCount());
            // Removes the previous child before adding itemView, since a view may have only one
            // parent.
            if (container2.getChildCount() > 0) {
                container2.removeAllViews();
            }
            container2.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        startFadeIn();
        // After HIDE_DELAY_MS (3000 ms) the fade-out starts, and its end schedules the next
        // switch.
        handler.postDelayed(hideRunnable, HIDE_DELAY_MS);
    }

    public void setUsers(List<LotteryUserBean> users) {
        this.users = users;
        if (users == null || users.isEmpty()) {
            return;
        }
        // Starting at the last index makes the first switch wrap to 0, so the list is shown from
        // its first user.
        index = users.size() - 1;
        scheduleSwitch();
    }

    public Animation.AnimationListener fadeInListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            Logger.debug(TAG, "开始动画执行");
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            Logger.debug(TAG, "开始动画执行结束，显示view");
            container.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    public Animation.AnimationListener fadeOutListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            Logger.debug(TAG, "结束动画执行");
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Marks the slot empty, so a later resume knows to schedule the next switch itself.
            showing = false;
            if (container != null) {
                ((ViewGroup) container).removeAllViews();
                Logger.debug(TAG, "结束动画执行结束，开始下一个动画");
                if (playing) {
                    scheduleSwitch();
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
}
