// Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt: nothing is loaded.
package c.c.b.b.g.a;

/**
 * Stand-in for AdMob's manager of a loaded ad: o() pauses, B() resumes, destroy() releases it.
 */
public interface hk2 {
    void o();

    void B();

    void destroy();
}
