/*
 * Renders each SummaryRow as a savings card: a two-line title with the row's label and saved
 * amount, a whole-number percentage, and a ring chart showing how much of the goal is reached.
 * Settings supply the currency for the amount. Child views are inflated once and cached in a
 * SparseArray tag. Each bind rebuilds the chart data from scratch, so no data from a recycled
 * row's previous item stays in the chart.
 */
package app.ui.list;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.TypefaceSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.alvania.goalsavings.R;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;

import app.model.SummaryRow;
import app.util.AppConstants;
import app.util.AppSettings;

public class SavingsReportAdapter extends ArrayAdapter<SummaryRow> {
    public AppSettings settings;

    public SavingsReportAdapter(Context context) {
        super(context, 0);
        this.settings = AppSettings.getInstance(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SparseArray<View> viewHolder = null;
        View result = convertView;

        if(convertView == null) {
            viewHolder = new SparseArray<>();

            int layoutResource = R.layout.view_savings_report;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // notice that we need the parent for the root layout param and set attachToRoot as false.
            result = inflater.inflate(layoutResource, parent, false);

            viewHolder.put(R.id.tViewSavingsReportTitle, result.findViewById(R.id.tViewSavingsReportTitle));
            viewHolder.put(R.id.pChartSavingsReport, result.findViewById(R.id.pChartSavingsReport));
            viewHolder.put(R.id.tViewSavingsReportPercentage, result.findViewById(R.id.tViewSavingsReportPercentage));

            result.setTag(viewHolder);
        } else {
            viewHolder = (SparseArray<View>)convertView.getTag();
        }

        SummaryRow item = getItem(position);
        if(item != null) {
            TextView tViewTitle = (TextView) viewHolder.get(R.id.tViewSavingsReportTitle);
            PieChart pChart = (PieChart) viewHolder.get(R.id.pChartSavingsReport);
            TextView tViewPercentage = (TextView) viewHolder.get(R.id.tViewSavingsReportPercentage);

            String description = DateUtils.formatAmount(item.saved, settings.getCurrency(), getContext());
            // The label and amount are joined by a newline, which the spans below use as the split
            // point. The first line gets the medium typeface, and for right-to-left text the
            // second line is aligned to the opposite side.
            String title = String.format("%s\n%s", item.label, String.format(description));

            SpannableString spannableString = new SpannableString(title);
            if(DateUtils.isRtlText(title)) {
                spannableString.setSpan(
                        new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                        title.indexOf('\n'), title.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
            spannableString.setSpan(
                    new TypefaceSpan("sans-serif-medium"),
                    0, title.indexOf('\n'),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // progress is a fraction: 0.426 becomes 42.6, floored to 42, so the shown percentage
            // rounds down and reaches 100 only once progress does.
            String percentage = getContext().getString(R.string.format_percentage, (int)Math.floor(item.progress * 100.0f));
            tViewTitle.setText(spannableString);
            tViewPercentage.setText(percentage);

            // The two slices are the reached part and the rest, which add up to 1. With progress
            // 0.42 the accent slice covers 0.42 of the ring and the gray slice 0.58, since colours
            // are applied in entry order.
            float saved = item.progress;

            List<PieEntry> entries = new ArrayList<>();
            entries.add(new PieEntry(saved));
            entries.add(new PieEntry(1.0f - saved));

            PieDataSet dataSet = new PieDataSet(entries, "");

            List<Integer> colors = new ArrayList<>();
            colors.add(ContextCompat.getColor(getContext(), R.color.colorAccent));
            colors.add(ContextCompat.getColor(getContext(), R.color.colorGray));
            dataSet.setColors(colors);

            PieData pieData = new PieData(dataSet);
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setDrawValues(false);

            // The chart is a static ring with no touch, entry labels, legend or description. Its
            // transparent hole of radius 75 lets the card background show through the middle.
            pChart.setTouchEnabled(false);
            pChart.setDrawHoleEnabled(true);
            pChart.setDrawEntryLabels(false);
            pChart.getLegend().setEnabled(false);
            pChart.getDescription().setEnabled(false);
            pChart.setHoleRadius(75f);
            pChart.setHoleColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            pChart.setData(pieData);
            // invalidate redraws with the new data, then animateXY plays a 650 ms animation on
            // both axes with the shared interpolator; this runs again every time the row is bound.
            pChart.invalidate();
            pChart.animateXY(650, 650, AppConstants.interpolator, AppConstants.interpolator);
        }

        return result;
    }
}
