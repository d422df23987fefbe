package com.lljjcoder.citywheel;

import android.content.Context;

/** Stand-in for CityPicker's picker settings (plain value, made by its Builder). */
public class CityConfig {

    public enum WheelType {
        PRO_CITY_DIS
    }

    private final Builder b;

    private CityConfig(Builder builder) {
        b = builder;
    }

    public String getTitle() { return b.title; }
    public int getTitleTextSize() { return b.titleTextSize; }
    public String getTitleTextColor() { return b.titleTextColor; }
    public String getTitleBackgroundColor() { return b.titleBackgroundColor; }
    public String getConfirmText() { return b.confirmText; }
    public String getConfirmTextColor() { return b.confirmTextColor; }
    public int getConfirmTextSize() { return b.confirmTextSize; }
    public String getCancelText() { return b.cancelText; }
    public String getCancelTextColor() { return b.cancelTextColor; }
    public int getCancelTextSize() { return b.cancelTextSize; }
    public boolean isShowBackground() { return b.showBackground; }
    public String getDefaultProvinceName() { return b.province; }
    public String getDefaultCityName() { return b.city; }
    public String getDefaultDistrict() { return b.district; }
    public boolean isProvinceCyclic() { return b.provinceCyclic; }
    public boolean isCityCyclic() { return b.cityCyclic; }
    public boolean isDistrictCyclic() { return b.districtCyclic; }

    /**
     * The wheel type, visible item count and custom item layout are taken and kept; the stand-in
     * picker always shows three NumberPicker wheels with their own rows.
     */
    public static class Builder {

        private String title;
        private int titleTextSize;
        private String titleTextColor;
        private String titleBackgroundColor;
        private String confirmText;
        private String confirmTextColor;
        private int confirmTextSize;
        private String cancelText;
        private String cancelTextColor;
        private int cancelTextSize;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private boolean showBackground = true;
        private int visibleItems;
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;
        private int customItemLayout;
        private int customItemTextViewId;

        public Builder(Context context) {
        }

        public Builder title(String title) { this.title = title; return this; }
        public Builder titleTextSize(int size) { this.titleTextSize = size; return this; }
        public Builder titleTextColor(String color) { this.titleTextColor = color; return this; }
        public Builder titleBackgroundColor(String color) { this.titleBackgroundColor = color; return this; }
        public Builder confirTextColor(String color) { this.confirmTextColor = color; return this; }
        public Builder confirmText(String text) { this.confirmText = text; return this; }
        public Builder confirmTextSize(int size) { this.confirmTextSize = size; return this; }
        public Builder cancelTextColor(String color) { this.cancelTextColor = color; return this; }
        public Builder cancelText(String text) { this.cancelText = text; return this; }
        public Builder cancelTextSize(int size) { this.cancelTextSize = size; return this; }
        public Builder setCityWheelType(WheelType type) { this.wheelType = type; return this; }
        public Builder showBackground(boolean show) { this.showBackground = show; return this; }
        public Builder visibleItemsCount(int count) { this.visibleItems = count; return this; }
        public Builder province(String province) { this.province = province; return this; }
        public Builder city(String city) { this.city = city; return this; }
        public Builder district(String district) { this.district = district; return this; }
        public Builder provinceCyclic(boolean cyclic) { this.provinceCyclic = cyclic; return this; }
        public Builder cityCyclic(boolean cyclic) { this.cityCyclic = cyclic; return this; }
        public Builder districtCyclic(boolean cyclic) { this.districtCyclic = cyclic; return this; }
        public Builder setCustomItemLayout(int layoutId) { this.customItemLayout = layoutId; return this; }
        public Builder setCustomItemTextViewId(int textViewId) { this.customItemTextViewId = textViewId; return this; }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
