/*
 * Moves the fragment back to the preceding period when the attached view is clicked.
 */
package app.goal.ui;

import android.view.View;

public final class PreviousMonthClickListener implements View.OnClickListener {
    
    public final SaveMoneyFragment fragment;
    
    public PreviousMonthClickListener(SaveMoneyFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.goToPreviousPeriod();
    }
}
