/*
 * Hosts the search flow in one activity: a search box at the top and a container whose fragment is
 * chosen by tab id. Typing toggles a clear button. A keyword from the keyboard's search action, or
 * one picked in the condition fragment through onSearchSelected, is put in the box, the result tab
 * is shown, and the search runs there. Clearing the box returns to the default tab. performSearch
 * first saves the keyword to history when the condition fragment is current.
 */
package com.bj.developer.lexueying.ui.model.search;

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

import app.config2.FragmentIds;

import java.util.ArrayList;

import tools.KeyboardUtils;
import app.util2.ToastUtil;

public class SearchOrderActivity extends AppBaseFragmentActivity implements SearchOrderConditionFragment.OnFragmentSearchListener {
    public static final String TAG = "SearchOrderActivity";

    @BindView(R.id.llTopSearchTitle)
    LinearLayout llTopSearchTitle;
    @BindView(R.id.etSearchContent)
    EditText etSearchContent;
    @BindView(R.id.ivSearchClose)
    LinearLayout ivSearchClose;
    @BindView(R.id.iv_main_share)
    ImageView iv_main_share;

    private void performSearch(String keyword) {
        // History is saved only while the condition fragment is showing. Then the keyboard is
        // hidden and the same path as a picked keyword runs.
        if (this.getCurrentFragment() instanceof SearchOrderConditionFragment) {
            ((SearchOrderConditionFragment) this.getCurrentFragment()).saveSearchRecord(keyword);
        }
        KeyboardUtils.hideSoftInput(this);
        this.onSearchSelected(keyword);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    // Maps each tab id to the fragment shown for it.
    @Override
    public Class<? extends Fragment> getFragmentClass(int tab) {
        // Any other id returns null. 1000000 is also the default tab below.
        switch (tab) {
            case 1000000:
                return FragmentIds.SearchPages.CONDITION_PAGE;
            case 1000001:
                return FragmentIds.SearchPages.SECOND_PAGE;
            case 1000002:
                return FragmentIds.SearchPages.THIRD_PAGE;
            case 1000003:
                return FragmentIds.SearchPages.RESULT_PAGE;
            default:
                return null;
        }
    }

    @Override
    public int getContainerId() {
        return R.id.flSearchContains;
    }

    @Override
    public int getDefaultTab() {
        // Must be one of the ids handled in getFragmentClass.
        return 1000000;
    }

    @Override
    public void initViews() {
        iv_main_share.setVisibility(View.GONE);
        if (getIntent() != null) {
            etSearchContent.setHint(getString(R.string.search_text_hint3));
            // The keyboard is shown on the edit field 300 ms later, and skipped if the activity is
            // finishing by then.
            etSearchContent.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (SearchOrderActivity.this.isFinishing()) {
                        return;
                    }
                    KeyboardUtils.showSoftInput(etSearchContent);
                }
            }, 300L);
        }
    }

    @OnClick({R.id.tvSearchCancle})
    public void btnTvSearchCancle(View v) {
        finish();
    }

    @Override
    public void onSearchSelected(String keyword) {
        etSearchContent.setText(keyword);
        etSearchContent.setCursorVisible(false);
        ArrayList<String> checkedIngredients = new ArrayList<>();
        // The tab switches before the type check, because getCurrentFragment must return the
        // result fragment for search to run. An empty ingredient list is passed.
        switchTab(1000003);
        if (getCurrentFragment() instanceof SearchOrderResultFrament) {
            SearchOrderResultFrament fragment = (SearchOrderResultFrament) getCurrentFragment();
            fragment.search(keyword, checkedIngredients);
        }
    }

    @Override
    public void initData() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int i1, int i2) {
                // The clear button shows only while the box has text.
                if (TextUtils.isEmpty(s)) {
                    ivSearchClose.setVisibility(View.GONE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled, and an empty box shows a toast instead.
                // Returning false leaves the event unconsumed, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        performSearch(textView.getText().toString());
                    } else {
                        ToastUtil.showShort(SearchOrderActivity.this, R.string.search_null);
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
            public void onClick(View v) {
                // Clearing the text also fires the watcher above, which hides this button.
                etSearchContent.setText("");
                switchTab(1000000);
                KeyboardUtils.hideSoftInput(SearchOrderActivity.this);
            }
        });
    }

}
