// Stand-in for Google Sign-In's client (GoogleSignInClient): silently signs in the local account
// that SignInHubActivity signed in before, else asks for sign-in (status 4).
package c.c.b.b.b.e.d;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class a_2 {

    /** The context the client was made for. */
    public final Context a;

    /** The options the client was made with. */
    public final GoogleSignInOptions c_4;

    public a_2(Context context, GoogleSignInOptions options) {
        a = context;
        c_4 = options;
    }

    /** The sign-in implementation on this device, counted from 1 (see h_2); here only the local one. */
    public int c() {
        return 1;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        String email = a.getSharedPreferences(SignInHubActivity.PREFERENCES, Context.MODE_PRIVATE)
                .getString(SignInHubActivity.ACCOUNT, null);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(email));
    }
}
