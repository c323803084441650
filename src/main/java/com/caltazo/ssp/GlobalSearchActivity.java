/*
 * Shows a search screen that queries one of four remote lists (users, teams, tournaments or
 * broadcasts) by name and lists the matches. The string selectedTab drives the rest.
 * setSelectedTab paints the four tab buttons, resetAdapter installs an empty adapter of the
 * matching type, and search picks the API call to make and the adapter to build from the reply. A
 * search starts from the keyboard's search action, or from selectTab when the box holds non-blank
 * text. A non-empty reply fills the RecyclerView, while an empty array shows the no-results panel
 * instead. Each inner adapter binds one JSON object per row and opens a detail screen when the row
 * is tapped.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.api.client.ApiClient;
import app.base.BaseActivity;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GlobalSearchActivity extends BaseActivity {

    /**
     * Label colours for the tab buttons: white on the selected tab, black on the rest.
     */
    @BindColor(R.color.white)
    public int white;

    @BindColor(R.color.black)
    public int black;

    /**
     * Tab backgrounds: solidGreen marks the selected tab and transGreen the others.
     */
    @BindDrawable(R.drawable.solid_green_rounded)
    public Drawable solidGreen;

    @BindDrawable(R.drawable.tranparent_green_rounded)
    public Drawable transGreen;

    @BindDrawable(R.drawable.ic_person_outline_black_24dp)
    public Drawable defaultTeam;

    @BindDrawable(R.drawable.ic_person_outline_black_24dp)
    public Drawable defaultBuddy;

    @BindDrawable(R.drawable.ic_person_outline_black_24dp)
    public Drawable defaultTournament;

    @BindDrawable(R.drawable.ic_person_outline_black_24dp)
    public Drawable defaultBroadcast;

    /**
     * Set as the error icon's background whenever a successful search returns an empty data array.
     */
    @BindDrawable(R.drawable.no_search_illustration)
    public Drawable noSearch;

    /**
     * The search box's trailing icon swaps between these two: the clear icon while there is text,
     * the search icon when the box is blank.
     */
    @BindDrawable(R.drawable.ic_clear_grey_24dp)
    public Drawable ic_clear_grey_24dp;

    @BindDrawable(R.drawable.ic_search_grey)
    public Drawable ic_search_grey;

    @BindView(R.id.buddies_rl)
    public RelativeLayout buddiesRl;

    @BindView(R.id.buddies_label)
    public TextView buddiesLabel;

    @BindView(R.id.team_rl)
    public RelativeLayout teamRl;

    @BindView(R.id.team_label)
    public TextView teamLabel;

    @BindView(R.id.tournament_rl)
    public RelativeLayout tournamentRl;

    @BindView(R.id.tournament_label)
    public TextView tournamentLabel;

    @BindView(R.id.broadcast_rl)
    public RelativeLayout broadcastRl;

    @BindView(R.id.broadcast_label)
    public TextView broadcastLabel;

    @BindView(R.id.recycler_view)
    public RecyclerView recycleView;

    @BindView(R.id.search_edittext)
    public EditText search;

    @BindView(R.id.search_icon)
    public ImageView searchIcon;

    /**
     * No-results panel; search shows it and hides the list on an empty reply, and does the reverse
     * on a non-empty one.
     */
    @BindView(R.id.error_icon)
    public ImageView _errorIcon;

    @BindView(R.id.error_text)
    public TextView _errorText;

    @BindView(R.id.error_rl)
    public RelativeLayout _errorRl;

    /**
     * Current tab key, compared case-insensitively against buddy, team, tournament and broadcast
     * by setSelectedTab, search and resetAdapter. Any other value makes all three do nothing.
     */
    public String selectedTab = "buddy";

    /**
     * Only repaints the buttons and does not store the tab; selectTab sets the field. All four
     * tabs are first reset to the unselected look, so exactly one ends up highlighted for a known
     * key and none for an unknown one.
     */
    public void setSelectedTab(String selectedTab) {
        buddiesLabel.setTextColor(black);
        buddiesRl.setBackground(transGreen);
        teamLabel.setTextColor(black);
        teamRl.setBackground(transGreen);
        tournamentLabel.setTextColor(black);
        tournamentRl.setBackground(transGreen);
        broadcastLabel.setTextColor(black);
        broadcastRl.setBackground(transGreen);
        if(selectedTab.equalsIgnoreCase("buddy")) {
            buddiesLabel.setTextColor(white);
            buddiesRl.setBackground(solidGreen);
        } else if(selectedTab.equalsIgnoreCase("team")) {
            teamLabel.setTextColor(white);
            teamRl.setBackground(solidGreen);
        } else if(selectedTab.equalsIgnoreCase("tournament")) {
            tournamentLabel.setTextColor(white);
            tournamentRl.setBackground(solidGreen);
        } else if(selectedTab.equalsIgnoreCase("broadcast")) {
            broadcastLabel.setTextColor(white);
            broadcastRl.setBackground(solidGreen);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, until the user taps the box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_global_search);
        // Must follow setContentView, because the bound views and resources are looked up in the
        // layout inflated there.
        ButterKnife.bind(this);
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        // Turning off nested scrolling lets the list scroll together with its parent instead of on
        // its own.
        recycleView.setNestedScrollingEnabled(false);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before each edit is applied, so it reads the text as it was before the
                // keystroke. Text that is only whitespace counts as blank after the trim.
                if(search.getText().toString().trim().length() > 0) {
                    searchIcon.setImageDrawable(ic_clear_grey_24dp);
                } else {
                    searchIcon.setImageDrawable(ic_search_grey);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only the IME search action is handled; returning true consumes it, and returning false
        // lets other actions take their default behaviour.
        search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Empties the list first, so rows from an earlier search do not stay visible while
                // the new request is in flight.
                resetAdapter();
                recycleView.setVisibility(View.VISIBLE);
                search(search.getText().toString());
                handled = true;
            }
            return handled;
        });

    }

    /** A tab tap selects it and, when there is text, runs the search again for that tab. */
    public void selectTab(String tab) {
        // The field must be set before resetAdapter and search, because both branch on it to
        // choose the adapter type and the API call.
        selectedTab = tab;
        setSelectedTab(tab);
        resetAdapter();
        if (search.getText().toString().trim().length() > 0) {
            recycleView.setVisibility(View.VISIBLE);
            search(search.getText().toString());
        }
    }

    /**
     * Each entry point passes the exact key string that search, resetAdapter and setSelectedTab
     * compare against.
     */
    public void buddiesRl() {
        selectTab("buddy");
    }

    public void teamRl() {
        selectTab("team");
    }

    public void tournamentRl() {
        selectTab("tournament");
    }

    public void broadcastRl() {
        selectTab("broadcast");
    }

    /** The icon shows "clear" while there is text: a tap then empties the box and the list. */
    public void searchIcon() {
        // A blank or whitespace-only box makes the tap do nothing, so it does not reset the list.
        if (search.getText().toString().trim().length() > 0) {
            search.setText("");
            searchIcon.setImageDrawable(ic_search_grey);
            resetAdapter();
        }
    }

    /**
     * Closes this screen and returns to whichever screen is beneath it.
     */
    public void backArrow() {
        finish();
    }

    /**
     * Sends the request for whichever tab is selected at call time; a key matching no branch sends
     * nothing. Each branch builds its own listener, so a reply always renders with the adapter for
     * the tab that sent it. Only a reply whose statusDetails has code 200 and value "success"
     * (case-insensitive) changes the screen; any other reply, or a failure, leaves it as it was.
     */
    public void search(final String name) {
        if (selectedTab.equalsIgnoreCase("buddy")) {
            final ResponseListener searchListener = new ResponseListener() {
                @Override
                public void onSuccess(JsonObject data) {
                    // Both status fields are read from the nested statusDetails object of the
                    // reply.
                    int code = UiHelper.getNestedJsonInt(data, "statusDetails", "code");
                    String value = UiHelper.getNestedJsonString(data, "statusDetails", "value");

                    if(code == 200 && value.equalsIgnoreCase("success")) {
                        JsonArray allItems = data.getAsJsonArray("data");
                        // An empty array takes the no-results path instead of showing an empty
                        // list.
                        if(allItems.size() > 0) {
                            RecyclerView.Adapter adapter = new BuddyAdapter(allItems);
                            // Called on the new adapter before it is attached, then setAdapter
                            // makes the list draw the rows from scratch.
                            adapter.notifyDataSetChanged();
                            recycleView.setAdapter(adapter);
                            recycleView.setVisibility(View.VISIBLE);
                            _errorRl.setVisibility(View.GONE);
                        } else {
                            _errorIcon.setBackground(noSearch);
                            // The message quotes the name as it was typed, untrimmed. For input "
                            // cricket " it reads No Buddies found matching "  cricket ".
                            _errorText.setText("No Buddies found matching \"" + name + "\"");
                            _errorRl.setVisibility(View.VISIBLE);
                            recycleView.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                }
            };

            // A service instance is created for every search, not kept between calls.
            ApiService apiService = ApiClient.create(ApiService.class);
            JsonObject dataObj = new JsonObject();
            JsonObject params = new JsonObject();

            // The body sent is {"data":{"name":"cricket","minimal":true}} for input "  cricket ".
            // The name is trimmed here but not in the error message.
            dataObj.addProperty("name", name.trim());
            dataObj.addProperty("minimal", Boolean.TRUE);
            params.add("data", dataObj);

            // The call is asynchronous; its outcome reaches searchListener through
            // ResponseForwarder after this method has already returned.
            apiService.getGlobalUsers(params).enqueue(new ResponseForwarder(searchListener));

        } else if (selectedTab.equalsIgnoreCase("team")) {
            // Same flow as the buddy branch, but it builds a TeamAdapter and calls getGlobalTeams.
            final ResponseListener searchListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject data) {
                int code = UiHelper.getNestedJsonInt(data, "statusDetails", "code");
                String value = UiHelper.getNestedJsonString(data, "statusDetails", "value");

                if(code == 200 && value.equalsIgnoreCase("success")) {
                    JsonArray allItems = data.getAsJsonArray("data");
                    if(allItems.size() > 0) {
                        RecyclerView.Adapter adapter = new TeamAdapter(allItems);
                        adapter.notifyDataSetChanged();
                        recycleView.setAdapter(adapter);
                        recycleView.setVisibility(View.VISIBLE);
                        _errorRl.setVisibility(View.GONE);
                    } else {
                        _errorIcon.setBackground(noSearch);
                        _errorText.setText("No teams found matching \"" + name + "\"");
                        _errorRl.setVisibility(View.VISIBLE);
                        recycleView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };

            ApiService apiService = ApiClient.create(ApiService.class);
            JsonObject dataObj = new JsonObject();
            JsonObject params = new JsonObject();

            dataObj.addProperty("name", name.trim());
            dataObj.addProperty("minimal", Boolean.TRUE);
            params.add("data", dataObj);

            apiService.getGlobalTeams(params).enqueue(new ResponseForwarder(searchListener));

        } else if (selectedTab.equalsIgnoreCase("tournament")) {
            // Same flow as the buddy branch, but it builds a TournamentAdapter and calls
            // getGlobalTournaments.
            final ResponseListener searchListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject data) {
                int code = UiHelper.getNestedJsonInt(data, "statusDetails", "code");
                String value = UiHelper.getNestedJsonString(data, "statusDetails", "value");

                if(code == 200 && value.equalsIgnoreCase("success")) {
                    JsonArray allItems = data.getAsJsonArray("data");
                    if(allItems.size() > 0) {
                        RecyclerView.Adapter adapter = new TournamentAdapter(allItems);
                        adapter.notifyDataSetChanged();
                        recycleView.setAdapter(adapter);
                        recycleView.setVisibility(View.VISIBLE);
                        _errorRl.setVisibility(View.GONE);
                    } else {
                        _errorIcon.setBackground(noSearch);
                        _errorText.setText("No tournaments found matching \"" + name + "\"");
                        _errorRl.setVisibility(View.VISIBLE);
                        recycleView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
            ApiService apiService = ApiClient.create(ApiService.class);
            JsonObject dataObj = new JsonObject();
            JsonObject params = new JsonObject();

            dataObj.addProperty("name", name.trim());
            dataObj.addProperty("minimal", Boolean.TRUE);
            params.add("data", dataObj);

            apiService.getGlobalTournaments(params).enqueue(new ResponseForwarder(searchListener));

        } else if (selectedTab.equalsIgnoreCase("broadcast")) {
            // Same flow as the buddy branch, but it builds a BroadcastAdapter and calls
            // getGlobalBroadcasts.
            final ResponseListener searchListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject data) {
                int code = UiHelper.getNestedJsonInt(data, "statusDetails", "code");
                String value = UiHelper.getNestedJsonString(data, "statusDetails", "value");

                if(code == 200 && value.equalsIgnoreCase("success")) {
                    JsonArray allItems = data.getAsJsonArray("data");
                    if(allItems.size() > 0) {
                        RecyclerView.Adapter adapter = new BroadcastAdapter(allItems);
                        adapter.notifyDataSetChanged();
                        recycleView.setAdapter(adapter);
                        recycleView.setVisibility(View.VISIBLE);
                        _errorRl.setVisibility(View.GONE);
                    } else {
                        _errorIcon.setBackground(noSearch);
                        _errorText.setText("No broadcast found matching \"" + name + "\"");
                        _errorRl.setVisibility(View.VISIBLE);
                        recycleView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };

            ApiService apiService = ApiClient.create(ApiService.class);
            JsonObject dataObj = new JsonObject();
            JsonObject params = new JsonObject();

            dataObj.addProperty("name", name.trim());
            dataObj.addProperty("minimal", Boolean.TRUE);
            params.add("data", dataObj);

            apiService.getGlobalBroadcasts(params).enqueue(new ResponseForwarder(searchListener));
        }
    }

    /**
     * Installs an empty adapter whose type matches the selected tab, so getItemCount is zero and
     * the list shows no rows. An unknown tab key leaves the current adapter in place.
     */
    public void resetAdapter() {
        if(selectedTab.equalsIgnoreCase("buddy")) {
            recycleView.setAdapter(new BuddyAdapter(new JsonArray()));
        } else if(selectedTab.equalsIgnoreCase("team")) {
            recycleView.setAdapter(new TeamAdapter(new JsonArray()));
        } else if(selectedTab.equalsIgnoreCase("tournament")) {
            recycleView.setAdapter(new TournamentAdapter(new JsonArray()));
        } else if(selectedTab.equalsIgnoreCase("broadcast")) {
            recycleView.setAdapter(new BroadcastAdapter(new JsonArray()));
        }
    }

    /**
     * Rows for user results, where items is the reply's data array with one JSON object per row.
     * The other three adapters follow the same pattern with different JSON keys.
     */
    public class BuddyAdapter extends RecyclerView.Adapter<BuddyAdapter.BuddyViewHolder> {
        public JsonArray items;
        public class BuddyViewHolder extends RecyclerView.ViewHolder {

            public TextView name;
            public CircleImageView icon;
            public RelativeLayout rootLayout;
            public TextView location;

            /**
             * Looks up the row views once per holder, so later binds reuse them without searching
             * the view tree again.
             */
            public BuddyViewHolder(View view) {
                super(view);
                name = (view.findViewById(R.id.name));
                icon = (view.findViewById(R.id.icon));
                rootLayout = (view.findViewById(R.id.rootRl));
                location = (view.findViewById(R.id.location));
            }
        }

        public BuddyAdapter(JsonArray items) {
            this.items = items;
        }


        @NonNull
        @Override
        public BuddyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            // The row is inflated without attaching it to the parent, because the RecyclerView
            // attaches and recycles row views itself.
            View v = UiHelper.inflateViewNoAttach(viewGroup, R.layout.global_search_adapter_view, null);
            return new BuddyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull BuddyViewHolder buddyViewHolder, int i) {
            JsonObject dataObject = items.get(i).getAsJsonObject();

            // Fills the name view from the object's "name" key and returns a JSON element. A JSON
            // null result means no profilePic URL is loaded and a bundled avatar is used instead.
            JsonElement name = UiHelper.showJsonTextAndGet(dataObject, "name", buddyViewHolder.name, "profilePic");

            if(name.isJsonNull()) {
                if(!dataObject.get("gender").isJsonNull()) {
                    // The comparison is case-insensitive: "Male" or "male" selects the male
                    // avatar, and any other non-null gender selects the female one. A JSON null
                    // gender loads no image at all.
                    if(dataObject.get("gender").getAsString().equalsIgnoreCase("Male")) {
                        RequestBuilder<Drawable> temp = Glide.with(context).load(R.drawable.male_profile_avator_black_24dp);
                        temp.into(buddyViewHolder.icon);
                    } else {
                        RequestBuilder<Drawable> temp = Glide.with(context).load(R.drawable.female_profile_avator_black_24dp);
                        temp.into(buddyViewHolder.icon);
                    }
                }
            } else {
                RequestBuilder<Drawable> temp = UiHelper.loadUrlFromJson(dataObject, "profilePic", Glide.with(context));
                temp.into(buddyViewHolder.icon);
            }

            // The "address" key fills the location line for users, while the other three adapters
            // read "location".
            UiHelper.showJsonText(dataObject, "address", buddyViewHolder.location);

            // The row, the avatar and the name all open the same profile. contactNo is read from
            // the bound object at tap time, and a rebind replaces these listeners.
            buddyViewHolder.rootLayout.setOnClickListener(view -> openProfile(dataObject.get("contactNo").getAsString()));
            buddyViewHolder.icon.setOnClickListener(view -> openProfile(dataObject.get("contactNo").getAsString()));
            buddyViewHolder.name.setOnClickListener(view -> openProfile(dataObject.get("contactNo").getAsString()));
            }

            /**
             * Compares the id with the signed-in user's contact number. A match opens the user's
             * own profile screen with no extra; any other id opens the buddy profile with the
             * number under the "contactNo" key.
             */
            public void openProfile(String id) {
                if(currentUser.getContactNo().equals(id)) {
                    Intent explicitIntent = new Intent(GlobalSearchActivity.this, MyProfileActivity.class);
                    startActivity(explicitIntent);
                } else {
                    Intent explicitIntent = new Intent(GlobalSearchActivity.this, BuddiesProfileActivity.class);
                    UiHelper.putBundleExtra("contactNo", id, explicitIntent);
                    startActivity(explicitIntent);
                }
            }

        /**
         * Zero rows for the empty array set by resetAdapter.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * Rows for team results, bound from the "teamName", "teamIcon", "location" and "teamId" keys
     * of each object.
     */
    public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamViewHolder> {
        public JsonArray items;
        public class TeamViewHolder extends RecyclerView.ViewHolder {

            public TextView name;
            public CircleImageView icon;
            public RelativeLayout rootLayout;
            public TextView location;

            public TeamViewHolder(View view) {
                super(view);
                name = (view.findViewById(R.id.name));
                icon = (view.findViewById(R.id.icon));
                rootLayout = (view.findViewById(R.id.rootRl));
                location = (view.findViewById(R.id.location));
            }
        }

        public TeamAdapter(JsonArray items) {
            this.items = items;
        }

        @NonNull
        @Override
        public TeamViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            View v = UiHelper.inflateViewNoAttach(viewGroup, R.layout.global_search_adapter_view, null);
            return new TeamViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull TeamViewHolder teamViewHolder, int i) {
            JsonObject dataObject = items.get(i).getAsJsonObject();

            // A JSON null result selects the bundled team icon; otherwise the URL under "teamIcon"
            // is loaded.
            JsonElement name = UiHelper.showJsonTextAndGet(dataObject, "teamName", teamViewHolder.name, "teamIcon");

            if(name.isJsonNull()) {
                RequestBuilder<Drawable> temp = Glide.with(context).load(R.drawable.team_icon_black_24dp);
                temp.into(teamViewHolder.icon);
            } else {
                RequestBuilder<Drawable> temp = UiHelper.loadUrlFromJson(dataObject, "teamIcon", Glide.with(context));
                temp.into(teamViewHolder.icon);
            }

            UiHelper.showJsonText(dataObject, "location", teamViewHolder.location);

            // Only the row and the icon are clickable here; the name view gets no listener, unlike
            // the buddy rows.
            teamViewHolder.rootLayout.setOnClickListener(view -> openTeam(dataObject.get("teamId").getAsString()));

            teamViewHolder.icon.setOnClickListener(view -> openTeam(dataObject.get("teamId").getAsString()));

        }

        /**
         * Passes the team id through UiHelper.putBundleExtra under "teamId" to the team profile
         * screen.
         */
        public void openTeam(String id) {
            Intent explicitIntent = new Intent(context, TeamProfileActivity.class);
            UiHelper.putBundleExtra("teamId", id, explicitIntent);
            startActivity(explicitIntent);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * Rows for tournament results, bound from the "tournamentName", "tournamentIcon", "location"
     * and "tournamentId" keys.
     */
    public class TournamentAdapter extends RecyclerView.Adapter<TournamentAdapter.TournamentViewHolder> {

        public JsonArray items;
        public class TournamentViewHolder extends RecyclerView.ViewHolder {

            public TextView name;
            public CircleImageView icon;
            public RelativeLayout rootLayout;
            public TextView location;

            public TournamentViewHolder(View view) {
                super(view);
                name = (view.findViewById(R.id.name));
                icon = (view.findViewById(R.id.icon));
                rootLayout = (view.findViewById(R.id.rootRl));
                location = (view.findViewById(R.id.location));
            }
        }

        public TournamentAdapter(JsonArray items) {
            this.items = items;
        }

        @NonNull
        @Override
        public TournamentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            View v = UiHelper.inflateViewNoAttach(viewGroup, R.layout.global_search_adapter_view, null);
            return new TournamentViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull TournamentViewHolder tournamentViewHolder, int i) {
            JsonObject dataObject = items.get(i).getAsJsonObject();

            // A JSON null result selects the bundled round tournament icon; otherwise the
            // "tournamentIcon" URL is loaded.
            JsonElement name = UiHelper.showJsonTextAndGet(dataObject, "tournamentName", tournamentViewHolder.name, "tournamentIcon");

            if(name.isJsonNull()) {
                RequestBuilder<Drawable> temp = Glide.with(context).load(R.drawable.tournament_round_icon);
                temp.into(tournamentViewHolder.icon);
            } else {
                RequestBuilder<Drawable> temp = UiHelper.loadUrlFromJson(dataObject, "tournamentIcon", Glide.with(context));
                temp.into(tournamentViewHolder.icon);
            }

            UiHelper.showJsonText(dataObject, "location", tournamentViewHolder.location);

            tournamentViewHolder.rootLayout.setOnClickListener(view -> openTournament(dataObject.get("tournamentId").getAsString()));
            tournamentViewHolder.icon.setOnClickListener(view -> openTournament(dataObject.get("tournamentId").getAsString()));
        }

        /**
         * Unlike openTeam, the id goes in as a plain intent extra under "tournamentId".
         */
        public void openTournament(String id) {
            Intent explicitIntent = new Intent(context, TournamentProfileActivity.class);
            explicitIntent.putExtra("tournamentId", id);
            startActivity(explicitIntent);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * Rows for broadcast results: the title is the row name, the snapshot is the image, and
     * "broadcastId" identifies the broadcast to open.
     */
    public class BroadcastAdapter extends RecyclerView.Adapter<BroadcastAdapter.BroadcastViewHolder> {
        public JsonArray items;
        public class BroadcastViewHolder extends RecyclerView.ViewHolder {

            public TextView name;
            public CircleImageView icon;
            public RelativeLayout rootLayout;
            public TextView location;

            public BroadcastViewHolder(View view) {
                super(view);
                name = (view.findViewById(R.id.name));
                icon = (view.findViewById(R.id.icon));
                rootLayout = (view.findViewById(R.id.rootRl));
                location = (view.findViewById(R.id.location));
            }
        }

        public BroadcastAdapter(JsonArray items) {
            this.items = items;
        }

        @NonNull
        @Override
        public BroadcastViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            View v = UiHelper.inflateViewNoAttach(viewGroup, R.layout.global_search_adapter_view, null);
            return new BroadcastViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull BroadcastViewHolder broadcastViewHolder, int i) {
            JsonObject dataObject = items.get(i).getAsJsonObject();

            // A JSON null result selects the bundled broadcast image; otherwise the "snapshot" URL
            // is loaded.
            JsonElement name = UiHelper.showJsonTextAndGet(dataObject, "title", broadcastViewHolder.name, "snapshot");

            if(name.isJsonNull()) {
                RequestBuilder<Drawable> temp = Glide.with(context).load(R.drawable.broadcast_defualt_round);
                temp.into(broadcastViewHolder.icon);
            } else {
                RequestBuilder<Drawable> temp = UiHelper.loadUrlFromJson(dataObject, "snapshot", Glide.with(context));
                temp.into(broadcastViewHolder.icon);
            }

            UiHelper.showJsonText(dataObject, "location", broadcastViewHolder.location);

            broadcastViewHolder.rootLayout.setOnClickListener(view -> openBroadcast(dataObject.get("broadcastId").getAsString()));
            broadcastViewHolder.icon.setOnClickListener(view -> openBroadcast(dataObject.get("broadcastId").getAsString()));
        }

        /**
         * Opens the broadcast viewer with the id as a plain extra under "broadcastId".
         */
        public void openBroadcast(String id) {
            Intent explicitIntent = new Intent(context, ViewRandomBroadcastActivity.class);
            explicitIntent.putExtra("broadcastId", id);
            startActivity(explicitIntent);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }
}
