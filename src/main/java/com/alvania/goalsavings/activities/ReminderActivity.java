/*
 * Shows the reminder list from ReminderAdapter, filled once at creation from the adapter's
 * database. However the user leaves, by the toolbar's up arrow or by back, the screen ends with
 * RESULT_OK.
 */
package com.alvania.goalsavings.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.list.ReminderAdapter;

import com.alvania.goalsavings.R;

public class ReminderActivity extends AppCompatActivity {

    //region Activity Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);

        // get views
        ListView lViewReminders = findViewById(R.id.lViewReminders);
        // The adapter holds the database handle that the reminders are read from below.
        ReminderAdapter adapter = new ReminderAdapter(this);
        lViewReminders.setAdapter(adapter);

        // fill adapter with the stored reminder of each weekday
        adapter.addAll(adapter.database.getAllReminders());
        // notifyDataSetChanged redraws the list with the rows just added.
        adapter.notifyDataSetChanged();
    }
    //endregion

    //region Toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's up arrow takes the same path as back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Passing getIntent returns the launching intent, so the caller gets RESULT_OK either way.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }
    //endregion
}
