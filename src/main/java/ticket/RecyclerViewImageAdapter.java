/*
 * Each row is built in code as a vertical LinearLayout holding a QR image above its text, so no
 * XML layout is inflated. onBindViewHolder reads the shared list, strips spaces from the entry,
 * renders a QR bitmap at the size_160dp dimension and sets a tap listener. The callback is given
 * separately through setCallback and may stay null, in which case taps do nothing.
 */
package ticket;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.developer.lexueying.R;

import java.util.List;

import qrcode.QrCodeUtils;

/**
 * Ticket codes of an order, one QR code with its code text a row. Tapping a code asks the callback
 * to show it large.
 */
public class RecyclerViewImageAdapter extends RecyclerView.Adapter<RecyclerViewImageAdapter.CodeHolder> {

    /**
     * Receives the tapped row's code with its spaces already removed.
     */
    public interface ImageAdapterCallback {
        void showTicketCodeHint(String code);
    }

    public Context context;
    public List<String> codes;
    /**
     * Null until setCallback is called; onClick reads it at tap time, so a callback set after
     * binding still applies.
     */
    public ImageAdapterCallback callback;

    public RecyclerViewImageAdapter(Context context, List<String> codes) {
        this.context = context;
        this.codes = codes;
    }

    public void setCallback(ImageAdapterCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return codes == null ? 0 : codes.size();
    }

    @Override
    public CodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row has the same layout.
        return new CodeHolder(context);
    }

    @Override
    public void onBindViewHolder(CodeHolder holder, int position) {
        // Spaces are not part of the code, as for the single code of the order page.
        final String code = codes.get(position).replaceAll(" ", "");
        // Pixel size of the QR bitmap; getDimensionPixelOffset truncates the dimension to whole
        // pixels.
        int size = context.getResources().getDimensionPixelOffset(R.dimen.size_160dp);
        holder.codeImage.setImageBitmap(QrCodeUtils.createQrCode(code, size));
        holder.codeText.setText(code);
        // The listener captures this row's stripped code, and a rebind replaces it rather than
        // adding a second one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.showTicketCodeHint(code);
                }
            }
        });
    }

    public static class CodeHolder extends RecyclerView.ViewHolder {
        public ImageView codeImage;
        public TextView codeText;

        public CodeHolder(Context context) {
            super(new LinearLayout(context));
            // 10dp in pixels: at density 3.0 this gives 30, at 1.5 it gives 15, and the cast drops
            // any fraction.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.setPadding(0, padding, 0, padding);
            // RecyclerView.LayoutParams, because the row is a direct child of the RecyclerView;
            // full width lets centre gravity place the image mid-row.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            codeImage = new ImageView(context);
            row.addView(codeImage);
            codeText = new TextView(context);
            // Opaque dark grey, with an alpha of FF.
            codeText.setTextColor(0xFF333333);
            row.addView(codeText);
        }
    }
}
