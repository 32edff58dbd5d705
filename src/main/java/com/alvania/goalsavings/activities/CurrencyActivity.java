/*
 * Shows the currencies from a string-array resource as a checkable list, checks the one stored in
 * AppSettings, and passes row clicks to a CurrencySelectListener built on the adapter and the
 * settings. onCreate also builds an adaptive banner AdView sized to the screen. onCreate and
 * onStart both show or hide the ad container from the ISPURCHASE flag in the "HIDE" preferences.
 * Leaving by the back key or the toolbar home button finishes with RESULT_OK and the starting
 * intent.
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
import app.listeners.CurrencySelectListener;
import app.ui.list.CurrencyAdapter;
import app.util.AdVisibilityController;
import app.util.AppSettings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.alvania.goalsavings.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CurrencyActivity extends AppCompatActivity {
    /**
     * Equals RESULT_CANCELED, the code an activity reports when it finishes without calling
     * setResult.
     */
    public static final int DEFAULT_CODE = Activity.RESULT_CANCELED;

    //region Activity Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency);

        // use vector drawables on older devices
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        AppSettings settings = AppSettings.getInstance(getApplicationContext());

        // get views
        ListView lViewCurrencies = findViewById(R.id.lViewCurrencies);
        // adContainer comes from the layout and only hosts the banner; adView is the AdView
        // created next, with its unit id read from a string resource.
        adContainer = findViewById(R.id.adViewCurrency);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_mod_id));
        // Clearing the container first leaves exactly one banner in it, the one built here.
        adContainer.removeAllViews();
        adContainer.addView(adView);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // The container has not been laid out during onCreate, so getWidth normally returns 0 and
        // the full screen width in pixels is used instead.
        if (adWidthPixels == 0)
        {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive sizes take density-independent pixels, so pixels are divided by density and
        // truncated: 1080 px at density 2.75 gives 392.7, which becomes 392.
        int adWidth = (int)(adWidthPixels/density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //get currency list from string resource
        List<String> currencies = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.currencies)));
        CurrencyAdapter adapter = new CurrencyAdapter(this);
        lViewCurrencies.setAdapter(adapter);

        // fill adapter
        adapter.addAll(currencies);
        adapter.notifyDataSetChanged();

        // set checked
        String userCurrency = settings.getCurrency();
        // An empty stored currency is looked up as "None"; if the list has no matching entry,
        // indexOf returns -1 and no row is checked.
        if (userCurrency.equals(""))
            userCurrency = "None";

        int userCurrencyInt = currencies.indexOf(userCurrency);
        if (userCurrencyInt >= 0)
            lViewCurrencies.setItemChecked(userCurrencyInt, true);

        // select currency
        CurrencySelectListener lViewListener =
                new CurrencySelectListener(adapter, settings);
        lViewCurrencies.setOnItemClickListener(lViewListener);
        SharedPreferences preferences = getSharedPreferences("HIDE", MODE_PRIVATE);
        adView.setAdListener(new AdVisibilityController(preferences, adView));
        preferences.edit();
        boolean isPurchase = preferences.getBoolean("ISPURCHASE", false);
        // Shows or hides the container from the purchase flag, which reads as false when it has
        // never been written.
        DateUtils.setAdVisibility(adContainer,isPurchase,this);
    }

    @Override
    public void onStart() {
        // Reads the flag again each time the activity becomes visible, so a change made while it
        // was stopped is applied on return.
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
        // The caller gets RESULT_OK with its own intent back, whether or not a currency was
        // clicked.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }
    //endregion
    public AdView adView, adContainer;
}
