/*
 * A chart marker that, when an entry is highlighted, writes the MonthGoal's month, saved and
 * target amounts and progress percent into one TextView.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import app.model.MonthGoal;

import app.util.AppSettings;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import com.alvania.goalsavings.R;

import app.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

@SuppressLint("ViewConstructor")
public class SavingsMarkerView extends MarkerView {

    public TextView markerText;

    public SavingsMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must contain a TextView with id tViewMarker, or markerText is null.
        markerText = findViewById(R.id.tViewMarker);
    }

    // updates the marker text for the selected entry
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Each entry's data must be a MonthGoal; other data throws ClassCastException.
        final MonthGoal monthGoal = (MonthGoal) e.getData();

        final String currency = AppSettings.getInstance(getContext()).getCurrency();

        // The month is formatted in the default locale with the pattern held in the
        // format_month_year string resource.
        final String monthStr = new SimpleDateFormat(getContext().getString(R.string.format_month_year), Locale.getDefault()).format(monthGoal.date);

        final String saved = String.format(DateUtils.formatAmount(monthGoal.saved, currency, getContext()));

        final String target = DateUtils.formatAmount(monthGoal.target, currency, getContext());

        // Progress is scaled to a percent, so 0.25 becomes 25.0.
        final float percentage = monthGoal.getProgress() * 100;

        markerText.setText(getContext().getString(R.string.fragment_marker_savings_progress, monthStr, saved, target, percentage));
    }
}
