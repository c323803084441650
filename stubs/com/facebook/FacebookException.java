// Stand-in for com.facebook.FacebookException (Facebook Login SDK; a plain sign-in stand-in).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
