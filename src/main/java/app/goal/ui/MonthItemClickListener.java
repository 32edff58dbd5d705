/*
 * Opens the fragment's edit dialog for a tapped list row, passing only the row's adapter position
 * to showEditDialog.
 */
package app.goal.ui;

import android.view.View;
import android.widget.AdapterView;

public final class MonthItemClickListener implements AdapterView.OnItemClickListener {
    
    public final SaveMoneyFragment fragment;
    
    public MonthItemClickListener(SaveMoneyFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.fragment.showEditDialog(position);
    }
}
