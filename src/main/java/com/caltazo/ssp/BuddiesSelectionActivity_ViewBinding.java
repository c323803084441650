/*
 * Binds the views and click handlers of a BuddiesSelectionActivity. The constructor looks up each
 * required view by id in the given source view and stores it in the target's fields. It also wires
 * the save and back-arrow views to the target's saveClicked and backPressed. unbind undoes all of
 * this and can run only once per binding.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuddiesSelectionActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. unbind sets it to null, and that null marks the binding as
     * already cleared.
     */
    public BuddiesSelectionActivity target;

    /**
     * Kept only so unbind can detach the click listener. The target's own save field is nulled
     * separately.
     */
    public View saveView;

    public View backArrowView;

    public BuddiesSelectionActivity_ViewBinding(final BuddiesSelectionActivity target, View source) {
        this.target = target;

        View view;
        target.editSearchBuddy = Utils.findRequiredViewAsType(source, R.id.editSearchBuddy, "field 'editSearchBuddy'", EditText.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
        target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
        target.selectedText = Utils.findRequiredViewAsType(source, R.id.selectedText, "field 'selectedText'", TextView.class);
        target.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);
        target._swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field '_swipeRefreshLayout'", SwipeRefreshLayout.class);
        target._recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field '_recycleView'", RecyclerView.class);
        // Fetched untyped first because this one view serves both the save field and the click
        // handler. castView then checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'saveClicked'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
        saveView = view;
        // The listener captures the final target parameter, not the field. It keeps calling this
        // activity until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveClicked();
            }
        });
        target._errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field '_errorLayout'", RelativeLayout.class);
        target._message = Utils.findRequiredViewAsType(source, R.id.message, "field '_message'", TextView.class);
        // The back arrow is bound only for its click. No field on the target receives it, so
        // unbind clears nothing on the target for it.
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'backPressed'");
        backArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backPressed();
            }
        });
    }

    @Override
    public void unbind() {
        BuddiesSelectionActivity target = this.target;
        // A second call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearchBuddy = null;
        target.search = null;
        target.clear = null;
        target.selectedText = null;
        target.searchCount = null;
        target._swipeRefreshLayout = null;
        target._recycleView = null;
        target.save = null;
        target._errorLayout = null;
        target._message = null;

        // Removing the listeners drops the anonymous classes that still reference the activity.
        // Without this the views would keep it reachable after unbind.
        saveView.setOnClickListener(null);
        saveView = null;
        backArrowView.setOnClickListener(null);
        backArrowView = null;
    }
}
