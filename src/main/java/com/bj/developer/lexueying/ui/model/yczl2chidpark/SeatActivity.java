/*
 * Shows one image whose URL arrives as the seat_image intent extra. Tapping it opens
 * ImageViewActivity with a one-item list, passing that same URL as both the list entry and the
 * current item.
 */
package com.bj.developer.lexueying.ui.model.yczl2chidpark;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bj.developer.lexueying.R;
import com.bj.developer.lexueying.ui.base.app.AppBaseActivity;
import com.bj.developer.lexueying.ui.utils.ImageViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class SeatActivity extends AppBaseActivity {
    @BindView(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    public String imageUrl;
    @BindView(R.id.sdvSeat)
    SimpleDraweeView sdvSeat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seat;
    }

    @Override
    public void onAllReady() {
        super.onAllReady();
        // If the extra is absent, imageUrl stays null, and that null is what both the image view
        // and the viewer receive.
        if (getIntent() != null) {
            imageUrl = getIntent().getStringExtra("seat_image");
        }
        sdvSeat.setImageURI(imageUrl);
        sdvSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SeatActivity.this, ImageViewActivity.class);
                ArrayList<String> strings = new ArrayList<>();
                // The URL is read through getImageUrl at tap time, so it reflects the field's
                // value then, not when the listener was created.
                strings.add(getImageUrl(SeatActivity.this));
                intent.putStringArrayListExtra("image_load_list", strings);
                intent.putExtra("image_current_click", getImageUrl(SeatActivity.this));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        tvCommonTitle.setText(getString(R.string.seat_img));
    }

    @OnClick(R.id.ivCommonTitleBack)
    public void btnIvCommonTitleBack(View view) {
        finish();
    }

    public static String getImageUrl(SeatActivity seatActivity) {
        return seatActivity.imageUrl;
    }
}
