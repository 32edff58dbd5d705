/*
 * Shows the settings list, gives each row a left icon and a click listener, and opens the matching
 * screen when a row is tapped. The reminder, currency and date-format screens start with request
 * code 0, and backup starts with its own code. onActivityResult uses that code to decide whether
 * to rebuild the host activity or simply return to settings. The two store rows open external
 * pages with view intents and retry with a broader intent when no handler is found.
 */
package app.goal.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.alvania.goalsavings.R;
import com.alvania.goalsavings.activities.BackupActivity;
import com.alvania.goalsavings.activities.CurrencyActivity;
import com.alvania.goalsavings.activities.DateFormatActivity;
import com.alvania.goalsavings.activities.MainActivity;
import com.alvania.goalsavings.activities.ReminderActivity;

import app.base.BaseFragment;

public class SettingsFragment extends BaseFragment {

    public final void openReminder() {
        Intent intent = new Intent(context, ReminderActivity.class);
        // Request code 0 is shared with the currency and date-format screens, and onActivityResult
        // treats every code except the backup one alike.
        startActivityForResult(intent, 0);

    }

    public final void openCurrency() {
        Intent intent = new Intent(context, CurrencyActivity.class);
        startActivityForResult(intent, 0);
    }

    public final void openDateFormat() {
        Intent intent = new Intent(context, DateFormatActivity.class);
        startActivityForResult(intent, 0);
    }

    public final void openBackup() {
        Intent intent = new Intent(context, BackupActivity.class);
        // The distinct code lets onActivityResult recognise a finished backup and rebuild the
        // activity.
        startActivityForResult(intent, BACKUP_REQUEST_CODE);
    }

    public final void openDeveloperPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        // Limits the intent to the Play Store app. Without that app installed, the page opens in
        // a browser.
        intent.setPackage("com.android.vending");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // setPackage(null) removes the store restriction and returns the same intent, so any
            // app that views https links can handle the retry.
            startActivity(intent.setPackage(null));
        }
    }

    public final void openRateApp() {
        // The market scheme needs a store app to handle it. If there is none, the store's web page
        // opens in a browser.
        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.examplestudio.goalsavings"));
        try {
            startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.examplestudio.goalsavings")));
        }
    }

    /**
     * This value only needs to differ from the 0 used by the other screens.
     */
    private static final int BACKUP_REQUEST_CODE = 1000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        TextView viewReminder = view.findViewById(R.id.tViewReminder);
        TextView viewCurrency = view.findViewById(R.id.tViewCurrency);
        TextView viewDate = view.findViewById(R.id.tViewDateFormat);
        TextView viewBackup = view.findViewById(R.id.tViewBackup);
        TextView viewPlayStore = view.findViewById(R.id.tViewPlayStore);
        TextView bRateApp = view.findViewById(R.id.tViewRateThisApp);

        Drawable drawableReminder = AppCompatResources.getDrawable(context, R.drawable.ic_reminder);
        Drawable drawableCurrency = AppCompatResources.getDrawable(context, R.drawable.ic_currency);
        Drawable drawableDate = AppCompatResources.getDrawable(context, R.drawable.ic_date);
        Drawable drawableBackup = AppCompatResources.getDrawable(context, R.drawable.ic_backup);
        Drawable drawablePlayStore = AppCompatResources.getDrawable(context, R.drawable.ic_play_store);
        Drawable drawableFacebook = AppCompatResources.getDrawable(context, R.drawable.ic_facebook);

        // Icons are set on the left side only, and each is sized to its own intrinsic bounds.
        viewReminder.setCompoundDrawablesWithIntrinsicBounds(drawableReminder, null, null, null);
        viewCurrency.setCompoundDrawablesWithIntrinsicBounds(drawableCurrency, null, null, null);
        viewDate.setCompoundDrawablesWithIntrinsicBounds(drawableDate, null, null, null);
        viewBackup.setCompoundDrawablesWithIntrinsicBounds(drawableBackup, null, null, null);
        viewPlayStore.setCompoundDrawablesWithIntrinsicBounds(drawablePlayStore, null, null, null);
        bRateApp.setCompoundDrawablesWithIntrinsicBounds(drawableFacebook, null, null, null);

        viewReminder.setOnClickListener(new OpenReminderClickListener(this));
        viewCurrency.setOnClickListener(new OpenCurrencyClickListener(this));
        viewDate.setOnClickListener(new OpenDateFormatClickListener(this));
        viewBackup.setOnClickListener(new OpenBackupClickListener(this));
        viewPlayStore.setOnClickListener(new PlayStoreClickListener(this));
        bRateApp.setOnClickListener(new RateAppClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The cast requires the host activity to be MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        // A successful backup rebuilds the activity and moves to the save-money screen. A failed
        // or cancelled backup falls through and returns to settings. For any other code, only
        // RESULT_OK returns to settings; any other result leaves the screen as it is.
        if (requestCode == BACKUP_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                mainActivity.recreate();
                mainActivity.navigateTo(R.id.nav_save_money, true);
                return;
            }
        } else {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
        }
        mainActivity.navigateTo(R.id.nav_settings, true);
    }
}
