// Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt: nothing is loaded.
package c.c.b.b.a;

/**
 * Stand-in for AdMob's ad listener: A() when an ad has loaded, n(errorCode) when a load failed.
 */
public abstract class c_2 {

    public void A() {
    }

    public void n(int errorCode) {
    }
}
