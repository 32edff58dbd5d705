/*
 * Handles a tap on a backup row's delete icon by asking the user to confirm. Only the positive
 * button carries work, a DeleteConfirmListener for the same adapter and Backup; cancel just closes
 * the dialog.
 */
package app.ui.list;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alvania.goalsavings.R;

import app.model.Backup;

public final class DeleteClickListener implements View.OnClickListener {
    public final BackupAdapter adapter;
    public final Backup backup;

    public DeleteClickListener(BackupAdapter adapter, Backup backup) {
        this.adapter = adapter;
        this.backup = backup;
    }

    @Override
    public void onClick(View view) {
        // Built before the dialog so the yes button acts on this exact Backup.
        DeleteConfirmListener confirmListener = new DeleteConfirmListener(adapter, backup);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(adapter.getContext())
                .setTitle(R.string.alert_warning_title)
                .setMessage(R.string.alert_delete_message)
                .setPositiveButton(R.string.yes, confirmListener)
                .setNegativeButton(R.string.cancel, null);
        alertDialog.create().show();
    }
}
