package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import app.model.MonthGoal;

import app.util.AppSettings;

import c.b.a.a.d.h_2;
import c.b.a.a.e.j;
import c.b.a.a.g.c_2;

import com.alvania.goalsavings.R;

import c.c.b.c.a_2;

import java.text.SimpleDateFormat;
import java.util.Locale;

@SuppressLint("ViewConstructor")
public class SavingsMarkerView extends h_2 {

    public TextView markerText;

    public SavingsMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerText = findViewById(R.id.tViewMarker);
    }

    // updates the marker text for the selected entry
    @Override
    public void a(j e, c_2 highlight) {
        // Every chart entry shown by this marker must carry a MonthGoal, or the cast throws
        // ClassCastException.
        final MonthGoal monthGoal = (MonthGoal) e.c_4;

        // The currency is empty when the setting is "None".
        final String currency = AppSettings.getInstance(getContext()).getCurrency();

        // The month and year pattern comes from a string resource and follows the default locale.
        final String monthStr = new SimpleDateFormat(getContext().getString(R.string.format_month_year), Locale.getDefault()).format(monthGoal.date);

        final String saved = String.format(a_2.q(monthGoal.saved, currency, getContext()));

        final String target = a_2.q(monthGoal.target, currency, getContext());

        // Converts a fraction to a percentage: a progress of 0.42 gives 42.0.
        final float percentage = monthGoal.getProgress() * 100;

        markerText.setText(getContext().getString(R.string.fragment_marker_savings_progress, monthStr, saved, target, percentage));
    }
}
