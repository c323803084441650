/*
 * Lets the user choose people to add to a team, either while creating a new team or when adding
 * members to an existing one. Each resume loads candidates. If the team has no page id, the
 * current user's contact summary is fetched and only users listed as buddies are kept. Otherwise
 * every user of the team's page is taken. Both paths filter by team gender, pre-mark existing
 * members and show the result in a three-column grid through BuddyAdapter. Row taps flip each
 * User's selected flag and playerCount, and the save card either posts the new member ids (edit
 * mode) or saves the new team and uploads its icon.
 */
package com.caltazo.ssp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import app.callbacks.AddBuddiesTeamIconHandler;
import app.base.BaseActivity;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.upload.FileUploader;
import app.api.client.ApiClient;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.ui.util.UiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class AddBuddiesToTeam extends BaseActivity {
    @BindView(R.id._sportsRecycleView)
    public RecyclerView _sportsRecycleView;
    @BindView(R.id._swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;
    @BindView(R.id._errorRl)
    public RelativeLayout _errorRl;
    @BindView(R.id.searchCount)
    public TextView searchCount;
    @BindView(R.id.sportsTextView)
    public TextView sportsTextView;
    @BindView(R.id.backArrow)
    public ImageView backArrow;
    @BindView(R.id.editSearchSport)
    public EditText editSearchSport;
    @BindView(R.id.clear)
    public ImageView clear;
    @BindView(R.id.save)
    public CardView save;
    @BindView(R.id.search)
    public ImageView search;
    @BindView(R.id.selectedText)
    public TextView selectedText;

    /**
     * Read from the "team" extra in onCreate; loadBuddies and saveTeamMembers call its getters
     * unchecked, so the intent must carry it. After a successful save it is replaced by the team
     * parsed from the response.
     */
    public Team team;
    public Sports sports;
    /**
     * Set only outside edit mode; when present after a new team is saved, the icon upload takes
     * over and this screen does not open the profile itself.
     */
    public Uri teamIconUri;

    /**
     * The adapter currently on the grid, or null after a search found nothing; the search watcher
     * uses null to avoid repeating its empty-result toast.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Every user from the last fetch; buddies is the gender-filtered subset that is shown and
     * later scanned by onSaveClicked.
     */
    public List<User> allUsers;
    public List<User> buddies;

    /**
     * Starts at 1 when the owner plays. Existing members pre-marked in edit mode are not added to
     * it, so it counts the owner plus taps only.
     */
    public int playerCount = 0;
    public boolean ownerPlays;
    public boolean editMode;
    /**
     * Contact numbers of current members, read from "userIds" only in edit mode; null otherwise,
     * so nobody is pre-marked when creating a team.
     */
    public List<String> selectedIds;

    @OnClick(R.id.backArrow)
    public void backArrow(View view) {
        this.finish();
    }

    /**
     * Empties both lists and shows the spinner before the request, so a failed load leaves no
     * stale rows. contactNo is used only when the team has no page id.
     */
    public void loadBuddies(String contactNo) {
        allUsers.clear();
        buddies.clear();
        _swipeRefreshLayout.setRefreshing(true);
        if (team.getPageId() == null) {
            SportsApiCalls.fetchContactSummary(contactNo, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject object) {
                    // Success means statusDetails.code is 200 and statusDetails.value equals
                    // "success" ignoring case; anything else shows the error state.
                    int statusCode = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = object.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonArray users = object.getAsJsonObject("data").getAsJsonArray("users");
                        // Each user is parsed into a fresh User, so selections made by earlier
                        // taps are not carried over a reload.
                        for (JsonElement user : users) {
                            User u = gson.fromJson(user.getAsJsonObject().toString(), User.class);
                            allUsers.add(u);
                        }

                        // "buddies" is a list of contact numbers; a user is kept only when its
                        // contact number appears in it.
                        List<String> buddyList = gson.fromJson(object.getAsJsonObject("data").get("buddies").toString(), new TypeToken<List<String>>() {
                        }.getType());
                        // a missing buddies list leaves the screen as it is
                        if (buddyList != null) {
                            if (!buddyList.isEmpty() && allUsers != null && !allUsers.isEmpty()) {
                                for (User user : allUsers) {
                                    if (buddyList.contains(user.getContactNo())) {
                                        // Gender filter: a "Male" team keeps only users whose
                                        // gender is "Male", and a "Female" team keeps only
                                        // "Female" users, both ignoring case. The continue skips
                                        // buddies.add. Any other team gender keeps everyone. For
                                        // example, a "female" user is dropped from a "Male" team.
                                        // team.getGender() must not be null.
                                        if (team.getGender().equalsIgnoreCase("Male")){
                                            if ("Male".equalsIgnoreCase(user.getGender())){
                                                if (!(selectedIds == null) && !selectedIds.isEmpty() &&   selectedIds.contains(user.getContactNo())){
                                                    user.setSelected(true);
                                                }
                                            }else{
                                                continue;
                                            }
                                        }else if (team.getGender().equalsIgnoreCase("Female")){
                                            if ("Female".equalsIgnoreCase(user.getGender())){
                                                if (!(selectedIds == null) && !selectedIds.isEmpty() &&  selectedIds.contains(user.getContactNo())){
                                                    user.setSelected(true);
                                                }
                                            }else{
                                                continue;
                                            }
                                        }else{
                                            if (!(selectedIds == null) && !selectedIds.isEmpty() &&  selectedIds.contains(user.getContactNo())){
                                                user.setSelected(true);
                                            }
                                        }
                                        buddies.add(user);
                                    }

                                }
                                // With at least one buddy the save card appears and the sorted
                                // list gets a new adapter; the sort relies on User being
                                // Comparable.
                                if (buddies.size() > 0) {
                                    save.setVisibility(View.VISIBLE);
                                    Collections.sort(buddies);
                                    adapter = new BuddyAdapter(buddies);
                                    adapter.notifyDataSetChanged();
                                    _sportsRecycleView.setAdapter(adapter);
                                    if (_swipeRefreshLayout.isRefreshing()) {
                                        _swipeRefreshLayout.setRefreshing(false);
                                    }
                                    _sportsRecycleView.setVisibility(View.VISIBLE);
                                    _errorRl.setVisibility(View.GONE);
                                } else {
                                    // No user survived the buddy and gender filters, so the grid
                                    // is hidden; the save card's visibility is left unchanged.
                                    showErrorState();
                                }
                            } else {
                                showErrorState();
                            }
                        }
                    }else{
                        showErrorState();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    showErrorState();
                }
            });
        } else {
            // Page branch: every user of the page is a candidate, with no buddy-list check;
            // onCreate titles this case "Add Followers" in edit mode.
            SportsApiCalls.fetchPage(team.getPageId(), new ResponseListener() {
                @Override
                public void onSuccess(JsonObject object) {
                    // Unlike the contact branch, this one checks that statusDetails exists before
                    // reading it.
                    if (object.has("statusDetails")) {

                        int statusCode = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String statusValue = object.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                            JsonObject data = object.getAsJsonObject("data");
                            if (data != null) {
                                JsonArray users = data.getAsJsonArray("users");

                                if (users.size() > 0) {
                                    Gson gson = new Gson();
                                    // allUsers is replaced by a new list rather than filled, so
                                    // later clear() calls act on this list.
                                    allUsers = gson.fromJson(users.toString(), new TypeToken<List<User>>() {
                                    }.getType());

                                    // Both nested checks lead to the error state when the page has
                                    // no users.
                                    if (allUsers.size() > 0) {
                                        if (allUsers != null && !allUsers.isEmpty()) {
                                            for (User user : allUsers) {
                                                if (team.getGender().equalsIgnoreCase("Male")) {
                                                    if ("Male".equalsIgnoreCase(user.getGender())) {
                                                        if (!(selectedIds == null) && !selectedIds.isEmpty() && selectedIds.contains(user.getContactNo())) {
                                                            user.setSelected(true);
                                                        }
                                                    } else {
                                                        continue;
                                                    }
                                                } else if (team.getGender().equalsIgnoreCase("Female")) {
                                                    if ("Female".equalsIgnoreCase(user.getGender())) {
                                                        if (!(selectedIds == null) && !selectedIds.isEmpty() && selectedIds.contains(user.getContactNo())) {
                                                            user.setSelected(true);
                                                        }
                                                    } else {
                                                        continue;
                                                    }
                                                } else {
                                                    if (!(selectedIds == null) && !selectedIds.isEmpty() && selectedIds.contains(user.getContactNo())) {
                                                        user.setSelected(true);
                                                    }
                                                }
                                                buddies.add(user);
                                            }
                                            // Same display step as the contact branch: the gender
                                            // filter can still leave the list empty, which falls
                                            // through to the error state.
                                            if (buddies.size() > 0) {
                                                save.setVisibility(View.VISIBLE);
                                                Collections.sort(buddies);
                                                adapter = new BuddyAdapter(buddies);
                                                adapter.notifyDataSetChanged();
                                                _sportsRecycleView.setAdapter(adapter);
                                                if (_swipeRefreshLayout.isRefreshing()) {
                                                    _swipeRefreshLayout.setRefreshing(false);
                                                }
                                                _sportsRecycleView.setVisibility(View.VISIBLE);
                                                _errorRl.setVisibility(View.GONE);
                                            } else {
                                                showErrorState();
                                            }
                                        } else {
                                            showErrorState();
                                        }
                                    } else {
                                        showErrorState();
                                    }
                                } else {
                                    showErrorState();
                                }
                            } else {
                                showErrorState();
                            }
                        } else {
                            showErrorState();
                        }
                    } else {
                        showErrorState();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    showErrorState();
                }
            });
        }
    }

    /**
     * Stops the spinner, hides the grid and shows the error layout; the adapter and save card are
     * left as they were.
     */
    public final void showErrorState() {
        if (_swipeRefreshLayout.isRefreshing()) {
            _swipeRefreshLayout.setRefreshing(false);
        }
        _sportsRecycleView.setVisibility(View.GONE);
        _errorRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_add_buddies_to_team);
        ButterKnife.bind(this);
        // The save card sends the ticked users; nothing else calls saveTeamMembers.
        save.setOnClickListener(this::onSaveClicked);

        _sportsRecycleView.setHasFixedSize(true);
        // Three cards per row with 12 spacing between items.
        _sportsRecycleView.setLayoutManager(new GridLayoutManager(context, 3));
        _sportsRecycleView.addItemDecoration(new SpacingItemDecoration(12));
        allUsers = new ArrayList<>();
        buddies = new ArrayList<>();
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // When the owner plays they count as the first player; onResume sets the same
                // starting value again before each load.
                ownerPlays = extras.getBoolean("willOwnerPlay");
                if (ownerPlays) {
                    playerCount++;

                }
                // Edit mode reads the current member ids as well as team and sports; a team tied
                // to a page is titled "Add Followers".
                editMode = extras.getBoolean("editTeamMembers", false);
                if (editMode) {
                    selectedIds = extras.getStringArrayList("userIds");
                    Log.e(String.valueOf(selectedIds), "Value of userIds");
                    if (getIntent().getSerializableExtra("team") != null) {
                        team = (Team) getIntent().getSerializableExtra("team");
                    }
                    if (getIntent().getSerializableExtra("sports") != null) {
                        sports = (Sports) getIntent().getSerializableExtra("sports");
                    }
                    if (team.getPageId() != null) {
                        sportsTextView.setText("Add Followers");
                    }
                } else {
                    // Creation mode may carry the chosen icon as a URI string, which is parsed
                    // here for the upload after saving.
                    if (getIntent().getExtras().get("teamIconUri") != null) {
                        teamIconUri = Uri.parse(getIntent().getExtras().getString("teamIconUri"));
                    }
                    if (getIntent().getSerializableExtra("team") != null) {
                        team = (Team) getIntent().getSerializableExtra("team");
                    }
                    if (getIntent().getSerializableExtra("sports") != null) {
                        sports = (Sports) getIntent().getSerializableExtra("sports");
                    }
                }
            }
        }
        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // Notifying the old adapter after clearing empties the grid at once, because it shares the
        // buddies list, before the reload refills it.
        _swipeRefreshLayout.setOnRefreshListener(() -> {
            // The count restarts from the owner alone and is then rebuilt only by taps on rows.
            playerCount = ownerPlays ? 1 : 0;
            allUsers.clear();
            buddies.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            loadBuddies(currentUser.getContactNo());
        });
        // Filters the shown buddies by name as the user types, without a new request.
        editSearchSport.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Case-insensitive substring match: Pattern.quote makes characters such as "." or
                // "(" literal. For example, "an" becomes .*\Qan\E.*, which matches the name "Ryan"
                // lowercased to "ryan".
                String query = charSequence.toString();
                if (query.length() > 0) {
                    query = query.toLowerCase();
                    query = ".*" + Pattern.quote(query) + ".*";
                    List<User> searchSports = new ArrayList<>();
                    for (User sportsData : buddies) {

                        if (Pattern.matches(query, sportsData.getName().toLowerCase())) {
                            searchSports.add(sportsData);
                        }
                    }
                    // Nothing matched. If the adapter is already null, an earlier empty result was
                    // shown, so nothing changes.
                    if (searchSports.isEmpty() && adapter == null) {
                        return;
                    } else if (searchSports.isEmpty()) {
                        // The first empty result shows a toast and an empty grid, then drops the
                        // adapter so further empty results stay silent until a match or a cleared
                        // query creates a new one.
                        Toast toast = Toast.makeText(getApplicationContext(), "No Buddies is available in your Buddies list", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        adapter = new BuddyAdapter(searchSports);
                        _sportsRecycleView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        adapter = null;
                        return;
                    } else {
                        adapter = new BuddyAdapter(searchSports);
                    }
                } else {
                    // An empty query shows the whole buddies list again. Each new BuddyAdapter
                    // also refreshes the player count label.
                    adapter = new BuddyAdapter(buddies);
                }
                _sportsRecycleView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }
        });
    }

    /**
     * The first load also starts here, after onCreate. Coming back to this screen reloads the list
     * and resets the count, so earlier taps are discarded.
     */
    @Override
    public void onResume() {
        super.onResume();
        playerCount = ownerPlays ? 1 : 0;
        loadBuddies(currentUser.getContactNo());
    }

    /**
     * Lists the given users, which are the same User objects held in buddies, so a selection
     * tapped in a filtered list is still seen by onSaveClicked.
     */
    public class BuddyAdapter extends RecyclerView.Adapter<BuddyAdapter.BuddyViewHolder> {
        public List<User> users;

        public BuddyAdapter(List<User> users) {
            this.users = users;
            // Writes the current playerCount with " players" into the count label each time an
            // adapter is created.
            UiHelper.showIntAndString(new StringBuilder(),playerCount," players",searchCount);
        }

        @Override
        public void onBindViewHolder(@NonNull BuddyViewHolder holder, @SuppressLint("RecyclerView") int position) {
            User user = users.get(position);
            // The title is set by UiHelper. A remote picture is requested only when the returned
            // value is non-null and the user has a profile pic; otherwise a placeholder is chosen
            // by gender.
            String profilePic = UiHelper.showUserNameAndPic(user,holder.title);
            int placeholder = R.drawable.male_profile_avator_black_24dp;
            if (profilePic != null && !TextUtils.isEmpty(user.getProfilePic())) {
                UiHelper.requestProfilePicSizedSmall(user,
                        Glide.with(AddBuddiesToTeam.this.context),
                        R.drawable.male_profile_avator_black_24dp)
                        .into(holder.avatar);
            }else{
                // Gender "Male" (ignoring case) keeps the male placeholder and any other gender
                // gets the female one; with no gender the avatar is left untouched.
                if (user.getGender()!=null) {
                    Context context;
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        context = AddBuddiesToTeam.this.context;
                    } else {
                        context = AddBuddiesToTeam.this.context;
                        placeholder = R.drawable.female_profile_avator_black_24dp;
                    }
                    Glide.with(context)
                            .load(placeholder)
                            .into(holder.avatar);
                }
            }
            // The tag carries the bound user so the click handler can read it back.
            holder.checkBox.setTag(user);
                // members already in the team are shown greyed out and cannot be toggled
                if (user.isSelected() && (selectedIds != null) && selectedIds.contains(user.getContactNo())) {
                    holder.row.setEnabled(false);
                    holder.checkBox.setChecked(true);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.card.setCardBackgroundColor(getResources().getColor(R.color.unReadGrey));
                    holder.title.setTextColor(getResources().getColor(R.color.white));
                } else if (!user.isSelected()) {
                    holder.row.setEnabled(true);
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setVisibility(View.GONE);
                    holder.card.setCardBackgroundColor(getResources().getColor(R.color.white));
                    holder.title.setTextColor(getResources().getColor(R.color.black));
                } else {
                    holder.row.setEnabled(true);
                    holder.checkBox.setChecked(true);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.card.setCardBackgroundColor(getResources().getColor(R.color.green));
                    holder.title.setTextColor(getResources().getColor(R.color.white));
                }
            // A new listener is set on every bind, so a recycled holder always acts on its current
            // user. The checkbox is flipped first and the count follows: with the owner playing,
            // the count starts at 1, two taps make 3 and untapping one makes 2.
            holder.row.setOnClickListener(view -> {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    playerCount--;
                } else {
                    holder.checkBox.setChecked(true);
                    playerCount++;
                }
                try {
                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(true);
                        holder.checkBox.setVisibility(View.VISIBLE);
                        holder.card.setCardBackgroundColor(getResources().getColor(R.color.green));
                        holder.title.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        holder.checkBox.setChecked(false);
                        holder.checkBox.setVisibility(View.GONE);
                        holder.card.setCardBackgroundColor(getResources().getColor(R.color.white));
                        holder.title.setTextColor(getResources().getColor(R.color.black));
                    }
                    // The tag was set to this same user in this bind, so both calls update one
                    // object; the flag is what onSaveClicked reads.
                    User user1 = (User) holder.checkBox.getTag();
                    user1.setSelected(holder.checkBox.isChecked());
                    user.setSelected(holder.checkBox.isChecked());
                    // Updates the label directly instead of creating an adapter, so the grid keeps
                    // its scroll position.
                    searchCount.setText(playerCount + " players");
                } catch (Exception e) {

                }
            });


        }

        @Override
        public BuddyAdapter.BuddyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent; RecyclerView adds the view itself.
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.sports_view, null);
            return new BuddyViewHolder(v);
        }


        @Override
        public int getItemCount() {
            return users.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }


        /**
         * Looks up the card's views once per inflated view, so binds avoid repeated findViewById.
         */
        public class BuddyViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public CheckBox checkBox;
            public CircleImageView avatar;
            public RelativeLayout row;
            public CardView card;

            public BuddyViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                checkBox = view.findViewById(R.id.checkBox);
                avatar = view.findViewById(R.id.sportsIcon);
                row = view.findViewById(R.id.sportViewRl);
                card = view.findViewById(R.id.sportsCardView);

            }
        }
    }

    /**
     * Scans buddies, not the filtered list, so selections survive a search. In edit mode this
     * includes the pre-marked existing members, which saveTeamMembers removes again.
     */
    public void onSaveClicked(View view) {
        List<User> selected = new ArrayList<>();
        for (User user : buddies) {
            if (user.isSelected()) {
                selected.add(user);
            }
        }
        saveTeamMembers(selected);
    }

    /**
     * Turns the chosen users into contact numbers; an empty selection sends an empty list.
     */
    public final void saveTeamMembers(List<User> multiSet) {
        List<String> teamMembers = new ArrayList<>();
        if (!multiSet.isEmpty()){
            for (User user : multiSet) {
                teamMembers.add(user.getContactNo());
            }
        }


        // Owner playing option is 2 when the owner plays and 1 when not; the team is always marked
        // eligible.
        if (ownerPlays) {
            team.setOwnerPlayingOption(2);
        } else {
            team.setOwnerPlayingOption(1);
        }
        team.setEligible(true);
        if (editMode) {
            // only members that were not in the team before are sent
            teamMembers.removeAll(selectedIds);
            // The dialog cannot be cancelled, so it stays until a callback dismisses it. This path
            // needs selectedIds to be set, which edit mode reads from "userIds".
            dialogHelper.showLoadingDialog("Updating team members..", false);
            String teamId = team.getTeamId();
            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onSuccess(JsonObject object) {
                    // On success the updated team is parsed and the screen closes. On a
                    // non-success status, or on failure, only the dialog is dismissed and the user
                    // can retry.
                    dialogHelper.dismiss();
                    int statusCode = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String statusValue = object.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        team = gson.fromJson(object.get("data").toString(), Team.class);
                        Toast.makeText(getApplicationContext(), "Team members updated.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    dialogHelper.dismiss();


                }
            };
            // The member id list goes into requestData, which is nested under "data" in the object
            // built by createJsonPair with the team id.
            ApiService apiService = ApiClient.create(ApiService.class);
            JsonObject requestData = new JsonObject();
            JsonObject postData = UiHelper.createJsonPair(requestData, "teamId", teamId);
            JsonElement memberIds = new Gson().toJsonTree(teamMembers);
            requestData.add("memberIds", memberIds == null ? JsonNull.INSTANCE : memberIds);
            postData.add("data", requestData);
            apiService.addTeamMember(postData).enqueue(new ResponseForwarder(responseListener));
        } else {

            // For a new team the member ids travel inside the team object sent to saveTeam.
            team.setTeamMembers(teamMembers);
            dialogHelper.showLoadingDialog("Creating team..", false);
            SportsApiCalls.saveTeam(team, new ResponseListener() {
                @Override
                public void onFailure(Throwable error) {
                    dialogHelper.dismiss();
                }

                @Override
                public void onSuccess(JsonObject object) {
                    // Same status rule as the loads, read through UiHelper: code 200 and value
                    // "success".
                    int statusCode = UiHelper.getNestedJsonInt(object,"statusDetails","code");
                    String statusValue = UiHelper.getNestedJsonString(object,"statusDetails","value");
                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        team = (Team) UiHelper.parseJsonField(object,"data",gson,Team.class);
                        // When the saved team has an id and an icon was chosen, modifiedOn is set
                        // to the current time. The icon is uploaded to "teams/<teamId>" named
                        // "IMG_<modifiedOn>", so teamId "t1" with modifiedOn 123 gives IMG_123
                        // under teams/t1. The return leaves the dialog and the next screen to
                        // AddBuddiesTeamIconHandler.
                        if (team.getTeamId() != null) {
                            if ((teamIconUri != null)) {
                                String teamId = team.getTeamId();
                                team.setModifiedOn(AppUtils.currentTimeMillis());
                                FileUploader.uploadFile(new File(teamIconUri.getPath()),
                                        new StringBuilder().append("teams").append(File.separator).append(teamId).toString(),
                                        new StringBuilder().append("IMG_").append(team.getModifiedOn()).toString(),
                                        new AddBuddiesTeamIconHandler(AddBuddiesToTeam.this)
                                );
                                return;
                            }
                        }
                        // Without an icon, the new team's profile opens and this screen finishes,
                        // so Back does not return to the picker.
                        dialogHelper.dismiss();
                        Intent profile = new Intent(context, TeamProfileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("teamId", team.getTeamId());
                        profile.putExtras(bundle);
                        startActivity(profile);
                        finish();
                    } else {
                        // A non-success status only closes the dialog, leaving the selection in
                        // place for another try.
                        dialogHelper.dismiss();
                    }
                }
            });
        }
    }
}
