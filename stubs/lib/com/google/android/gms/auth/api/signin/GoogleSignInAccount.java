// Stand-in for the Google Sign-In library: the account read from the sign-in result Intent (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInAccount {
    private final String id, displayName, email, photo;

    private GoogleSignInAccount(Intent data) {
        id = data.getStringExtra("id");
        displayName = data.getStringExtra("name") != null ? data.getStringExtra("name") : "";
        email = data.getStringExtra("email") != null ? data.getStringExtra("email") : "";
        photo = data.getStringExtra("photo");
    }

    static GoogleSignInAccount from(Intent data) {
        return data != null && data.getStringExtra("id") != null ? new GoogleSignInAccount(data) : null;
    }

    public String getId() { return id; }

    /** No ID token: nothing here could verify one. */
    public String getIdToken() { return null; }

    public String getDisplayName() { return displayName; }

    public String getEmail() { return email; }

    public Uri getPhotoUrl() { return photo != null ? Uri.parse(photo) : null; }
}
