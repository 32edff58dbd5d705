// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;

/**
 * Stand-in for Play Billing's proxy activity, which shows the store's buy screen. There is no
 * store here to give one.
 */
public class ProxyBillingActivity extends Activity {
}
