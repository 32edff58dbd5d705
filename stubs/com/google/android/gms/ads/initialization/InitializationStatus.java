// Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt: nothing is loaded.
package com.google.android.gms.ads.initialization;

/**
 * Stand-in for AdMob's initialization status; the stand-in has no ad adapters to report on.
 */
public final class InitializationStatus {
}
