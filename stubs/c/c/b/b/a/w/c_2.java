// Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt: nothing is loaded.
package c.c.b.b.a.w;

/**
 * Stand-in for AdMob's initialization-complete listener.
 */
public interface c_2 {
    void a(b_2 initializationStatus);
}
