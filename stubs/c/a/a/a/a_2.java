// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

/**
 * Stand-in for Play Billing's client type; a() tells whether it is connected to the store.
 */
public abstract class a_2 {
    public abstract boolean a();
}
