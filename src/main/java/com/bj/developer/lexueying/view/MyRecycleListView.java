package com.bj.developer.lexueying.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView for use inside a scroll view: it lays out every row and is as tall as all of them.
 */
public class MyRecycleListView extends RecyclerView {

    public MyRecycleListView(Context context) {
        super(context);
    }

    public MyRecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
