/*
 * Shows a static credits screen. Its layout is inflated unattached, and the returned view is added
 * to the container by the fragment manager.
 */
package app.about.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.caltazo.ssp.R;

import app.base.AccountFragment;

public class CreditFragment extends AccountFragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.credit_fragment, container, false);
        // Binding runs on the inflated tree before it is handed back, so any bound views are ready
        // when the fragment first touches them.
        ButterKnife.bind(this,view);
        return view;
    }

}
