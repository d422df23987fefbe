/*
 * Lays loading, empty and error states over the layout's own children. Each show method snapshots
 * the current non-state children, hides them, stores its state's image, text and hint settings,
 * sets state and calls applyState. applyState inflates the three state views once, puts them in a
 * single RelativeLayout container on first use, and makes only the current state's view visible.
 * showContent reverses this: it makes the snapshotted children visible again and hides all state
 * views, while the container stays attached. Settings live in fields and the inflated views are
 * reused across calls.
 */
package com.bj.developer.lexueying.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.developer.lexueying.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载中、加载失败、是否为空的自定义View
 *
 */

public class EmptyLayout extends LinearLayout{

    public static final String TAG = "EmptyLayout";

    /**
     * Picks which state view applyState shows. It starts as STATE_LOADING, but nothing appears
     * until a show method calls applyState.
     */
    public int state = STATE_LOADING;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_ERROR = 3;

    //布局对象
    public LayoutInflater inflater;
    //被隐藏的子View
    public List<View> childViews;
    public ViewGroup loadingView;
    public ViewGroup emptyView;
    public RelativeLayout stateContainer;
    /**
     * Text resource ids for the states. Only values above 0 replace a label, so 0 leaves whatever
     * text the reused view last showed.
     */
    public int emptyTextRes;
    public int errorTextRes;
    public int loadingTextRes;
    /**
     * Free-form message set by showErrorMessage and cleared by showError.
     */
    public String errorText;
    public int emptyImageRes;
    public int errorImageRes;
    public int loadingImageRes;
    /**
     * Guards applyState so the container is built and added to this layout only once.
     */
    public boolean containerAdded;
    public ImageView loadingImage;
    public boolean showEmptyText = true;
    public boolean showLoadingText = true;
    public boolean showErrorText = true;
    public ViewGroup errorView;
    /**
     * Optional custom loading animation. When it is null, applyState falls back to a fresh
     * rotation.
     */
    public Animation loadingAnimation;
    public Context context;
    /**
     * Read when the error button is clicked, not when it is bound. The listener from the latest
     * showError or showErrorMessage call is therefore the one used.
     */
    public OnRetryListener retryListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. initViews must run before any show call, because getChildViews
     * and hideChildViews iterate childViews.
     */
    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * 获取所有非状态子View
     */
    private void getChildViews(){
        // Rebuilds the snapshot from the current children, skipping the state container.
        // hideChildViews therefore never hides the container, and showContent restores only the
        // children captured by the last show call.
        int childCount=getChildCount();
        if(childViews.size()>0){
            childViews.clear();
        }
        for(int i=0;i<childCount;i++){
            View childView=getChildAt(i);
            if(!isStateView(childView)){
                childViews.add(childView);
            }
        }
    }

