/*
 * Binds ConsigneeBean rows. Each row sits inside a SwipeItemLayout that slides open to reveal a
 * delete button. convert fills the name, phone and joined address, then wires the row's swipe and
 * delete handlers. All rows share openedLayouts, so opening one row first closes any other. A
 * delete is confirmed in a dialog, then reported to the OnDeleteListener, and open rows are
 * closed. setEditMode shows or hides the delete tip and arrow on every row by redrawing the list.
 */
package com.bj.developer.lexueying.adapter;

import android.app.DialogFragment;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.recycler.base.SimpleAdapter;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.ConsigneeBean;
import com.bj.developer.lexueying.ui.model.consignee.express.ListEConsigneeActivity;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.view.swiperemove.SwipeItemLayout;

import holder.AdapterViewHolder;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

/**
 *  收件人列表适配器
 */
public class ConsigneeEAdapter extends SimpleAdapter<ConsigneeBean> {
	public static final String TAG = "ConsigneeEAdapter";

	/**
	 * Receives delete and row-click events. It is called without a null check, so set it through
	 * setDeleteListener before the user can tap a row or confirm a delete.
	 */
	public OnDeleteListener deleteListener;
	public Context context3;
	/**
	 * When true, convert shows the delete tip and arrow on each row it binds.
	 */
	public boolean editMode;

	//记录哪些层被打开了
	public List<SwipeItemLayout> openedLayouts = new ArrayList<>();


	public ConsigneeEAdapter(Context context, int layoutId, List<ConsigneeBean> datas) {
		super(context, layoutId, datas);
		Logger.log (TAG, "datas size  " + datas.size ());
		this.context3 = context;
	}

	/**
	 * position is captured when the row is bound, so the dialog reports that index. The dialog
	 * appears only when context3 is a ListEConsigneeActivity, because its fragment manager comes
	 * from that activity.
	 */
	public void bindDeleteButton(AdapterViewHolder holder, final int position) {
		TextView tvDelete = holder.getView (R.id.tvConsigneeDelete);
		tvDelete.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				DialogFragment dialogFragment = DialogTextViewFragment.createSimple (context3.getString (R.string.delete_consignee_warn), context3.getString (R.string.delete), ContextCompat.getColor (context3, R.color.c_EF3824), new OnDialogFragmentClickListener () {
					@Override
					public void onCancelClick() {
						Logger.log (TAG, "left " + position);
					}

					@Override
					public void onConfirmClick() {
						Logger.log (TAG, "right " + position);
						// Report the delete first, then close every open swipe row so none stays
						// slid open over the changed list.
						deleteListener.onDelete (position);
						closeOpenedLayouts();
					}
				});
				if (context3 instanceof ListEConsigneeActivity) {
					dialogFragment.show (((ListEConsigneeActivity) context3).getFragmentManager (), TAG);
				}
			}
		});
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		// Redraw all rows so convert applies the new visibility to each one.
		notifyDataSetChanged ();
	}

	//关闭所有的 SwipeItemLayout
	public void closeOpenedLayouts() {
		for (SwipeItemLayout openedLayout : openedLayouts) {
			openedLayout.close ();
		}
		// Emptied after the loop so the list no longer holds rows that were just closed.
		openedLayouts.clear ();
	}

	@Override
	public void convert(AdapterViewHolder holder, ConsigneeBean item, int position) {
		Logger.log (TAG, "convert position  " + position);
		holder.setVisible (R.id.tvConsigneeDeleteTip, editMode);
		holder.setVisible (R.id.ivConsigneeArrow, editMode);

		bindSwipeLayout (holder, position);
		bindDeleteButton (holder, position);

		holder.setText (R.id.tvConsigneeName, item.getName ());
		holder.setText (R.id.tvConsigneePhone, item.getPhone ());
		// Province, city, district and street are joined with single spaces; for example "A", "B",
		// "C", "D" become "A B C D".
		holder.setText (R.id.tvConsigneeAddress, item.getProvince () + " " + item.getCity () + " " + item.getDistrict () + " " + item.getAddress ());
	}

	public final void bindSwipeLayout(AdapterViewHolder holder, final int position) {
		final SwipeItemLayout swipeLayout = holder.getView (R.id.silConsignee);
		swipeLayout.setDelegate (new SwipeItemLayout.Delegate () {
			@Override
			public void onOpened(SwipeItemLayout swipeItemLayout) {
				// Closing the others before adding keeps at most one row in openedLayouts.
				closeOpenedLayouts();
				openedLayouts.add (swipeItemLayout);
			}

			@Override
			public void onClosed(SwipeItemLayout swipeItemLayout) {
				openedLayouts.remove (swipeItemLayout);
			}

			@Override
			public void onStartOpen(SwipeItemLayout swipeItemLayout) {
				// Other rows close as soon as this one begins to open, not only once it has
				// finished opening.
				closeOpenedLayouts();
			}
		});
		TextView tvDeleteTip = holder.getView (R.id.tvConsigneeDeleteTip);
		tvDeleteTip.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				Logger.log (TAG, "tvDeleteTip " + position);
				// Tapping the delete tip opens this row's swipe layout in code instead of by a
				// swipe.
				swipeLayout.open ();
			}
		});
		swipeLayout.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				// A tap on the row itself is reported as an item click with the position captured
				// at bind time.
				deleteListener.onItemClick (position);
			}
		});
	}

	public void setDeleteListener(OnDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public interface OnDeleteListener {
		void onDelete(int position);

		void onItemClick(int position);
	}
}
