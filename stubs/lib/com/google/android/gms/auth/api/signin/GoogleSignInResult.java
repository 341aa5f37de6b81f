// Stand-in for the Google Sign-In library: whether the sign-in result Intent carries an account (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInResult {
    private final boolean success;

    public GoogleSignInResult(Intent data) {
        success = GoogleSignInAccount.from(data) != null;
    }

    public boolean isSuccess() {
        return success;
    }
}
