/*
 * Lets a component receive an activity's result, lifecycle and key-down callbacks; onKeyDown
 * returns a boolean.
 */
package app.view;

import android.content.Intent;

public interface ActivityLifecycleListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    boolean onKeyDown(int keyCode);

}
