/*
 * Declares an empty plain Activity that MainActivity opens from its btn_v button.
 */
package com.bj.developer.lexueying.ui.test;

import android.app.Activity;

public class PlayerActivity extends Activity {

}
