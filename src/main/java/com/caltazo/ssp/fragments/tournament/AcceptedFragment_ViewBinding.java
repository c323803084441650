/*
 * Copies the four views that AcceptedFragment marks with @BindView from the inflated layout into
 * its fields; ButterKnife.bind(this, view) in onCreateView reaches this constructor by the class
 * name.
 */
package com.caltazo.ssp.fragments.tournament;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.caltazo.ssp.R;

public class AcceptedFragment_ViewBinding implements Unbinder {

    public AcceptedFragment_ViewBinding(AcceptedFragment fragment, View source) {
        // Each lookup requires the view to exist with the given type; the quoted field name goes
        // into the exception when it does not.
        fragment._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", RelativeLayout.class);
        fragment._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
        fragment._acceptedCount = Utils.findRequiredViewAsType(source, R.id.acceptedCount, "field '_acceptedCount'", TextView.class);
        fragment._acceptedRecyclerView = Utils.findRequiredViewAsType(source, R.id.acceptedRecyclerView, "field '_acceptedRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
