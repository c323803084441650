// Stand-in for com.google.android.libraries.places.widget.Autocomplete (Google Places SDK, not served):
// the intent builder opens the stand-in AutocompleteActivity, and getPlaceFromIntent reads the place
// back from the result intent's extras.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {

    public static final String EXTRA_ID = "places.id";
    public static final String EXTRA_NAME = "places.name";
    public static final String EXTRA_ADDRESS = "places.address";
    public static final String EXTRA_LAT = "places.lat";
    public static final String EXTRA_LNG = "places.lng";

    private Autocomplete() {
    }

    /**
     * Missing coordinates give a place at 0,0 in this stub.
     */
    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0d), intent.getDoubleExtra(EXTRA_LNG, 0d));
        return new Place(intent.getStringExtra(EXTRA_ID), intent.getStringExtra(EXTRA_NAME),
                intent.getStringExtra(EXTRA_ADDRESS), latLng);
    }

    public static class IntentBuilder {

        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        /**
         * Mode and fields are not put in the intent, unlike the real builder.
         */
        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }
}
