/*
 * Gives each screen fragment shared access to its context, the goal database helper and the app
 * settings, and turns the framework's two-argument onViewCreated into a one-argument hook that
 * every subclass must implement.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.database.GoalDatabaseHelper;
import app.util.AppSettings;

/**
 * Base of the drawer screens and the wealth balance tabs. The context, database helper and
 * settings are set when the fragment is attached, so they are ready before any view is built.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public GoalDatabaseHelper databaseHelper;
    public AppSettings appSettings;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        databaseHelper = GoalDatabaseHelper.getInstance(context);
        appSettings = AppSettings.getInstance(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass call, so a subclass sets up its views with the fields from
        // onAttach already filled in.
        onViewCreated(view);
    }

    /**
     * Sets up the inflated view of the screen.
     */
    public abstract void onViewCreated(View view);
}
