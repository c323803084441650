// Stand-in for com.facebook.FacebookCallback (Facebook Login SDK; a plain sign-in stand-in).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
