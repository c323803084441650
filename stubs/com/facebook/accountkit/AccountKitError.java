// Stand-in for com.facebook.accountkit.AccountKitError (Facebook Account Kit, not served).
package com.facebook.accountkit;

public final class AccountKitError {
    public enum Type {
        /**
         * There is only one error kind here; the library's Type has several.
         */
        LOGIN_INVALIDATED("Account Kit is not available");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }
}
