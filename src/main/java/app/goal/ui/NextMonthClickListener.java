/*
 * Moves the fragment on to the following period when the attached view is clicked.
 */
package app.goal.ui;

import android.view.View;

public final class NextMonthClickListener implements View.OnClickListener {
    
    public final SaveMoneyFragment fragment;
    
    public NextMonthClickListener(SaveMoneyFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.goToNextPeriod();
    }
}
