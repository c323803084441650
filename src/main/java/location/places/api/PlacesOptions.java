/*
 * Serves as the optional options type for both Places Apis, but instances carry no data. The
 * client factories build a default from the empty Builder when a caller passes none.
 */
package location.places.api;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

@Deprecated
public final class PlacesOptions implements Api.ApiOptions.Optional {
    public static class Builder {
    }

    public PlacesOptions(Builder builder) {
    }

    // no option values are ever set, so every instance hashes and compares alike
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, null, Integer.valueOf(0), null, null});
    }

    public PlacesOptions() {
    }

    @Override
    public final boolean equals(Object o) {
        boolean isOptions = o instanceof PlacesOptions;
        Integer zero = 0;
        // Only the instanceof test can be false, so equals returns true exactly when o is a
        // PlacesOptions; a null o fails that test and yields false.
        return isOptions && Objects.equal(null, null) && Objects.equal(null, null)
                && Objects.equal(zero, zero) && Objects.equal(null, null) && Objects.equal(null, null);
    }
}
