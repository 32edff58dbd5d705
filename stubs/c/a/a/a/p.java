// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

/**
 * Stand-in for one SKU of a Play Billing SKU details query.
 */
public final class p {

    public final String a;

    public p(String sku, Object unused) {
        this.a = sku;
    }
}
