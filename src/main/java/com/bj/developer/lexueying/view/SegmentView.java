/*
 * Builds a two-segment toggle from two equal-width TextViews, labelled 默认 and 距离, with left and
 * right backgrounds and text colours that follow the selected state. initViews runs from both
 * constructors: it creates and styles both views, selects the first one, and wires clicks so that
 * one of the two stays selected. A click on the already selected segment does nothing; otherwise
 * the listener receives the clicked view and its index, 0 or 1. selectDefault and setTextAt change
 * state or labels without notifying the listener.
 */
package com.bj.developer.lexueying.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.developer.lexueying.R;

/**
 * 说明：自定义两按钮“默认”、“距离”
 */

public class SegmentView extends LinearLayout {


    public TextView defaultView;
    public TextView distanceView;

    public OnSegmentViewClickListener listener;

    public SegmentView(Context context) {
        super(context);
        initViews();
    }

    public SegmentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public final void initViews() {
        defaultView = new TextView(getContext());
        distanceView = new TextView(getContext());

        // A width of 0 with weight 1 gives each view half of the row.
        defaultView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        distanceView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

        defaultView.setText("默认");
        distanceView.setText("距离");

        XmlResourceParser defaultColors = getResources().getXml(R.drawable.seg_text_color_selector);
        ColorStateList colors;
        try {
            // If parsing the colour selector fails, the exception is swallowed and both views keep
            // their default text colour; the parser is closed either way.
            colors = ColorStateList.createFromXml(getResources(), defaultColors);
            defaultView.setTextColor(colors);
            distanceView.setTextColor(colors);
        } catch (Exception e) {
        } finally {
            defaultColors.close();
        }

        defaultView.setGravity(Gravity.CENTER);
        distanceView.setGravity(Gravity.CENTER);

        defaultView.setPadding(3, 6, 3, 6);
        distanceView.setPadding(3, 6, 3, 6);

        // This 16 dp size is overridden by the 13 sp calls below, so 13 sp is what shows until
        // setSegmentTextSize is called again.
        setSegmentTextSize(16);


        defaultView.setBackgroundResource(R.drawable.seg_left);
        distanceView.setBackgroundResource(R.drawable.seg_right);

        defaultView.setSelected(true);

        defaultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        distanceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);



        // Clearing any existing children first means the layout holds exactly these two views.
        removeAllViews();
        addView(defaultView);
        addView(distanceView);
        invalidate();


        defaultView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning early keeps a repeated tap from reporting the same segment again.
                if (defaultView.isSelected()) {
                    return;
                }
                defaultView.setSelected(true);
                distanceView.setSelected(false);
                if (listener != null) {
                    listener.onSegmentClick(defaultView, 0);
                }
            }
        });

        distanceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (distanceView.isSelected()) {
                    return;
                }
                distanceView.setSelected(true);
                defaultView.setSelected(false);
                if (listener != null) {
                    listener.onSegmentClick(distanceView, 1);
                }
            }
        });
    }

    /**
     * Passing true selects the first segment and false selects the second; the listener is not
     * called.
     */
    public void selectDefault(boolean select) {

        distanceView.setSelected(!select);
        defaultView.setSelected(select);


    }

    /**
     * Index 0 sets the first label and 1 sets the second; any other index is ignored.
     */
    public void setTextAt(CharSequence text, int index) {
        if (index == 0) {
            defaultView.setText(text);
        }
        if (index == 1) {
            distanceView.setText(text);
        }
    }

    public void setOnSegmentViewClickListener(OnSegmentViewClickListener onSegmentViewClickListener) {
        this.listener = onSegmentViewClickListener;
    }

    public void setSegmentTextSize(int sizeDp) {
        defaultView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        distanceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
    }

    /**
     * Rounds to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which
     * becomes 5, and 10 dp gives 15.5, which becomes 15.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    public interface OnSegmentViewClickListener {


        public void onSegmentClick(View currentSelectView, int index);
    }
}
