/*
 * Shows a drop-down filter for one tab of a product, built from that tab's category list, in one
 * of two layouts chosen once in the constructor: a single grid when the first category has no
 * sub-entries, or a left category list paired with a right sub-entry list otherwise. Picks, clears
 * and plain closings are reported to a CategoryListener along with the tab index. Selection lives
 * as isSelect flags on the shared category and sub-entry objects, which the adapters read, plus
 * selectedIndex, which decides whether dismiss() also reports onDismissed. Whether commonAdapter
 * or categoryAdapter is non-null tells the other methods which layout is active.
 */
package app.calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Products;

import app.adapter.FilterTypeAdapter;
import app.adapter.PopTypeFourAdapter;
import app.adapter.PopTypeThirdAdapter;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryPopup extends PopupWindow {
    public Context context;
    public CategoryListener listener;
    public V1Products.Data.Item product;
    public int tabIndex;
    public View rootView;
    public int height;
    public ListView subListView;
    public FilterTypeAdapter commonAdapter;
    public PopTypeThirdAdapter categoryAdapter;
    public PopTypeFourAdapter subAdapter;
    public List<V1Products.Data.Item.TabList.ThrCList> categories;
    public List<V1Products.Data.Item.TabList.ThrCList.Sub> subCategories;
    /**
     * Index into categories of the category whose sub-entries fill the right list; set by
     * loadSubCategories and read when a sub-entry is clicked.
     */
    public int selectedCategory;
    /**
     * -1 means nothing is picked, so dismiss() reports onDismissed; item click handlers set it to
     * the clicked position before dismissing, which suppresses that callback.
     */
    public int selectedIndex = -1;
    /**
     * Shared by the outer area (ll_pop), which only closes the popup, and the clear button, which
     * resets the selection, reports a default title and closes.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_pop) {
                CategoryPopup.this.dismiss();
            } else if (id == R.id.tvClear) {
                CategoryPopup.this.selectedIndex = -1;
                CategoryPopup.this.updateTitle();
            }
        }
    };

    /**
     * Width -1 is the platform's MATCH_PARENT. initViews runs at the end, so product and tabIndex
     * must already be stored when it reads them.
     */
    public CategoryPopup(Context context, int height, CategoryListener listener, V1Products.Data.Item product, int tabIndex) {
        this.context = context;
        this.listener = listener;
        this.product = product;
        this.tabIndex = tabIndex;
        this.height = height;
        setWidth(-1);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(16777215));
        setFocusable(false);
        setOutsideTouchable(false);
        initViews();
    }

    /**
     * super.dismiss() runs first; onDismissed follows only when selectedIndex is still -1, meaning
     * the popup closed without a pick that kept an index.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (this.selectedIndex == -1 && this.listener != null) {
            this.listener.onDismissed(this.tabIndex);
        }
    }

    /**
     * Clear action. With no grid adapter (list-pair mode) it resets every flag and reports the
     * destination string as title; in grid mode it clears grid flags and reports the tab's own
     * name. selectedIndex is -1 afterwards, so the closing dismiss() also fires onDismissed.
     */
    public final void updateTitle() {
        if (this.commonAdapter == null) {
            resetSelections();
            String allText = this.context.getString(R.string.destination);
            if (this.listener != null) {
                this.listener.onTitleUpdated(allText, this.tabIndex);
            }
        } else {
            resetCommonSelection();
            String tabName = this.product.tabList.get(this.tabIndex).tabName;
            if (this.listener != null) {
                this.listener.onTitleUpdated(tabName, this.tabIndex);
            }
        }
        dismiss();
    }

    public final void resetSelections() {
        // Acts only in list-pair mode. Flags are cleared on every category's sub-entries, then
        // the right list is refilled with the first category's entries.
        if (this.categoryAdapter == null || this.subAdapter == null) {
            return;
        }
        this.selectedIndex = -1;
        if (this.categories != null && !this.categories.isEmpty()) {
            for (V1Products.Data.Item.TabList.ThrCList item : this.categories) {
                item.isSelect = false;
                for (V1Products.Data.Item.TabList.ThrCList.Sub sub : item.sub) {
                    sub.isSelect = false;
                }
            }
            this.categoryAdapter.notifyDataSetChanged();
        }
        if (this.subCategories != null && !this.subCategories.isEmpty()) {
            for (V1Products.Data.Item.TabList.ThrCList.Sub sub : this.subCategories) {
                sub.isSelect = false;
            }
        }
        // The right list goes back to the first category's entries and selectedCategory becomes 0,
        // while no left entry stays flagged.
        loadSubCategories(0);
    }

    public final void bindClearButton() {
        TextView tvClear = (TextView) this.rootView.findViewById(R.id.tvClear);
        tvClear.setOnClickListener(this.clickListener);
        if (this.product == null) {
            return;
        }
        // The clear button is made visible only for firstCid "3"; for any other value it keeps the
        // visibility the layout gives it.
        if ("3".equals(this.product.firstCid)) {
            tvClear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grid-mode counterpart of resetSelections; selectedIndex is reset only when there are
     * categories to clear.
     */
    public void resetCommonSelection() {
        if (this.commonAdapter == null) {
            return;
        }
        if (this.categories != null && !this.categories.isEmpty()) {
            for (V1Products.Data.Item.TabList.ThrCList item : this.categories) {
                item.isSelect = false;
            }
            this.selectedIndex = -1;
            this.commonAdapter.notifyDataSetChanged();
        }
    }

    public final void initViews() {
        // With no tabs, or no categories in the chosen tab, no content view is set; tabIndex
        // itself is not range-checked.
        if (this.product == null || this.product.tabList == null || this.product.tabList.size() <= 0) {
            return;
        }
        this.categories = this.product.tabList.get(this.tabIndex).list;
        if (this.categories == null || this.categories.size() <= 0) {
            return;
        }
        if ("3".equals(this.product.firstCid)) {
            String allName = this.context.getString(R.string.all);
            // The leading entry is removed from the product's own list, so the tab's data stays
            // changed after this popup, and a later popup over the same product finds nothing to
            // remove.
            if (allName.equals(this.categories.get(0).name)) {
                this.categories.remove(0);
            }
        }
        this.selectedCategory = 0;
        // Only the first category's sub list decides the layout; the other categories are not
        // inspected.
        List<V1Products.Data.Item.TabList.ThrCList.Sub> subs = this.categories.get(0).sub;
        // Categories with sub-entries use the two-column layout
        if (subs != null && subs.size() > 0) {
            this.rootView = LayoutInflater.from(this.context).inflate(R.layout.pop_type_third, null);
            setupThirdLevel();
        } else {
            this.rootView = LayoutInflater.from(this.context).inflate(R.layout.pop_type_common, null);
            setupCommonList();
        }
        setContentView(this.rootView);
        // Bound after setContentView because the button is looked up inside rootView.
        bindClearButton();
        LinearLayout root = (LinearLayout) this.rootView.findViewById(R.id.ll_pop);
        root.setOnClickListener(this.clickListener);
    }

    public final void setupCommonList() {
        GridView lvPopTypeCommon = (GridView) this.rootView.findViewById(R.id.lvPopTypeCommon);
        // Above 12 entries the grid height is capped at six 50dp rows plus 25dp; for example, if
        // dpToPx gives 150 for 50 and 75 for 25, the grid is 6*150+75 = 975 px tall.
        if (this.categories.size() > 12) {
            LinearLayout.LayoutParams gParams = (LinearLayout.LayoutParams) lvPopTypeCommon.getLayoutParams();
            gParams.height = StringUtils.dpToPx(this.context, 50) * 6;
            gParams.height += StringUtils.dpToPx(this.context, 25);
            lvPopTypeCommon.setLayoutParams(gParams);
        }
        String tabId = this.product.tabList.get(this.tabIndex).tabId;
        this.commonAdapter = new FilterTypeAdapter(this.context, this.categories, tabId);
        lvPopTypeCommon.setAdapter(this.commonAdapter);
        lvPopTypeCommon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before dismiss() so onDismissed is skipped, except for an entry with id
                // "-1": it reports the tab name instead of its own and puts selectedIndex back to
                // -1, so dismiss() then reports onDismissed as well.
                CategoryPopup.this.selectedIndex = position;
                CategoryPopup.this.selectCommonItem(position);
                V1Products.Data.Item.TabList.ThrCList category = CategoryPopup.this.categories.get(position);
                String categoryId = category.id;
                String value = category.name;
                if ("-1".equals(categoryId)) {
                    value = CategoryPopup.this.product.tabList.get(CategoryPopup.this.tabIndex).tabName;
                    CategoryPopup.this.selectedIndex = -1;
                }
                if (CategoryPopup.this.listener != null) {
                    // A subPosition of -1 marks a pick made from the single grid.
                    CategoryPopup.this.listener.onCategoryPicked(categoryId, value, CategoryPopup.this.tabIndex, category, -1);
                }
                CategoryPopup.this.dismiss();
            }
        });
    }

    /**
     * Refills subCategories in place because subAdapter was built over that same list object;
     * assigning a new list would leave the adapter showing old entries. Valid only in list-pair
     * mode, where subCategories and subAdapter exist.
     */
    public final void loadSubCategories(int position) {
        this.selectedCategory = position;
        List<V1Products.Data.Item.TabList.ThrCList.Sub> subs = this.categories.get(position).sub;
        this.subCategories.clear();
        this.subCategories.addAll(subs);
        this.subAdapter.notifyDataSetChanged();
    }

    /**
     * Flags exactly one left-list category and leaves sub-entry flags alone.
     */
    public final void selectCategory(int position) {
        V1Products.Data.Item.TabList.ThrCList selectedCategory = this.categories.get(position);
        for (V1Products.Data.Item.TabList.ThrCList category : this.categories) {
            category.isSelect = false;
        }
        selectedCategory.isSelect = true;
        this.categoryAdapter.notifyDataSetChanged();
    }

    public final void selectCommonItem(int position) {
        V1Products.Data.Item.TabList.ThrCList selectedItem = this.categories.get(position);
        for (V1Products.Data.Item.TabList.ThrCList item : this.categories) {
            item.isSelect = false;
        }
        selectedItem.isSelect = true;
        this.commonAdapter.notifyDataSetChanged();
    }

    /**
     * Clears sub-entry flags across every category, not only the one shown, so at most one
     * sub-entry in the whole tab stays flagged.
     */
    public final void selectSubItem(V1Products.Data.Item.TabList.ThrCList.Sub selectedSub) {
        for (V1Products.Data.Item.TabList.ThrCList category : this.categories) {
            for (V1Products.Data.Item.TabList.ThrCList.Sub sub : category.sub) {
                sub.isSelect = false;
            }
        }
        selectedSub.isSelect = true;
        this.subAdapter.notifyDataSetChanged();
    }

    public final void setupThirdLevel() {
        ListView leftList = (ListView) this.rootView.findViewById(R.id.lvPopTypeThird1);
        this.subListView = (ListView) this.rootView.findViewById(R.id.lvPopTypeThird2);
        this.categoryAdapter = new PopTypeThirdAdapter(this.context, this.categories, true);
        leftList.setAdapter(this.categoryAdapter);
        // selectedCategory is 0 here, as set in initViews, so the right list starts with the first
        // category's entries.
        List<V1Products.Data.Item.TabList.ThrCList.Sub> subList = this.categories.get(this.selectedCategory).sub;
        this.subCategories = new ArrayList<>();
        this.subCategories.addAll(subList);
        this.subAdapter = new PopTypeFourAdapter(this.context, this.subCategories);
        this.subListView.setAdapter(this.subAdapter);
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoryPopup.this.selectCategory(position);
                CategoryPopup.this.loadSubCategories(position);
            }
        });
        this.subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoryPopup.this.selectedIndex = position;
                // After resetSelections no left entry is flagged although the first category's
                // entries are shown, so the shown parent is flagged here to keep both lists in
                // step.
                V1Products.Data.Item.TabList.ThrCList category = CategoryPopup.this.categories.get(CategoryPopup.this.selectedCategory);
                if (!category.isSelect) {
                    category.isSelect = true;
                    CategoryPopup.this.categoryAdapter.notifyDataSetChanged();
                }
                V1Products.Data.Item.TabList.ThrCList.Sub sub = CategoryPopup.this.subCategories.get(position);
                CategoryPopup.this.selectSubItem(sub);
                String subId = sub.id;
                String subName = sub.name;
                // "-1" stands for the whole parent category
                if ("-1".equals(subId)) {
                    subId = category.id;
                    subName = category.name;
                }
                if (CategoryPopup.this.listener != null) {
                    // subPosition is the position within the right list, not within the whole tab.
                    CategoryPopup.this.listener.onCategoryPicked(subId, subName, CategoryPopup.this.tabIndex, category, position);
                }
                CategoryPopup.this.dismiss();
            }
        });
    }

    /**
     * The height given here replaces the one from the constructor for this showing; the stored
     * height field is left unchanged.
     */
    public void showAt(View parent, int height) {
        setHeight(height);
        super.showAsDropDown(parent);
    }

    /**
     * Each callback carries tabIndex so one listener can serve popups for several tabs.
     */
    public interface CategoryListener {
        void onCategoryPicked(String id, String name, int tabIndex, V1Products.Data.Item.TabList.ThrCList category, int subPosition);

        void onDismissed(int tabIndex);

        void onTitleUpdated(String title, int tabIndex);
    }
}
