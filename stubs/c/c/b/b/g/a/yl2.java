// Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt: nothing is loaded.
package c.c.b.b.g.a;

/**
 * Stand-in for AdMob's banner loader; h is the manager of a loaded ad, and the stand-in loads
 * none, so it stays null.
 */
public final class yl2 {

    public hk2 h;
}
