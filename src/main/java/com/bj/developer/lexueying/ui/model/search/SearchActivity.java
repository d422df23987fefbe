/*
 * Runs a search screen with two modes. A top bar holds a mode picker, a text field and share and
 * cancel buttons, and below it a container swaps between a condition fragment (history and hot
 * keywords), a result fragment for mode 1 and a business fragment for any other mode. Every search
 * ends in onKeywordSelected, whether it starts from the keyboard's search key, from an intent
 * extra or from a keyword picked in the condition fragment. That method first goes back to the
 * condition fragment to read its hot keywords, then moves on to the fragment for the current mode.
 * searchType is the shared state: switchSearchType writes it, and searching and sharing read it.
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
import com.bj.developer.lexueying.ui.utils.DialogShareFragment;

import app.config2.FragmentIds;

import java.util.ArrayList;
import java.util.List;

import tools.KeyboardUtils;
import app.util2.ToastUtil;

/**
 * Gets keyword picks from SearchConditionFragment through onKeywordSelected, the same entry point
 * the text field uses.
 */
public class SearchActivity extends AppBaseFragmentActivity implements SearchConditionFragment.OnFragmentSearchListener {

    public static final String TAG = "SearchActivity";

    /**
     * 1:酒店乐园；其他:教育培训
     **/
    public Integer searchType = 1;
    @BindView(R.id.llTopSearchTitle)
    LinearLayout llTopSearchTitle;
    @BindView(R.id.etSearchContent)
    EditText etSearchContent;
    @BindView(R.id.ivSearchClose)
    LinearLayout ivSearchClose;
    @BindView(R.id.tv_left_search)
    TextView tv_left_search;
    @BindView(R.id.iv_left_search)
    ImageView iv_left_search;
    @BindView(R.id.ll_sele_search)
    LinearLayout ll_sele_search;
    @BindView(R.id.tv_sleft_s1)
    TextView tv_sleft_s1;
    @BindView(R.id.tv_sleft_s2)
    TextView tv_sleft_s2;


    /**
     * Sends a typed or prefilled keyword through doSearch, so history is saved and the keyboard is
     * closed before the search runs.
     */
    public static void startSearch(SearchActivity activity, String content) {
        activity.doSearch(content);
    }

