/*
 * Defines an activity that adds nothing beyond the shared slide fragment activity base.
 */
package com.bj.developer.lexueying.ui.model.user;

import com.bj.developer.lexueying.ui.base.app.AppBaseSlideFragmentActivity;

public class MyFeedbackActivity extends AppBaseSlideFragmentActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }
}
