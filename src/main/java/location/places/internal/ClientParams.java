/*
 * Holds the values a Places client sends to the service: a package name, a locale, an account, a
 * gCore client name and two version numbers, all fixed after construction. As a SafeParcelable,
 * writeToParcel stores them under ids 1 to 4, 6 and 7, and ClientParamsCreator, exposed as
 * CREATOR, reads them back under the same ids. equals and hashCode cover all six fields, while
 * toString shows only the four strings.
 */
package location.places.internal;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.Locale;

public final class ClientParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClientParams> CREATOR;
    public final String accountName;
    public final int apiVersion;
    public final String clientPackageName;
    public final int clientVersion;
    public final String gCoreClientName;
    public final String locale;

    static {
        Locale.getDefault().toLanguageTag();
        int versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        CREATOR = new ClientParamsCreator();
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.clientPackageName, this.locale, this.accountName, this.gCoreClientName, Integer.valueOf(this.clientVersion), Integer.valueOf(this.apiVersion)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The incoming flags are not used. The variable is reused to hold the header position that
        // finishObjectHeader needs in order to write in the object's length.
        flags = SafeParcelWriter.beginObjectHeader(parcel);
        // Passing false leaves a null string out of the parcel instead of writing it as null, so
        // the reader keeps its null default for that id.
        SafeParcelWriter.writeString(parcel, 1, this.clientPackageName, false);
        SafeParcelWriter.writeString(parcel, 2, this.locale, false);
        SafeParcelWriter.writeString(parcel, 3, this.accountName, false);
        SafeParcelWriter.writeString(parcel, 4, this.gCoreClientName, false);
        // Id 5 is never written, and the creator skips it if it appears. The ints use ids 6 and 7,
        // which must match ClientParamsCreator.
        SafeParcelWriter.writeInt(parcel, 6, this.clientVersion);
        SafeParcelWriter.writeInt(parcel, 7, this.apiVersion);
        SafeParcelWriter.finishObjectHeader(parcel, flags);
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
        // locale and clientPackageName are compared with equals on this instance, so they must be
        // non-null here. accountName and gCoreClientName go through Objects.equal and may be null.
        if(this.clientVersion == other.clientVersion && this.apiVersion == other.apiVersion && this.locale.equals(other.locale) && this.clientPackageName.equals(other.clientPackageName) && Objects.equal(this.accountName, other.accountName) && Objects.equal(this.gCoreClientName, other.gCoreClientName)) {
            return isEqual;
        }

        return false;
    }

    @Override
    @SuppressLint(value={"DefaultLocale"}) public final String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("clientPackageName", this.clientPackageName);
        helper.add("locale", this.locale);
        helper.add("accountName", this.accountName);
        helper.add("gCoreClientName", this.gCoreClientName);
        return helper.toString();
    }
}
