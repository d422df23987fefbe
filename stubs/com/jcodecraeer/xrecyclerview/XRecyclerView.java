/*
 * Wraps the set adapter so that position 0 is a refresh header, then the added header views, then
 * the items, and, while load-more is on, a footer. Touch drags change the header height, and an
 * idle scroll that reaches the last item starts a load. Unlike the library, the header holds only
 * a spinner, with no arrow, status text or last-refresh time. The footer likewise holds only a
 * spinner, with no loading or no-more text.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XRecyclerView (working replacement): a RecyclerView that puts a pull-to-refresh header
 * and the added header views before the adapter's items and a loading footer after them. Pulling the
 * header down past its height and letting go calls onRefresh; coming to rest with the last item shown calls
 * onLoadMore.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 2;

    private final List<View> headerViews = new ArrayList<>();
    private final FrameLayout refreshHeader;
    private final FrameLayout footer;
    private final ProgressBar footerProgress;
    private final int refreshHeight;
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private Adapter adapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        refreshHeader = new FrameLayout(context);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshHeader.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        footer = new FrameLayout(context);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerProgress = new ProgressBar(context);
        footerProgress.setVisibility(GONE);
        footer.addView(footerProgress, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        wrapAdapter.notifyDataSetChanged();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
        wrapAdapter.notifyDataSetChanged();
    }

    /**
     * The style is only stored and never read here; the library passes it to the refresh header's
     * indicator.
     */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    /**
     * The style is only stored and never read here; the library uses it to set the footer
     * indicator's style.
     */
    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            refreshing = true;
            setRefreshHeaderHeight(refreshHeight);
            scrollToPosition(0);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        setRefreshHeaderHeight(0);
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingData = false;
        footerProgress.setVisibility(GONE);
    }

    /**
     * This changes only the flag and hides the spinner; the library also shows its no-more text in
     * the footer.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadMoreComplete();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(wrapAdapter.observer);
        }
        super.setAdapter(wrapAdapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pullRefreshEnabled && !refreshing && refreshHeader.getParent() != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = lastY == -1 ? 0 : e.getRawY() - lastY;
                    lastY = e.getRawY();
                    int height = refreshHeader.getLayoutParams().height;
                    if (dy > 0 || height > 0) {
                        setRefreshHeaderHeight(Math.max(0, height + (int) (dy / 2)));
                        if (refreshHeader.getLayoutParams().height > 0) {
                            return false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    if (refreshHeader.getLayoutParams().height >= refreshHeight && loadingListener != null) {
                        refreshing = true;
                        setRefreshHeaderHeight(refreshHeight);
                        loadingListener.onRefresh();
                    } else {
                        setRefreshHeaderHeight(0);
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingData || noMore || refreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int last = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        }
        int lastItem = wrapAdapter.offset() + wrapAdapter.innerCount() - 1;
        if (layoutManager != null && layoutManager.getChildCount() > 0 && last >= lastItem
                && wrapAdapter.getItemCount() > layoutManager.getChildCount()) {
            loadingData = true;
            footerProgress.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams params = refreshHeader.getLayoutParams();
        params.height = height;
        refreshHeader.setLayoutParams(params);
    }

    /** Puts the refresh header, the header views and the footer around the set adapter's items. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + offset(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + offset(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + offset(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + offset(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyItemMoved(from + offset(), to + offset());
            }
        };

        int offset() {
            // the refresh header keeps position 0 (height 0) even when pulling is off, as in the library
            return 1 + headerViews.size();
        }

        int innerCount() {
            return adapter == null ? 0 : adapter.getItemCount();
        }

        boolean isSpecial(int position) {
            return position < offset() || position >= offset() + innerCount();
        }

        @Override
        public int getItemCount() {
            return offset() + innerCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                return TYPE_HEADER + position - 1;
            }
            if (position >= offset() + innerCount()) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = footer;
            } else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
                view = headerViews.get(viewType - TYPE_HEADER);
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isSpecial(position)) {
                adapter.onBindViewHolder(holder, position - offset());
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isSpecial(position)) {
                adapter.onBindViewHolder(holder, position - offset(), payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) layoutManager;
                final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isSpecial(position) ? grid.getSpanCount() : inner.getSpanSize(position - offset());
                    }
                });
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams && isSpecial(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }
}
