package com.youth.banner.listener;

/** Stand-in for youth Banner's page click listener (position of the clicked image). */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
