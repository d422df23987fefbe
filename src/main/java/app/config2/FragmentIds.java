/*
 * Only holds Class constants, and the same six fragment classes appear under several names. For
 * example SearchPages.SECOND_PAGE, Search.CONDITION and SearchFragments.SEARCH_CONDITION_FRAGMENT
 * all name SearchConditionFragment. Changing the class behind one constant changes it for every
 * caller of that name, but not for the other aliases of the same class.
 */
package app.config2;

import android.support.v4.app.Fragment;

import com.bj.developer.lexueying.ui.model.search.SearchBusinessFragment;
import com.bj.developer.lexueying.ui.model.search.SearchBusinessOrderFragment;
import com.bj.developer.lexueying.ui.model.search.SearchConditionFragment;
import com.bj.developer.lexueying.ui.model.search.SearchOrderConditionFragment;
import com.bj.developer.lexueying.ui.model.search.SearchOrderResultFrament;
import com.bj.developer.lexueying.ui.model.search.SearchResultFragment;

/**
 * Fragment classes the search screens return from getFragmentClass, grouped by screen.
 */
public class FragmentIds {

    /**
     * Business search screens.
     */
    public static class SearchFragments {
        public static final Class<? extends Fragment> SEARCH_CONDITION_FRAGMENT = SearchConditionFragment.class;
        public static final Class<? extends Fragment> SEARCH_RESULT_FRAGMENT = SearchResultFragment.class;
        public static final Class<? extends Fragment> SEARCH_ORDER_CONDITION_FRAGMENT = SearchOrderConditionFragment.class;
        /**
         * SearchOrderResultFrament is the class name as it stands; the same class is
         * SearchPages.RESULT_PAGE.
         */
        public static final Class<? extends Fragment> SEARCH_ORDER_RESULT_FRAGMENT = SearchOrderResultFrament.class;
        public static final Class<? extends Fragment> SEARCH_BUSINESS_FRAGMENT = SearchBusinessFragment.class;
        public static final Class<? extends Fragment> SEARCH_BUSINESS_ORDER_FRAGMENT = SearchBusinessOrderFragment.class;
    }

    /**
     * Order search: condition page, goods condition and result pages, order result page.
     */
    public static class SearchPages {
        /**
         * CONDITION_PAGE is the order condition fragment, while SECOND_PAGE and THIRD_PAGE are the
         * goods condition and goods result fragments.
         */
        public static final Class<? extends Fragment> CONDITION_PAGE = SearchOrderConditionFragment.class;
        public static final Class<? extends Fragment> SECOND_PAGE = SearchConditionFragment.class;
        public static final Class<? extends Fragment> THIRD_PAGE = SearchResultFragment.class;
        public static final Class<? extends Fragment> RESULT_PAGE = SearchOrderResultFrament.class;
    }

    /**
     * Goods search.
     */
    public static class Search {
        /**
         * Three of the six classes; the order fragments are not aliased here.
         */
        public static final Class<? extends Fragment> CONDITION = SearchConditionFragment.class;
        public static final Class<? extends Fragment> RESULT = SearchResultFragment.class;
        public static final Class<? extends Fragment> BUSINESS = SearchBusinessFragment.class;
    }
}
