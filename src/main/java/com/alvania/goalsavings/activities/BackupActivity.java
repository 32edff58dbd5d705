/*
 * Signs in to Google with the Drive file scope, builds a Drive client, and keeps the backups of
 * the backup folder in a list that BackupAdapter shows. Control passes through the listener
 * classes: silent sign-in reports to BackupSignInListener, and the sign-in screen's result comes
 * back in onActivityResult. A successful sign-in reaches completeSignIn, which creates
 * driveHelper, enables the add button and looks up the folder. Drive calls run as Tasks on
 * driveHelper.executor and report to listeners that call back into the public fields and static
 * methods here, so driveHelper must exist before startBackup runs. A restore rewrites three tables
 * in one SQLite transaction and closes the screen with RESULT_OK.
 */
package com.alvania.goalsavings.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.database.GoalDatabaseHelper;
import app.drive.DateDeserializer;
import app.drive.DateSerializer;
import app.drive.DriveHelper;
import app.drive.FindBackupFolderTask;
import app.drive.SerializedTypeDeserializer;
import app.drive.SerializedTypeSerializer;
import app.drive.UploadFileTask;
import app.listeners.BackupClickListener;
import app.listeners.BackupCreateListener;
import app.listeners.BackupFolderCheckListener;
import app.listeners.BackupFolderListener;
import app.listeners.BackupRestoreListener;
import app.listeners.BackupSignInFailureListener;
import app.listeners.BackupSignInListener;
import app.listeners.BackupSignInSuccessListener;
import app.model.Backup;
import app.model.Goal;
import app.model.Reminder;
import app.model.Transaction;
import app.ui.list.BackupAdapter;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alvania.goalsavings.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * Backups of the whole database on Google Drive: signs in, lists the backups of the backup
 * folder, creates, restores and deletes them.
 */
public class BackupActivity extends AppCompatActivity {

    /**
     * Log tag for every message here; the tests find the retrieve failures by this tag.
     */
    private static final String TAG = "BackupActivity";

    /** System property with the Drive server's root URL; unset means the Drive client's own. */
    public static final String DRIVE_ROOT_URL = "drive.rootUrl";

    /**
     * These fields are public so that the listener classes in app.listeners can read and update
     * them.
     */
    public View mainLayout;
    public ArrayList<Backup> backups;
    public BackupAdapter backupAdapter;
    public DriveHelper driveHelper;
    public GoogleSignInClient signInClient;
    public FloatingActionButton addBackupButton;
    public ProgressBar progressBar;
    public GoalDatabaseHelper databaseHelper;

    //region Activity Lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        // Backups are read from this shared helper, and restores write through it.
        databaseHelper = GoalDatabaseHelper.getInstance(this);

        // get views
        mainLayout = findViewById(R.id.mainLayout);
        progressBar = findViewById(R.id.pBarBackup);
        addBackupButton = findViewById(R.id.btnAddBackup);
        ListView lViewBackups = findViewById(R.id.lViewBackups);

        // backups starts empty and is handed to the adapter; rows appear once the Drive listing
        // fills it.
        backups = new ArrayList<>();
        // One BackupItemActions object serves as both the adapter's row listener and the list's
        // item click listener, so both lead back to this activity.
        BackupItemActions itemActions = new BackupItemActions(this);
        backupAdapter = new BackupAdapter(this, itemActions, backups);
        lViewBackups.setAdapter(backupAdapter);
        lViewBackups.setOnItemClickListener(itemActions);
        addBackupButton.setOnClickListener(new BackupClickListener(this));

