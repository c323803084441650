/*
 * Callback that reports either a boolean outcome or the error that stopped the work.
 */
package app.api.upload;

public interface ResultListener {
    void onResult(boolean result);

    void onError(Throwable error);
}
