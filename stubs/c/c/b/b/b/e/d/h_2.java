// Stand-in for Google Sign-In's table from the client's implementation (a_2.c(), counted from 1)
// to the kind of sign-in intent: 2 is the plain one, which the local sign-in uses.
package c.c.b.b.b.e.d;

public final class h_2 {
    public static final int[] a = {2};
}