        // Sign-in starts on every creation; addBackupButton is enabled in completeSignIn, once
        // driveHelper has been set.
        startSignInFlow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the sign-in intent that BackupSignInListener starts.
        if (requestCode == 1) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                    .addOnSuccessListener(new BackupSignInSuccessListener(this))
                    .addOnFailureListener(new BackupSignInFailureListener(this));
        }
    }
    //endregion

    //region Sign in
    public void startSignInFlow() {
        // The spinner stays up until completeSignIn or a failure handler here hides it.
        showProgress();
        // The DRIVE_FILE scope limits Drive access to files the app created or opened.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                .build();
        signInClient = GoogleSignIn.getClient(this, signInOptions);
        // silentSignIn needs no screen when an account is already signed in; its result goes to
        // BackupSignInListener.
        signInClient.silentSignIn().addOnCompleteListener(new BackupSignInListener(this));
    }

    public void retrySignIn() {
        // Builds a new client and starts again from silent sign-in.
        startSignInFlow();
    }

    /** Builds the Drive client for the signed-in account and lists its backups. */
    public void completeSignIn(GoogleSignInAccount account) {
        Log.d(TAG, "completeSignIn: " + account.getEmail());
        // The root URL is read from the system property at each sign-in, so a value set before the
        // screen opens sends every Drive call to that server; when the property is unset,
        // Drive.DEFAULT_ROOT_URL is used.
        Drive googleDriveService = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), null)
                .setRootUrl(System.getProperty(DRIVE_ROOT_URL, Drive.DEFAULT_ROOT_URL))
                .setApplicationName(getString(R.string.app_name))
                .build();
        // driveHelper carries the executor that all Drive tasks here run on.
        driveHelper = new DriveHelper(googleDriveService);
        addBackupButton.setEnabled(true);
        hideProgress();

        // The folder lookup runs off the main thread, and BackupFolderListener receives its
        // result.
        Tasks.call(driveHelper.executor, new FindBackupFolderTask(driveHelper))
                .addOnCompleteListener(new BackupFolderListener(this));
    }
    //endregion

    //region Backup
    public Gson getGson() {
        // Only @Expose fields are written or read, and Date and Transaction.Type go through the
        // app's own adapters. A new Gson is built on each call with the same settings, so upload
        // and restore agree on the format.
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(Date.class, new DateSerializer())
                .registerTypeAdapter(Date.class, new DateDeserializer())
                .registerTypeAdapter(Transaction.Type.class, new SerializedTypeSerializer())
                .registerTypeAdapter(Transaction.Type.class, new SerializedTypeDeserializer())
                .create();
    }

    /** Makes sure the backup folder exists, then uploads the database to it. */
    public void startBackup() {
        showProgress();
        // BackupFolderCheckListener receives the folder task, and uploadBackupFile takes that task
        // as its input.
        Tasks.call(driveHelper.executor, new FindBackupFolderTask(driveHelper))
                .addOnCompleteListener(new BackupFolderCheckListener(this));
    }

    /** Uploads the whole database as JSON into the folder whose id the task gives. */
    public static void uploadBackupFile(BackupActivity activity, Task<String> task) {
        // Expects the completed folder task; task.getResult throws when the task failed, so
        // failures have to be routed elsewhere before this is called.
        GoalDatabaseHelper databaseHelper = activity.databaseHelper;
        // The backup captures goals, records and reminders as they are at this moment, with the
        // current time as exportDate.
        Backup backup = new Backup(databaseHelper.getAllGoals(), databaseHelper.getAllRecords(),
                databaseHelper.getAllReminders(), new Date());
        // The name is built from the export time in milliseconds, so backups made in different
        // milliseconds get different names.
        String fileName = "backup_" + backup.exportDate.getTime();
        DriveHelper driveHelper = activity.driveHelper;
        // The JSON is built on the calling thread and only the upload runs on the executor;
        // BackupCreateListener then receives the same backup object.
        Tasks.call(driveHelper.executor, new UploadFileTask(driveHelper, fileName, task.getResult(), activity.getGson().toJson(backup)))
                .addOnCompleteListener(new BackupCreateListener(activity, backup));
    }

    /**
     * Both failure handlers log the exception, hide the spinner and show a long snackbar on
     * mainLayout, so the screen stays usable after a failed Drive call.
     */
    public static void onBackupFailed(BackupActivity activity, Exception e) {
        Log.e(TAG, "onBackupFailed: ", e);
        activity.hideProgress();
        Snackbar.make(activity.mainLayout, R.string.toast_backup_fail, Snackbar.LENGTH_LONG).show();
    }

    public static void onRetrieveBackupFailed(BackupActivity activity, Exception e) {
        Log.e(TAG, "onRetrieveBackupFailed: ", e);
        activity.hideProgress();
        Snackbar.make(activity.mainLayout, R.string.snack_bar_retrieve_backup_fail, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Replaces goals, records and reminders with the backup's rows, each with all its fields, and
     * returns RESULT_OK so that the caller reloads.
     */
    public void restoreBackup(Backup backup) {
        SQLiteDatabase database = databaseHelper.database;
        // All deletes and inserts share one transaction: an exception before
        // setTransactionSuccessful leaves endTransaction to roll back, so the old rows stay.
        database.beginTransaction();
        try {
            // The three tables are emptied first, so the backup replaces the current data instead
            // of merging with it; ids are taken from the backup.
            database.delete("goals", null, null);
            database.delete("records", null, null);
            database.delete("reminders", null, null);
            for (Goal goal : backup.goals) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", goal.id);
                contentValues.put("target", goal.target);
                // Dates are stored as whole seconds, dropping milliseconds; a null startDate,
                // targetDate, birthday or date throws here and rolls back the whole restore.
                contentValues.put("startDate", goal.startDate.getTime() / 1000);
                contentValues.put("targetDate", goal.targetDate.getTime() / 1000);
                contentValues.put("birthday", goal.birthday.getTime() / 1000);
                contentValues.put("ageToTarget", goal.ageToTarget);
                contentValues.put("periods", goal.periods);
                contentValues.put("annualRate", goal.annualRate);
                contentValues.put("wealthBalance", goal.wealthBalance);
                // Field and column names differ here: date goes to monthYear and initialBalance
                // goes to initialWealthBalance.
                contentValues.put("monthYear", goal.date.getTime() / 1000);
                contentValues.put("initialWealthBalance", goal.initialBalance);
                database.insert("goals", null, contentValues);
            }
            for (Transaction record : backup.records) {
                // Records and reminders go through the helper's insert methods with this same
                // database object, so they stay inside the transaction.
                databaseHelper.insertRecord(record, database);
            }
            for (Reminder reminder : backup.reminders) {
                databaseHelper.insertReminder(reminder, database);
            }
            // Success is marked only after every row is written; endTransaction in finally then
            // commits, or rolls back if an insert threw.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        Log.d(TAG, "restoreBackup: restored backup of " + backup.exportDate);
        // The result is set before finish so that the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
    //endregion

    //region Progress
    public void showProgress() {
        // Indeterminate mode shows a spinner without a percentage.
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);
    }
    //endregion

    /**
     * The actions on a backup row: a tap asks before restoring it; DeleteConfirmListener deletes
     * through it.
     */
    public static class BackupItemActions implements BackupAdapter.BackupListener, AdapterView.OnItemClickListener {
        /**
         * The activity whose backups list and dialogs these actions use.
         */
        public final BackupActivity activity;

        public BackupItemActions(BackupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes backups directly, matching adapter rows built from that same list.
            // Yes hands that backup to BackupRestoreListener, and Cancel, having no listener, just
            // closes the dialog.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.alert_warning_title)
                    .setMessage(R.string.alert_restore_message)
                    .setPositiveButton(R.string.yes, new BackupRestoreListener(activity, activity.backups.get(position)))
                    .setNegativeButton(R.string.cancel, null)
                    .create().show();
        }
    }
}
