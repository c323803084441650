/*
 * Callback that delivers either a string result or the error that prevented it.
 */
package app.api.upload;

public interface StringListener {
    void onSuccess(String result);

    void onError(Throwable error);
}
