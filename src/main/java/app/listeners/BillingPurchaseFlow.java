/*
 * Launches a purchase of the first SKU from a details query, using the billing client held by
 * MainActivity. launchPurchase fills flow parameters for that single SKU, runs a chain of guards
 * against the client's flags, gathers optional values into a Bundle, and then runs a buy-intent
 * request on the client with a five-second limit. A usable bundle starts ProxyBillingActivity with
 * its BUY_INTENT. A non-zero response builds a result for client.b, and every other failure picks
 * one of the o constants and passes it to client.b at the end of the labeled blocks.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.alvania.goalsavings.activities.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import c.a.a.a.a0;
import c.a.a.a.b0;
import c.a.a.a.b_2;
import c.a.a.a.d_2;
import c.a.a.a.e_2;
import c.a.a.a.g_2;
import c.a.a.a.o;

public final class BillingPurchaseFlow {
    /**
     * The activity that launches the purchase.
     */
    private final MainActivity activity;

    /**
     * Constructs a BillingPurchaseFlow from an activity.
     *
     * @param activity The activity that launches the purchase.
     */
    public BillingPurchaseFlow(final MainActivity activity) {
        this.activity = activity;
    }

    public final void launchPurchase(
            e_2 billingResult,
            List skuDetailsList) {
        // Nothing happens unless field a of billingResult is 0 and a list was returned; an empty
        // list also does nothing, because the iterator has no first element.
        if (billingResult.a == 0 && skuDetailsList != null) {
            Iterator iterator = skuDetailsList.iterator();
            // Only the first returned SKU is offered for purchase
            if (iterator.hasNext()) {
                SkuDetails skuDetails = (SkuDetails) iterator.next();
                skuDetails.getSku();
                // The checks below require each entry to be non-null and, when there is more than
                // one, to match the first entry's type and c() value; with the single entry added
                // here, only the null check applies.
                ArrayList<SkuDetails> skuList = new ArrayList<>();
                skuList.add(skuDetails);
                if (skuList.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                for (int i = 0; i < skuList.size(); i++) {
                    if (skuList.get(i) == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                if (skuList.size() > 1) {
                    SkuDetails first = skuList.get(0);
                    String type = first.getType();
                    for (int i = 0; i < skuList.size(); i++) {
                        if (!type.equals(skuList.get(i).getType())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String packageName = first.c();
                    for (int i = 0; i < skuList.size(); i++) {
                        if (!packageName.equals(skuList.get(i).c())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                // The flow parameters get fixed values. Only a depends on input: it is true when
                // the first SKU's c() string is non-empty. Field g carries the one-entry list.
                d_2 flowParams = new d_2(null);
                flowParams.a = !skuList.get(0).c().isEmpty();
                flowParams.b = null;
                flowParams.e = null;
                flowParams.c = null;
                flowParams.d = null;
                flowParams.f = 0;
                flowParams.g = skuList;
                flowParams.h = false;
                // The activity's billingClient is cast to b_2, so it must be that type or a
                // ClassCastException ends the call.
                b_2 client = (b_2) activity.billingClient;
                e_2 failure;
                // Two labeled blocks route the outcome. break launch jumps to client.b(failure)
                // with failure already chosen. break disconnected first sets failure to o.l. Only
                // the two return statements skip that final call, and the one after a non-zero
                // response calls client.b itself.
                launch:
                {
                    disconnected:
                    {
                        // When client.a() is false, none of the guards run and failure becomes
                        // o.l.
                        if (client.a()) {
                            ArrayList skus = new ArrayList<>();
                            skus.addAll(flowParams.g);
                            SkuDetails firstSku = (SkuDetails) skus.get(0);
                            String skuType = firstSku.getType();
                            // Each guard below pairs a condition with a client flag. When the flag
                            // is false, it logs its message, chooses its own o constant and leaves
                            // the launch block, so the first guard that fails decides the result.
                            if (skuType.equals("subs") && !client.i) {
                                c.c.b.b.g.h.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                failure = o.n;
                                break launch;
                            }
                            boolean hasOldSku = flowParams.c != null;
                            if (hasOldSku && !client.j) {
                                c.c.b.b.g.h.a_2.f("BillingClient",
                                        "Current client doesn't support subscriptions update.");
                                failure = o.o;
                                break launch;
                            }
                            // With the values fixed above, h is false, b and e are null and f is
                            // 0, so this guard can only trip when a is true and client.l is false.
                            if ((flowParams.h || flowParams.b != null || flowParams.e != null
                                    || flowParams.f != 0 || flowParams.a) && !client.l) {
                                c.c.b.b.g.h.a_2.f("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                failure = o.g;
                                break launch;
                            }
                            if (skus.size() > 1 && !client.p) {
                                c.c.b.b.g.h.a_2.f("BillingClient",
                                        "Current client doesn't support multi-item purchases.");
                                failure = o.p;
                                break launch;
                            }
                            // Joins the SKUs' string forms with ", ", so two entries A and B give
                            // "A, B". The same string is reused in the timeout and exception
                            // messages below.
                            String skuString = "";
                            for (int i = 0; i < skus.size(); i++) {
                                skuString = skuString + skus.get(i);
                                if (i < skus.size() - 1) {
                                    skuString = skuString + ", ";
                                }
                            }
                            c.c.b.b.g.h.a_2.c("BillingClient",
                                    "Constructing buy intent for " + skuString + ", item type: " + skuType);
                            Callable callable;
                            // When client.l is set, the optional values go into a Bundle passed to
                            // b0. Otherwise no extras are built, and a0 or g_2 is chosen depending
                            // on whether flowParams.c is set.
                            if (client.l) {
                                Bundle extras = new Bundle();
                                extras.putString("playBillingLibraryVersion", client.b);
                                int prorationMode = flowParams.f;
                                // A proration mode of 0 is left out. The string checks below use
                                // TextUtils.isEmpty, which treats null and "" alike, so absent
                                // values are skipped rather than stored as empty.
                                if (prorationMode != 0) {
                                    extras.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    extras.putString("accountId", flowParams.b);
                                }
                                if (!TextUtils.isEmpty(flowParams.e)) {
                                    extras.putString("obfuscatedProfileId", flowParams.e);
                                }
                                if (flowParams.h) {
                                    extras.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    extras.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
                                }
                                if (!TextUtils.isEmpty(flowParams.d)) {
                                    extras.putString("oldSkuPurchaseToken", flowParams.d);
                                }
                                // enablePendingPurchases is sent only when both client.m and
                                // client.q are set.
                                if (client.m && client.q) {
                                    extras.putBoolean("enablePendingPurchases", true);
                                }
                                if (!firstSku.d().isEmpty()) {
                                    extras.putString("skuDetailsToken", firstSku.d());
                                }
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                boolean hasOfferIdToken = false;
                                // offerIdTokens gets exactly one entry per SKU. The entry is an
                                // empty string when sku.a can't be parsed as JSON or lacks
                                // offer_id_token, so its positions stay aligned with skus.
                                // hasOfferIdToken becomes true once any entry is non-empty.
                                for (int i = 0; i < skus.size(); i++) {
                                    SkuDetails sku = (SkuDetails) skus.get(i);
                                    if (!sku.d().isEmpty()) {
                                        skuDetailsTokens.add(sku.d());
                                    }
                                    String offerIdToken = "";
                                    try {
                                        offerIdToken = new JSONObject(sku.a).optString("offer_id_token");
                                    } catch (JSONException e) {
                                        // no offer id token for this SKU
                                    }
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                // Offer tokens are sent only when client.p is set; otherwise the
                                // launch fails with o.h, even for a single SKU.
                                if (hasOfferIdToken) {
                                    if (!client.p) {
                                        failure = o.h;
                                        break launch;
                                    }
                                    extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (!TextUtils.isEmpty(firstSku.c())) {
                                    extras.putString("skuPackageName", firstSku.c());
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extras.putString("accountName", null);
                                }
                                // SKU ids from index 1 onward go into additionalSkus, so with
                                // three SKUs the list holds the second and third.
                                if (skus.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                    for (int i = 1; i < skus.size(); i++) {
                                        additionalSkus.add(((SkuDetails) skus.get(i)).getSku());
                                    }
                                    extras.putStringArrayList("additionalSkus", additionalSkus);
                                }
                                // The proxy package name comes from the activity's launching
                                // intent. If the package manager can't find that package, its
                                // version is recorded as the text "package not found" rather than
                                // failing the launch.
                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    extras.putString("proxyPackage", proxyPackage);
                                    try {
                                        extras.putString("proxyPackageVersion",
                                                client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        extras.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // The value passed to b0 is 9 when client.m is set, else 7 when h
                                // is set, else 6; with h fixed to false above, it is 9 or 6.
                                int apiVersion = client.m ? 9 : flowParams.h ? 7 : 6;
                                callable = new b0(client, apiVersion, firstSku, skuType, flowParams, extras);
                            } else {
                                callable = hasOldSku ? new a0(client, flowParams, firstSku) : new g_2(client, firstSku, skuType);
                            }
                            // The callable is handed to client.c with 5000 ms, and the wait on the
                            // returned future is also capped at 5000 ms, so this call can block
                            // for up to five seconds.
                            Future future = client.c(callable, 5000L, null);
                            try {
                                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = c.c.b.b.g.h.a_2.a(buyIntentBundle, "BillingClient");
                                String debugMessage = c.c.b.b.g.h.a_2.e(buyIntentBundle, "BillingClient");
                                // When the value read into responseCode is non-zero, a result
                                // carrying it and debugMessage is built and given to client.b, and
                                // the method returns without starting any activity.
                                if (responseCode != 0) {
                                    c.c.b.b.g.h.a_2.f("BillingClient",
                                            "Unable to buy item, Error response code: " + responseCode);
                                    e_2.a_2 resultBuilder = e_2.a();
                                    resultBuilder.a = responseCode;
                                    resultBuilder.b = debugMessage;
                                    client.b(resultBuilder.a());
                                    return;
                                }
                                // The PendingIntent stored under BUY_INTENT is handed to
                                // ProxyBillingActivity, which is started from the activity.
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException e) {
                                c.c.b.b.g.h.a_2.f("BillingClient",
                                        "Time out while launching billing flow: ; for sku: " + skuString
                                                + "; try to reconnect");
                                failure = o.m;
                                break launch;
                            } catch (Exception e) {
                                c.c.b.b.g.h.a_2.f("BillingClient",
                                        "Exception while launching billing flow: ; for sku: " + skuString
                                                + "; try to reconnect");
                                break disconnected;
                            }
                            e_2 launched = o.k;
                            return;
                        }
                    }
                    failure = o.l;
                }
                // Every failure path except a non-zero response reaches this single call with the
                // chosen o constant.
                client.b(failure);
            }
        }
    }
}
