/*
 * Search screen that hosts swappable fragments in one container. It opens on the search-condition
 * fragment (id 1000001). When a keyword is submitted through the keyboard's search action, the
 * keyword is saved in that fragment, the keyboard is hidden, and the keyword is written into the
 * text box. The screen then switches to the business result fragment (id 1000005), which runs the
 * query. The clear button empties the box and returns to the condition fragment, and ids are
 * turned into fragment classes by getFragmentClass.
 */
package com.bj.developer.lexueying.ui.model.business;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseFragmentActivity;
import com.bj.developer.lexueying.ui.model.search.SearchBusinessFragment;
import com.bj.developer.lexueying.ui.model.search.SearchConditionFragment;

import app.config2.FragmentIds;

import java.util.ArrayList;

import tools.KeyboardUtils;
import app.util2.ToastUtil;

/**
 * 搜索界面
 */
public class BusinessListGoodsActivity extends AppBaseFragmentActivity implements SearchConditionFragment.OnFragmentSearchListener {

	public static final String TAG = "BusinessListGoodsActivity";

	@BindView(R.id.llTopSearchTitle)
	LinearLayout llTopSearchTitle;
	@BindView(R.id.etSearchContent)
	EditText etSearchContent;
	@BindView(R.id.ivSearchClose)
	LinearLayout ivSearchClose;
	@BindView(R.id.iv_main_share)
	ImageView iv_main_share;

	@Override
	public int getLayoutId() {
		return R.layout.activity_search;
	}

	@Override
	public Class<? extends Fragment> getFragmentClass(int id) {
		// Maps each fragment id used by this screen to its class; any id outside 1000000–1000005
		// falls through to null.
		switch (id) {
			case 1000000:
				return FragmentIds.SearchFragments.SEARCH_RESULT_FRAGMENT;
			case 1000001:
				return FragmentIds.SearchFragments.SEARCH_CONDITION_FRAGMENT;
			case 1000002:
				return FragmentIds.SearchFragments.SEARCH_ORDER_CONDITION_FRAGMENT;
			case 1000003:
				return FragmentIds.SearchFragments.SEARCH_ORDER_RESULT_FRAGMENT;
			case 1000004:
				return FragmentIds.SearchFragments.SEARCH_BUSINESS_ORDER_FRAGMENT;
			case 1000005:
				return FragmentIds.SearchFragments.SEARCH_BUSINESS_FRAGMENT;
		}

		return null;
	}

	@Override
	public int getFragmentContainerId() {
		return R.id.flSearchContains;
	}

	@Override
	public int getDefaultFragment() {
		// Id 1000001 resolves to the search-condition fragment, so that fragment is the first one
		// shown.
		return 1000001;
	}

	@Override
	public void initViews() {
		iv_main_share.setVisibility(View.GONE);
		if (getIntent() != null) {

			etSearchContent.setHint(getString(R.string.search_text_hint6));
			// The keyboard is opened 300 ms later rather than at once, and the isFinishing check
			// skips it if the screen closes within that delay.
			etSearchContent.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (isFinishing()) return;
					KeyboardUtils.showKeyboard(etSearchContent);
				}
			}, 300);
		}
	}

	/**
	 * Static entry point used by the editor-action listener, so every keyboard search goes through
	 * performSearch.
	 */
	public static void search(com.bj.developer.lexueying.ui.model.business.BusinessListGoodsActivity activity, String keyword) {
		activity.performSearch(keyword);
	}

	public final void performSearch(String keyword) {
		// Order matters: the keyword must be saved while the condition fragment is still current,
		// because onKeywordSelected switches to the result fragment and this instanceof check
		// would fail after that.
		if (getCurrentFragment() instanceof SearchConditionFragment) {
			((SearchConditionFragment) getCurrentFragment()).saveRecord(keyword);
		}
		KeyboardUtils.hideKeyboard(this);
		onKeywordSelected(keyword); // 执行搜索
	}

	@OnClick(R.id.tvSearchCancle)
	public void btnTvSearchCancle(View view) {
		finish();
	}

	@Override
	public void onKeywordSelected(String keyword) {
		etSearchContent.setText(keyword);
		// The cursor stays hidden until the user taps the box again; the click listener set in
		// initData turns it back on.
		etSearchContent.setCursorVisible(false); // 强制隐藏光标
		// This list is passed empty as the second search argument, so the query carries no codes.
		ArrayList<String> showLotteryCodes = new ArrayList<>();
		showFragment(1000005);
		// The search only runs if showFragment has made the business search fragment current;
		// otherwise nothing happens and no error is shown.
		if (getCurrentFragment() instanceof SearchBusinessFragment) {
			((SearchBusinessFragment) getCurrentFragment()).search(keyword, showLotteryCodes);
		}
	}

	public static void switchFragment(com.bj.developer.lexueying.ui.model.business.BusinessListGoodsActivity activity, int id) {
		activity.showFragment(id);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after onCreate, when the default condition fragment is expected to be current, and
		// turns off its hotVisible flag.
		if (getCurrentFragment() instanceof SearchConditionFragment) {
			((SearchConditionFragment) getCurrentFragment()).hotVisible = false;
		}
	}

	@Override
	public void initData() {

		etSearchContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear button is visible only while the box holds text, for example hidden
				// again once "abc" is deleted back to "".
				if (TextUtils.isEmpty(s)) {
					ivSearchClose.setVisibility(View.GONE);
				} else {
					ivSearchClose.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});
		etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action is handled, and empty input shows a toast instead of
				// searching; returning false leaves the editor's own handling of the action in
				// place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (!TextUtils.isEmpty(v.getText().toString())) {
						search(com.bj.developer.lexueying.ui.model.business.BusinessListGoodsActivity.this, v.getText().toString());
					} else {
						ToastUtil.show(BusinessListGoodsActivity.this, R.string.search_null);
					}
				}
				return false;
			}
		});
		etSearchContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etSearchContent.setCursorVisible(true);
			}
		});
		ivSearchClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 清空输入框的文字
				etSearchContent.setText("");

				// 重新显示搜索条件的Fragment
				switchFragment(com.bj.developer.lexueying.ui.model.business.BusinessListGoodsActivity.this, 1000001);

				// The keyboard is hidden after the switch back to the condition fragment, so the
				// cleared box does not keep focus input open.
				KeyboardUtils.hideKeyboard(com.bj.developer.lexueying.ui.model.business.BusinessListGoodsActivity.this);
			}
		});
	}
}
