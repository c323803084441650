/*
 * Shows the signed-in user's tournaments as a vertical list with name, sport, start date, icon,
 * type and location, and filters them by the user's role. On each resume and on swipe-to-refresh,
 * a complete profile starts a background fetch whose callback is given this fragment, while an
 * incomplete profile shows the error panel instead. filterTournaments builds a new adapter over
 * either the whole tournaments array or only the entries whose "type" matches, and shows the error
 * panel when the chosen set is empty. Tapping a row opens the tournament profile screen for that
 * row's ID.
 */
package com.caltazo.ssp.fragments.tournament;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.TournamentProfileActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.AccountFragment;
import app.network.callbacks.SportsApiCalls;
import app.tournament.callback.TournamentListCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;

public class TournamentFragment extends AccountFragment {

    @BindView(R.id.itemList)
    public RecyclerView recyclerView;

    @BindView(R.id.errorLayout)
    public RelativeLayout _errorRl;

    @BindView(R.id.filter)
    public ImageView filter;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;

    /**
     * Set to an empty array in onCreateView; filterTournaments treats it as the full unfiltered
     * set.
     */
    public JsonArray tournaments;

    public RecyclerView.Adapter adapter;
    public TournamentFragment() {
    }

    /**
     * Filters the list by the chosen menu item; returns false for an unknown item.
     */
    public boolean onFilterMenuItem(MenuItem item) {
        // Example: choosing the organizing item passes "organizing", which filterTournaments
        // compares case-insensitively with each entry's "type".
        String type = "";
        switch (item.getItemId()) {
            case R.id.both:
                type = "Both";
                break;
            case R.id.organizing:
                type = "organizing";
                break;
            case R.id.participating:
                type = "participating";
                break;
            default:
                // Unknown items return false before any filtering, so the list is left as it was.
                return false;
        }

        filterTournaments(type);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.tournament_dashboard_fragment, container, false);

