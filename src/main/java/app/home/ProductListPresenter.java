/*
 * Drives a paged product list screen: it keeps the current filters and page number, requests
 * products near the device location, and pushes goods, tabs, tags, and empty or error states to
 * the TypeListView. refreshProducts restarts at page one and also reloads business packages into
 * BusinessCache, while loadMore asks for the next page; both reuse the stored filter fields. Each
 * response is matched to the category entry whose firstCid equals categoryId, its products are
 * added to goods, and a business package row is spliced in near the end. bindData applies already
 * fetched data the same way without a request. selectedIndex points into productData.list and
 * drives the tab, tag and layout lookups.
 */
package app.home;

import android.app.Activity;
import android.text.TextUtils;

import api.ApiRequests;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.baidu.location.BDLocation;
import com.bj.developer.lexueying.bean.response.GoodsBusinessItem;
import com.bj.developer.lexueying.bean.response.GoodsItem;
import com.bj.developer.lexueying.bean.response.V1HomeBusiness;
import com.bj.developer.lexueying.bean.response.V1Products;
import com.bj.developer.lexueying.bean.response.V1Products.Data;
import com.bj.developer.lexueying.bean.response.V1Products.Data.Item;
import com.bj.developer.lexueying.bean.response.V1Products.Data.Item.TabList;
import com.bj.developer.lexueying.bean.response.V1Products.TagList;
import com.bj.developer.lexueying.utils.api.BaseHttpResultSubscriber;

import contract.TypeListView;

import cache.BusinessCache;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;

import log.Logger;

import app.util2.AppConfigStore;

public class ProductListPresenter extends BasePresenter<TypeListView>{  
    public final static String TAG = "b";
	
    public Activity activity;

    public String keyword;//关键词
    public String categoryId;//顶级分类
    public String subCategoryId;//二级或者子分类
    public String brandId;
    public String sortOrder;//排序方式
    public String filterKey;//筛选内容
    /**
     * Starts at 1 and advances only after a page that returned products, so it always names the
     * next page to request.
     */
    public int pageIndex = 1;//第几页面
    /**
     * Taken from pageInfo.totalNumber; once paging runs out it is overwritten with goods.size(),
     * which also counts inserted package rows.
     */
    public int totalCount;//商品总数
    public String priceRange;//价格区间
    public String sortField;
    public String tabId;
    public boolean specialLayout;//是否是特殊布局
    public int displayMode;
	public String extraParam;
	/**
	 * Gates applyTabSelection so the view's tab selection is applied only after the first load.
	 */
	public boolean dataLoaded;
	
	public int selectedIndex;//一级列表索引
	/**
	 * Set by refreshProducts and cleared at the end of a non-empty onNext; while true, the next
	 * result replaces goods instead of appending.
	 */
	public boolean isRefreshing = false;//是否是刷新
	/**
	 * 商品列表
	 */
	public List<GoodsItem> goods = new ArrayList();
	/**
	 * 商品列表数据
	 */
	public Data productData;
	/**
	 * 描述：构造函数
	 *
	 **/
    public ProductListPresenter(Activity context, TypeListView view) {
        super(view);
        this.activity = context;
    }
    
    /**
     * 描述：获得列表tab数据
     */
    public List<Item.TabList> getTabList() {
    	if (productData != null && productData.list != null && !productData.list.isEmpty()) {
    		// selectedIndex must be a valid index into productData.list, or get throws.
    		return productData.list.get(selectedIndex).tabList;
    	}
		return null;
    }
    
    /**
     * 描述：获取额外参数
     */
    public String getExtraParam() {
    	return extraParam;
    }
    
    /**
     * 描述：按tabId获取二级菜单
     */
	public final List<Item.TabList.ThrCList> findSubList(List<Item.TabList> tabList,String tabId) {
		// Also returns null when tabId is empty or no tab has that tabId.
		if (tabList == null) return null;
		for (TabList tabList2 : tabList) {
			if (!TextUtils.isEmpty(tabId) && tabId.equals(tabList2.tabId)) {
				return tabList2.list;
			}
		}
		return null;
	}
	/**
	 * 描述：获得商品数据
	 */
	public Data getProductData(){
		return productData;
	}

    public String getPriceRange() {
    	return priceRange;
	}

