package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import app.model.ProgressionRecord;

import app.util.AppSettings;

import c.b.a.a.d.h_2;
import c.b.a.a.e.j;
import c.b.a.a.g.c_2;

import com.alvania.goalsavings.R;

import c.c.b.c.a_2;

import java.util.Locale;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class WealthMarkerView extends h_2 {

    public TextView markerText;

    public WealthMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerText = findViewById(R.id.tViewMarker);
    }

    // updates the marker text for the selected entry
    @Override
    public void a(j e, c_2 highlight) {
        // Every chart entry shown by this marker must carry a ProgressionRecord, or the cast
        // throws ClassCastException.
        final ProgressionRecord record = (ProgressionRecord) e.c_4;

        final String currency = AppSettings.getInstance(getContext()).getCurrency();
        final String dateStr = a_2.p(record.date, R.string.format_month_year, getContext());

        final String balance = a_2.q(record.amount, currency, getContext());

        // Only positive values get an explicit "+". Negative values already carry "-" from
        // formatting, and zero has no sign. For example, 3.456 gives "+3.46%", -1.2 gives "-1.20%"
        // and 0 gives "0.00%".
        String progressionStr = record.progression > 0 ? "+" : "";
        // The default locale may use a comma as the decimal separator.
        progressionStr += String.format(Locale.getDefault(), "%.2f%%", record.progression);

        markerText.setText(getContext().getString(R.string.fragment_marker_wealth_balance, dateStr, balance, progressionStr));
    }
}
