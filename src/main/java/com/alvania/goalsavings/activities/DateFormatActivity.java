/*
 * Lists the date formats from a string-array resource in a checkable ListView, checks the one
 * saved under KEY_DATE_FORMAT, and passes clicks to a DateFormatSelectListener given the adapter
 * and the settings. Above the list sits an adaptive banner whose size comes from the screen width.
 * Its container is shown or hidden from the ISPURCHASE flag in the "HIDE" preferences at creation
 * and on each start. The back key and the toolbar home button both return RESULT_OK with the
 * starting intent.
 */
package com.alvania.goalsavings.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.util.DateUtils;
import app.listeners.DateFormatSelectListener;
import app.ui.list.DateFormatAdapter;
import app.util.AdVisibilityController;
import app.util.AppSettings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alvania.goalsavings.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DateFormatActivity extends AppCompatActivity {

    /**
     * Same value as RESULT_CANCELED, the result of an activity that never sets one.
     */
    public static final int DEFAULT_CODE = Activity.RESULT_CANCELED;

    //region Activity Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_format);

        // use vector drawables on older devices
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        AppSettings settings = AppSettings.getInstance(getApplicationContext());

        // get views
        ListView lViewDateFormats = findViewById(R.id.lViewDateFormats);
        // Only the container comes from the layout; the banner put into it is built in code with
        // the unit id from resources.
        adContainer = findViewById(R.id.adViewDateFormat);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_mod_id));
        adContainer.removeAllViews();
        // removeAllViews first, so the container ends up holding only this banner.
        adContainer.addView(adView);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // Before layout the width reads 0, so the display width from the metrics stands in for it.
        if (adWidthPixels == 0)
        {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixel width over density gives the dp width the ad size expects, for example 720 px at
        // density 2.0 gives 360.
        int adWidth = (int)(adWidthPixels/density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // get date formats from string resource
        List<String> dateFormats = new ArrayList<>(Arrays.asList(
                getResources().getStringArray(R.array.date_formats)));
        DateFormatAdapter adapter = new DateFormatAdapter(this);
        lViewDateFormats.setAdapter(adapter);

        // fill adapter
        adapter.addAll(dateFormats);
        adapter.notifyDataSetChanged();

        // set checked
        int checkedItemPosition = dateFormats.indexOf(
                settings.preferences.getString("KEY_DATE_FORMAT", "dd/MM/yyyy"));
        if (checkedItemPosition >= 0)
            lViewDateFormats.setItemChecked(checkedItemPosition, true);

        // add listener
        DateFormatSelectListener lViewClickListener =
                new DateFormatSelectListener(adapter, settings);
        lViewDateFormats.setOnItemClickListener(lViewClickListener);
        SharedPreferences preferences = getSharedPreferences("HIDE", MODE_PRIVATE);
        adView.setAdListener(new AdVisibilityController(preferences, adView));
        preferences.edit();
        boolean isPurchase = preferences.getBoolean("ISPURCHASE", false);
        // The purchase flag defaults to false, so the container's visibility is decided as for a
        // user who has not bought anything.
        DateUtils.setAdVisibility(adContainer,isPurchase,this);
    }
    @Override
    public void onStart() {
        // Repeats the visibility check on every start, so a purchase made on another screen is
        // applied on return.
        SharedPreferences preferences = getSharedPreferences("HIDE", MODE_PRIVATE);
        preferences.edit();
        boolean isPurchase = preferences.getBoolean("ISPURCHASE", false);
        DateUtils.setAdVisibility(adContainer,isPurchase,this);
        super.onStart();
    }
    //endregion

    //region Toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with the intent the activity was started with.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }
    //endregion
    public AdView adView, adContainer;
}
