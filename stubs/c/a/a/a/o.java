// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

/**
 * Stand-in for Play Billing's fixed results. Codes: 0 OK, 3 billing unavailable, 5 developer error,
 * -1 service disconnected, -2 feature not supported, -3 service timeout.
 */
public final class o {

    public static final e_2 b = result(3, "Billing service unavailable on device.");
    public static final e_2 c_4 = result(5, "Client is already in the process of connecting to billing service.");
    public static final e_2 f = result(5, "SKU type can't be empty.");
    public static final e_2 g = result(-2, "Client doesn't support extra params for buy intent.");
    public static final e_2 h = result(-2, "Client doesn't support offer id tokens.");
    public static final e_2 k = result(0, "");
    public static final e_2 l = result(-1, "Service not connected.");
    public static final e_2 m = result(-3, "Timeout communicating with service.");
    public static final e_2 n = result(-2, "Client doesn't support subscriptions.");
    public static final e_2 o = result(-2, "Client doesn't support subscriptions update.");
    public static final e_2 p = result(-2, "Client doesn't support multi-item purchases.");

    private static e_2 result(int code, String message) {
        e_2.a_2 builder = e_2.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
