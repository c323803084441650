/*
 * Shows the sports catalogue in a three-column grid where the user picks favourite sports, with a
 * search box that filters the grid by name. onCreate reads any existing favourite ids from the
 * intent. It then either shows a no-internet dialog or asks SportsApiCalls for the list, passing a
 * FavouriteSportsCallback that holds this activity. refreshSportsList rebuilds the grid from
 * sportsList, and the save button's handler in the view binding later reads the selections from
 * that same sportsList.
 */
package com.caltazo.ssp;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.FavouriteSportsCallback;
import app.base.BaseActivity;
import app.network.callbacks.SportsApiCalls;
import app.sports.select.SportsAdapter;
import app.util.SpacingItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltazo.ssp.models.sports.Sports;

import com.afollestad.materialdialogs.MaterialDialog;
import e.l.b.d.h.a.PlaceResultHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class FavouriteSportsActivity extends BaseActivity {



    @BindView(R.id.sportsRecycleView)
    public RecyclerView _sportsRecycleView;


    @BindView(R.id.clear)
    public ImageView clear;
    @BindView(R.id.editSearchSport)
    public EditText editSearchSport;
    /**
     * Complete, unfiltered sports list; it starts empty in onCreate, so a search typed before any
     * data arrives matches nothing.
     */
    public List<Sports> sportsList;

    /**
     * Favourite ids passed in by the caller; may stay null until refreshSportsList replaces null
     * with an empty list.
     */
    public ArrayList<String> favSportIds;

    public RecyclerView.Adapter adapter;
    @BindView(R.id.selectedText)
    public TextView selectedText;

    @BindView(R.id.save)
    public CardView save;
    @BindView(R.id.searchCount)
    public TextView searchCount;
    @BindView(R.id.search)
    public ImageView search;
    /**
     * Number of ids received in the intent, handed to every SportsAdapter built here; stays 0 when
     * no ids were passed.
     */
    public int favSportCount = 0;
    public boolean fromEditSports;

    /**
     * Static and takes the activity as an argument so code outside the instance can call it. A
     * null or empty list leaves the current adapter in place but still updates the count label.
     */
    public static void refreshSportsList(FavouriteSportsActivity favouriteSportsActivity) {
        if (favouriteSportsActivity.sportsList != null &&
                !favouriteSportsActivity.sportsList.isEmpty()) {

            // Sorts by the ordering Sports defines, then Sports._setDigitSportsToLast returns the
            // reordered list, which replaces sportsList before a new adapter is built on it.
            Collections.sort(favouriteSportsActivity.sportsList);
            favouriteSportsActivity.sportsList = Sports._setDigitSportsToLast(favouriteSportsActivity.sportsList);
            favouriteSportsActivity.adapter = new SportsAdapter(
                    favouriteSportsActivity.sportsList, favouriteSportsActivity.context,
                    favouriteSportsActivity.favSportCount);

            favouriteSportsActivity._sportsRecycleView.setAdapter(favouriteSportsActivity.adapter);
            favouriteSportsActivity.adapter.notifyDataSetChanged();
        }
        if (favouriteSportsActivity.favSportIds == null) {
            favouriteSportsActivity.favSportIds = new ArrayList<>();
        }
        // The label counts the ids received, not the sports currently selected; with no ids passed
        // it reads "0 sports".
        int count = favouriteSportsActivity.favSportIds.size();
        favouriteSportsActivity.searchCount.setText(count + " sports");
    }

    /**
     * Neither back press nor an outside touch cancels the dialog, so the user must tap Ok. The
     * save handler in the view binding also uses it.
     */
    public final void showNoInternetDialog() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);

        dialogBuilder.content("No Internet Connection");
        dialogBuilder.positiveText("Ok");
        dialogBuilder.cancelable(false);
        dialogBuilder.canceledOnTouchOutside(false);
        dialogBuilder.onPositive((dialog, which) -> dialog.dismiss());
        dialogBuilder.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_favourite_sports);
        ButterKnife.bind(this);

        sportsList = new ArrayList<>();

        _sportsRecycleView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        _sportsRecycleView.setLayoutManager(layoutManager);
        _sportsRecycleView.addItemDecoration(new SpacingItemDecoration(12));

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            favSportIds = bundle.getStringArrayList("favSportIds");
            fromEditSports = bundle.getBoolean("fromEditSports");
            if (favSportIds != null) {
                favSportCount = favSportIds.size();
            }
        }

        // When offline no fetch is made here, so sportsList stays empty and the grid shows
        // nothing.
        if (!PlaceResultHandler.isNetworkAvailable(context)) {
            showNoInternetDialog();
        } else {
            SportsApiCalls.fetchMinimalList(true, new FavouriteSportsCallback(this));
        }

        editSearchSport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchText = s.toString();
                // Pattern.quote below makes typed characters such as '.' or '+' match literally.
                // Empty text instead builds an adapter over the full sportsList, so clearing the
                // box shows every sport again.
                if (searchText.length() > 0) {
                    // Match sport names containing the typed text anywhere
                    searchText = ".*" + Pattern.quote(searchText.toLowerCase()) + ".*";
                    List<Sports> sportsFiltered = new ArrayList<>();
                    for (Sports spt : sportsList) {
                        // Both the input and the name are lower-cased, so typing "Foot" matches
                        // "football".
                        if (Pattern.matches(searchText, spt.getName().toLowerCase())) {
                            sportsFiltered.add(spt);
                        }
                    }
                    // Each keystroke builds a new adapter; selections stay on the shared Sports
                    // objects, so save still finds those outside the filter in sportsList.
                    adapter = new SportsAdapter(sportsFiltered, context, favSportCount);
                } else {
                    adapter = new SportsAdapter(sportsList, context, favSportCount);
                }
                adapter.notifyDataSetChanged(); // data set changed
                _sportsRecycleView.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Bound to the toolbar back arrow as well as the system back key; both just finish, leaving
     * any selections unsaved.
     */
    @OnClick({R.id.backArrow})
    @Override
    public void onBackPressed() {
        finish();
    }
}
