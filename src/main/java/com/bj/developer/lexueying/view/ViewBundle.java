/*
 * Carries a ChildAutoHeightViewPager reference in a Parcelable. writeToParcel writes nothing and
 * the Parcel constructor reads nothing, so an instance rebuilt from a parcel has a null pager.
 */
package com.bj.developer.lexueying.view;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewBundle implements Parcelable {

    public ChildAutoHeightViewPager pager;

    public ViewBundle(){}

    public ChildAutoHeightViewPager getPager() {
        return pager;
    }

    public void setPager(ChildAutoHeightViewPager pager) {
        this.pager = pager;
    }

    public ViewBundle(ChildAutoHeightViewPager pager) {
        this.pager = pager;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public  ViewBundle(Parcel in){

    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of the given
     * size filled with nulls.
     */
    public static final Creator<ViewBundle> CREATOR = new Creator<ViewBundle>() {

        @Override
        public ViewBundle createFromParcel(Parcel parcel) {
            return new ViewBundle(parcel);
        }

        @Override
        public ViewBundle[] newArray(int i) {
            return new ViewBundle[i];
        }
    };
}
