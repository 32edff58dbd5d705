// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

import android.content.Context;

/**
 * Stand-in for Play Billing's broadcast manager: a is the context that registers b, the receiver
 * of the store's purchase updates.
 */
public final class r {

    public final Context a;
    public final s b;

    public r(Context context) {
        this.a = context;
        this.b = new s(this);
    }
}
