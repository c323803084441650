// Stand-in for com.facebook.GraphRequest (Facebook Graph API; a plain sign-in stand-in): no
// Graph host is reached; the "me" request answers, on the main thread, with the one field the
// stand-in knows: the id of the access token's user.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void executeAsync() {
        // The fields parameter is ignored; only the token's user id is returned.
        final JSONObject me = new JSONObject();
        try {
            if (accessToken != null) me.put("id", accessToken.getUserId());
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onCompleted(me, new GraphResponse(me));
        });
    }
}
