// Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt: nothing is loaded.
package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad request; the stand-in banner loads nothing, so it carries no options.
 */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
