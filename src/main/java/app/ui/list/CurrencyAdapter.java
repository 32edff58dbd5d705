/*
 * Shows each currency string in a CheckedTextView row. Rows are inflated once and their text view
 * is cached in a SparseArray tag, so recycled rows only have their text replaced.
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

public class CurrencyAdapter extends ArrayAdapter<String> {
    public CurrencyAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SparseArray<View> viewHolder = null;
        View result = convertView;

        if (convertView == null) {
            int layoutResource = R.layout.view_currency;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            result = inflater.inflate(layoutResource, parent, false);

            viewHolder = new SparseArray<>();
            // Uses the platform text1 id, so the row layout must contain a CheckedTextView with
            // that id or the cast below fails.
            viewHolder.put(android.R.id.text1, result.findViewById(android.R.id.text1));
            result.setTag(viewHolder);
        } else {
            viewHolder = (SparseArray<View>) result.getTag();
        }

        String item = getItem(position);
        // A null item leaves a recycled row showing its previous text.
        if (item != null) {
            CheckedTextView textView = (CheckedTextView) viewHolder.get(android.R.id.text1);
            textView.setText(item);
        }

        return result;
    }
}
