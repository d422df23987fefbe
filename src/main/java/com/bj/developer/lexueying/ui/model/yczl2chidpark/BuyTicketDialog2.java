/*
 * Dialog fragment with no members beyond what BaseDialogFragment provides.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import com.bj.developer.lexueying.ui.base.app.BaseDialogFragment;

public class BuyTicketDialog2 extends BaseDialogFragment {
}
