/*
 * Detail screen for one business, opened with its id in the "businnessId" extra. Once data is
 * ready, it logs analytics event "120", sets the title and shows the right-side controls. The
 * search icon's image is replaced by another resource, and the back button closes the screen.
 */
package com.bj.developer.lexueying.ui.model.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;

import app.util2.AnalyticsUtils;

public class BusinnessDetailActivity extends AppBaseSlideFragmentActivity {

	public static final String TAG = "BusinnessDetailActivity";

	@BindView(R.id.tvCommonTitle)
	TextView tvCommonTitle;
	@BindView(R.id.ivShareRight)
	ImageView ivShareRight;
	@BindView(R.id.ivMainSearch)
	ImageView ivMainSearch;

	/*
	 * 商家id
	 * */
	public String businessId;

	@Override
	public int getLayoutId() {
		return R.layout.activity_business_details;
	}

	@Override
	public void initIntent() {
		super.initIntent();
		if (getIntent() != null) {
			// The extra key spelling must match the launching intent; if the extra is missing,
			// businessId becomes null rather than "".
			businessId = getIntent().getStringExtra("businnessId");

		} else {
			businessId = "";
		}
	}

	@Override
	public void onDataReady() {
		super.onDataReady();

		AnalyticsUtils.trackEvent(this, "120");
		tvCommonTitle.setText(getString(R.string.detail));
		// This container has no bound field, so it is looked up directly after the layout is set.
		LinearLayout llRight = findViewById(R.id.ll_comment_right);
		llRight.setVisibility(View.VISIBLE);
		ivShareRight.setVisibility(View.VISIBLE);
		ivMainSearch.setVisibility(View.VISIBLE);
		ivMainSearch.setImageResource(R.mipmap.btn_server);

	}


	@OnClick(R.id.ivCommonTitleBack)
	public void btnIvCommonTitleBack(View view) {
		finish();
	}

	@OnClick(R.id.ivMainSearch)
	public void btnIvMainSearch(View view) {

	}

	@OnClick(R.id.ivShareRight)
	public void btnIvShareRight(View view) {

	}

}
