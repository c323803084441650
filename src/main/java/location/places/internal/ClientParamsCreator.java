/*
 * Decodes a ClientParams from a SafeParcel-encoded Parcel, the inverse of
 * ClientParams.writeToParcel. It finds the object's end from the header, dispatches each field by
 * id through nested ifs, and builds the result from the collected values.
 */
package location.places.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ClientParamsCreator implements Parcelable.Creator {
    public ClientParamsCreator() {
        super();
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Strings start null and ints start at 0, and absent fields keep these values. For
        // example, a parcel with only ids 1 and 7 gives a package name and an apiVersion, a null
        // locale and clientVersion 0.
        String clientPackageName = null;
        String locale = null;
        String accountName = null;
        String gCoreClientName = null;
        int clientVersion = 0;
        int apiVersion = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of each header hold the field id
            int fieldId = header & 65535;
            if(fieldId != 1) {
                if(fieldId != 2) {
                    if(fieldId != 3) {
                        if(fieldId != 4) {
                            if(fieldId != 6) {
                                if(fieldId != 7) {
                                    // Any other id, including 5, is skipped by its encoded size.
                                    SafeParcelReader.skipUnknownField(parcel, header);
                                }
                                else {
                                    apiVersion = SafeParcelReader.readInt(parcel, header);
                                }
                            }
                            else {
                                clientVersion = SafeParcelReader.readInt(parcel, header);
                            }
                        }
                        else {
                            gCoreClientName = SafeParcelReader.createString(parcel, header);
                        }
                    }
                    else {
                        accountName = SafeParcelReader.createString(parcel, header);
                    }
                }
                else {
                    locale = SafeParcelReader.createString(parcel, header);
                }
            }
            else {
                clientPackageName = SafeParcelReader.createString(parcel, header);
            }
        }

        // Checks that reading stopped exactly at the end offset from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ClientParams(clientPackageName, locale, accountName, gCoreClientName, clientVersion, apiVersion);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array so Parcel can fill arrays of ClientParams.
        return new ClientParams[size];
    }
}
