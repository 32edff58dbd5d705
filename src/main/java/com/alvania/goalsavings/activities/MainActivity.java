/*
 * Hosts the app's main screen: a navigation drawer whose items swap fragments into the content
 * frame, an adaptive banner ad, a billing connection, and an options menu whose items change with
 * the current page. onCreate wires these in order: views and drawer, ad SDK, banner (posted until
 * after layout), billing connection and purchase-history query, the first page, then first-run
 * setup or month backfill and the rate prompt. Navigation state is held in fields that navigateTo
 * fills and that onDrawerClosed, onPrepareOptionsMenu and onActivityResult read later. The
 * "ISPURCHASE" flag in the "HIDE" preferences decides whether ads and the premium item show, and
 * handlePurchases updates it.
 */
package com.alvania.goalsavings.activities;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import c.a.a.a.f_2;
import c.a.a.a.o;
import c.a.a.a.r;
import c.a.a.a.s;
import c.a.a.a.t;
import c.a.a.a.w;
import c.a.a.a.x;
import app.listeners.MainRefreshRunnable;
import app.listeners.MainDismissListener;
import app.listeners.BillingPurchaseFlow;
import app.listeners.PurchaseHistoryHandler;
import app.goal.ui.WealthBalanceFragment;
import app.goal.ui.SavingsReportFragment;
import app.goal.ui.SettingsFragment;
import app.goal.ui.SaveMoneyFragment;
import app.goal.ui.GoalProgressFragment;
import app.base.BasePreferences;
import app.database.GoalDatabaseHelper;
import app.util.AdVisibilityController;
import app.util.AppSettings;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.material.navigation.NavigationView;
import com.alvania.goalsavings.R;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.StoreType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the drawer's item listener and drawer listener, so a drawer tap only records
 * the target page and the fragment swap happens once the drawer has finished closing.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, DrawerLayout.DrawerListener, f_2 {

    /**
     * Set in onCreate to the same object as billingClientImpl; the premium menu action later casts
     * it back to c.a.a.a.b_2.
     */
    public c.a.a.a.a_2 billingClient;

    public DrawerLayout drawerLayout;

    public NavigationView navigationView;

    /**
     * Holds the fragment chosen by the last navigateTo call, or null if that call got an unknown
     * id; onDrawerClosed commits it when navigation was deferred.
     */
    public Fragment currentFragment;

    public FragmentManager fragmentManager;

    /**
     * Item to highlight in the drawer; an unknown id in navigateTo leaves it unchanged, so the
     * highlight falls back to the last valid page.
     */
    public int checkedNavId = 0;

    /**
     * String resource for the toolbar title of the page chosen by navigateTo; 0 when the id
     * matched no page.
     */
    public int titleRes;

    /**
     * Id of the page last shown; onPrepareOptionsMenu picks visible menu items from it and it is
     * sent to the setup activity as the page to return to.
     */
    public int currentNavId;

    /**
     * True from a drawer tap until onDrawerClosed commits that page; navigateTo with now=false
     * relies on it.
     */
    public boolean pendingNavigation = false;

    /**
     * Backs prefsEditor, which handlePurchases uses to save the purchase flag, and is handed to
     * the banner's ad listener.
     */
    public SharedPreferences prefs = null;
    /**
     * Stays null when the purchase flag was set at startup, so the lifecycle methods check it
     * before calling pause, resume or destroy.
     */
    public AdView adView;

    public FrameLayout adContainer;

    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The same "HIDE" file is read again later for the purchase flag, so a flag written
        // through this editor is seen there.
        prefs = getSharedPreferences("HIDE", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        navigationView = findViewById(R.id.nav_view);
        adContainer = findViewById(R.id.adViewMain1);
        drawerLayout = findViewById(R.id.drawer_layout);
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Needed so onDrawerClosed runs and commits page changes started from the drawer; without
        // it drawer taps would update fields but never swap the fragment.
        drawerLayout.addDrawerListener(this);
        // sync the drawer indicator with the current drawer state
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        fragmentManager = getSupportFragmentManager();
        SharedPreferences sPref = getSharedPreferences("HIDE", MODE_PRIVATE);
        final SharedPreferences.Editor sharedPrefEditor = sPref.edit();
        // Read once here, so a purchase made during this session hides the banner only on the next
        // onCreate.
        final boolean purchase = sPref.getBoolean("ISPURCHASE", false);
        final OnInitializationCompleteListener myInitListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        MobileAds.initialize(this, myInitListener);
        // Takes the device ids from a string resource and applies them to every later ad request
        // through the global request configuration.
        List<String> testDeviceIds = new ArrayList<>(Arrays.asList(getString(R.string.ad_mod_test_device_id)));
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // Posted so it runs after the first layout, when adContainer has a measured width that
        // addBanner_Ads can size the banner from.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                if (!purchase) {
                    adContainer.setVisibility(View.VISIBLE);
                    addBanner_Ads();
                } else {
                    adContainer.setVisibility(View.GONE);
                }
            }
        });
        // The activity is passed in as the listener, since it implements f_2.
        c.a.a.a.b_2 billingClientImpl = new c.a.a.a.b_2(true, this, this);
        billingClient = billingClientImpl;
        // Run with the connection result: either directly at the end of the connect block or
        // through the object stored in billingClientImpl.h after a successful bind.
        final c.a.a.a.c_2 stateListener = new BillingListener() {
            @Override
            public void a(c.a.a.a.e_2 billingResult) {
                // Purchase history is queried only when field a of the result is 0; any other
                // result is ignored here.
                if (billingResult.a == 0) {
                    c.a.a.a.a_2 client = billingClient;
                    // Here this is the anonymous BillingListener, not the activity, so the handler
                    // reaches the activity through its activity field.
                    PurchaseHistoryHandler purchaseHistoryHandler = new PurchaseHistoryHandler(
                            this, sharedPrefEditor);
                    c.a.a.a.b_2 clientImpl = (c.a.a.a.b_2) client;
                    c.a.a.a.e_2 historyResult;
                    // If clientImpl.a() is false, the fixed result o.l goes straight to the
                    // handler without any query.
                    if (!clientImpl.a()) {
                        historyResult = o.l;
                    } else {
                        // query the purchase history of in-app products
                        if (clientImpl.c(new w(clientImpl, "inapp", purchaseHistoryHandler), 30000L,
                                new x(purchaseHistoryHandler)) != null) {
                            // A non-null return from c ends the method here; recordPurchaseHistory
                            // is then not called by this code, and w and x both hold the handler.
                            return;
                        }
                        // On a null return from c, the result of e() is passed to the handler in
                        // place of query data.
                        historyResult = clientImpl.e();
                    }
                    purchaseHistoryHandler.recordPurchaseHistory(historyResult, null);
                }
            }
        };
        // connect to the billing service
        connect:
        {
            c.a.a.a.e_2 connectionResult;
            if (billingClientImpl.a()) {
                c.c.b.b.g.h.a_2.c("BillingClient", "Service connection is valid. No need to re-initialize.");
                connectionResult = o.k;
            } else {
                // The log messages show state 1 as connecting and 3 as closed; any other value
                // starts a new bind, and 1 is written before binding so a repeat call takes the
                // connecting branch.
                int connectionState = billingClientImpl.a;
                if (connectionState == 1) {
                    c.c.b.b.g.h.a_2.f("BillingClient",
                            "Client is already in the process of connecting to billing service.");
                    connectionResult = o.c_4;
                } else if (connectionState == 3) {
                    c.c.b.b.g.h.a_2.f("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    connectionResult = o.l;
                } else {
                    billingClientImpl.a = 1;
                    r broadcastManager = billingClientImpl.d;
                    s purchasesReceiver = broadcastManager.b;
                    Context receiverContext = broadcastManager.a;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // Flag b guards the receiver so repeated setup never registers it twice.
                    if (!purchasesReceiver.b) {
                        receiverContext.registerReceiver(purchasesReceiver.c_4.b, filter);
                        purchasesReceiver.b = true;
                    }
                    c.c.b.b.g.h.a_2.c("BillingClient", "Starting in-app billing setup.");
                    // The listener is wrapped here so the bound connection can report the result
                    // later, instead of the direct call after this block.
                    billingClientImpl.h = billingClientImpl.new a_2(stateListener, null);
                    Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    serviceIntent.setPackage("com.android.vending");
                    // Only the first resolved service is used, and only if it belongs to
                    // com.android.vending and has a class name.
                    List<ResolveInfo> services = billingClientImpl.f.getPackageManager()
                            .queryIntentServices(serviceIntent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String serviceName = serviceInfo.name;
                            String message;
                            if ("com.android.vending".equals(packageName) && serviceName != null) {
                                ComponentName component = new ComponentName(packageName, serviceName);
                                Intent bindIntent = new Intent(serviceIntent);
                                bindIntent.setComponent(component);
                                bindIntent.putExtra("playBillingLibraryVersion", billingClientImpl.b);
                                // Flag 1 is Context.BIND_AUTO_CREATE; a true return is the only
                                // path that leaves the state at 1 and skips the direct listener
                                // call.
                                if (billingClientImpl.f.bindService(bindIntent, billingClientImpl.h, 1)) {
                                    c.c.b.b.g.h.a_2.c("BillingClient", "Service was bonded successfully.");
                                    break connect;
                                }
                                message = "Connection to Billing service is blocked.";
                            } else {
                                message = "The device doesn't have valid Play Store.";
                            }
                            c.c.b.b.g.h.a_2.f("BillingClient", message);
                        }
                    }
                    // Reached when no service resolves, serviceInfo is null, the package or name
                    // check fails, or bindService returns false; the state goes back to 0 so a
                    // later attempt may bind again.
                    billingClientImpl.a = 0;
                    c.c.b.b.g.h.a_2.c("BillingClient", "Billing service unavailable on device.");
                    connectionResult = o.b;
                }
            }
            // Reached on every path except a successful bind, so the listener runs at once with
            // the result chosen above.
            stateListener.a(connectionResult);
        }
        // An intent carrying a "From" extra opens on the settings page; any other launch opens on
        // the save-money page, both committed at once.
        if (getIntent().hasExtra("From")) {
            navigateTo(R.id.nav_settings, true);
        } else {
            navigateTo(R.id.nav_save_money, true);
        }
        BasePreferences appSettings = AppSettings.getInstance(getApplicationContext());
        // The flag is cleared before the setup screen starts, so setup is forced only on the very
        // first launch even if the user backs out.
        if (appSettings.preferences.getBoolean("KEY_FIRST_RUN", true)) {
            SharedPreferences.Editor firstRunEditor = appSettings.preferences.edit();
            firstRunEditor.putBoolean("KEY_FIRST_RUN", false);
            firstRunEditor.apply();

            Intent intent = new Intent(this, GoalSetupActivity.class);
            // currentNavId was just set by navigateTo above, so setup can send it back for
            // onActivityResult to restore that page.
            intent.putExtra("EXTRA_GO_BACK", currentNavId);
            startActivityForResult(intent, 1003);
        } else {
            // On later launches, the rows returned by getMonthlySummaries are passed to
            // insertMissingMonths.
            GoalDatabaseHelper db = GoalDatabaseHelper.getInstance(this);
            db.insertMissingMonths(db.getMonthlySummaries());
        }
        // rate dialog setup
        AppRate.with(this)
                .setInstallDays(5)
                .setLaunchTimes(5)
                .setRemindInterval(2)
                .setStoreType(StoreType.GOOGLEPLAY)
                .monitor();
        // Given the builder above, the prompt needs at least 5 days since install and 5 launches,
        // and reappears after 2 days if postponed.
        AppRate.showRateDialogIfMeetsConditions(this);
    }


    @Override
    public void onPause() {
        if (adView != null) {
            // Forwarding pause and resume keeps the banner in step with the activity; it is null
            // when ads were skipped for a purchaser.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Closes the shared helper from getInstance when the activity goes away; later code gets
        // the helper through getInstance again.
        GoalDatabaseHelper.getInstance(getApplicationContext()).close();

        super.onDestroy();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // The flag is cleared first so a later drawer close without a new tap does nothing.
        if (pendingNavigation) {
            pendingNavigation = !pendingNavigation;
            // currentFragment is null when the tapped id matched no page; then only the highlight
            // is reset, to checkedNavId, which navigateTo left at the previous page.
            if (currentFragment != null) {
                invalidateOptionsMenu();
                // Repeats the commit that navigateTo skipped when called with now=false;
                // invalidateOptionsMenu makes onPrepareOptionsMenu run again with the new
                // currentNavId.
                drawerLayout.closeDrawers();
                FragmentManager fragmentManager = this.fragmentManager;
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, currentFragment);
                fragmentTransaction.commit();
                setTitle(titleRes);
            }
            navigationView.setCheckedItem(checkedNavId);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Maps a drawer id to its fragment and title, and commits at once when now is true. Example:
     * navigateTo(R.id.nav_settings, true) sets titleRes to nav_settings, makes a new
     * SettingsFragment, copies the id into currentNavId and checkedNavId, then replaces
     * content_frame and highlights the item. With now false only the fields change and
     * onDrawerClosed commits later.
     */
    public void navigateTo(int navId, boolean now) {
        currentFragment = null;
        switch (navId) {
            case R.id.nav_savings_report:
                titleRes = R.string.nav_savings_report;
                checkedNavId = R.id.nav_savings_report;
                currentFragment = new SavingsReportFragment();
                break;
            case R.id.nav_save_money:
                titleRes = R.string.nav_save_money;
                checkedNavId = R.id.nav_save_money;
                currentFragment = new SaveMoneyFragment();
                break;
            case R.id.nav_wealth_balance:
                titleRes = R.string.nav_wealth_balance;
                checkedNavId = R.id.nav_wealth_balance;
                currentFragment = new WealthBalanceFragment();
                break;
            case R.id.nav_goal_progress:
                titleRes = R.string.nav_goal_progress;
                checkedNavId = R.id.nav_goal_progress;
                currentFragment = new GoalProgressFragment();
                break;
            case R.id.nav_settings:
                titleRes = R.string.nav_settings;
                checkedNavId = R.id.nav_settings;
                currentFragment = new SettingsFragment();
                break;
            // An unknown id leaves currentFragment null, zeroes titleRes and keeps currentNavId
            // and checkedNavId, so nothing is committed.
            default:
                titleRes = 0;
                break;
        }
        if (currentFragment != null) {
            currentNavId = navId;
            checkedNavId = navId;
        }
        if (currentFragment != null) {
            // When now is false the commit waits for onDrawerClosed, which relies on
            // pendingNavigation having been set by the caller.
            if (now) {
                invalidateOptionsMenu();
                drawerLayout.closeDrawers();
                FragmentManager fragmentManager = this.fragmentManager;
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, currentFragment);
                fragmentTransaction.commit();
                setTitle(titleRes);
                navigationView.setCheckedItem(checkedNavId);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem addGoalMenuItem = menu.findItem(R.id.action_set_goal);
        MenuItem updateGoalMenuItem = menu.findItem(R.id.action_update_goal);
        MenuItem premiumGoalMenuItem = menu.findItem(R.id.action_premium);
        // Visibility by page: report hides all three items; goal progress shows add; save money
        // shows add and update; wealth balance shows update; settings shows only premium, and only
        // while the purchase flag is unset. Any other id leaves the items as they were inflated.
        switch (currentNavId) {
            case R.id.nav_savings_report:
                addGoalMenuItem.setVisible(false);
                updateGoalMenuItem.setVisible(false);
                premiumGoalMenuItem.setVisible(false);
                break;
            case R.id.nav_goal_progress:
                addGoalMenuItem.setVisible(true);
                updateGoalMenuItem.setVisible(false);
                premiumGoalMenuItem.setVisible(false);
                break;
            case R.id.nav_save_money:
                addGoalMenuItem.setVisible(true);
                updateGoalMenuItem.setVisible(true);
                premiumGoalMenuItem.setVisible(false);
                break;
            case R.id.nav_wealth_balance:
                addGoalMenuItem.setVisible(false);
                updateGoalMenuItem.setVisible(true);
                premiumGoalMenuItem.setVisible(false);
                break;
            case R.id.nav_settings:
                SharedPreferences sPref = getSharedPreferences("HIDE", MODE_PRIVATE);

                // Read fresh each time, unlike the startup read in onCreate, so the premium item
                // hides on the next menu refresh after handlePurchases sets the flag.
                if (!sPref.getBoolean("ISPURCHASE", false)) {
                    addGoalMenuItem.setVisible(false);
                    updateGoalMenuItem.setVisible(false);
                    premiumGoalMenuItem.setVisible(true);
                } else {
                    addGoalMenuItem.setVisible(false);
                    updateGoalMenuItem.setVisible(false);
                    premiumGoalMenuItem.setVisible(false);
                }

                break;
        }


        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int action = item.getItemId();
        // Setup is started with the current page id and request code 1003, so onActivityResult can
        // return to the page the setup names.
        if (action == R.id.action_set_goal) {
            Intent goalSetupActivity = new Intent(this, GoalSetupActivity.class);
            goalSetupActivity.putExtra("EXTRA_GO_BACK", currentNavId);
            startActivityForResult(goalSetupActivity, 1003);
            return true;
        } else if (action == R.id.action_premium) {
            // Google Play services must be available before the premium product can be queried
            final int availability = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(this,
                    GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            // Becomes false whenever the availability check fails; the purchase query then runs
            // only if it stayed true and billingClient.a() returns true.
            boolean availabilityBool = true;
            if (availability != ConnectionResult.SUCCESS) {
                if (GooglePlayServicesUtilLight.isUserRecoverableError(availability)) {
                    final int errorCode = GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(this, availability)
                            ? ConnectionResult.SERVICE_UPDATING : availability;
                    // A recoverable error shows the platform's dialog with request code 1001;
                    // MainDismissListener gets the original status code, not the possibly
                    // substituted updating code.
                    final Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, errorCode, 1001, null);
                    if (dialog != null) {
                        dialog.show();
                        dialog.setOnDismissListener(new MainDismissListener(this, availability));
                    } else {
                        Toast.makeText(this, "This device is not supported for required Google Play Services", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "This device is not supported for required Google Play Services", Toast.LENGTH_SHORT).show();
                }
                // Set on every failure path, after a dialog or toast, so the "Error 1" toast below
                // also appears.
                availabilityBool = false;
            }

            if (availabilityBool && this.billingClient.a()) {
                List<String> skuList = new ArrayList<>();
                skuList.add("get_gs_pro");
                // The request carries only the "get_gs_pro" product; an empty entry would throw
                // IllegalArgumentException in the loop below.
                List<String> skus = new ArrayList<>(skuList);
                BillingPurchaseFlow skuDetailsListener = new BillingPurchaseFlow(this);
                c.a.a.a.b_2 clientImpl = (c.a.a.a.b_2) this.billingClient;
                c.a.a.a.e_2 skuResult;
                if (!clientImpl.a()) {
                    skuResult = o.l;
                } else if (TextUtils.isEmpty("inapp")) {
                    c.c.b.b.g.h.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    skuResult = o.f;
                } else {
                    ArrayList<c.a.a.a.p> skuRequests = new ArrayList<>();
                    for (String sku : skus) {
                        if (TextUtils.isEmpty(sku)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuRequests.add(new c.a.a.a.p(sku, null));
                    }
                    // Same pattern as the history query: a non-null return from c ends the action
                    // here; on null the result of e() goes to launchPurchase instead.
                    if (clientImpl.c(new c.a.a.a.i_2(clientImpl, "inapp", skuRequests, null, skuDetailsListener),
                            30000L, new t(skuDetailsListener)) != null) {
                        return true;
                    }
                    skuResult = clientImpl.e();
                }
                // Also reached when clientImpl.a() is false, passing the fixed result o.l.
                skuDetailsListener.launchPurchase(skuResult, null);
            } else {
                Log.i("TAG", " toast ");
                Toast.makeText(this, "In-App not available. check if Google Play Services is installed (Error 1)", Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (action == R.id.action_update_goal) {
            // MainRefreshRunnable gets this activity and is passed with it into the wealth input.
            GoalSetupActivity.showWealthInput(this, new MainRefreshRunnable(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1003 from the setup activity is handled; a missing intent or an extra
        // of 0 leaves the current page in place.
        if (requestCode == 1003) {
            if (data != null) {
                int toNavId = data.getIntExtra("EXTRA_GO_BACK", 0);
                if (toNavId != 0) {
                    navigateTo(toNavId, true);
                }
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Set before navigateTo(id, false) so onDrawerClosed commits the chosen page once the
        // closing animation ends, not while the drawer is still moving.
        pendingNavigation = true;
        navigateTo(id, false);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Builds a fresh AdView each call and replaces whatever the container held, so calling it
     * twice does not stack banners.
     */
    private void addBanner_Ads() {
        adView = new AdView(MainActivity.this);
        adView.setAdUnitId(getString(R.string.ad_mod_id));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        float density;

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        density = outMetrics.density;

        // Pixels are turned into dp for the adaptive size. Example: a 1080 px container at density
        // 2.625 gives 1080 / 2.625 = 411.43, cut to 411 dp; a container not yet measured (width 0)
        // uses the screen width.
        float adWidthPixels = adContainer.getWidth();


        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);


        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(MainActivity.this, adWidth);

        adView.setAdSize(adSize);
        final AdRequest adRequest;
        adRequest =  new AdRequest.Builder()
                .build();
        // AdVisibilityController is given prefs and the view itself.
        adView.setAdListener(new AdVisibilityController(prefs, adView));
        adView.loadAd(adRequest);
    }

    /**
     * The billing state listener; PurchaseHistoryHandler reaches the activity through it.
     */
    public abstract class BillingListener implements c.a.a.a.c_2 {
        /**
         * Captures the outer activity so code holding only the listener, such as
         * PurchaseHistoryHandler, can reach it.
         */
        public final MainActivity activity = MainActivity.this;
    }

    /**
     * Turns a billing result into the stored purchase flag. Field a of the result is 0 with a
     * non-null list: each purchased entry sets the flag and shows a toast. Code 7 also sets the
     * flag, code 1 clears it, and any other code only shows an error toast.
     */
    public void handlePurchases(c.a.a.a.e_2 billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // a raw state of 4 means pending, any other value counts as purchased
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4
                        ? Purchase.PurchaseState.PURCHASED : Purchase.PurchaseState.PENDING;

                switch (purchaseState) {
                    case Purchase.PurchaseState.PURCHASED:
                        // Written through prefsEditor into the "HIDE" file, which
                        // onPrepareOptionsMenu reads on the next refresh and onCreate reads at the
                        // next start.
                        prefsEditor.putBoolean("ISPURCHASE", true);
                        prefsEditor.apply();
                        Toast.makeText(MainActivity.this, "Purchased :)", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        } else {
            if (responseCode == 7) {
                Toast.makeText(MainActivity.this, "Purchased :)", Toast.LENGTH_SHORT).show();
                prefsEditor.putBoolean("ISPURCHASE", true);
                prefsEditor.apply();
            } else if (responseCode == 1) {
                prefsEditor.putBoolean("ISPURCHASE", false);
                prefsEditor.apply();
            } else {
                Toast.makeText(MainActivity.this, "Something went wrong :(", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
