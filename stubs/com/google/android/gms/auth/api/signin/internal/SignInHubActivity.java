// Stand-in for Google Sign-In's sign-in screen: signs in the local account of this device, keeps
// it for later silent sign-ins and returns it.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {

    public static final String PREFERENCES = "google_sign_in";
    public static final String ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("user.name") + "@localhost";
        getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putString(ACCOUNT, email).apply();
        setResult(RESULT_OK, new Intent().putExtra(ACCOUNT, email));
        finish();
    }
}
