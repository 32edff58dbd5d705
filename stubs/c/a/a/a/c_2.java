// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

/**
 * Stand-in for Play Billing's state listener, told the result of connecting to the store.
 */
public interface c_2 {
    /**
     * No disconnect callback, unlike the library's listener.
     */
    void a(e_2 billingResult);
}
