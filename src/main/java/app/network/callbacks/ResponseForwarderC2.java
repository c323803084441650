/*
 * Forwards the outcome of a Retrofit call returning JsonObject to the ResponseListener given at
 * construction.
 */
package app.network.callbacks;

import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseForwarderC2 implements Callback<JsonObject> {
    public final ResponseListener listener;

    /**
     * Retrofit calls this for every HTTP reply, error statuses included, so each one reaches
     * SportsApiCalls.deliver with the listener.
     */
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        SportsApiCalls.deliver(response, this.listener);
    }

    public ResponseForwarderC2(ResponseListener responseListener) {
        this.listener = responseListener;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable throwable) {
        this.listener.onFailure(throwable);
    }
}
