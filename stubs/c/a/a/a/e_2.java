// Stand-in for Play Billing, a store service that is not rebuilt: with no store on the device it answers unpaid.
package c.a.a.a;

/**
 * Stand-in for Play Billing's result: a is the response code, b the debug message.
 */
public final class e_2 {

    public int a;

    public String b;

    public static a_2 a() {
        return new a_2();
    }

    public static final class a_2 {

        public int a;

        public String b;

        public e_2 a() {
            e_2 result = new e_2();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
