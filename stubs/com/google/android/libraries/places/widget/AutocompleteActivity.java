// Stand-in for com.google.android.libraries.places.widget.AutocompleteActivity (Google Places SDK, not
// served). There is no place search here: the screen answers at once with the place its intent carries
// (see Autocomplete.EXTRA_*), or RESULT_CANCELED when it carries none.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.os.Bundle;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra(Autocomplete.EXTRA_ADDRESS)) {
            setResult(RESULT_OK, getIntent());
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
