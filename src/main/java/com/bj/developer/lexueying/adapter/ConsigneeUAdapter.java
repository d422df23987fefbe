/*
 * Binds V1Consignee.Consignee rows that can be swiped open to delete, tapped, long-pressed, or
 * picked as the one selected entry. convert fills the text fields, turning nulls into empty
 * strings, and calls bindItemViews and bindDeleteButton to wire the handlers. openedLayouts is
 * shared by all rows and keeps at most one row slid open. The row whose order is 1 is drawn
 * checked and its index is kept in checkedPosition. Tapping an unchecked row's choice view then
 * passes both the old and the new position to the OnItemActionListener.
 */
package com.bj.developer.lexueying.adapter;

import android.app.DialogFragment;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.recycler.base.SimpleAdapter;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Consignee;
import com.bj.developer.lexueying.ui.model.consignee.user.ListUConsigneeActivity;
import com.bj.developer.lexueying.ui.utils.DialogTextViewFragment;
import com.bj.developer.lexueying.ui.utils.OnDialogFragmentClickListener;
import com.bj.developer.lexueying.view.CheckableRelativeLayout;
import com.bj.developer.lexueying.view.swiperemove.SwipeItemLayout;

import holder.AdapterViewHolder;
import android.support.v4.content.ContextCompat;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

/**
 * 收件人列表适配器
 */
public class ConsigneeUAdapter extends SimpleAdapter<V1Consignee.Consignee> {
	public static final String TAG = "ConsigneeUAdapter";

	/**
	 * Click and long-click check this listener for null. Delete confirmation and choice changes
	 * call it directly, so set it through setListener before those can happen.
	 */
	public OnItemActionListener listener2;
	public Context context4;

	//记录哪些层被打开了
	public List<SwipeItemLayout> openedLayouts = new ArrayList<>();

	public ConsigneeUAdapter(Context context, int layoutId, List<V1Consignee.Consignee> datas) {
		super(context, layoutId, datas);
		Logger.log (TAG, "datas size  " + datas.size ());
		this.context4 = context;
	}

	public void setListener(OnItemActionListener listener) {
		listener2 = listener;
	}

	public void bindDeleteButton(AdapterViewHolder holder, final int position) {
		TextView tvDelete = holder.getView (R.id.tvConsigneeDelete);
		tvDelete.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				DialogFragment dialogFragment = DialogTextViewFragment.createSimple (context4.getString (R.string.delete_consignee_warn), context4.getString (R.string.delete), ContextCompat.getColor (context4, R.color.c_EF3824), new OnDialogFragmentClickListener () {
					@Override
					public void onCancelClick() {
						Logger.log (TAG, "left " + position);
					}

					@Override
					public void onConfirmClick() {
						Logger.log (TAG, "right " + position);
						listener2.onDelete (position);
						closeOpenedLayouts();
					}
				});
				// Shown only when context4 is a ListUConsigneeActivity, since the fragment manager
				// is taken from that activity.
				if (context4 instanceof ListUConsigneeActivity) {
					dialogFragment.show (((ListUConsigneeActivity) context4).getFragmentManager (), TAG);
				}
			}
		});
	}

	//关闭所有的 SwipeItemLayout
	public void closeOpenedLayouts() {
		for (SwipeItemLayout openedLayout : openedLayouts) {
			openedLayout.close ();
		}
		openedLayouts.clear ();
	}

	@Override
	public void convert(AdapterViewHolder holder, final V1Consignee.Consignee consignee, final int position) {
		Logger.log (TAG, "convert position  " + position);

		bindItemViews (holder, position, consignee);
		bindDeleteButton (holder, position);

		holder.setText (R.id.tvConsigneeName, StringUtils.nullToEmpty (consignee.customer));
		holder.setText (R.id.tvConsigneePhone, StringUtils.nullToEmpty (consignee.phone));
		// Each part becomes an empty string when null. A consignee with only city X gives a space,
		// X, then two spaces, not the text "null".
		holder.setText (R.id.tvConsigneeAddress, StringUtils.nullToEmpty (consignee.expProvince) + " " + StringUtils.nullToEmpty (consignee.expCity) + " " + StringUtils.nullToEmpty (consignee.expArea) + " " + StringUtils.nullToEmpty (consignee.expDetail));
	}

	/**
	 * Index of the last bound row whose order is 1, or -1 until such a row is bound. It is set
	 * during binding, so it reflects rows drawn so far rather than the whole list.
	 */
	public int checkedPosition = -1;

	public final void bindItemViews(AdapterViewHolder holder, final int position, final V1Consignee.Consignee consignee) {
		final SwipeItemLayout swipeLayout = holder.getView (R.id.silConsignee);
		swipeLayout.setDelegate (new SwipeItemLayout.Delegate () {
			@Override
			public void onOpened(SwipeItemLayout swipeItemLayout) {
				// Closing the others before adding keeps at most one open row tracked.
				closeOpenedLayouts();
				openedLayouts.add (swipeItemLayout);
			}

			@Override
			public void onClosed(SwipeItemLayout swipeItemLayout) {
				openedLayouts.remove (swipeItemLayout);
			}

			@Override
			public void onStartOpen(SwipeItemLayout swipeItemLayout) {
				closeOpenedLayouts();
			}
		});
		swipeLayout.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				if (null != listener2)
					listener2.onItemClick (position);
			}
		});
		swipeLayout.setOnLongClickListener (new View.OnLongClickListener () {
			@Override
			public boolean onLongClick(View view) {
				if (null != listener2)
					listener2.onItemLongClick (position);
				// Returning false leaves the long press unconsumed, so Android still delivers a
				// click on release and onItemClick can follow onItemLongClick.
				return false;
			}
		});

		CheckableRelativeLayout crlChoice = holder.getView (R.id.crlConsigneeChoice);
		// An order of 1 marks the selected consignee; any other value draws the choice view
		// unchecked.
		if (consignee.order == 1) {
			checkedPosition = position;
			crlChoice.setChecked (true);
		} else {
			crlChoice.setChecked (false);
		}
		crlChoice.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				// Only a row with order 0 reports a change. For example, with row 2 checked,
				// tapping row 5 sends (2, 5). Tapping the checked row does nothing.
				if (consignee.order == 0) {
					listener2.onChoiceChanged (checkedPosition, position);
				}
			}
		});
	}

	public interface OnItemActionListener {
		void onDelete(int position);

		void onItemClick(int position);

		void onItemLongClick(int position);

		void onChoiceChanged(int oldPosition, int newPosition);
	}
}