        ButterKnife.bind(this, rootView);

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpacingItemDecoration(12));

        // A non-null empty array lets filterTournaments call size() before any data arrives.
        tournaments = new JsonArray();

        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // A pull-down re-runs loadTournaments; when the profile check fails, showError stops the
        // spinner.
        _swipeRefreshLayout.setOnRefreshListener(() -> loadTournaments());

        return rootView;
    }

    public void filterTournaments(String type) {
        // Compared case-insensitively, so the menu's "Both" selects this branch; the adapter wraps
        // the same array without copying it.
        if (type.equalsIgnoreCase("both")) {
            if (tournaments.size() > 0) {
                adapter = new TournamentFragment.TournamentAdapter(tournaments);

                adapter.notifyDataSetChanged();

                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
                _errorRl.setVisibility(View.GONE);

                return;
            }
        } else {
            JsonArray tournamemtsFiltered = new JsonArray();
            if (tournaments != null && tournaments.size() > 0) {
                for (JsonElement item : tournaments) {
                    JsonObject jobj = item.getAsJsonObject();
                    // Case-insensitive, so "participating" keeps both "Participating" and
                    // "participating" entries; a non-object entry throws in getAsJsonObject, and
                    // an entry with no "type" key throws at getAsString.
                    if (jobj.get("type").getAsString().equalsIgnoreCase(type)) {
                        tournamemtsFiltered.add(item);
                    }
                }
            }
            if (tournamemtsFiltered.size() > 0) {
                adapter = new TournamentFragment.TournamentAdapter(tournamemtsFiltered);

                adapter.notifyDataSetChanged();

                recyclerView.setAdapter(adapter);
                recyclerView.setVisibility(View.VISIBLE);
                _errorRl.setVisibility(View.GONE);

                return;
            }
        }

        // Reached whenever the chosen set is empty, including "both" when the tournaments array
        // has no entries.
        showError();
    }

    public void loadTournaments() {
        // An incomplete profile shows the error panel and skips the fetch entirely.
        if (!AppUtils.isProfileComplete(currentUser)) {
            showError();
            return;
        }

        // AsyncTask.execute runs the request off the main thread; "both" asks for every role, and
        // filtering happens afterwards on the client.
        AsyncTask.execute(() -> SportsApiCalls.fetchContactsByType(currentUser.getContactNo(), "both", new TournamentListCallback(TournamentFragment.this)));
    }

    public final void showError() {
        // Stops the refresh spinner so a pull-down that ends in the error state does not keep
        // spinning.
        if (_swipeRefreshLayout.isRefreshing()) {
            _swipeRefreshLayout.setRefreshing(false);
        }

        recyclerView.setVisibility(View.GONE);
        _errorRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same check-and-fetch as loadTournaments, repeated on every resume, so the list is
        // requested again each time the fragment returns.
        if (!AppUtils.isProfileComplete(currentUser)) {
            showError();
            return;
        }

        AsyncTask.execute(() -> SportsApiCalls.fetchContactsByType(currentUser.getContactNo(), "both", new TournamentListCallback(TournamentFragment.this)));
    }

    /**
     * This accessor and the two below all return the same context field; the adapter uses them for
     * Glide and for the profile Intent.
     */
    public static Context getActivityContext(TournamentFragment fragment) {
        return fragment.context;
    }

    public static Context getIconContext(TournamentFragment fragment) {
        return fragment.context;
    }

    public static Context getItemContext(TournamentFragment fragment) {
        return fragment.context;
    }

    // adapter classes
    public class TournamentAdapter extends RecyclerView.Adapter<TournamentAdapter.TournamentViewHolder> {

        /**
         * Held by reference, so rows read whatever array was given to the constructor.
         */
        public JsonArray newsList;

        public class TournamentViewHolder extends RecyclerView.ViewHolder {
            public TextView sportNameText;
            public TextView nameText;
            public TextView createdOnText;
            public CircleImageView icon;
            public TextView typeText;
            public TextView locationText;
            public RelativeLayout container;

            public TournamentViewHolder(View view) {
                super(view);
                sportNameText = view.findViewById(R.id.sportName);
                nameText = view.findViewById(R.id.name);
                createdOnText = view.findViewById(R.id.createdOn);
                icon = view.findViewById(R.id.icon);
                typeText = view.findViewById(R.id.type);
                locationText = view.findViewById(R.id.location);
                container = view.findViewById(R.id.itemGridViewRl);
            }
        }

        public TournamentAdapter(JsonArray backLogs) {
            super();
            this.newsList = backLogs;
        }

        @Override
        public TournamentAdapter.TournamentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.view_all_tournaments, null);
            return new TournamentAdapter.TournamentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final TournamentViewHolder holder, final int position) {
            // "tournamentName" and "startDate" are read without checks; if either key is absent,
            // get returns null and getAsString throws.
            final JsonObject item = newsList.get(position).getAsJsonObject();
            String tournamentName = item.get("tournamentName").getAsString();
            holder.nameText.setText(AppUtils.capitalizeWords(tournamentName));
            UiHelper.showJsonText(item, "sportsName", holder.sportNameText);
            holder.createdOnText.setText(item.get("startDate").getAsString());
            RequestBuilder<Drawable> glideBuilder;
            JsonElement logo = item.get("tournamentIcon");
            // A missing "tournamentIcon" key throws here, while a key that is present but holds
            // JSON null falls back to the bundled icon below.
            if(logo == null) {
                throw new NullPointerException();
            }

            if(!(logo instanceof JsonNull)) {
                RequestBuilder<Drawable> iconRequest = Glide.with(getActivityContext(TournamentFragment.this))
                        .load(item.get("tournamentIcon").getAsString());
                iconRequest.thumbnail(0.25f);
                // Resized to 120 by 120, shows a placeholder while loading, bypasses the memory
                // cache and keeps only the transformed resource in the disk cache.
                glideBuilder = iconRequest
                        .override(120, 120)
                        .placeholder(R.drawable.male_profile_avator_black_24dp)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            } else {
                glideBuilder = Glide.with(getIconContext(TournamentFragment.this)).load(R.drawable.tournament_round_icon);
            }
            glideBuilder.into(holder.icon);

            UiHelper.showJsonText(item, "type", holder.typeText);
            UiHelper.showJsonText(item, "location", holder.locationText);
            holder.container.setOnClickListener(view -> {
                onItemClick(item, view);
            });
        }

        @Override
        public int getItemCount() {
            return newsList.size();
        }

        @Override
        public long getItemId(int position) {
            // Delegates to the default, which returns NO_ID because stable IDs are not enabled.
            return super.getItemId(position);
        }

        public void onItemClick(JsonObject tournament, View view) {
            // The ID is read from the row's JSON at tap time; an entry with no "tournamentId" key
            // throws here.
            String tournamentId = tournament.get("tournamentId").getAsString();
            final Intent i = new Intent(getItemContext(TournamentFragment.this), TournamentProfileActivity.class);
            i.putExtra("tournamentId", tournamentId);
            startActivity(i);
        }
    }


}