    public String getSortOrder() {
    	return sortOrder;
	}

    public String getBrandId() {
    	return brandId;
	}

    public String getCategoryId(){
    	return categoryId;
	}

    public String getSubCategoryId(){
    	return subCategoryId;
	}

    public String getSortField(){
    	return sortField;
	}

    public String getFilterKey(){
    	return filterKey;
	}

    public int getTotalCount(){
    	return totalCount;
	}

	public void setFilters(String keyword, String categoryId, String subCategoryId, String sortOrder, String filterKey, String priceRange, String sortField) {
		this.keyword = keyword;
		this.categoryId = categoryId;
		this.subCategoryId = subCategoryId;
		this.sortOrder = sortOrder;
		this.filterKey = filterKey;
		this.priceRange = priceRange;
		this.sortField = sortField;
	}

	/**
	 * 描述：是否是特殊布局
	 */
	public boolean isSpecialLayout() {
		return specialLayout;
	}
	
	/**
	 * 描述：加载数据
	 */
	public final void loadProducts(String keyword, String categoryId, String subCategoryId, final String sortOrder, String filterKey, String priceRange, String sortField, String mainTabId, String extraParam){
		// Latitude and longitude of the stored location are sent with every request, with a fixed
		// page size of 10 and the current pageIndex.
		final BDLocation locationInfo = AppConfigStore.getInstance(activity).getLocation();
	    ApiRequests.searchProducts("v2.1", "products", keyword, categoryId, subCategoryId, sortOrder, filterKey, priceRange, sortField, pageIndex, 10, mainTabId, extraParam, locationInfo.getLatitude(), locationInfo.getLongitude()).subscribe(new BaseHttpResultSubscriber<V1Products>() {
	    @Override
	    public void onError(String code, String message, Throwable e) {
	    	super.onError(code, message, e);
		    // The view can be detached before the response arrives, so each callback checks it
		    // first.
		    if(view == null) return;
		    view.finishLoading(isRefreshing);
		    view.hide();
		    view.showError(code, message);
		    view.stopRefresh();
	    }
	    @Override
	    public void onCompleted() {
		    Logger.debug(TAG, "loadData onCompleted..."+isRefreshing);
		    if(view == null) return;
		    // Decided from the accumulated goods, not from this page alone, so a later empty page
		    // keeps earlier results shown.
		    if(goods == null || goods.isEmpty()){
		    	view.showEmpty();
		    }else{
		    	view.hide();
		    }
		    view.stopRefresh();
		    view.updateList();
            // Runs once per presenter because applyTabSelection sets dataLoaded.
            if(view != null && !dataLoaded) applyTabSelection();
	    }
	    @Override
	    public void onNext(V1Products products) {
	    	Logger.debug(TAG, "loadData onNext..."+isRefreshing);
		    if(view == null) return;
		    // An empty response empties goods only on refresh and returns before isRefreshing is
		    // reset, so it stays true into onCompleted.
		    if(products == null || products.data == null || products.data.list == null || products.data.list.size() <= 0){
				clearGoodsIfRefreshing();
			    return;
		    }
		    productData = products.data;
		    if(productData != null && productData.pageInfo != null) totalCount = productData.pageInfo.totalNumber;
            // Tabs and tags are handled before products; in tab mode findTabList also updates
            // selectedIndex.
            processTabs(productData.list);
	        List<GoodsItem> goodsList = findProducts(productData.list);
            // Old goods are cleared only once new data has arrived, so the list stays filled while
            // a refresh is pending.
            if(isRefreshing){
                goods.clear();
            }
	        if(goodsList != null && goodsList.size() > 0){
		        goods.addAll(goodsList);
		        // The package row goes in before pageIndex++, so insertBusinessItem sees the page
		        // just loaded.
		        insertBusinessItem();
		        pageIndex++;
		        view.finishLoading(isRefreshing);
	        }else if(isRefreshing){
		        view.finishLoading(isRefreshing);
	        }else{
	        	// A load-more that matched no products marks the end: the total is pinned to what
	        	// is shown.
	        	totalCount = goods.size();
				view.showNoMore(isRefreshing);
	        }
		    isRefreshing = false;
	    }});
	}

