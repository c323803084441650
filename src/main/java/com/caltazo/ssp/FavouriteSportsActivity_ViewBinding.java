/*
 * Binds the favourite-sports screen's views to FavouriteSportsActivity and holds the save logic
 * itself inside the save button's click listener. That listener gathers the selected sports from
 * the activity's full sportsList and rejects an empty choice with a toast. After a network check,
 * it marks the current user as having chosen favourites, sets their sport ids and sends them
 * through SportsApiCalls.updateUser with a FavouriteSportsSaveCallback. The back arrow is routed
 * to the activity's onBackPressed, and unbind clears the fields and listeners once.
 */
package com.caltazo.ssp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.FavouriteSportsSaveCallback;
import app.network.callbacks.SportsApiCalls;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.models.sports.Sports;

import e.l.b.d.h.a.PlaceResultHandler;

import java.util.ArrayList;

public class FavouriteSportsActivity_ViewBinding implements Unbinder {
    public FavouriteSportsActivity target;

    public View viewSave;

    public View viewBackArrow;

    /**
     * Each findRequired lookup throws if the id is missing from source, so every listed view must
     * exist in the layout.
     */
    public FavouriteSportsActivity_ViewBinding(FavouriteSportsActivity activity, View source) {
        this.target = activity;

        activity.editSearchSport = Utils.findRequiredViewAsType(source, R.id.editSearchSport, "field 'editSearchSport'", EditText.class);
        activity.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
        activity.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
        activity.selectedText = Utils.findRequiredViewAsType(source, R.id.selectedText, "field 'selectedText'", TextView.class);
        activity.searchCount = Utils.findRequiredViewAsType(source, R.id.searchCount, "field 'searchCount'", TextView.class);
        activity._sportsRecycleView = Utils.findRequiredViewAsType(source, R.id.sportsRecycleView, "field '_sportsRecycleView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'saveClicked'");
        activity.save = Utils.castView(view, R.id.save, "field 'save'", CardView.class);
        this.viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Reads selections from the full sports list, not the attached adapter, which after
                // a search holds only the filtered sports.
                ArrayList<Sports> selectedSports = new ArrayList<>();
                // Ids are later sent in sportsList order, whatever order the user tapped them in.
                for (Sports s : activity.sportsList) {
                    if (s.isSelected()) {
                        selectedSports.add(s);
                    }
                }
                // With nothing selected only a toast is shown; no loading dialog opens and
                // currentUser is left unchanged.
                if (selectedSports.size() < 1) {
                    Toast.makeText(activity.getApplicationContext(),
                            "Please select at least one favourite sport.",
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (!PlaceResultHandler.isNetworkAvailable(activity.context)) {
                        activity.showNoInternetDialog();
                    } else {
                        // Nothing in this listener dismisses the loading dialog; it stays up while
                        // updateUser runs.
                        activity.dialogHelper.showLoadingDialog("Saving your favourite sports..", false);
                        ArrayList<String> sportsIdsNew = new ArrayList<>();
                        if (!selectedSports.isEmpty()) {
                            for (Sports sel : selectedSports) {
                                sportsIdsNew.add(sel.getSportsId());
                            }
                        }
                        // Both values are set on the activity's currentUser before the request,
                        // and that same object is what updateUser receives.
                        activity.currentUser.setFavSportSet(true);
                        activity.currentUser.setSportIds(sportsIdsNew);
                        SportsApiCalls.updateUser(activity.currentUser, new FavouriteSportsSaveCallback(activity));
                    }
                }

            }
        });
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'onBackPressed'");
        this.viewBackArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * May run only once: a second call finds target null and throws.
     */
    @Override
    public void unbind() {
        FavouriteSportsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearchSport = null;
        target.search = null;
        target.clear = null;
        target.selectedText = null;
        target.searchCount = null;
        target._sportsRecycleView = null;
        target.save = null;

        // Removing the listeners stops the save and back views from calling into an activity whose
        // fields are now null.
        this.viewSave.setOnClickListener(null);

        this.viewSave = null;
        this.viewBackArrow.setOnClickListener(null);

        this.viewBackArrow = null;
    }

}
