/*
 * Binds the buddies screen's list, search box and title to the activity's fields and makes the
 * back arrow close the screen by calling finish. unbind nulls those fields, removes the back
 * arrow's listener, and throws if called again after the bindings are cleared.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReactedBuddiesActivity_ViewBinding implements Unbinder {
    public ReactedBuddiesActivity target;
    public View viewBackArrow;

    public ReactedBuddiesActivity_ViewBinding(final ReactedBuddiesActivity target2, View source) {
        this.target = target2;
        target2.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
        target2.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target2.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        // The view is required, so a layout without backArrow throws here. Only this class keeps a
        // reference to it, which unbind later uses.
        View view = Utils.findRequiredView(source, R.id.backArrow, "method 'backArrow'");
        this.viewBackArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.finish();
            }
        });
    }

    @Override
    public void unbind() {
        ReactedBuddiesActivity target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.recyclerView = null;
            target2.search = null;
            target2.label = null;
            this.viewBackArrow.setOnClickListener(null);
            this.viewBackArrow = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
