/*
 * Saves a new wealth balance typed into the dialog in three writes. It sets the goal's
 * wealthBalance and initialBalance and calls updateGoal, writes initialWealthBalance straight to
 * the goal's row, then inserts an Update record dated now. Parsing comes first, so unparseable
 * text stops everything before any write. The Update type matters to
 * WealthLogsFragment.accumulateBalances, which resets the running balance to such a record's
 * amount. onSaved runs last, so the caller refreshes only after all writes.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import app.database.GoalDatabaseHelper;
import app.model.Goal;
import app.model.Transaction;

import java.util.Date;

/**
 * A listener for the save button in the wealth dialog.
 */
public final class WealthSaveClickListener implements DialogInterface.OnClickListener {

    private final EditText amountInput;
    private final Goal goal;
    private final GoalDatabaseHelper database;
    private final Runnable onSaved;

    /**
     * @param amountInput the editable text for entering the amount
     * @param goal the goal
     * @param database the database
     * @param onSaved the callback run once the change has been saved
     */
    public WealthSaveClickListener(
            final EditText amountInput,
            final Goal goal,
            final GoalDatabaseHelper database,
            final Runnable onSaved
    ) {
        this.amountInput = amountInput;
        this.goal = goal;
        this.database = database;
        this.onSaved = onSaved;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Double.parseDouble throws NumberFormatException for empty or non-numeric text, so the
        // input must hold a number when the save button is pressed.
        double amount = Double.parseDouble(amountInput.getText().toString());
        // Taken once, so the record is stamped with the moment of saving.
        Date date = new Date();
        // Store the amount as the goal's balance and initial balance and log it as a record
        goal.wealthBalance = goal.initialBalance = amount;
        database.updateGoal(goal);
        ContentValues goalValues = new ContentValues();
        goalValues.put("initialWealthBalance", Double.valueOf(goal.initialBalance));
        // Writes only the initialWealthBalance column of the "goals" row whose id matches goal.id.
        database.database.update("goals", goalValues, "id = ?", app.util.DateUtils.idArgs(goal.id));
        // The same SQLiteDatabase as the update above, so the goal row and the record go to one
        // database.
        SQLiteDatabase db = database.database;
        ContentValues recordValues = new ContentValues();
        // The type column gets the Update code, marking this record as an absolute balance rather
        // than a change to add.
        recordValues.put("type", Integer.valueOf(Transaction.Type.Update.code));
        recordValues.put("amount", Double.valueOf(amount));
        // Dates are stored in whole seconds, for example 1700000000123 ms becomes 1700000000.
        recordValues.put("date", Long.valueOf(date.getTime() / 1000L));
        // CONFLICT_REPLACE replaces a row that clashes on a unique constraint instead of failing
        // the insert.
        db.insertWithOnConflict("records", null, recordValues, SQLiteDatabase.CONFLICT_REPLACE);
        // Runs on the calling thread, after both the goal update and the record insert.
        onSaved.run();
    }
}
