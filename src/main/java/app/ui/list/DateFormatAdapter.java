/*
 * Lists date-format patterns by showing what the current date looks like in each one. As in the
 * other list adapters here, the row's text view is cached in a SparseArray stored as the view tag,
 * so recycled rows skip the lookup.
 */
package app.ui.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.alvania.goalsavings.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatAdapter extends ArrayAdapter<String> {

    public DateFormatAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SparseArray<View> viewHolder;
        View result = convertView;

        if (convertView == null) {
            int layoutResource = R.layout.view_date;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            result = inflater.inflate(layoutResource, parent, false);

            viewHolder = new SparseArray<>();
            viewHolder.put(android.R.id.text1, result.findViewById(android.R.id.text1));

            result.setTag(viewHolder);
        } else {
            viewHolder = (SparseArray<View>) result.getTag();
        }

        String template = getItem(position);
        if (template != null) {
            CheckedTextView textView = (CheckedTextView) viewHolder.get(android.R.id.text1);
            // The item is a SimpleDateFormat pattern, not display text; the row shows the current
            // moment formatted with it in the default locale, so dd/MM/yyyy shows today's day,
            // month and year. A malformed pattern makes the constructor throw
            // IllegalArgumentException.
            String formatted = new SimpleDateFormat(template, Locale.getDefault()).format(new Date());
            textView.setText(formatted);
        }

        return result;
    }
}
