/*
 * Declares an Activity subclass that adds no fields or behaviour of its own.
 */
package com.bj.developer.lexueying.ui.model.web;

import android.app.Activity;

public class LXYVideoView extends Activity {
}
