/*
 * Shows a list of image addresses as a grid: a vertical LinearLayout holding one horizontal row
 * per MAX_PER_ROW_COUNT images. Each of the three setters stores its value and calls buildGrid,
 * which throws away every child and builds the rows again, with createImage making one square
 * image per entry. Click listeners read onItemClickListener when a tap happens, so setting the
 * listener needs no rebuild. Writing the public fields directly changes nothing on screen until
 * buildGrid runs.
 */
package com.bj.developer.lexueying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of square images, MAX_PER_ROW_COUNT to a row and pxImagePadding apart. Each setter rebuilds
 * the grid; a tap on an image reports its index.
 */
public class MultiImageView extends LinearLayout {

    public List<String> imageList = new ArrayList<>();
    public int MAX_PER_ROW_COUNT = 3;
    public int pxImagePadding;
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setStringList(List<String> list) {
        // The list is kept, not copied, so later changes to it appear only after the next rebuild;
        // null clears the grid.
        imageList = list != null ? list : new ArrayList<String>();
        buildGrid();
    }

    public void setMAX_PER_ROW_COUNT(int count) {
        // Held at 1 or more so rowStart in buildGrid advances; 0 would never end the row loop.
        MAX_PER_ROW_COUNT = Math.max(1, count);
        buildGrid();
    }

    public void setPxImagePadding(int padding) {
        pxImagePadding = padding;
        buildGrid();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public final void buildGrid() {
        removeAllViews();
        int count = imageList.size();
        // Example: 5 images, 3 per row gives rows at rowStart 0 and 3; the second holds images 3
        // and 4 plus one empty cell.
        for (int rowStart = 0; rowStart < count; rowStart += MAX_PER_ROW_COUNT) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (rowStart > 0) {
                // Spacing goes only between rows, so the grid has no gap at its top edge.
                rowParams.topMargin = pxImagePadding;
            }
            addView(row, rowParams);
            // A short last row is filled with empty cells, so every image keeps the same size.
            for (int column = 0; column < MAX_PER_ROW_COUNT; column++) {
                int position = rowStart + column;
                // Width 0 with weight 1 shares the row width equally among all MAX_PER_ROW_COUNT
                // cells.
                LayoutParams cellParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
                if (column > 0) {
                    // Only columns after the first get a left margin, so padding falls between
                    // images and not at the row edges.
                    cellParams.leftMargin = pxImagePadding;
                }
                if (position < count) {
                    row.addView(createImage(position), cellParams);
                } else {
                    row.addView(new View(getContext()), cellParams);
                }
            }
        }
    }

    public final SimpleDraweeView createImage(final int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(getContext());
        // Ratio 1 makes each image's height equal its width, so cells are square.
        imageView.setAspectRatio(1f);
        imageView.setImageURI(imageList.get(position));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is captured per image, so each tap reports the index of its own
                    // entry in imageList.
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return imageView;
    }
}
