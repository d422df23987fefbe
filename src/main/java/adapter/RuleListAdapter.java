/*
 * A plain ListView adapter. getView inflates item_update_version only when no row is offered for
 * reuse, looks up tvText on each call and sets the rule at that position. The row id is just the
 * position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.developer.lexueying.R;

import java.util.List;

/**
 * One text line per rule, in the row layout of the update-version list.
 */
public class RuleListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<String> rules;

    public RuleListAdapter(Context context, List<String> rules) {
        this.inflater = LayoutInflater.from(context);
        this.rules = rules;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view.
        return rules == null ? 0 : rules.size();
    }

    @Override
    public Object getItem(int position) {
        return rules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its text is replaced below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_update_version, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tvText);
        textView.setText(rules.get(position));
        return convertView;
    }
}
