package app.network.callbacks;

import e.l.e.l_2;

/**
 * Callback pair for a network request; one of the two is expected per response.
 */
public interface ResponseListener {

    void onSuccess(l_2 resultObject);

    void onFailure(Throwable t);

}