    private void doSearch(String content) {
        // History is saved only while the condition fragment is showing. A keyword searched from
        // the result or business fragment is run without a record.
        if (getCurrentFragment() instanceof SearchConditionFragment) {   // 保存历史记录
            ((SearchConditionFragment) getCurrentFragment()).saveRecord(content);
        }
        KeyboardUtils.hideKeyboard(this);  // 收起键盘
        onKeywordSelected(content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_search;
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(int key) {
        switch (key) {
            case 1000001:
                return FragmentIds.Search.CONDITION;
            case 1000002:
                return FragmentIds.Search.RESULT;
            case 1000005:
                return FragmentIds.Search.BUSINESS;
        }
        return null;
    }

    @Override
    public int getContainerId() {
        return R.id.flSearchContains;
    }

    @Override
    public int getDefaultFragmentKey() {
        // The condition fragment, key 1000001, is the first one shown.
        return 1000001;
    }

    @Override
    public void prefillSearchFromIntent() {
        if (getIntent() != null) {
            // The keyword comes from the intent's "useBtnUrlParam" extra and may be null or empty.
            final String keyword = getIntent().getStringExtra("useBtnUrlParam");
            // Waits 300 ms before opening the keyboard and searching. The isFinishing check drops
            // the work if the activity is closing by then.
            etSearchContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (SearchActivity.this.isFinishing()) {
                        return;
                    }
                    KeyboardUtils.showKeyboard(etSearchContent);
                    // With no keyword, only the keyboard is opened and nothing is searched.
                    if (!TextUtils.isEmpty(keyword)) {
                        etSearchContent.setText(keyword);
                        startSearch(SearchActivity.this, keyword);
                    }
                }
            }, 300);
        }
    }

    /**
     * Resets the screen to a mode. It closes the mode picker, shows the condition fragment again,
     * and sets the label, hint and hot-keyword visibility for that mode: type 1 shows hot
     * keywords, any other value hides them.
     */
    public final void switchSearchType(Integer type) {
        // The tab reset has to happen before switchFragment, because afterwards the current
        // fragment is the condition fragment and the result fragment is no longer reachable here.
        if (getCurrentFragment() instanceof SearchResultFragment) {
            ((SearchResultFragment) getCurrentFragment()).selectedTabIndex = 0;
        }
        searchType = type;
        switchFragment(1000001);
        iv_left_search.setImageResource(R.mipmap.home_search_down);
        ll_sele_search.setVisibility(View.GONE);
        if (searchType == 1) { // 酒店
            tv_sleft_s1.setSelected(true);
            tv_sleft_s2.setSelected(false);
            tv_left_search.setText("酒店乐园");
            etSearchContent.setHint(getString(R.string.search_text_hint));
            // This check comes after switchFragment(1000001), so it reaches the condition fragment
            // that was just shown.
            if (getCurrentFragment() instanceof SearchConditionFragment) {
                ((SearchConditionFragment) getCurrentFragment()).updateHotVisibility(true);
            }
        } else {    // 培训
            tv_sleft_s1.setSelected(false);
            tv_sleft_s2.setSelected(true);
            tv_left_search.setText("教育培训");
            etSearchContent.setHint(getString(R.string.search_text_hint6));
            if (getCurrentFragment() instanceof SearchConditionFragment) {
                ((SearchConditionFragment) getCurrentFragment()).updateHotVisibility(false);
            }
        }
    }

    @OnClick(R.id.ll_search_lefts)
    public void llSearchLeftSelect(View view) {
        // Opens the mode dropdown and flips the arrow. switchSearchType closes it again and flips
        // the arrow back.
        ll_sele_search.setVisibility(View.VISIBLE);
        iv_left_search.setImageResource(R.mipmap.home_search_up);
    }

    @OnClick(R.id.tv_sleft_s1)
    public void tvSlefts1Action1(View view) {
        switchSearchType(1);
    }

    @OnClick(R.id.tv_sleft_s2)
    public void tvSlefts1Action2(View view) {
        switchSearchType(2);
    }

    @OnClick(R.id.ivSearchClose)
    public void btnIvSearchClose(View iv) {
        // Clearing the text also hides this button through the TextWatcher in initData. The mode
        // reset then returns to the condition fragment.
        etSearchContent.setText("");
        switchSearchType(searchType);
    }

    @OnClick(R.id.tvSearchCancle)
    public void btnTvSearchCancle(View tv) {
        finish();
    }

    @OnClick(R.id.iv_main_share)
    public void btnShare(View iv) {
        String title = getString(R.string.main_type_share);
        String keyword = etSearchContent.getText().toString();
        // Example: keyword "abc" in mode 2 gives
        // "/pages/other/search/index?keyword=abc&bizType=2". An empty keyword in mode 1 gives
        // "...?keyword=&bizType=1".
        String shareUrl = "/pages/other/search/index?keyword=";
        if (!TextUtils.isEmpty(keyword)) {
            shareUrl += keyword;
        }
        shareUrl += String.format("&bizType=%d", searchType);
        DialogShareFragment.newInstance(title, title, shareUrl, "", DialogShareFragment.ShareType.UMMIN).show(getFragmentManager(), "btnIvHotelShareRight");
        // After the share dialog is shown, the screen falls back to the condition fragment.
        switchSearchType(searchType);
    }

    @Override
    public void onKeywordSelected(String keyword) {
        etSearchContent.setText(keyword);
        // The cursor stays hidden until the field is tapped; the click listener in initData turns
        // it back on.
        etSearchContent.setCursorVisible(false);
        // Showing the condition fragment first is what lets the next step read its hot keywords.
        // Otherwise the current fragment could be a result or business fragment, and the list
        // would stay empty.
        switchSearchType(searchType);

        List<String> hotKeywords = new ArrayList<>();
        if (getCurrentFragment() instanceof SearchConditionFragment) {
            hotKeywords = ((SearchConditionFragment) getCurrentFragment()).getHotKeywords();
        }
        // Mode 1 goes to the result fragment (1000002); any other mode goes to the business
        // fragment (1000005). Either fragment gets both the keyword and the hot-keyword list.
        if (searchType == 1) {
            switchFragment(1000002);
            if (getCurrentFragment() instanceof SearchResultFragment) {
                ((SearchResultFragment) getCurrentFragment()).startSearch(keyword, hotKeywords);
            }
        } else {
            switchFragment(1000005);
            if (getCurrentFragment() instanceof SearchBusinessFragment) {
                ((SearchBusinessFragment) getCurrentFragment()).search(keyword, hotKeywords);
            }
        }
    }

    @Override
    public void initData() {
        // Matches the default searchType of 1, so the first option shows as selected before any
        // switch.
        tv_sleft_s1.setSelected(true);
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field holds text.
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
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 搜索按键
                    // An empty submission shows a toast instead of searching.
                    if (!TextUtils.isEmpty(v.getText().toString())) {
                        startSearch(SearchActivity.this, v.getText().toString());
                    } else {
                        ToastUtil.show(SearchActivity.this, R.string.search_null);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
        etSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchContent.setCursorVisible(true);
            }
        });
    }
}
