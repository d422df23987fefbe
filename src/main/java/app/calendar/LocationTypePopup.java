/*
 * Shows a single-grid drop-down filter for one tab of a product and reports picks to a
 * TypeListener with the tab's id and index. One entry (id "5" under tab id "4") is not applied on
 * click: the popup checks that the GPS provider is on, obtains the fine-location permission,
 * starts a location client, and applies the entry only when a location arrives in
 * LocationReceiver. pendingItem holds that entry between those steps. selectedIndex decides
 * whether dismiss() also reports onDismissed, and on each failure path it is put back to its value
 * from before the click.
 */
package app.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1Products;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.adapter.FilterTypeAdapter;
import app.util2.AppConfigStore;
import app.util2.StringUtils;
import app.util2.ToastUtil;
import io.reactivex.functions.Consumer;
import permission.PermissionDialogs;

import java.util.List;

public class LocationTypePopup extends PopupWindow {
    public Context context;
    public TypeListener listener;
    public RxPermissions permissions;
    public LocationClient locationClient;
    /**
     * One listener instance for the popup's lifetime, so startLocation can detach it from an
     * earlier client before attaching it to a new one.
     */
    public LocationReceiver locationListener = new LocationReceiver();
    /**
     * Entry waiting for a location fix; set to null after every fix, whether or not one was
     * waiting.
     */
    public V1Products.Data.Item.TabList.ThrCList pendingItem;
    public int tabIndex;
    public V1Products.Data.Item item;
    public FilterTypeAdapter adapter;
    public View rootView;
    public List<V1Products.Data.Item.TabList.ThrCList> items;
    /**
     * Id of the entry to show as selected when the popup opens; matched against entry ids in
     * preselectTab.
     */
    public String selectedId;
    public int selectedIndex = -1;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_pop) {
                LocationTypePopup.this.dismiss();
            } else if (id == R.id.tvClear) {
                LocationTypePopup.this.selectedIndex = -1;
                LocationTypePopup.this.clearAndNotify();
            }
        }
    };

    /**
     * selectedId is read by initViews through preselectTab, so it must be stored before that call.
     */
    public LocationTypePopup(Context context, int height, TypeListener listener, V1Products.Data.Item item, int tabIndex, String selectedId) {
        this.context = context;
        this.listener = listener;
        this.item = item;
        this.tabIndex = tabIndex;
        this.selectedId = selectedId;
        setWidth(-1);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(16777215));
        setFocusable(false);
        setOutsideTouchable(false);
        initViews();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (this.selectedIndex == -1 && this.listener != null) {
            this.listener.onDismissed(this.tabIndex);
        }
    }

    /**
     * Only the "gps" provider counts; other location providers being on does not make this true.
     */
    public final boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled("gps")) {
            return true;
        }
        return false;
    }

    /**
     * Reports id "-1" with the tab's name, the same values selectItem reports for an entry with id
     * "-1", then closes; resetSelection leaves the first entry flagged.
     */
    public final void clearAndNotify() {
        resetSelection();
        String name = this.item.tabList.get(this.tabIndex).tabName;
        String tabId = this.item.tabList.get(this.tabIndex).tabId;
        this.selectedIndex = -1;
        if (this.listener != null) {
            this.listener.onTypeSelected(tabId, "-1", name, this.tabIndex);
        }
        dismiss();
    }

    /**
     * Relies on adapter being set whenever items is non-empty, which initViews does in the same
     * branch that fills items.
     */
    public void resetSelection() {
        if (this.items != null && !this.items.isEmpty()) {
            for (V1Products.Data.Item.TabList.ThrCList item : this.items) {
                item.isSelect = false;
            }
            this.items.get(0).isSelect = true;
            this.selectedIndex = -1;
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Any earlier client is stopped and detached first so repeated picks do not leave several
     * clients delivering fixes. The options ask for no address, allow GPS and request coordinates
     * in the gcj02 system.
     */
    public final void startLocation() {
        if (this.locationClient != null) {
            this.locationClient.unRegisterLocationListener(this.locationListener);
            this.locationClient.stop();
        }
        try {
            this.locationClient = new LocationClient(this.context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.locationClient.registerLocationListener(this.locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(false);
        option.setOpenGps(true);
        option.setCoorType("gcj02");
        this.locationClient.setLocOption(option);
        this.locationClient.start();
    }

    /**
     * The permission helper is created lazily and needs context to be an Activity for the cast.
     * When the permission is missing, a dialog either goes on to requestLocationPermission or
     * cancels, which restores the earlier index and closes.
     */
    public final void ensureLocationPermission(int index) {
        if (this.permissions == null) {
            this.permissions = new RxPermissions((Activity) this.context);
        }
        if (this.permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        } else {
            PermissionDialogs.showLocationPermissionDialog(this.context, () -> {
                requestLocationPermission(index);
            }, () -> {
                this.selectedIndex = index;
                dismiss();
            });
        }
    }

    public final void initViews() {
        if (this.item == null || this.item.tabList == null || this.item.tabList.size() <= 0) {
            return;
        }
        this.items = this.item.tabList.get(this.tabIndex).list;
        if (this.items != null && this.items.size() > 0) {
            String tabId = this.item.tabList.get(this.tabIndex).tabId;
            preselectTab(tabId);
            this.rootView = LayoutInflater.from(this.context).inflate(R.layout.pop_type_common, null);
            setContentView(this.rootView);
            LinearLayout root = (LinearLayout) this.rootView.findViewById(R.id.ll_pop);
            root.setOnClickListener(this.clickListener);
            TextView clear = (TextView) this.rootView.findViewById(R.id.tvClear);
            clear.setOnClickListener(this.clickListener);
            GridView lvPopTypeCommon = (GridView) this.rootView.findViewById(R.id.lvPopTypeCommon);
            // Same height cap as the category grid: above 12 entries, six 50dp rows plus 25dp.
            if (this.items.size() > 12) {
                LinearLayout.LayoutParams gParams = (LinearLayout.LayoutParams) lvPopTypeCommon.getLayoutParams();
                gParams.height = StringUtils.dpToPx(this.context, 50) * 6;
                gParams.height += StringUtils.dpToPx(this.context, 25);
                lvPopTypeCommon.setLayoutParams(gParams);
            }
            this.adapter = new FilterTypeAdapter(this.context, this.items, tabId);
            lvPopTypeCommon.setAdapter(this.adapter);
            lvPopTypeCommon.setOnItemClickListener((parent, view, position, id) -> {
                onItemSelected(position);
            });
        }
    }

    /**
     * originalIndex is selectedIndex from before the click; restoring it on failure makes
     * dismiss() report onDismissed only if nothing had been picked before.
     */
    public final void checkGpsAndLocate(int originalIndex) {
        if (isGpsEnabled()) {
            Log.e("HotelMapActivity", "GPS定位服务已开启");
            ensureLocationPermission(originalIndex);
            return;
        }
        this.selectedIndex = originalIndex;
        dismiss();
        ToastUtil.showShortToast("请开启GPS定位服务");
    }

    /**
     * The popup closes right away even for the location entry, whose listener callback comes later
     * from LocationReceiver. selectedIndex is set to the clicked position first so this dismiss()
     * skips onDismissed.
     */
    public void onItemSelected(int position) {
        int originalIndex = this.selectedIndex;
        this.selectedIndex = position;
        V1Products.Data.Item.TabList.ThrCList item = this.items.get(position);
        String tabId = this.item.tabList.get(this.tabIndex).tabId;
        String name = item.name;
        String id = item.id;
        // This entry is applied only once the current location has been received
        if ("4".equals(tabId) && "5".equals(id)) {
            this.pendingItem = item;
            checkGpsAndLocate(originalIndex);
        } else {
            selectItem(item);
        }
        dismiss();
    }

    /**
     * Both denial branches show the same toast, restore the earlier index and close; the rationale
     * flag only decides which branch runs.
     */
    public final void requestLocationPermission(int originalIndex) {
        this.permissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {
                    LocationTypePopup.this.startLocation();
                    return;
                }
                if (!permission.shouldShowRequestPermissionRationale) {
                    ToastUtil.showShortToast(LocationTypePopup.this.context.getString(R.string.permission_hint5));
                    LocationTypePopup.this.selectedIndex = originalIndex;
                    LocationTypePopup.this.dismiss();
                    return;
                }
                ToastUtil.showShortToast(LocationTypePopup.this.context.getString(R.string.permission_hint5));
                LocationTypePopup.this.selectedIndex = originalIndex;
                LocationTypePopup.this.dismiss();
            }
        });
    }

    /**
     * Flags one entry, refreshes the grid and reports the pick. An entry with id "-1" reports the
     * tab name and resets selectedIndex to -1, so a following dismiss() also reports onDismissed.
     */
    public final void selectItem(V1Products.Data.Item.TabList.ThrCList selectedItem) {
        for (V1Products.Data.Item.TabList.ThrCList item : this.items) {
            item.isSelect = false;
        }
        selectedItem.isSelect = true;
        this.adapter.notifyDataSetChanged();
        String tabId = this.item.tabList.get(this.tabIndex).tabId;
        String value = selectedItem.name;
        String id = selectedItem.id;
        if ("-1".equals(id)) {
            value = this.item.tabList.get(this.tabIndex).tabName;
            this.selectedIndex = -1;
        }
        if (this.listener != null) {
            this.listener.onTypeSelected(tabId, id, value, this.tabIndex);
        }
    }

    /**
     * Flags every entry whose id equals tabId and clears the rest; selectedIndex becomes 1
     * whenever any entry matches, which is enough for dismiss() to skip onDismissed. Empty input
     * or an empty list leaves everything untouched.
     */
    public void selectTabById(String tabId) {
        if (TextUtils.isEmpty(tabId)) {
            return;
        }
        if (this.items == null || this.items.isEmpty()) {
            return;
        }
        for (V1Products.Data.Item.TabList.ThrCList item : this.items) {
            if (tabId.equals(item.id)) {
                this.selectedIndex = 1;
                item.isSelect = true;
            } else {
                item.isSelect = false;
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Runs before the adapter exists, so the flags set here are what the grid first shows. Only
     * the first entry matching selectedId is flagged, and selectedIndex becomes 1.
     */
    public final void preselectTab(String tabId) {
        if (!TextUtils.isEmpty(this.selectedId)) {
            for (V1Products.Data.Item.TabList.ThrCList item : this.items) {
                if (this.selectedId.equals(item.id)) {
                    item.isSelect = true;
                    this.selectedIndex = 1;
                    return;
                }
            }
        }
        // No matching preselection: fall back to the first entry for this tab
        if ("6".equals(tabId)) {
            this.items.get(0).isSelect = true;
        }
    }

    public void showAt(View parent, int height) {
        setHeight(height);
        super.showAsDropDown(parent);
    }

    /**
     * onTypeSelected receives the tab id as well as the entry id, since an entry id alone repeats
     * across tabs such as "-1".
     */
    public interface TypeListener {
        void onTypeSelected(String tabId, String id, String name, int tabIndex);

        void onDismissed(int tabIndex);
    }

    /**
     * Each fix is stored in AppConfigStore; a waiting entry is then applied through selectItem,
     * reaching the listener even though the popup has already been dismissed.
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            AppConfigStore.getInstance(LocationTypePopup.this.context).setLocation(location);
            if (LocationTypePopup.this.pendingItem != null) {
                LocationTypePopup.this.selectItem(LocationTypePopup.this.pendingItem);
            }
            LocationTypePopup.this.pendingItem = null;
        }
    }
}
