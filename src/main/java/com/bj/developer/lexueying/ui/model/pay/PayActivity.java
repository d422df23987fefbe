/*
 * Payment activity whose only behavior is reporting layout id 0 to its base.
 */
package com.bj.developer.lexueying.ui.model.pay;

import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;

public class PayActivity extends AppBaseActivity {

	@Override
	public int getLayoutId() {
		return 0;
	}
}
