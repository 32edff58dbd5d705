// Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt: nothing is loaded.
package c.c.b.b.a;

import java.util.List;

/**
 * Stand-in for AdMob's request configuration (child-directed and under-age tags, content rating,
 * test devices).
 */
public final class p {

    public p(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
             List<String> testDeviceIds, Object unused) {
    }
}
