/*
 * Binds CommentActivity's views and click handlers by resource id, and undoes that in unbind. The
 * constructor looks up each required view under the source view and stores it in the activity's
 * fields. It then attaches debouncing click listeners to the scroll-to-top image and the title
 * back button, which call btnIvToTop and btnIvCommonTitleBack. unbind clears those fields and both
 * listeners, and it can succeed only once per binding.
 */
package com.bj.developer.lexueying.ui.model.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.view.EmptyLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  public CommentActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  public View ivToTopView;

  public View backView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    // The lookup fails when the id is missing from the layout or the view has another type; the
    // quoted text names the field in that failure.
    target.elGoodsListContains = Utils.findRequiredViewAsType(source, R.id.elGoodsListContains, "field 'elGoodsListContains'", EmptyLayout.class);
    target.xrvCommentList = Utils.findRequiredViewAsType(source, R.id.xrvCommentList, "field 'xrvCommentList'", XRecyclerView.class);
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonTitle, "field 'tvCommonTitle'", TextView.class);
    View view;
    // The same view serves as the ivToTop field and as the click source for btnIvToTop.
    view = Utils.findRequiredView(source, R.id.ivToTop, "field 'ivToTop' and method 'btnIvToTop'");
    target.ivToTop = Utils.castView(view, R.id.ivToTop, "field 'ivToTop'", ImageView.class);
    ivToTopView = view;
    // The debouncing listener merges rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvToTop(v);
      }
    });
    target.ll_hotel_room_type = Utils.findRequiredViewAsType(source, R.id.ll_hotel_room_type, "field 'll_hotel_room_type'", LinearLayout.class);
    target.tv_comment_hotel_bed = Utils.findRequiredViewAsType(source, R.id.tv_comment_hotel_bed, "field 'tv_comment_hotel_bed'", TextView.class);
    // Only the click handler is bound here; the back button is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.ivCommonTitleBack, "method 'btnIvCommonTitleBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIvCommonTitleBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elGoodsListContains = null;
    target.xrvCommentList = null;
    target.tvCommonTitle = null;
    target.ivToTop = null;
    target.ll_hotel_room_type = null;
    target.tv_comment_hotel_bed = null;

    // Listeners are detached so the views no longer reference the activity through them.
    ivToTopView.setOnClickListener(null);
    ivToTopView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
