// Stand-in for com.facebook.accountkit.Account (Facebook Account Kit, not served).
package com.facebook.accountkit;

/**
 * Only an id and a phone number here; the library's Account also has an email.
 */
public final class Account {
    private final String id;
    private final PhoneNumber phoneNumber;

    public Account(String id, PhoneNumber phoneNumber) {
        this.id = id;
        this.phoneNumber = phoneNumber;
    }

    public String getId() {
        return id;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }
}
