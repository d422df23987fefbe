/*
 * Declares an empty AppCompatActivity that MainActivity opens from its btn_origin button.
 */
package com.bj.developer.lexueying.ui.test;

import android.support.v7.app.AppCompatActivity;

public class OriginPlayerActivity extends AppCompatActivity {

}
