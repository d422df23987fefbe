/*
 * Declares an empty plain Activity that MainActivity opens from its btn_live button.
 */
package com.bj.developer.lexueying.ui.test;

import android.app.Activity;

public class PlayerLiveActivity extends Activity{

}
