// Stand-in for the Google Sign-In library: no sign-in service; the account is what the result Intent carries.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The sign-in Intent (GoogleSignInClient.getSignInIntent) has the action "com.google.android.gms.auth.SIGN_IN".
 * Its result Intent signs in when it has the String extra "id"; "name", "email" (missing: "") and "photo" (a URL,
 * missing: no photo) are optional.
 * Without "id" (or without a result Intent) sign-in has failed. The account is kept until signOut().
 */
public final class GoogleSignIn {
    private static GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    /** A completed Task: the account, or an ApiException (canceled) when the Intent carries none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = GoogleSignInAccount.from(data);
        if (account == null) return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        lastAccount = account;
        return Tasks.forResult(account);
    }

    static void signOut() {
        lastAccount = null;
    }
}
