package location.places.internal;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import vendor.mobile.platform.core.runtime.util.Utils;
import vendor.mobile.platform.services.common.VersionInfo;
import vendor.mobile.platform.services.common.internal.ToStringHelper;
import vendor.mobile.platform.services.common.internal.parcel.AbstractParcelable;

import java.util.Arrays;
import java.util.Locale;

/**
 * Client identity sent in a parcel; the field ids written here must match those read by
 * ClientParamsCreator.
 */
public final class ClientParams extends AbstractParcelable {
    public static final Parcelable.Creator<ClientParams> CREATOR;
    public final String accountName;
    public final int apiVersion;
    public final String clientPackageName;
    public final int clientVersion;
    public final String gCoreClientName;
    public final String locale;

    static {
        // The language tag and version code are computed here but not stored.
        Locale.getDefault().toLanguageTag();
        int versionCode = VersionInfo.VERSION_CODE;
        CREATOR = new ClientParamsCreator();
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.clientPackageName, this.locale, this.accountName, this.gCoreClientName, Integer.valueOf(this.clientVersion), Integer.valueOf(this.apiVersion)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The flags argument is reused to hold the header position that finishObjectHeader needs.
        flags = Utils.beginObjectHeader(parcel);
        // The false argument is passed for every string, including ones that may be null.
        Utils.writeString(parcel, 1, this.clientPackageName, false);
        Utils.writeString(parcel, 2, this.locale, false);
        Utils.writeString(parcel, 3, this.accountName, false);
        Utils.writeString(parcel, 4, this.gCoreClientName, false);
        Utils.writeInt(parcel, 6, this.clientVersion);
        Utils.writeInt(parcel, 7, this.apiVersion);
        Utils.finishObjectHeader(parcel, flags);
    }

    public ClientParams(String clientPackageName, String locale, String accountName, String gCoreClientName, int clientVersion, int apiVersion) {
        super();
        this.clientPackageName = clientPackageName;
        this.locale = locale;
        this.accountName = accountName;
        this.gCoreClientName = gCoreClientName;
        this.clientVersion = clientVersion;
        this.apiVersion = apiVersion;
    }

    @Override
    public final boolean equals(Object o) {
        boolean isEqual = true;
        if(this == o) {
            return isEqual;
        }

        if((o == null) || !(o instanceof ClientParams)) {
            return false;
        }

        ClientParams other = ((ClientParams)o);
        // Calls equals on locale and clientPackageName directly, so a null value in this object
        // throws NullPointerException; accountName and gCoreClientName may be null.
        if(this.clientVersion == other.clientVersion && this.apiVersion == other.apiVersion && this.locale.equals(other.locale) && this.clientPackageName.equals(other.clientPackageName) && Utils.equal(this.accountName, other.accountName) && Utils.equal(this.gCoreClientName, other.gCoreClientName)) {
            return isEqual;
        }

        return false;
    }

    @Override
    @SuppressLint(value={"DefaultLocale"}) public final String toString() {
        ToStringHelper helper = Utils.toStringHelper(this);
        helper.add("clientPackageName", this.clientPackageName);
        helper.add("locale", this.locale);
        helper.add("accountName", this.accountName);
        helper.add("gCoreClientName", this.gCoreClientName);
        return helper.toString();
    }
}
