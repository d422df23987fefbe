/*
 * Hosts a search bar above a fragment container for searching business orders, and passes along a
 * status read from the intent. It starts on the search-condition fragment (id 1000000). Submitting
 * a query switches to the business-order result fragment (id 1000004). A keyboard submit goes
 * through startSearch, which saves the query to the condition fragment's history before
 * onSearchSelected shows results. The condition fragment can also call onSearchSelected directly
 * through its listener interface. The clear button empties the field and returns to the condition
 * fragment.
 */
package com.bj.developer.lexueying.ui.model.business;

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
import com.bj.developer.lexueying.ui.model.search.SearchBusinessOrderFragment;
import com.bj.developer.lexueying.ui.model.search.SearchOrderConditionFragment;

import app.config2.FragmentIds;

import java.util.ArrayList;

import tools.KeyboardUtils;
import app.util2.ToastUtil;

public class BusinnessSearchActivity extends AppBaseFragmentActivity implements SearchOrderConditionFragment.OnFragmentSearchListener {

    public static final String TAG = "BusinnessSearchActivity";
    @BindView(R.id.llTopSearchTitle)
    LinearLayout llTopSearchTitle;

    @BindView(R.id.etSearchContent)
    EditText etSearchContent;
    @BindView(R.id.ivSearchClose)
    LinearLayout ivSearchClose;

    @BindView(R.id.iv_main_share)
    ImageView iv_main_share;
    /**
     * Defaults to 1 and is replaced by the intent's mStatus extra (default also 1); it is passed
     * with every search.
     */
    public int status = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public Class<? extends Fragment> getFragmentClass(int fragId) {
        // Maps the numeric ids used by switchToFragment and getDefaultFragmentId to fragment
        // classes; any other id yields null.
        switch (fragId) {
            case 1000000:
                return FragmentIds.SearchFragments.SEARCH_ORDER_CONDITION_FRAGMENT;

            case 1000001:
                return FragmentIds.SearchFragments.SEARCH_CONDITION_FRAGMENT;

            case 1000002:
                return FragmentIds.SearchFragments.SEARCH_RESULT_FRAGMENT;

            case 1000003:
                return FragmentIds.SearchFragments.SEARCH_ORDER_RESULT_FRAGMENT;

            case 1000004:
                return FragmentIds.SearchFragments.SEARCH_BUSINESS_ORDER_FRAGMENT;

            default:
                break;
        }
        return null;
    }

    @Override
    public int getContainerId() {
        return R.id.flSearchContains;
    }

    @Override
    public int getDefaultFragmentId() {
        return 1000000;
    }

    @Override
    public void initViews() {
        iv_main_share.setVisibility(View.GONE);
        if (getIntent() != null) {
            status = getIntent().getIntExtra("mStatus", 1);
            etSearchContent.setHint(getString(R.string.search_text_hint4));
            // The keyboard is raised 300 ms later, and this is skipped if the activity is already
            // finishing by then.
            etSearchContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    KeyboardUtils.showKeyboard(etSearchContent);
                }
            }, 300);
        }
    }

    @OnClick(R.id.tvSearchCancle)
    public void btnTvSearchCancle(View view) {
        finish();
    }

    @Override
    public void onSearchSelected(String querey) {
        etSearchContent.setText(querey);
        // The cursor is hidden after a search and comes back when the field is tapped.
        etSearchContent.setCursorVisible(false);
        // The types list passed to search is always empty.
        ArrayList<String> _types = new ArrayList<>();

        // The result fragment is shown before the type check, so the check can find it; if the
        // current fragment is some other type, no search runs.
        switchToFragment(1000004);
        if (getCurrentFragment() instanceof SearchBusinessOrderFragment) {
            ((SearchBusinessOrderFragment) getCurrentFragment()).search(querey, _types, status);
        }
    }

    @Override
    public void initData() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button shows only while the field has text: typing "a" reveals it, and
                // deleting back to empty hides it.
                if (TextUtils.isEmpty(charSequence)) {
                    ivSearchClose.setVisibility(View.GONE);
                    return;
                }
                ivSearchClose.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query shows a toast instead of starting a search.
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        startSearch(textView.getText().toString());
                    } else {
                        ToastUtil.showToast(BusinnessSearchActivity.this, R.string.search_null);
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });
        etSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearchContent.setCursorVisible(true);
            }
        });
        ivSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also hides the clear button, through the text watcher above.
                etSearchContent.setText("");
                switchToFragment(1000000);
                KeyboardUtils.hideKeyboard(BusinnessSearchActivity.this);
            }
        });
    }


    private void startSearch(String querey) {
        // History is saved only while the condition fragment is current, so a query submitted
        // while results are showing is not recorded.
        if (getCurrentFragment() instanceof SearchOrderConditionFragment) {
            ((SearchOrderConditionFragment) getCurrentFragment()).saveSearchRecord(querey);
        }
        KeyboardUtils.hideKeyboard(this);
        onSearchSelected(querey);
    }

}
