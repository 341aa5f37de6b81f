// Stand-in for the Facebook Login library: the Graph "me" request answers with the profile its token holds.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    /** The profile always has all its fields, whatever "fields" asks for. */
    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        JSONObject profile = token != null ? token.profile : new JSONObject();
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(profile, new GraphResponse()));
    }
}
