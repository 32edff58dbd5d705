/*
 * Holds the goal setup activity given at construction and, on each tap, asks it to show the age
 * dialog; building and handling that dialog is left to the activity.
 */
package app.listeners;

import android.view.View;

import com.alvania.goalsavings.activities.GoalSetupActivity;

/**
 * A listener that opens the age dialog of the goal setup activity.
 */
public final class AgeRowClickListener implements View.OnClickListener {

    /**
     * Final and set once, so the listener always targets the activity it was built with.
     */
    private final GoalSetupActivity activity;

    /**
     * @param activity the goal setup activity
     */
    public AgeRowClickListener(final GoalSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The clicked view is ignored, so every view using this listener opens the age dialog.
        activity.showAgeDialog();
    }
}
