/*
 * A chart marker that writes a highlighted entry's ProgressionRecord date, balance and signed
 * progression percent into one TextView.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import app.model.ProgressionRecord;

import app.util.AppSettings;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import com.alvania.goalsavings.R;

import app.util.DateUtils;

import java.util.Locale;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class WealthMarkerView extends MarkerView {

    public TextView markerText;

    public WealthMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout must include a TextView with id tViewMarker, which receives the marker text.
        markerText = findViewById(R.id.tViewMarker);
    }

    // updates the marker text for the selected entry
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries must carry a ProgressionRecord as data; otherwise the cast throws
        // ClassCastException.
        final ProgressionRecord record = (ProgressionRecord) e.getData();

        final String currency = AppSettings.getInstance(getContext()).getCurrency();
        final String dateStr = DateUtils.formatDate(record.date, R.string.format_month_year, getContext());

        final String balance = DateUtils.formatAmount(record.amount, currency, getContext());

        // Only positive values get an explicit "+". Negatives keep the minus from formatting and
        // zero gets no sign, so 3.456 gives "+3.46%" and -1.5 gives "-1.50%".
        String progressionStr = record.progression > 0 ? "+" : "";
        progressionStr += String.format(Locale.getDefault(), "%.2f%%", record.progression);

        markerText.setText(getContext().getString(R.string.fragment_marker_wealth_balance, dateStr, balance, progressionStr));
    }
}
