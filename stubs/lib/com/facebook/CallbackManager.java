// Stand-in for the Facebook Login library: no sign-in service; the result Intent of the sign-in request decides.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginButton starts an Intent with the action "com.facebook.LOGIN" for LOGIN_REQUEST_CODE. Its result: RESULT_CANCELED
 * -> onCancel(); an Intent with the String extra "id" (and optional "name", "email") -> onSuccess, and the "me" request
 * answers {id, name, first_name, last_name (name split at its first space), email (only when given)}; anything else
 * -> onError.
 */
public class CallbackManager {
    public static final int LOGIN_REQUEST_CODE = 0xface;
    private FacebookCallback<LoginResult> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private CallbackManager() {
    }

    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** True when the result was the sign-in's and has been reported. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || callback == null) return false;
        String id = data != null ? data.getStringExtra("id") : null;
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (id == null) {
            callback.onError(new FacebookException("The sign-in result carries no account"));
        } else {
            String name = data.getStringExtra("name") != null ? data.getStringExtra("name") : "";
            int space = name.indexOf(' ');
            JSONObject profile = new JSONObject();
            try {
                profile.put("id", id).put("name", name)
                        .put("first_name", space < 0 ? name : name.substring(0, space))
                        .put("last_name", space < 0 ? "" : name.substring(space + 1))
                        .putOpt("email", data.getStringExtra("email"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            AccessToken token = new AccessToken(profile);
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
