// Stand-in for com.mukesh.countrypicker.CountryPicker (country-picker-android 1.x, not served):
// a dialog fragment listing countries; tapping one tells the listener. The list is a short fixed
// one and the device country comes from the SIM / locale, as the library does.
package com.mukesh.countrypicker;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CountryPicker extends DialogFragment {

    /**
     * Five countries only, each with the same platform icon as its flag, unlike the library, which
     * lists every country with its own flag.
     */
    public static final List<Country> COUNTRIES = Arrays.asList(
            new Country("IN", "India", "+91", android.R.drawable.ic_menu_mylocation),
            new Country("US", "United States", "+1", android.R.drawable.ic_menu_mylocation),
            new Country("GB", "United Kingdom", "+44", android.R.drawable.ic_menu_mylocation),
            new Country("AU", "Australia", "+61", android.R.drawable.ic_menu_mylocation),
            new Country("AE", "United Arab Emirates", "+971", android.R.drawable.ic_menu_mylocation));

    private CountryPickerListener listener;

    public static CountryPicker newInstance(String dialogTitle) {
        CountryPicker picker = new CountryPicker();
        Bundle bundle = new Bundle();
        bundle.putString("dialogTitle", dialogTitle);
        picker.setArguments(bundle);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    /** The country of the SIM, else of the default locale, else the first of the list. */
    public Country getUserCountryInfo(Context context) {
        String iso = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getSimCountryIso() != null && tm.getSimCountryIso().length() == 2) {
            iso = tm.getSimCountryIso();
        }
        if (iso == null) {
            iso = Locale.getDefault().getCountry();
        }
        for (Country c : COUNTRIES) {
            if (c.getCode().equalsIgnoreCase(iso)) {
                return c;
            }
        }
        return COUNTRIES.get(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getArguments() != null) {
            getDialog().setTitle(getArguments().getString("dialogTitle"));
        }
        ListView list = new ListView(inflater.getContext());
        String[] names = new String[COUNTRIES.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = COUNTRIES.get(i).getName() + " (" + COUNTRIES.get(i).getDialCode() + ")";
        }
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Country c = COUNTRIES.get(position);
            if (listener != null) {
                listener.onSelectCountry(c.getName(), c.getCode(), c.getDialCode(), c.getFlag());
            }
        });
        return list;
    }
}
