/* Stand-in for the Wowza GoCoder SDK (no registry serves it): only the members the app calls. */
package com.wowza.gocoder.sdk.api.errors;

public class WOWZError {
    private final String description;

    public WOWZError(String description) {
        this.description = description;
    }

    public String getErrorDescription() {
        return description;
    }

    @Override
    public String toString() {
        return description;
    }
}
