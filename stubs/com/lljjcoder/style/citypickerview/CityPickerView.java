/*
 * Each showCityPicker call builds a new bottom dialog. It fills three NumberPicker wheels from the
 * loader's provinces and hands the three picked beans to the listener on confirm. The library
 * shows its own wheel views instead of platform NumberPickers.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.utils.CityListLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CityPicker's province/city/district wheel picker (working replacement): a bottom dialog
 * with a title bar (cancel, title, confirm) and three NumberPicker wheels over the loader's data,
 * opened on the configured province, city and district; confirm reports the three picked items.
 */
public class CityPickerView {

    private static final CityPickerView INSTANCE = new CityPickerView();

    private List<ProvinceBean> provinces = new ArrayList<>();
    private CityConfig config;
    private OnCityItemClickListener listener;

    public static CityPickerView getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        CityListLoader.getInstance().loadProData(context);
        provinces = CityListLoader.getInstance().getProListData();
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker(Context context) {
        if (provinces.isEmpty()) {
            init(context);
        }
        // With no province data, the method returns without showing anything or calling the
        // listener, so neither onSelected nor onCancel arrives.
        if (provinces.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        if (config != null && config.getTitleBackgroundColor() != null) {
            bar.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        }
        TextView cancel = text(context, config == null ? null : config.getCancelText(),
                config == null ? null : config.getCancelTextColor(), config == null ? 0 : config.getCancelTextSize());
        TextView title = text(context, config == null ? null : config.getTitle(),
                config == null ? null : config.getTitleTextColor(), config == null ? 0 : config.getTitleTextSize());
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(context, config == null ? null : config.getConfirmText(),
                config == null ? null : config.getConfirmTextColor(), config == null ? 0 : config.getConfirmTextSize());
        // An empty cancel or confirm text falls back to the platform's Cancel and OK strings, not
        // to the library's own default labels.
        if (TextUtils.isEmpty(cancel.getText())) {
            cancel.setText(android.R.string.cancel);
        }
        if (TextUtils.isEmpty(confirm.getText())) {
            confirm.setText(android.R.string.ok);
        }
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker provinceWheel = new NumberPicker(context);
        final NumberPicker cityWheel = new NumberPicker(context);
        final NumberPicker districtWheel = new NumberPicker(context);
        for (NumberPicker wheel : new NumberPicker[]{provinceWheel, cityWheel, districtWheel}) {
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int p = indexOf(provinces, config == null ? null : config.getDefaultProvinceName());
        fill(provinceWheel, names(provinces), p, config != null && config.isProvinceCyclic());
        List<CityBean> cities = provinces.get(p).getCityList();
        int c = indexOf(cities, config == null ? null : config.getDefaultCityName());
        fill(cityWheel, names(cities), c, config != null && config.isCityCyclic());
        List<DistrictBean> districts = cities.get(c).getCityList();
        fill(districtWheel, names(districts), indexOf(districts, config == null ? null : config.getDefaultDistrict()),
                config != null && config.isDistrictCyclic());

        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<CityBean> cities = provinces.get(newVal).getCityList();
                fill(cityWheel, names(cities), 0, config != null && config.isCityCyclic());
                fill(districtWheel, names(cities.get(0).getCityList()), 0, config != null && config.isDistrictCyclic());
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                CityBean city = provinces.get(provinceWheel.getValue()).getCityList().get(newVal);
                fill(districtWheel, names(city.getCityList()), 0, config != null && config.isDistrictCyclic());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ProvinceBean province = provinces.get(provinceWheel.getValue());
                CityBean city = province.getCityList().get(cityWheel.getValue());
                if (listener != null) {
                    listener.onSelected(province, city, city.getCityList().get(districtWheel.getValue()));
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(config == null || config.isShowBackground() ? 0.5f : 0f);
        }
        dialog.show();
    }

    private static TextView text(Context context, String text, String color, int size) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        if (color != null) {
            view.setTextColor(Color.parseColor(color));
        }
        if (size > 0) {
            view.setTextSize(size);
        }
        return view;
    }

    private static void fill(NumberPicker wheel, String[] names, int value, boolean cyclic) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(cyclic);
    }

    private static String[] names(List<?> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            Object item = items.get(i);
            names[i] = item instanceof ProvinceBean ? ((ProvinceBean) item).getName()
                    : item instanceof CityBean ? ((CityBean) item).getName() : ((DistrictBean) item).getName();
        }
        return names;
    }

    private static int indexOf(List<?> items, String name) {
        String[] names = names(items);
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
