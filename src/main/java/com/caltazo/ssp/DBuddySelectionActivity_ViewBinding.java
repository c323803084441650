/*
 * Binds a DBuddySelectionActivity to its layout. The constructor looks up each required view in
 * the source view, stores it on the activity's fields, and attaches debounced click listeners to
 * the done button and the back arrow. The done listener collects the users marked selected in the
 * activity's adapter, then either hands them to setSelectedUsersResult or shows a toast. unbind is
 * meant to be called once after construction; it clears the activity's view fields and detaches
 * both listeners.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.models.users.User;

import java.util.ArrayList;

public class DBuddySelectionActivity_ViewBinding implements Unbinder {
    public DBuddySelectionActivity target;
    /**
     * Kept so unbind can detach the listener; target.done refers to the same view, cast to Button.
     */
    public View doneView;
    public View backArrowView;

    public DBuddySelectionActivity_ViewBinding(final DBuddySelectionActivity target, View source) {
        this.target = target;
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.selectedCount = Utils.findRequiredViewAsType(source, R.id.selectedCount, "field 'selectedCount'", LinearLayout.class);
        target.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);
        target._swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field '_swipeRefresh'", SwipeRefreshLayout.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        View view;
        // The description string names both the field and the method, so a missing view produces
        // an error message that points at both.
        view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'done'");
        target.done = Utils.castView(view, R.id.done, "field 'done'", Button.class);
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The cast assumes the activity's adapter is a UserAdapter; any other adapter type
                // fails with a ClassCastException when the button is clicked.
                DBuddySelectionActivity.UserAdapter adapter = (DBuddySelectionActivity.UserAdapter) target.adapter;
                ArrayList<User> selected = new ArrayList<>();
                for (User user : adapter.users) {
                    if (user.isSelected()) {
                        selected.add(user);
                    }
                }
                Context context;
                String message;
                // For example, 0 selected shows the at-least-one toast, 5 selected sets the
                // result, and 17 selected shows the limit toast.
                if (selected.size() < 1) {
                    context = target.context;
                    message = "Please invite at least one player";
                } else {
                    // At most 16 players may be invited at once
                    if (selected.size() <= 16) {
                        // A fresh ArrayList copy of the collected selection is passed on.
                        target.setSelectedUsersResult(new ArrayList<>(selected));
                        return;
                    }
                    context = target.context;
                    message = "You can only invite to 16 players";
                }
                // This is reached only for the empty and over-16 cases, since the valid path
                // returns first.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
        target.errorRl = Utils.findRequiredViewAsType(source, R.id.errorRl, "field 'errorRl'", RelativeLayout.class);
        target.errorIcon = Utils.findRequiredViewAsType(source, R.id.errorIcon, "field 'errorIcon'", ImageView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
        // The back arrow has no field on the activity, so it is only looked up for its listener
        // and never cast.
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'backArrow'");
        backArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Closes the activity directly, without the selection checks the done button
                // applies.
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        DBuddySelectionActivity target = this.target;
        // target is nulled right after this check, so a second unbind call fails here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.label = null;
        target.selectedCount = null;
        target.searchCount = null;
        target._swipeRefresh = null;
        target.search = null;
        target.recycleView = null;
        target.done = null;
        target.errorRl = null;
        target.errorIcon = null;
        target.errorText = null;
        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
        doneView.setOnClickListener(null);
        doneView = null;
        backArrowView.setOnClickListener(null);
        backArrowView = null;
    }
}
