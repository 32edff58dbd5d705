// Stand-in for Google Sign-In's signed-in account: the local account SignInHubActivity signs in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    /** The account's email. */
    public final String e;

    public GoogleSignInAccount(String email) {
        e = email;
    }
}
