// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Play Billing's receiver of the store's purchase updates. b is whether it is
 * registered. There is no store here, so it takes no update from any broadcast.
 */
public final class s extends BroadcastReceiver {

    public boolean b;
    public final r c_4;

    public s(r manager) {
        this.c_4 = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
