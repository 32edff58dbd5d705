/*
 * Tests BackupActivity end to end against a local HTTP server from DriveServer. Each test starts
 * that server on a free port and points the Drive client at it through the DRIVE_ROOT_URL system
 * property, which completeSignIn reads. Screens are opened through the real sign-in screen.
 * waitFor polls while idling the main looper, because Drive tasks run on driveHelper's executor
 * and their listeners run on the main thread. Drive's contents are also checked directly by
 * calling the task objects on the test thread.
 */
package com.alvania.goalsavings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.database.GoalDatabaseHelper;
import app.drive.FindBackupFolderTask;
import app.drive.ListFilesTask;
import app.drive.UploadFileTask;
import app.model.Backup;
import app.model.Transaction;

import com.alvania.goalsavings.activities.BackupActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.sun.net.httpserver.HttpServer;

import drive.DriveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Job 11: backups on the Drive stand-in server, through the backup screen. */
public class BackupTest extends AppTest {

    /**
     * One server per test, started before it and stopped after it.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back from the
        // server's address.
        server = DriveServer.start(0);
        // This must be set before any screen opens, because the root URL is read when the Drive
        // client is built.
        System.setProperty(BackupActivity.DRIVE_ROOT_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property sends later tests back to Drive.DEFAULT_ROOT_URL.
        System.clearProperty(BackupActivity.DRIVE_ROOT_URL);
    }

    @Test
    public void createsListsRestoresAndDeletesBackups() throws Exception {
        BackupActivity activity = open();
        GoalDatabaseHelper database = activity.databaseHelper;
        // a starting balance with cents, as Update wealth leaves it
        database.database.execSQL("UPDATE goals SET target = 100000, periods = 18, wealthBalance = 2500.75, initialWealthBalance = 2500.75");
        // The target is read before any backup so that the restored goal can be compared with it.
        double target = database.getMonthlySummary(new Date()).target;
        // read back with its cents: (100000 - 2500.75) / 18
        assertEquals(5416.625, target, 1e-9);
        // The backups hold different Save records: the first holds only 100, and the later ones
        // also hold 250.
        database.insertRecord(new Transaction(Transaction.Type.Save, 100, new Date()), database.database);
        activity.addBackupButton.performClick();
        // The list grows only after the upload finishes and its listener runs.
        waitFor(() -> activity.backups.size() == 1);
        database.insertRecord(new Transaction(Transaction.Type.Save, 250, new Date()), database.database);
        activity.addBackupButton.performClick();
        waitFor(() -> activity.backups.size() == 2);
        // a backup just created deletes at once, without reopening the screen
        ListView lViewBackups = activity.findViewById(R.id.lViewBackups);
        // Row 0's delete icon is clicked on a view built straight from the adapter, and clickYes
        // confirms.
        activity.backupAdapter.getView(0, null, lViewBackups).findViewById(R.id.iViewDelete).performClick();
        clickYes();
        waitFor(() -> activity.backups.size() == 1);
        // A further backup, taken after the 250 record, leaves two on Drive.
        activity.addBackupButton.performClick();
        waitFor(() -> activity.backups.size() == 2);

        // a new screen lists both from Drive; restoring the older one brings back its savings only
        BackupActivity listed = open();
        waitFor(() -> listed.backups.size() == 2);
        Backup first = listed.backups.get(0);
        Backup second = listed.backups.get(1);
        // The older backup is chosen by exportDate, so the test does not depend on the list's
        // order.
        int older = first.exportDate.before(second.exportDate) ? 0 : 1;
        ((ListView) listed.findViewById(R.id.lViewBackups)).performItemClick(null, older, 0);
        clickYes();
        // restoreBackup sets RESULT_OK and finishes right away, so both hold as soon as the click
        // has been handled.
        assertTrue(listed.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(listed).getResultCode());
        List<Double> saved = new ArrayList<>();
        for (Transaction record : database.getAllRecords()) {
            if (record.type == Transaction.Type.Save) {
                saved.add(record.amount);
            }
        }
        // Only the 100 record is left, which shows the restore replaced the records instead of
        // adding to them.
        assertEquals(List.of(100.0), saved);
        // The goal row comes back with its cents, so the monthly target matches the value read
        // before.
        assertEquals(target, database.getMonthlySummary(new Date()).target, 1e-9);

        // deleting a row removes it from the list and from Drive
        BackupActivity third = open();
        waitFor(() -> third.backups.size() == 2);
        third.backupAdapter.getView(0, null, lViewBackups).findViewById(R.id.iViewDelete).performClick();
        clickYes();
        waitFor(() -> third.backups.size() == 1);
        // Calling the tasks directly on the test thread checks Drive itself rather than the
        // screen's list.
        String folderId = (String) new FindBackupFolderTask(third.driveHelper).call();
        assertEquals(1, ((List<?>) new ListFilesTask(third.driveHelper, folderId).call()).size());
    }

    @Test
    public void filesInTheFolderThatAreNoBackupAreLeftOut() throws Exception {
        BackupActivity activity = open();
        activity.addBackupButton.performClick();
        waitFor(() -> activity.backups.size() == 1);
        String folderId = (String) new FindBackupFolderTask(activity.driveHelper).call();
        // Two files that are not backups: one with plain text and one holding a single space.
        new UploadFileTask(activity.driveHelper, "notes.txt", folderId, "not a backup").call();
        new UploadFileTask(activity.driveHelper, "empty.txt", folderId, " ").call();

        BackupActivity listed = open();
        // Each file that fails to become a backup logs onRetrieveBackupFailed once, so a count of
        // two shows both files were tried; the list then holds only the real backup.
        waitFor(() -> ShadowLog.getLogsForTag("BackupActivity").stream()
                .filter(log -> log.msg.startsWith("onRetrieveBackupFailed")).count() == 2);
        waitFor(() -> listed.backups.size() == 1);
    }

    @Test
    public void serverDownShowsFailureSnackbars() throws Exception {
        // The server stops before the screen opens, so sign-in still completes but listing the
        // folder fails, and so does a later backup.
        server.stop(0);
        BackupActivity activity = open();
        waitFor(() -> snackbarShows(activity, R.string.snack_bar_retrieve_backup_fail));
        activity.addBackupButton.performClick();
        waitFor(() -> snackbarShows(activity, R.string.toast_backup_fail));
    }

    private static boolean snackbarShows(Activity activity, int text) {
        // The Material snackbar's text view, which is null while no snackbar is shown.
        TextView snackbarText = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return snackbarText != null && activity.getString(text).contentEquals(snackbarText.getText());
    }

    /** Opens the backup screen; the first time, the sign-in screen it starts signs in. */
    private static BackupActivity open() throws InterruptedException {
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        // Idling lets silent sign-in finish, so a sign-in request is recorded only when one was
        // needed.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        if (signIn != null) {
            // The sign-in screen is built from the requested intent and its result is handed back,
            // which reaches onActivityResult.
            Activity signInScreen = Robolectric.buildActivity(SignInHubActivity.class, signIn.intent).setup().get();
            shadowOf(activity).receiveResult(signIn.intent, shadowOf(signInScreen).getResultCode(),
                    shadowOf(signInScreen).getResultIntent());
        }
        // Both conditions hold only after completeSignIn has run.
        waitFor(() -> activity.driveHelper != null && activity.addBackupButton.isEnabled());
        return activity;
    }

    /**
     * Clicks the newest dialog's positive button, then idles so the work that the click posts
     * runs.
     */
    private static void clickYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 1000 times, 10 ms apart, about ten seconds in all; sleeping gives the
        // executor threads time, and idling runs their listeners on the main looper.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more after the loop, so a timeout fails the test.
        assertTrue(done.getAsBoolean());
    }
}
