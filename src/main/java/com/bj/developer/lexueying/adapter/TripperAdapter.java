/*
 * Binds TripperBean rows, each showing a name and phone inside a swipe layout with a delete
 * button. Item taps and confirmed deletes go to the listener by the position captured at bind
 * time. swipeLayouts tracks open rows. Opening a row, or starting to open one, first closes the
 * rest, so after any open at most one row is tracked. The delete prompt appears only when the
 * context is a TripperListActivity.
 */
package com.bj.developer.lexueying.adapter;

import android.app.DialogFragment;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.recycler.base.SimpleAdapter;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.TripperBean;
import com.bj.developer.lexueying.ui.model.trip.TripperListActivity;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.view.swiperemove.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.content.ContextCompat;

import holder.AdapterViewHolder;

public class TripperAdapter extends SimpleAdapter<TripperBean> {
    public List<SwipeItemLayout> swipeLayouts = new ArrayList<>();
    public TripperActionListener listener;
    public Context context;

    /**
     * setListener must be called before any tap or confirmed delete, because getListener's result
     * is used without a null check.
     */
    public interface TripperActionListener {
        void onItemClick(int position);

        void onDelete(int position);
    }

    public TripperAdapter(Context context, int layoutResId, List<TripperBean> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    /**
     * 绑定滑动删除
     */
    private void bindSwipeLayout(AdapterViewHolder viewHolder, final int position) {
        SwipeItemLayout swipeItemLayout = viewHolder.getView(R.id.silTripper);
        swipeItemLayout.setDelegate(new SwipeItemLayout.SwipeDelegate() {
            @Override
            public void onOpened(SwipeItemLayout swipeItemLayout) {
                // The other rows are closed and cleared before this one is recorded, so the list
                // ends up holding just this row.
                closeOpenLayouts();
                getSwipeLayouts().add(swipeItemLayout);
            }

            @Override
            public void onClosed(SwipeItemLayout swipeItemLayout) {
                // Removing the row here keeps closeOpenLayouts from closing it again.
                getSwipeLayouts().remove(swipeItemLayout);
            }

            @Override
            public void onStartOpen(SwipeItemLayout swipeItemLayout) {
                closeOpenLayouts();
            }
        });
        swipeItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListener().onItemClick(position);
            }
        });
    }

    /**
     * Closes every tracked row and empties the list. It is used both when a row opens and after a
     * confirmed delete.
     */
    public void closeOpenLayouts() {
        for (SwipeItemLayout sil : swipeLayouts) {
            sil.close();
        }
        swipeLayouts.clear();
    }

    @Override
    public void convert(AdapterViewHolder viewHolder, TripperBean tripperBean, int position) {
        // Both listeners are set again on every bind so a recycled view acts on its current
        // position.
        bindSwipeLayout(viewHolder, position);
        bindDeleteButton(viewHolder, position);
        viewHolder.setText(R.id.tvTripperName, tripperBean.getName());
        viewHolder.setText(R.id.tvTripperPhone, tripperBean.getPhone());
    }

    private List<SwipeItemLayout> getSwipeLayouts() {
        return swipeLayouts;
    }

    private TripperActionListener getListener() {
        return listener;
    }

    public void setListener(TripperActionListener listener) {
        this.listener = listener;
    }

    public void bindDeleteButton(AdapterViewHolder viewHolder, final int position) {
        TextView tvDelete = viewHolder.getView(R.id.tvTripperDelete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows delete_tripper_warn with a delete button in c_EF3824. Cancel
                // does nothing.
                DialogFragment fragment = DialogTextViewFragment.createSimple(context.getString(R.string.delete_tripper_warn), context.getString(R.string.delete), ContextCompat.getColor(context, R.color.c_EF3824), new OnDialogFragmentClickListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {
                        // The listener is told about the delete before open rows are closed.
                        getListener().onDelete(position);
                        closeOpenLayouts();
                    }
                });
                // With any other context type the dialog is created but never shown.
                if (context instanceof TripperListActivity) {
                    fragment.show(((TripperListActivity) context).getFragmentManager(), "Tripper");
                }
            }
        });
    }
}