    /**
     * Builds a full 0 to 360 degree turn around the image's centre, taking 1500 ms at constant
     * speed and repeating without end. A new one is created each time loading is shown without a
     * custom animation.
     */
    private static Animation getRotateAnimation() {
        Animation rotate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1500);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        return rotate;
    }

    /**
     * 根据状态加载布局
     */
    public final void applyState(){
        // Runs on every call, not just the first, so new images, texts and hint flags reach the
        // already inflated views before the visibility switch below.
        inflateStateViews();
        if(!containerAdded){
            // The container fills the parent and centres its contents. It is appended after the
            // existing children, which the show methods have just hidden.
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            stateContainer=new RelativeLayout(this.getContext());
            stateContainer.setGravity(Gravity.CENTER);
            stateContainer.setLayoutParams(params);
            if(emptyView!=null){
                stateContainer.addView(emptyView);
            }
            if(loadingView!=null){
                stateContainer.addView(loadingView);
            }
            if(errorView!=null){
                stateContainer.addView(errorView);
            }
            containerAdded = true;
            stateContainer.setVisibility(VISIBLE);
            addView(stateContainer);
        }

        // Exactly one state view ends up visible. Leaving the loading state cancels the loading
        // image's animation so it does not keep running while hidden.
        switch (state){
            case STATE_EMPTY:
                if(emptyView!=null){
                    emptyView.setVisibility(VISIBLE);
                }
                if(errorView!=null){
                    errorView.setVisibility(GONE);
                }
                if(loadingView!=null){
                    loadingView.setVisibility(GONE);
                    if(loadingImage!=null&&loadingImage.getAnimation()!=null){
                        loadingImage.getAnimation().cancel();
                    }
                }
                break;
            case STATE_LOADING:
                if(emptyView!=null){
                    emptyView.setVisibility(GONE);
                }
                if(errorView!=null){
                    errorView.setVisibility(GONE);
                }
                if(loadingView!=null){
                    loadingView.setVisibility(VISIBLE);
                    if (loadingAnimation != null && loadingImage != null) {
                        loadingImage.startAnimation(loadingAnimation);
                    } else if (loadingImage != null) {
                        loadingImage.startAnimation(getRotateAnimation());
                    }
                }
                break;
            case STATE_ERROR:
                if(emptyView!=null){
                    emptyView.setVisibility(GONE);
                }
                if(errorView!=null){
                    errorView.setVisibility(VISIBLE);
                }
                if(loadingView!=null){
                    loadingView.setVisibility(GONE);
                    if(loadingImage!=null&&loadingImage.getAnimation()!=null){
                        loadingImage.getAnimation().cancel();
                    }
                }
                break;
        }
    }

    public void showContent(){
        showChildViews();
        hideStateViews();
    }

    /**
     * Same as showContent.
     */
    public void hide(){
        showContent();
    }

    public final void hideChildViews(){
        for(View view:childViews){
            // isStateView also treats null as a state view, so null entries are skipped.
            if(isStateView(view)){
                continue;
            }
            view.setVisibility(GONE);
        }
    }

    /**
     * 隐藏所有状态View
     */
    public final void hideStateViews(){
        if(loadingView!=null){
            loadingView.setVisibility(GONE);
        }
        if(emptyView!=null){
            emptyView.setVisibility(GONE);
        }
        if(errorView!=null){
            errorView.setVisibility(GONE);
        }
    }

    /**
     * 初始化view布局
     */
    public final void initViews(){
        childViews=new ArrayList<>();
        inflater= (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 判断是否状态View
     */
    public final boolean isStateView(View view){
        // A null view counts as a state view. Before the first applyState, the state-view fields
        // are null, so only null matches them.
        return view==null||stateContainer==view||view==loadingView||view==emptyView||view==errorView;
    }


    /**************process View logic************************************/

    public Animation getLoadingAnimation() {
        return loadingAnimation;
    }

    /**
     * Each of the three views is inflated once and kept; later calls only rewrite its image, text
     * and visibility. The lookups expect view_empty, view_loading and view_error to contain these
     * ids.
     */
    public final void inflateStateViews(){
        if(emptyView==null){
            emptyView = (ViewGroup)inflater.inflate(R.layout.view_empty,null);
        }
        TextView emptyText = (TextView) emptyView.findViewById(R.id.tvEmpty);
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.ivEmpty);
        emptyImage.setImageResource(emptyImageRes);
        // Example: showEmpty(0, img, true) keeps the text from the layout or an earlier call.
        // showEmpty(id, img, false) hides the text entirely.
        if (showEmptyText) {
            emptyText.setVisibility(VISIBLE);
            if (emptyTextRes > 0) {
                emptyText.setText(context.getString(emptyTextRes));
            }
        } else {
            emptyText.setVisibility(GONE);
        }


        if (loadingView == null) {
            loadingView = (ViewGroup) inflater.inflate(R.layout.view_loading, null);
        }

        TextView loadingText = (TextView) loadingView.findViewById(R.id.tvLoading);
        loadingImage = (ImageView) loadingView.findViewById(R.id.ivLoading);
        loadingImage.setImageResource(loadingImageRes);
        if (showLoadingText) {
            loadingText.setVisibility(VISIBLE);
            if (loadingTextRes > 0) {
                loadingText.setText(context.getString(loadingTextRes));
            }
        } else {
            loadingText.setVisibility(GONE);
        }


        if (errorView == null) {
            errorView = (ViewGroup) inflater.inflate(R.layout.view_error, null);
        }

        TextView errorText = (TextView) errorView.findViewById(R.id.tvError);
        ImageView errorImage = (ImageView) errorView.findViewById(R.id.ivError);
        TextView errorButton = (TextView) errorView.findViewById(R.id.btnError);

        errorImage.setImageResource(errorImageRes);
        if (showErrorText) {
            errorText.setVisibility(VISIBLE);
            if (errorTextRes > 0) {
                errorText.setText(context.getString(errorTextRes));
            }

            // A non-empty errorText overrides errorTextRes; showError clears it, so a message
            // from showErrorMessage does not carry over into later showError calls.
            if (!TextUtils.isEmpty(this.errorText)) {
                errorText.setText(this.errorText);
            }
        } else {
            errorText.setVisibility(GONE);
        }

        // A new listener replaces the previous one on every call. It forwards a click only when
        // retryListener is set.
        errorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    public final void showChildViews(){
        for(View view:childViews){
            if(isStateView(view)){
                continue;
            }
            view.setVisibility(VISIBLE);
        }
    }


    /**
     * The resources and hint flag stored here stay in fields, so any later applyState of the empty
     * state reuses them.
     */
    public void showEmpty(int emptyText, int emptyImage, boolean isShowEmptyhint) {
        getChildViews();
        hideChildViews();
        emptyImageRes = emptyImage;
        emptyTextRes = emptyText;
        showEmptyText = isShowEmptyhint;
        state = STATE_EMPTY;
        applyState();
    }

    public void showError(int errorText, int errorImage, boolean isShowErrorhint, OnRetryListener emptyListener) {
        getChildViews();
        hideChildViews();
        errorImageRes = errorImage;
        errorTextRes = errorText;
        this.errorText = null;
        showErrorText = isShowErrorhint;
        state = STATE_ERROR;
        retryListener = emptyListener;
        applyState();
    }

    /**
     * Leaves errorTextRes as it was. The message is written over that text when the hint is shown,
     * and with isShowErrorhint false neither appears.
     */
    public void showErrorMessage(String errorMsg, int errorImage, boolean isShowErrorhint, OnRetryListener emptyListener) {
        getChildViews();
        hideChildViews();
        errorImageRes = errorImage;
        errorText = errorMsg;
        showErrorText = isShowErrorhint;
        state = STATE_ERROR;
        retryListener = emptyListener;
        applyState();
    }

    /**
     * Each call reapplies the image and text. The animation restarts because applyState calls
     * startAnimation again.
     */
    public void showLoading(int lodingText,int loadingImage,boolean isShowLoadingHint){
        getChildViews();
        hideChildViews();
        loadingImageRes=loadingImage;
        loadingTextRes=lodingText;
        showLoadingText=isShowLoadingHint;
        state=STATE_LOADING;
        applyState();
    }

    /**
     * 设置loading动画
     */
    public void setLoadingAnimation(Animation animation) {
        // Takes effect the next time the loading state is applied.
        loadingAnimation = animation;
    }

    /**
     * 设置loading动画
     */
    public void setLoadingAnimationRes(int animationRes) {
        // Loads the animation from a resource id and replaces any animation set earlier.
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), animationRes);
    }

    /**
     * Callback fired by the error view's retry button.
     */
    public interface OnRetryListener {
        public void onRetry();
    }



}
