package popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Stock;

import java.util.Map;

import app.util2.StringUtil;

/**
 * Price breakdown of a hotel order, shown above the order's bottom bar: one line per night with its
 * price times the room count, then the coupon and WH coupon discounts. The area above the panel is
 * dimmed; tapping it closes the popup.
 */
public class OrderDetailPopup extends PopupWindow {

    public Activity activity;
    public LinearLayout linesLayout;

    /**
     * height is the space the popup may cover above the bottom bar.
     */
    public OrderDetailPopup(Activity activity, int height) {
        super(activity);
        this.activity = activity;
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setBackgroundColor(0xFFFFFFFF);
        linesLayout = new LinearLayout(activity);
        linesLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (15 * activity.getResources().getDisplayMetrics().density);
        linesLayout.setPadding(padding, padding / 2, padding, padding / 2);
        scrollView.addView(linesLayout);
        root.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * stocks holds the nights by position 0, 1, ...; couponPrice and whPrice are empty when no
     * coupon is used.
     */
    public void show(View anchor, Map<Integer, V1Stock.Data> stocks, String couponPrice, int count, String whPrice) {
        linesLayout.removeAllViews();
        if (stocks != null) {
            for (int i = 0; i < stocks.size(); i++) {
                V1Stock.Data night = stocks.get(i);
                if (night == null) {
                    continue;
                }
                String date = !TextUtils.isEmpty(night.dateStr) ? night.dateStr : night.startDate;
                addLine(date, activity.getString(R.string.tv_coupon_price2, StringUtil.trimTrailingZeros(night.showPrice)) + " x " + count);
            }
        }
        if (!TextUtils.isEmpty(couponPrice)) {
            addLine(activity.getString(R.string.order_popup_coupon), activity.getString(R.string.tv_coupon_price3, couponPrice));
        }
        if (!TextUtils.isEmpty(whPrice)) {
            addLine(activity.getString(R.string.order_popup_wh_coupon), activity.getString(R.string.tv_coupon_price3, whPrice));
        }
        // Sits right above the anchor, which is the bottom bar of the order page.
        showAtLocation(anchor, Gravity.BOTTOM, 0, anchor.getHeight());
    }

    public final void addLine(String label, String value) {
        LinearLayout line = new LinearLayout(activity);
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        line.setPadding(0, padding, 0, padding);
        TextView labelView = new TextView(activity);
        labelView.setTextColor(0xFF333333);
        labelView.setText(label);
        line.addView(labelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView valueView = new TextView(activity);
        valueView.setTextColor(0xFF333333);
        valueView.setText(value);
        line.addView(valueView);
        linesLayout.addView(line);
    }
}
