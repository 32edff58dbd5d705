/*
 * Renders KeyValue statistics as two-line rows, with a bold, medium-size value above its label.
 * How the value is written depends on the item: the time-left key is shown as years and months,
 * items flagged as doubles are formatted as money in the currency from AppSettings, and everything
 * else is shown as a whole number. Rows reuse a cached title view kept in a SparseArray tag.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alvania.goalsavings.R;

import app.util.DateUtils;

import app.model.KeyValue;
import app.util.AppSettings;

public class GoalProgressAdapter extends ArrayAdapter<KeyValue> {
    /**
     * Shared settings instance, read on every bind for the current currency.
     */
    public AppSettings settings;

    public GoalProgressAdapter(Context context) {
        super(context, 0);
        settings = AppSettings.getInstance(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SparseArray<View> viewHolder = null;
        View result = convertView;

        if(convertView == null) {
            viewHolder = new SparseArray<>();

            int layoutResource = R.layout.view_goal_progress;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // notice that we need the parent for the root layout param and set attachToRoot as false.
            result = inflater.inflate(layoutResource, parent, false);

            viewHolder.put(R.id.tViewGoalProgressTitle, result.findViewById(R.id.tViewGoalProgressTitle));

            result.setTag(viewHolder);
        } else {
            viewHolder = (SparseArray<View>)convertView.getTag();
        }

        KeyValue item = getItem(position);
        if(item != null) {
            TextView tViewTitle = (TextView) viewHolder.get(R.id.tViewGoalProgressTitle);

            String key = item.key;
            String value;

            // The time-left row is picked by comparing the key with the localised label, so the
            // key must be that exact string. Its value is a count of months: 30 gives 2y 6m, 24
            // gives 2y, 13.5 gives 1y 1m because the fraction is dropped, 5.7 gives 5m, and zero
            // or less gives 0m.
            if (key.equals(getContext().getString(R.string.fragment_time_left))) {
                double months = item.value;
                if (months <= 0) {
                    value = "0m";
                } else if (months >= 12) {
                    int years = (int) (months / 12);
                    months = (int) (months - (years * 12));
                    if (months > 0) {
                        value = years + "y " + (int)months + "m";
                    } else {
                        value = years + "y";
                    }
                } else {
                    value = item.value.intValue() + "m";
                }
            } else if(item.isDouble) {
                value = DateUtils.formatAmount(item.value,
                        settings.getCurrency(),
                        getContext());
            } else {
                value = Integer.toString(item.value.intValue());
            }

            // The value comes first so the bold and size spans can end at the first newline,
            // covering just the value.
            String text = String.format("%s\n%s", value, key);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0, text.indexOf('\n'),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            spannableString.setSpan(
                    new TextAppearanceSpan(getContext(), R.style.TextAppearance_AppCompat_Medium),
                    0, text.indexOf('\n'),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            tViewTitle.setText(spannableString);
        }

        return result;
    }
}
