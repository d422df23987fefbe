/*
 * Lets the user pick one of two cities, highlights the current choice and returns the picked id to
 * the caller. onAllReady reads the incoming "city_id" and selects a city from it. Tapping a city
 * image runs selectBeijing or selectShanghai, sets RESULT_OK with the id under "RESULT_CITY" and
 * finishes. The close button finishes without setting a result. Each select method clears both
 * highlights through resetCityIcons before drawing its own, so only one city ever shows as
 * selected.
 */
package com.bj.developer.lexueying.ui.utils;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;

public class CitySelectedActivity extends AppBaseActivity {
    @BindView(R.id.ivBeijing)
    ImageView ivBeijing;
    @BindView(R.id.ivShanghai)
    ImageView ivShanghai;
    @BindView(R.id.ivShanghaiSel)
    ImageView ivShanghaiSel;
    @BindView(R.id.ivBeijingSel)
    ImageView ivBeijingSel;
    /**
     * Starts as the Beijing id, but onAllReady overwrites it through the select methods, so it
     * only ever holds "110100" or "2".
     */
    public  String cityId="110100";

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_selected;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        if(getIntent()!=null){
            // The extra may be null or unknown. The branch below replaces it with a fixed id, so
            // only "2" picks Shanghai and any other value, null included, falls back to Beijing.
            cityId=getIntent().getStringExtra("city_id");
            if("2".equals(cityId)){
                selectShanghai();
            }else{
                selectBeijing();
            }
        }
    }

    /**
     * 北京按钮被点击
     */
    @OnClick(R.id.ivBeijing)
    public void btnIvBeijing(View view) {
        selectBeijing();
        // selectBeijing has just set cityId, so the result carries "110100".
        setResult(RESULT_OK, new Intent().putExtra("RESULT_CITY",cityId));
        finish();
    }

    /**
     * No result is set here, so the caller only learns that the activity closed.
     */
    @OnClick(R.id.ivCityClose)
    public void btnIvCityClose(View view) {
      finish();
    }

    /**
     * 上海按钮被点击
     */
    @OnClick(R.id.ivShanghai)
    public void btnIvShanghai(View view) {
        selectShanghai();
        setResult(RESULT_OK, new Intent().putExtra("RESULT_CITY",cityId));
        finish();
    }
    public final void selectBeijing(){
        cityId="110100";
        // Clears the other city's highlight first. Without this reset both cities could appear
        // selected at once.
        resetCityIcons();
        ivBeijing.setImageResource(R.mipmap.img_location_beijing_sel);
        ivBeijingSel.setVisibility(View.VISIBLE);
    }
    public final void selectShanghai(){
        cityId="2";
        resetCityIcons();
        ivShanghai.setImageResource(R.mipmap.img_location_shanghai_sel);
        ivShanghaiSel.setVisibility(View.VISIBLE);
    }

    /**
     * 重置图标（北京，上海）
     */
    public final void resetCityIcons(){
        ivBeijing.setImageResource(R.mipmap.img_location_beijing_nor);
        ivShanghai.setImageResource(R.mipmap.img_location_shanghai_nor);
        ivShanghaiSel.setVisibility(View.GONE);
        ivBeijingSel.setVisibility(View.GONE);
    }

    /**
     * Every exit goes through this override, the result paths included, so the slide-out animation
     * plays each time. An enter animation of 0 means none.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_top_out);

    }
}