    /**
     * Continues from the current pageIndex with the stored filter fields.
     */
    public void loadMore() {
	    isRefreshing = false;
	    loadProducts(keyword, categoryId, subCategoryId, sortOrder, filterKey, priceRange, sortField, tabId, extraParam);
    }

	/**
	 * The business request and the product request are independent, so insertBusinessItem uses
	 * whatever BusinessCache holds when products arrive.
	 */
	public void refreshProducts() {
		isRefreshing = true;
		pageIndex = 1;
		loadBusinessItems();
		loadProducts(keyword, categoryId, subCategoryId, sortOrder, filterKey, priceRange, sortField, tabId, extraParam);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
    }

	public String getKeyword() {
		return keyword;
	}

    public void setSelectedIndex(int selectedIndex) {
	    this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
	    return selectedIndex;
    }

    /**
     * 描述：获取商品列表
     */
    public final List<GoodsItem> findProducts(List<Item> dataList) {
		// Returns the products of the entry whose firstCid equals categoryId; an empty categoryId
		// or no match gives null.
		for (Item item : dataList) {
			if (!TextUtils.isEmpty(categoryId) && categoryId.equals(item.firstCid)) {
				return item.products;
			}
		}
		return null;
	}
    
    /**
     * 描述：获取tab列表
     */
    public final List<TabList> findTabList(List<Item> dataList) {
    	// Same match as findProducts, but also records the matched position in selectedIndex.
    	for (int i = 0, size = dataList.size(); i < size; i++) {
    		Item item = dataList.get(i);
			if (!TextUtils.isEmpty(categoryId) && categoryId.equals(item.firstCid)) {
				selectedIndex = i;
				return item.tabList;
			}
		}
		return null;
	}
    
    /**
     * 描述：获取标签列表
     */
    public final List<TagList> findTagList(List<Item> dataList) {
    	for (int i = 0, size = dataList.size(); i < size; i++) {
    		Item item = dataList.get(i);
			if (!TextUtils.isEmpty(categoryId) && categoryId.equals(item.firstCid)) {
				return item.tagList;
			}
		}
		return null;
	}

	public List<GoodsItem> getGoods() {
		return goods;
	}

	/**
     * 描述：处理tab列表
     */
    public final void processTabs(List<Item> dataList) {
    	// displayMode 1 and 3 show the tab list and the tag list of the matched entry; other modes
    	// show only tags, built from the entry at selectedIndex.
    	if (displayMode != 1 && displayMode != 3) {
			if ("3".equals(categoryId)) {
				// Category "3" uses the entry's own tag list.
				showTagList(productData.list.get(selectedIndex).tagList);
			} else {
				for (int i = 0; i < productData.list.get(selectedIndex).tabList.size(); i++) {
					TabList tabList = productData.list.get(selectedIndex).tabList.get(i);
					// Entries of tab "4" are turned into sort tags, skipping id "-1"; they are
					// shown only if an entry with id "5" exists, and the loop stops at the first
					// tab shown.
					if("4".equals(tabList.tabId)){
						List<TagList> tags = new ArrayList();
						boolean hasSort = false;
						for (int j = 0; j < tabList.list.size(); j++) {
							TabList.ThrCList thrCList = tabList.list.get(j);
							if ("5".equals(thrCList.id)) hasSort = true;
							if (!"-1".equals(thrCList.id)) {
								TagList tagList = new TagList();
								tagList.tagName = thrCList.name;
								tagList.tagId = thrCList.id;
								tagList.isSort = true;
								tags.add(tagList);
							}
						}
				        if (hasSort) {
							showTagList(tags);
					        break;
				        }
					}
				}
			}
		} else {
			List<TabList> tabList = findTabList(dataList);
			if(tabList != null && view != null){
				// Walks backwards so removing a tab does not skip the next one; the removal
				// changes the list held in productData, not a copy.
				if(displayMode == 3) for (int i = tabList.size() - 1; i >= 0; i--) if ("3".equals(tabList.get(i).tabId)) tabList.remove(i);
				view.showTabs(tabList);
			}
			showTagList(findTagList(dataList));
		}
    }
    
