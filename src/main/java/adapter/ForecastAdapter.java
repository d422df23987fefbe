/*
 * Builds each row in code instead of from a layout. ForecastHolder makes a LinearLayout,
 * horizontal by default, holding four weighted TextViews, and onBindViewHolder fills them from one
 * V1Weather.Forecast. It pairs low with high and fengxiang with fengli through join, so a missing
 * half leaves no stray separator.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.developer.lexueying.bean.response.V1Weather;

import java.util.List;

/**
 * Weather forecast, one day a row: date, weather, low and high temperature, wind.
 */
public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ForecastHolder> {

    public Context context;
    public List<V1Weather.Forecast> forecasts;

    public ForecastAdapter(Context context, List<V1Weather.Forecast> forecasts) {
        this.context = context;
        this.forecasts = forecasts;
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty forecast instead of failing.
        return forecasts == null ? 0 : forecasts.size();
    }

    @Override
    public ForecastHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ForecastHolder(context);
    }

    @Override
    public void onBindViewHolder(ForecastHolder holder, int position) {
        V1Weather.Forecast forecast = forecasts.get(position);
        holder.dateView.setText(forecast.date);
        holder.typeView.setText(forecast.type);
        // For example low "5℃" and high "12℃" give "5℃ ~ 12℃".
        holder.temperatureView.setText(join(forecast.low, forecast.high, " ~ "));
        holder.windView.setText(join(forecast.fengxiang, forecast.fengli, " "));
    }

    /**
     * Leaves out a missing part, e.g. ("5℃", null) gives "5℃".
     */
    public static String join(String first, String second, String separator) {
        if (first == null) {
            // Both parts null give "", so setText never receives null from here.
            return second == null ? "" : second;
        }
        return second == null ? first : first + separator + second;
    }

    public static class ForecastHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView typeView;
        public TextView temperatureView;
        public TextView windView;

        public ForecastHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            // 8dp turned into pixels; at density 2 this is 16px above and below.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            row.setPadding(0, padding, 0, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Weights add up to 5, so date takes 1.2/5 = 24% of the width, type 20%, and
            // temperature and wind 28% each.
            dateView = addCell(row, 1.2f);
            typeView = addCell(row, 1f);
            temperatureView = addCell(row, 1.4f);
            windView = addCell(row, 1.4f);
        }

        public static TextView addCell(LinearLayout row, float weight) {
            TextView cell = new TextView(row.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(0xFF333333);
            // The single-argument setTextSize is in sp, so the text scales with the user's font
            // setting.
            cell.setTextSize(13);
            // Width 0 with a weight makes the space split by weight alone, so the columns line up
            // across rows whatever their text length.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
            return cell;
        }
    }
}
