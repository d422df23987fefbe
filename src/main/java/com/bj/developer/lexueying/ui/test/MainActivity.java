/*
 * Test menu screen that shows activity_play_main. ButterKnife routes taps on four buttons to
 * onClick, which maps each button id to one player activity and starts it.
 */
package com.bj.developer.lexueying.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Starts the given activity with an explicit Intent from this screen and passes no extras.
     */
    private void launch(Class<?> activity){
        startActivity(new Intent(this, activity));
    }

    /**
     * Each of the four ids sends its click here through the binding class.
     */
    @OnClick({R.id.btn_h, R.id.btn_v, R.id.btn_live, R.id.btn_origin})
    @Override
    public void onClick(View v) {
        // Any other view id falls through the switch and does nothing.
        switch (v.getId()){
            case R.id.btn_h:
                launch(HPlayerActivity.class);
                break;
            case R.id.btn_v:
                launch(PlayerActivity.class);
                break;
            case R.id.btn_live:launch(PlayerLiveActivity.class);
                break;
            case R.id.btn_origin:launch(OriginPlayerActivity.class);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_main);
        // Binding must follow setContentView, because the button lookups need the inflated layout
        // and throw if a button is absent.
        ButterKnife.bind(this);
    }
}