    /**
     * 描述：显示标签列表
     */
    public final void showTagList(List<TagList> dataList) {
    	// Null or empty lists change nothing, and checkSpecialLayout runs even when the view is
    	// gone.
    	if (dataList != null && dataList.size() > 0) {
    		if (view != null) view.showTags(dataList);
    		checkSpecialLayout(dataList);
    	}
    }
    
	/**
	 * Builds one {type, id} object for the first level and a second one only when position picks a
	 * sub entry with non-empty type and id; "" + id turns a null id into "null".
	 */
	public String buildTrackParams(TabList.ThrCList thrCList, int position) {
		String firstType = thrCList.type;
		String firstId = "" + thrCList.id;
		String secondType = "";
		String secondId = "";
		// A negative position, or a missing sub list, keeps only the first-level object.
		if (thrCList.sub != null && thrCList.sub.size() > 0 && position >= 0) {
			secondType = thrCList.sub.get(position).type;
			secondId = thrCList.sub.get(position).id;
		}

		JSONArray pl = new JSONArray();
		JSONObject pm = new JSONObject();
		pm.put("type", firstType);
		pm.put("id", firstId);
		pl.add(pm);
		if (!TextUtils.isEmpty(secondType) && !TextUtils.isEmpty(secondId)) {
			pm = new JSONObject();
			pm.put("type", secondType);
			pm.put("id", secondId);
			pl.add(pm);
		}
		// The objects are copied into an ArrayList, so the result uses its toString form, e.g.
		// [{"type":"a","id":"1"}, {"type":"b","id":"2"}].
		List<Object> ls = new ArrayList<>();
		for(int i=0;i<pl.size();i++){
			ls.add(i,pl.get(i));
		}
		return ls.toString();

	}

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getTabId() {
        return tabId;
    }
    
    /**
     * 描述：显示tab选中
     * 
     */
    public final void applyTabSelection() {
        if(view != null){
            // Category "3" is tab-driven and selects by tabId; others select by subCategoryId,
            // without the second flag set.
            if ("3".equals(categoryId)) {
                view.selectTab(tabId, false);
            } else {
                view.selectTab(subCategoryId, false);
            }
            // Only set when a view exists, so a detached view lets the next load try again.
            dataLoaded = true;
        }
    }
    
    /**
     * 描述：检查是否符合特殊布局
     */
    public final void checkSpecialLayout(List<TagList> tagList) {
    	if (productData != null && productData.list != null && !productData.list.isEmpty()) {
        	// The sub list of tab "6" is compared with the tags shown.
        	List<TabList.ThrCList> thirdList = findSubList(productData.list.get(selectedIndex).tabList, "6");
        	if(tagList != null && thirdList != null && !tagList.isEmpty() && thirdList.size() > 1){
        		// True when the tags match that sub list minus its first entry, e.g. sub list
        		// [all, a, b] and tags [a, b]: 2 == 3-1 and "a" equals "a". Nothing here sets it
        		// back to false.
        		if(tagList.size() == (thirdList.size() - 1) && tagList.get(0).tagId.equals(thirdList.get(1).id)) {
        			specialLayout = true;
        		}
        	}
		}
    }

	public void setExtraParam(String extraParam) {
		this.extraParam = extraParam;
	}

	public void setPriceRange(String priceRange) {
		this.priceRange = priceRange;
	}

