/*
 * Builds the sheet once, in the constructor. It makes one line per item, then a cancel line, and
 * pins the window to the bottom of the screen at full width. Each line's click handler first
 * closes the sheet and then passes its item to the listener.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom sheet listing the items, with a cancel line at the end. Tapping an enabled item closes
 * the sheet and reports the item; cancel reports nothing.
 */
public class PickerDialog extends Dialog {

    public List<PickerItem> items;
    public OnPickerItemSelectedListener listener;

    public PickerDialog(Context context, List<PickerItem> items, OnPickerItemSelectedListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // The lines are built from the list as it is at construction; changing items afterwards
        // does not change what is shown.
        for (final PickerItem item : items) {
            TextView line = createLine(item.label);
            // An icon id of 0 draws no icon, so the label stands alone.
            line.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            // A disabled TextView does not fire its click listener, so its item can never be
            // reported.
            line.setEnabled(item.enabled);
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the callback runs. The listener field is read at
                    // click time, so it can be replaced or set to null after construction.
                    dismiss();
                    if (PickerDialog.this.listener != null) {
                        PickerDialog.this.listener.onItemSelected(item);
                    }
                }
            });
            content.addView(line);
        }
        TextView cancel = createLine(context.getString(android.R.string.cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel);

        // Window features have to be requested before setContentView; in the other order the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final TextView createLine(String text) {
        TextView line = new TextView(getContext());
        // 15dp converted to pixels: at a density of 2.0 this gives 30px of padding on each side.
        int padding = (int) (15 * getContext().getResources().getDisplayMetrics().density);
        line.setPadding(padding, padding, padding, padding);
        line.setGravity(Gravity.CENTER);
        line.setTextSize(16);
        line.setText(text);
        return line;
    }
}
