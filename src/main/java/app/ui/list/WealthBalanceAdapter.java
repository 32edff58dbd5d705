/*
 * Renders the transaction history as rows of date, type and amount. Dates are formatted through
 * AppSettings, and both the amount and the running balance through DateUtils.formatAmount with the
 * current currency. The type cell and the amount cell then choose between these values by
 * transaction type. Child views are cached in a SparseArray tag for recycled rows.
 */
package app.ui.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alvania.goalsavings.R;

import app.util.DateUtils;

import app.model.Transaction;
import app.util.AppSettings;

public class WealthBalanceAdapter extends ArrayAdapter<Transaction> {
    /**
     * Shared settings, read on each bind for the date format and currency.
     */
    public AppSettings settings;

    public WealthBalanceAdapter(Context context) {
        super(context, 0);
        this.settings = AppSettings.getInstance(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SparseArray<View> viewHolder = null;
        View result = convertView;

        if(convertView == null) {
            viewHolder = new SparseArray<>();

            int layoutResource = R.layout.view_wealth_balance;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // notice that we need the parent for the root layout param and set attachToRoot as false.
            result = inflater.inflate(layoutResource, parent, false);

            viewHolder.put(R.id.tViewWealthBalanceDate, result.findViewById(R.id.tViewWealthBalanceDate));
            viewHolder.put(R.id.tViewWealthBalanceType, result.findViewById(R.id.tViewWealthBalanceType));
            viewHolder.put(R.id.tViewWealthBalanceAmount, result.findViewById(R.id.tViewWealthBalanceAmount));

            result.setTag(viewHolder);
        } else {
            viewHolder = (SparseArray<View>)convertView.getTag();
        }

        Transaction item = getItem(position);
        if(item != null) {
            TextView tViewDate   = (TextView) viewHolder.get(R.id.tViewWealthBalanceDate);
            TextView tViewType   = (TextView) viewHolder.get(R.id.tViewWealthBalanceType);
            TextView tViewAmount = (TextView) viewHolder.get(R.id.tViewWealthBalanceAmount);

            // Both the amount and the balance are formatted up front, because which one appears,
            // and where, depends on the type below.
            String date = this.settings.formatDate(item.date);
            String amount = DateUtils.formatAmount(
                    item.amount,
                    this.settings.getCurrency(),
                    getContext()
            );
            String balance = DateUtils.formatAmount(
                    item.balance,
                    this.settings.getCurrency(),
                    getContext()
            );

            // The type is shown through its string form; a Save row also appends its formatted
            // amount after the type, while other types show the type alone.
            String type   = (item.type == Transaction.Type.Save)
                    ? String.format("%s %s", item.type, amount)
                    : String.format("%s", item.type);
            // Update rows show the amount in the amount column. Every other type, Save included,
            // shows the balance there, so a Save row shows its amount beside the type and its
            // balance in the amount column.
            String amountText = (item.type == Transaction.Type.Update) ? amount : balance;

            tViewType.setText(type);
            tViewDate.setText(date);
            tViewAmount.setText(amountText);
        }

        return result;
    }
}