	public void setSortOrder(String sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setSubCategoryId(String subCategoryId) {
		this.subCategoryId = subCategoryId;
	}

	public void setSortField(String sortField) {
		this.sortField = sortField;
	}

	public void setFilterKey(String filterKey) {
		this.filterKey = filterKey;
	}
	/**
	 * 描述：绑定数据
	 */
	public void bindData(V1Products.Data data, int selectedIndex) {
        // productData is replaced even with null, before the null check returns.
        this.selectedIndex = selectedIndex;
		productData = data;
		if(data == null) return;
		if(data.list != null && data.list.size() > 0) {
			List<GoodsItem> goodslist = data.list.get(selectedIndex).products;
			// goods is replaced only when the chosen entry has products, and pageIndex then
			// advances so loadMore fetches the following page.
			if (goodslist != null && goodslist.size() > 0) {
				goods.clear();
				goods.addAll(goodslist);
				insertBusinessItem();
				pageIndex++;
			}
			if(data.pageInfo != null) totalCount = data.pageInfo.totalNumber;
			if ("3".equals(categoryId)) {
				showTagList(data.list.get(selectedIndex).tagList);
			} else {
				// Same tag handling as the non-tab branch of processTabs, applied to the bound
				// data.
				for (int i = 0; i < data.list.get(selectedIndex).tabList.size(); i++) {
					TabList tabList = data.list.get(selectedIndex).tabList.get(i);
					if("4".equals(tabList.tabId)){
						List<TagList> tags = new ArrayList();
						boolean hasSort = false;
						for (int j = 0; j < tabList.list.size(); j++) {
							TabList.ThrCList thrCList = tabList.list.get(j);
							if ("5".equals(thrCList.id)) hasSort = true;
							if (!"-1".equals(thrCList.id)) {
								TagList tagList = new TagList();
								tagList.tagName = thrCList.name;
								tagList.tagId = thrCList.id;
								tagList.isSort = true;
								tags.add(tagList);
							}
						}
				        if (hasSort) {
							showTagList(tags);
					        break;
				        }
					}
				}
			}
		}
		if(view != null){
			view.hide();
            view.updateList();
			if(goods == null || goods.size() <= 0) view.showEmpty();
		}
        // Called whether or not data was null.
        applyTabSelection();
	}

    public final void clearGoodsIfRefreshing() {
	    if(isRefreshing) goods.clear();
    }

    /**
     * Fetches up to 20 packages from page 1; the cache is overwritten only by a non-empty list, so
     * an empty or failed response keeps the earlier items.
     */
    private void loadBusinessItems() {
        BDLocation locationInfo = AppConfigStore.getInstance(activity).getLocation();
        ApiRequests.getHomeBusiness("v1", 1, 20, locationInfo.getLatitude(), locationInfo.getLongitude()).subscribe(new BaseHttpResultSubscriber<V1HomeBusiness>() {
            @Override
            public void onError(String code, String message, Throwable e) {
                super.onError(code, message, e);
            }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onNext(V1HomeBusiness data) {
                if(data != null && data.data != null && data.data.list != null && data.data.list.size() > 0) BusinessCache.getInstance().items = data.data.list;
            }
        });
    }

    /**
     * 描述：在列表末尾附近插入一个商品套餐(pageIndex为奇数插入1个，偶数插入两个)
     *
     **/
    private void insertBusinessItem(){
        if(goods.size() > 0 && BusinessCache.getInstance().items.size() > 0){
            // Spreads picks across pages and categories: with selectedIndex 0, pages 1, 2, 3, 4
            // give 0, 1, 3, 4 (e.g. 3*1.5-1.4 = 3.1 becomes 3), and each category shifts this by
            // 5, all wrapped by the cache size.
            int index = ((int)(pageIndex*1.5-1.4)+selectedIndex*5) % BusinessCache.getInstance().items.size();
            if(BusinessCache.getInstance().items.size() <= index) return;
            GoodsBusinessItem goodsBusinessItem = BusinessCache.getInstance().items.get(index);
	        GoodsItem goodsItem;
            // m is 1 to 7, so the row lands that many places before the end; with 20 goods and m =
            // 3 it goes to index 17, and short lists clamp to 0.
            int m = (int)(Math.random()*7) + 1;
            int position = Math.max(goods.size()-m, 0);
            // Odd pages insert one package; even pages insert two, index and index+1, so pages 1
            // and 2 use 0, then 1 and 2, without overlap.
            if(pageIndex%2 == 1){
                goodsItem = new GoodsItem();
	            goodsItem.hBusinessPackages = new ArrayList<>();
                goodsItem.hBusinessPackages.add(goodsBusinessItem);
                goods.add(position, goodsItem);
            }else{
                // The pair needs a following item; at the end of the cache nothing is inserted for
                // this page.
                if(BusinessCache.getInstance().items.size() <= index+1) return;
                GoodsBusinessItem goodsBusinessItem1 = BusinessCache.getInstance().items.get(index+1);
                goodsItem = new GoodsItem();
		        goodsItem.hBusinessPackages = new ArrayList<>();
                goodsItem.hBusinessPackages.add(goodsBusinessItem);
		        goodsItem.hBusinessPackages.add(goodsBusinessItem1);
                goods.add(position, goodsItem);
            }
        }
    }  

}
