/*
 * Renders saved-money transactions as rows with an icon, a formatted amount and a date. The date
 * pattern comes from the stored preferences and the currency from AppSettings. Both are read on
 * each bind, so a settings change shows once rows are redrawn. Child views are cached in a
 * SparseArray tag so recycled rows skip the lookups.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.alvania.goalsavings.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.util.DateUtils;

import app.model.Transaction;
import app.util.AppSettings;

public class RecordAdapter extends ArrayAdapter<Transaction> {
    public AppSettings settings;
    /**
     * Loaded once in the constructor and set on every row, so all rows show the same Drawable.
     */
    public Drawable saveIcon;

    public RecordAdapter(Context context) {
        super(context, 0);
        this.saveIcon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_save_money);
        this.settings = AppSettings.getInstance(getContext());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SparseArray<View> viewHolder = null;
        View result = convertView;

        if(convertView == null) {
            int layoutResource = R.layout.view_record;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // notice that we need the parent for the root layout param and set attachToRoot as false.
            result = inflater.inflate(layoutResource, parent, false);

            viewHolder = new SparseArray<>();
            viewHolder.put(R.id.iViewGRImage, result.findViewById(R.id.iViewGRImage));
            viewHolder.put(R.id.tViewGRAmount, result.findViewById(R.id.tViewGRAmount));
            viewHolder.put(R.id.tViewGRDate, result.findViewById(R.id.tViewGRDate));

            result.setTag(viewHolder);
        } else {
            viewHolder = (SparseArray<View>)convertView.getTag();
        }

        Transaction item = getItem(position);
        if(item != null) {
            String currency = settings.getCurrency();
            // Falls back to dd/MM/yyyy when no pattern is stored under KEY_DATE_FORMAT. A stored
            // value must be a valid SimpleDateFormat pattern, or the constructor below throws.
            String dateFormat = settings.preferences.getString("KEY_DATE_FORMAT", "dd/MM/yyyy");
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());

            String date = sdf.format(item.date);
            // The money goes through DateUtils.formatAmount with the currency just read, the same
            // call the other adapters use for amounts.
            String savedAmount = DateUtils.formatAmount(item.amount, currency, getContext());

            ImageView iViewGRImage = (ImageView) viewHolder.get(R.id.iViewGRImage);
            TextView tViewGRAmount = (TextView) viewHolder.get(R.id.tViewGRAmount);
            TextView tViewGRDate = (TextView) viewHolder.get(R.id.tViewGRDate);

            tViewGRDate.setText(date);
            tViewGRAmount.setText(savedAmount);
            iViewGRImage.setImageDrawable(saveIcon);
        }

        return result;
    }
}
