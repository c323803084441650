package app.network.callbacks;

import e.l.e.JsonObject;

import p.Call;
import p.Callback;
import p.Response;

public final class ApiCallbackAdapter implements Callback<JsonObject> {
    public final ResponseListener listener;

    public ApiCallbackAdapter(final ResponseListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
        listener.onSuccess(response.b);
    }

    @Override
    public void onFailure(final Call<JsonObject> call, final Throwable t) {
        listener.onFailure(t);
    }
}
