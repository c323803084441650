// Stand-in for com.facebook.accountkit.AccountKitLoginResult (Facebook Account Kit, not served):
// the result the log-in screen hands back under RESULT_KEY; the stand-in screen only ever
// answers "cancelled".
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountKitLoginResult implements Parcelable {
    public static final String RESULT_KEY = "account_kit_log_in_result";

    private final boolean cancelled;

    public AccountKitLoginResult(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * This is always null here, as are the token and the code; the library fills them on error or
     * success.
     */
    public AccountKitError getError() {
        return null;
    }

    public boolean wasCancelled() {
        return cancelled;
    }

    public AccessToken getAccessToken() {
        return null;
    }

    public String getAuthorizationCode() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel in) {
            return new AccountKitLoginResult(in.readInt() == 1);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
