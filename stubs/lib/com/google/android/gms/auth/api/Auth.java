// Stand-in for the Google Sign-In library: GoogleSignInApi reads the sign-in result Intent (see GoogleSignIn).
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class Auth {
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static final class SignInApi {
        private SignInApi() {
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return new GoogleSignInResult(data);
        }
    }

    private Auth() {
    }
}
