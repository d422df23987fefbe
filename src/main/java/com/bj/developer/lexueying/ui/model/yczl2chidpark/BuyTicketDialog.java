/*
 * Builds a dialog fragment whose arguments bundle holds a hotel product entry and a ticket list,
 * both stored as Serializable values.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.os.Bundle;

import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;
import com.bj.developer.lexueying.ui.base.app.BaseDialogFragment;

public class BuyTicketDialog extends BaseDialogFragment {
    /**
     * Code that reads these arguments must use the same keys, "data" and "v1ProductTickets". Both
     * objects must implement Serializable to be stored this way.
     */
    public static BuyTicketDialog newInstance(V1ProductHotel.Data data, V1ProductTickets mv1ProdTickets) {
        BuyTicketDialog newFragment = new BuyTicketDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data);
        bundle.putSerializable("v1ProductTickets",mv1ProdTickets);
        newFragment.setArguments(bundle);
        return newFragment;
    }

}
