/*
 * Rebuilds a Request from a SafeParcel-encoded Parcel. It reads the object header to find where
 * the object ends, walks the fields up to that point and fills locals from known field ids, then
 * passes them to the Request constructor. Fields missing from the parcel keep the defaults set
 * before the loop.
 */
package location.places.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RequestCreator implements Parcelable.Creator {
    public RequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand when a field is absent: a parcel carrying only field 2 with 100
        // yields period 100, flag true, threshold 0, expirationTime Long.MAX_VALUE and maxCount
        // Integer.MAX_VALUE.
        long period = 50;
        long expirationTime = Long.MAX_VALUE;
        float threshold = 0f;
        int maxCount = Integer.MAX_VALUE;
        boolean flag = true;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of each header hold the field id
            switch(header & 65535) {
                case 1: {
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 2: {
                    period = SafeParcelReader.readLong(parcel, header);
                    continue;
                }
                case 3: {
                    threshold = SafeParcelReader.readFloat(parcel, header);
                    continue;
                }
                case 4: {
                    expirationTime = SafeParcelReader.readLong(parcel, header);
                    continue;
                }
                case 5: {
                    maxCount = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                default: {
                    // Unknown ids are skipped by their encoded size, so extra fields from other
                    // writers do not break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
            }
        }

        // Checks that the loop stopped exactly at the end offset taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Request(flag, period, threshold, expirationTime, maxCount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Request[size];
    }
}
