/*
 * Fragment that shows a fixed goods layout; its factory packs the product record into the fragment
 * arguments.
 */
package app.goods;

import android.os.Bundle;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.bean.response.V1ProductHotel;
import com.bj.developer.lexueying.bean.response.V1ProductTickets;

import base.BaseFragment;

public class GoodsDetailFragment extends BaseFragment {

    public static GoodsDetailFragment newInstance(V1ProductHotel.Data good, V1ProductTickets.Data.Ticket ticket) {
        Bundle args = new Bundle();
        // Stored under the key good_data, so the record must be Serializable to be put into the
        // Bundle.
        args.putSerializable("good_data", good);
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods5_resive1;
    }
}
