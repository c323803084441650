package location.places.api;

import java.util.Arrays;

import vendor.mobile.platform.core.runtime.util.Utils;
import vendor.mobile.platform.services.common.api.Api;

@Deprecated
public final class PlacesOptions implements Api.Options {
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
        // Only the type matters here; each remaining comparison always holds.
        boolean isOptions = o instanceof PlacesOptions;
        Integer zero = 0;
        return isOptions && Utils.equal(null, null) && Utils.equal(null, null)
                && Utils.equal(zero, zero) && Utils.equal(null, null) && Utils.equal(null, null);
    }
}
