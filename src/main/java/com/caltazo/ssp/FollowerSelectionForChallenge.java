/*
 * Lets the user pick a team, or one or more players, for a challenge. It loads either a page's
 * teams or a page's users, drops any whose team id or contact number is already in the invite list
 * passed in, and shows the rest in a list that can be filtered by text. Intent extras choose team
 * or user mode, and also whether one tap returns a choice or rows are ticked and sent with Done.
 * The load callbacks fill the shared teams and users lists. The search watcher and the adapters
 * read those lists, and the adapter field is replaced on every load and every keystroke. Results
 * go back to the caller through setResult, and then the activity finishes.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FollowerSelectionForChallenge extends AppCompatActivity {


    @BindView(R.id.label)
    public TextView label;
    @BindView(R.id.selectedCount)
    public LinearLayout selectedCount;
    @BindView(R.id.searchCount)
    public TextView searchCount;
    @BindView(R.id.swipeRefresh)
    public SwipeRefreshLayout _swipeRefresh;
    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.done)
    public Button done;
    @BindView(R.id.errorRl)
    public RelativeLayout errorRl;
    @BindView(R.id.errorIcon)
    public ImageView errorIcon;
    @BindView(R.id.errorText)
    public TextView errorText;

    public Context context;
    public String categoryId;
    /**
     * Overwritten from the extras when they exist. "team" in any case selects team mode, and every
     * other value selects user mode.
     */
    public String type = "Buddy";
    /**
     * Sent with the team request only, so the server filters teams by it.
     */
    public String gender = "Male";
    public String pageId, sportsId, sportsName;
    /**
     * Running count shown in searchCount. Row and checkbox taps change it by one, and
     * pull-to-refresh sets it back to 0.
     */
    public int selectedTotal = 0;
    /**
     * Chooses which invite-list extra is read and which label is shown. In user mode it is also
     * one of the conditions that turn on tick boxes.
     */
    public boolean onlyMyTeam;
    /**
     * Team ids or contact numbers to leave out of the list. It comes from "inviteListTo" when
     * onlyMyTeam is set and from "inviteListBy" otherwise. A load replaces null with an empty list
     * so the contains checks can run.
     */
    public List<String> inviteList;
    /**
     * The unfiltered adapters hold these same list instances, so clearing them on refresh also
     * empties what those adapters show.
     */
    public List<Team> teams;
    public List<User> users;
    /**
     * Swapped on every load and every search keystroke; the done button acts only while it is a
     * UserAdapter.
     */
    public RecyclerView.Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_follower_selection_for_challenge);
        ButterKnife.bind(this);
        // The application context is what Glide and the toasts use later, not the activity itself.
        context = this.getApplicationContext();
        User user = (User) UiHelper.readStoredPreference(context, "user");
        teams = new ArrayList<>();
        users = new ArrayList<>();
        // With no intent or no extras, the field defaults stay, which means user mode.
        if (getIntent() != null) {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                b.getString("challengeLevel");

                type = b.getString("type");

                onlyMyTeam = b.getBoolean("onlyMyTeam");
                gender = b.getString("gender");
                sportsId = b.getString("sportsId");
                categoryId = b.getString("categoryId");
                sportsName = b.getString("sportsName");
                pageId = b.getString("pageId");
                // In this mode the counter and Done start hidden, but a successful user or team
                // load shows Done again.
                if (onlyMyTeam) {
                    inviteList = b.getStringArrayList("inviteListTo");
                    if (type.equalsIgnoreCase("team"))
                        label.setText("Select Your Team");
                    else
                        label.setText("Select Player 1");
                    selectedCount.setVisibility(View.GONE);
                    done.setVisibility(View.GONE);
                } else {
                    inviteList = b.getStringArrayList("inviteListBy");
                    if (type.equalsIgnoreCase("team"))
                        label.setText("Select Your Team");
                    else
                        label.setText("Select Player 2");
                    selectedCount.setVisibility(View.VISIBLE);
                    done.setVisibility(View.VISIBLE);
                }
            }
        }
        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(context));

        _swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // Pull-to-refresh starts over. Both lists and the count are cleared, and the load then
        // parses fresh objects, so earlier ticks stored on User objects are not kept.
        _swipeRefresh.setOnRefreshListener(() -> {
            selectedTotal = 0;
            teams.clear();
            users.clear();
            if (type.equalsIgnoreCase("team"))
                loadTeams();
            else
                loadUsers();
        });
        // First load. User mode runs the same request and handling as loadUsers, but written
        // inline here.
        if (type.equalsIgnoreCase("team"))
            loadTeams();
        else {
            _swipeRefresh.setRefreshing(true);
            users.clear();
            SportsApiCalls.fetchPage(pageId, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject response) {
                    // A response counts only when statusDetails has code 200 and value "success"
                    // in any case. Every other path, including missing data or an empty users
                    // array, ends in showError.
                    if (response.has("statusDetails")) {
                        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                        if (code == 200 && value.equalsIgnoreCase("success")) {
                            if (_swipeRefresh.isRefreshing()) {
                                _swipeRefresh.setRefreshing(false);
                            }
                            JsonObject data = response.getAsJsonObject("data");
                            if (data != null) {
                                JsonArray users1 = data.getAsJsonArray("users");

                                // The emptiness test is on the raw array, before invited users are
                                // removed. For example, 3 users who are all in inviteList give an
                                // empty list rather than the error view.
                                if (users1.size() > 0) {
                                    if (inviteList == null) {
                                        inviteList = new ArrayList<>();
                                    }
                                    for (JsonElement obj : users1) {
                                        // Each element is parsed into its own User, and any user
                                        // whose contact number is in inviteList is skipped.
                                        User user = new Gson().fromJson(obj.getAsJsonObject().toString(), User.class);
                                        if (!inviteList.contains(user.getContactNo()))
                                            users.add(user);
                                    }
                                    adapter = new UserAdapter(users);
                                    adapter.notifyDataSetChanged();
                                    recycleView.setAdapter(adapter);
                                    done.setVisibility(View.VISIBLE);
                                    recycleView.setVisibility(View.VISIBLE);
                                    errorRl.setVisibility(View.GONE);
                                    // Returning here is the only way to avoid the showError call
                                    // below.
                                    return;
                                }
                            }
                        }
                    }
                    showError();
                }

                @Override
                public void onFailure(Throwable t) {
                    if (_swipeRefresh.isRefreshing()) {
                        _swipeRefresh.setRefreshing(false);
                    }
                    showError();
                }
            });

        }

        // Every change to the text builds a new adapter from the full list, so filters never stack
        // and deleting characters widens the results again.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString();

                if (type.equalsIgnoreCase("team")) {
                    List<Team> dummyTeams;
                    // An empty query shows the full shared list directly, with no copy.
                    if (query.length() <= 0) {
                        adapter = new TeamAdapter(teams);
                    } else {
                        dummyTeams = new ArrayList<>();
                        // The query is lower-cased, quoted and wrapped in ".*", so "ab" matches
                        // any name containing it; Pattern.matches must match the whole
                        // lowercased name, hence the wrapping.
                        query = ".*" + Pattern.quote(query.toLowerCase()) + ".*";
                        // Null teams and teams with a null name never match.
                        for (Team item : teams) {
                            if (item != null) {
                                if (item.getTeamName() != null) {
                                    if (Pattern.matches(query, item.getTeamName().toLowerCase())) {
                                        dummyTeams.add(item);
                                    }
                                }
                            }
                        }
                        adapter = new TeamAdapter(dummyTeams);
                    }
                } else {
                    List<User> dummyUsers;
                    if (query.length() <= 0) {
                        adapter = new UserAdapter(users);
                    } else {
                        // Users are matched on name the same way teams are matched on team name.
                        // Ticks survive filtering because the filtered list holds the same User
                        // objects that done() later scans.
                        dummyUsers = new ArrayList<>();
                        query = ".*" + Pattern.quote(query.toLowerCase()) + ".*";
                        for (User item : users) {
                            if (item != null) {
                                if (item.getName() != null) {
                                    if (Pattern.matches(query, item.getName().toLowerCase())) {
                                        dummyUsers.add(item);
                                    }
                                }
                            }
                        }
                        adapter = new UserAdapter(dummyUsers);
                    }
                }
                // Setting a new adapter redraws the list from the top of the current results.
                adapter.notifyDataSetChanged();
                recycleView.setAdapter(adapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reloads the page's teams for the current sport and gender into the shared teams list.
     * Pull-to-refresh calls it, and so does onCreate in team mode.
     */
    public final void loadTeams() {
        _swipeRefresh.setRefreshing(true);
        teams.clear();
        ApiService service = ApiClient.create(ApiService.class);
        JsonObject data = new JsonObject();
        // Puts pageId and sportsId into the request through UiHelper, then adds gender to data and
        // places data under "data".
        JsonObject request = UiHelper.buildJsonPairs(data, "pageId", pageId, "sportsId", sportsId);
        data.addProperty("gender", gender);
        request.add("data", data);
        service.getPageTeamsForChallenge(request).enqueue(new ResponseForwarder(new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        if (_swipeRefresh.isRefreshing()) {
                            _swipeRefresh.setRefreshing(false);
                        }
                        // In this response "data" is the team array itself, unlike the user
                        // response, where the array sits under data.users. This local name hides
                        // the request object above.
                        JsonArray data = response.getAsJsonArray("data");

                        if (data.size() > 0) {
                            if (inviteList == null) {
                                inviteList = new ArrayList<>();
                            }
                            for (JsonElement obj : data) {
                                Team team = new Gson().fromJson(obj.getAsJsonObject().toString(), Team.class);
                                // A team is left out when its team id is in inviteList. As with
                                // users, if every team is removed the result is an empty list, not
                                // the error view.
                                if (!inviteList.contains(team.getTeamId()))
                                    teams.add(team);
                            }
                            adapter = new TeamAdapter(teams);
                            adapter.notifyDataSetChanged();
                            recycleView.setAdapter(adapter);
                            done.setVisibility(View.VISIBLE);
                            recycleView.setVisibility(View.VISIBLE);
                            errorRl.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
                showError();
            }

            @Override
            public void onFailure(Throwable t) {
                if (_swipeRefresh.isRefreshing()) {
                    _swipeRefresh.setRefreshing(false);
                }
                showError();
            }
        }));

    }

    /**
     * Shared end state for failed requests, unsuccessful status, and empty results. It hides the
     * list, Done and the counter, then shows an icon and message that match the mode.
     */
    public void showError() {
        selectedCount.setVisibility(View.GONE);
        errorRl.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.GONE);
        done.setVisibility(View.GONE);
        done.setVisibility(View.GONE);
        if (type.equalsIgnoreCase("team")) {
            errorIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_team_error));
            errorText.setText("No team found for matching criteria to challenge");
        } else {
            errorIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_buddy_error));
            errorText.setText("No players found for matching criteria to challenge");
        }
    }

    /**
     * Reloads the page's users into the shared users list. The steps are the same as the inline
     * load in onCreate, and pull-to-refresh uses it in user mode.
     */
    public final void loadUsers() {
        _swipeRefresh.setRefreshing(true);
        users.clear();
        SportsApiCalls.fetchPage(pageId, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        if (_swipeRefresh.isRefreshing()) {
                            _swipeRefresh.setRefreshing(false);
                        }
                        JsonObject data = response.getAsJsonObject("data");
                        if (data != null) {
                            JsonArray users1 = data.getAsJsonArray("users");

                            if (users1.size() > 0) {
                                if (inviteList == null) {
                                    inviteList = new ArrayList<>();
                                }
                                for (JsonElement obj : users1) {
                                    User user = new Gson().fromJson(obj.getAsJsonObject().toString(), User.class);
                                    if (!inviteList.contains(user.getContactNo()))
                                        users.add(user);
                                }
                                adapter = new UserAdapter(users);
                                adapter.notifyDataSetChanged();
                                recycleView.setAdapter(adapter);
                                done.setVisibility(View.VISIBLE);
                                recycleView.setVisibility(View.VISIBLE);
                                errorRl.setVisibility(View.GONE);
                                return;
                            }
                        }
                    }
                }
                showError();

            }

            @Override
            public void onFailure(Throwable t) {
                if (_swipeRefresh.isRefreshing()) {
                    _swipeRefresh.setRefreshing(false);
                }
                showError();
            }
        });
    }

    /**
     * Team rows use the same layout as user rows. A tap on a row returns that team at once, so
     * team mode has no multi-select.
     */
    public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamViewHolder> {


        public List<Team> teams;

        public TeamAdapter(List<Team> teams) {
            this.teams = teams;
        }

        @Override
        public TeamViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.challenge_invites_view, null);
            return new TeamViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TeamViewHolder holder, int position) {
            Team team = teams.get(position);

            holder.location.setText(team.getLocation());
            RequestBuilder<Drawable> request = null;
            // UiHelper is given the team and holder.name on every bind. The team icon is loaded
            // only when that call returns non-null and the icon string is not empty; otherwise the
            // default team drawable is used.
            if (UiHelper.showTeamNameAndIcon(team, holder.name) != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                request = UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp);
            } else {
                request = Glide.with(context).load(R.drawable.team_icon_black_24dp);
            }

            request.into(holder.profilePic);

            // The lambda holds the team of this bind, and a rebind of the view replaces it.
            holder.rootLayout.setOnClickListener(v -> {
                finishWithTeam(team);
            });
        }

        @Override
        public int getItemCount() {
            return teams.size();
        }

        public class TeamViewHolder extends RecyclerView.ViewHolder {

            public TextView name;
            public TextView location;
            public CircleImageView profilePic;
            public RelativeLayout rootLayout;
            public CheckBox checkBox;


            public TeamViewHolder(View itemView) {
                super(itemView);
                this.name = (TextView) itemView.findViewById(R.id.name);
                this.profilePic = (CircleImageView) itemView.findViewById(R.id.profilePic);
                this.location = (TextView) itemView.findViewById(R.id.location);
                this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootRl);
                this.checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            }
        }
    }

    /**
     * Binds user rows in one of two modes. In tick mode, rows toggle a selection stored on each
     * User, and Done collects the selection. Otherwise one tap returns that single user.
     */
    public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {


        public List<User> users;

        public UserAdapter(List<User> users) {
            this.users = users;
        }

        @Override
        public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.challenge_invites_view, null);
            return new UserViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
            User user = users.get(position);

            holder.location.setText(user.getAddress());
            RequestBuilder<Drawable> request = null;
            // The profile photo is loaded only when the helper returns non-null and the user has a
            // picture. Otherwise gender picks the avatar: "Male" in any case gives the male one,
            // any other non-null value gives the female one, and a null gender loads nothing.
            if (UiHelper.showUserNameAndPic(user, holder.name) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                request = UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                request.into(holder.profilePic);
            } else {
                if (user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        request = Glide.with(context).load(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        request = Glide.with(context).load(R.drawable.female_profile_avator_black_24dp);
                    }
                    request.into(holder.profilePic);
                }
            }

            // Tick mode needs type "Buddy" or "unknown", onlyMyTeam set, and either one of the
            // listed category ids or the sport golf. Every other case falls through to single-tap
            // return.
            if ((type.equalsIgnoreCase("Buddy") || type.equalsIgnoreCase("unknown")) && onlyMyTeam) {
                if (categoryId.equalsIgnoreCase("D101")
                        || categoryId.equalsIgnoreCase("D103")
                        || categoryId.equalsIgnoreCase("D104")
                        || categoryId.equalsIgnoreCase("D105")
                        || sportsName.equalsIgnoreCase("golf")) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    // The tag carries the user so the listeners can read it back. The checked
                    // state is restored from the user because recycled views keep the ticks of
                    // earlier rows.
                    holder.checkBox.setTag(user);
                    holder.checkBox.setChecked(user.isSelected());
                    // A tap on the row flips the box and moves the count by one. For example, with
                    // a count of 2, tapping an unticked row ticks it, marks the user selected, and
                    // shows "3".
                    holder.rootLayout.setOnClickListener(v -> {
                        if (holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(false);
                            selectedTotal--;
                        } else {
                            holder.checkBox.setChecked(true);
                            selectedTotal++;
                        }
                        try {
                            if (holder.checkBox.isChecked())
                                holder.checkBox.setChecked(true);
                            else
                                holder.checkBox.setChecked(false);

                            User checkedUser = (User) holder.checkBox.getTag();
                            checkedUser.setSelected(holder.checkBox.isChecked());
                            user.setSelected(holder.checkBox.isChecked());
                            searchCount.setText(selectedTotal + "");
                        } catch (Exception e) {

                        }
                    });
                    // The checkbox has already toggled itself when this listener runs.
                    holder.checkBox.setOnClickListener(v -> {
                        // Tracing a tick: the box is already checked on entry, so it is cleared
                        // and the count rises by one, then the second step sets it back. The box
                        // ends checked and the user selected. An untick runs the mirror image and
                        // lowers the count.
                        if (holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(false);
                            selectedTotal++;
                        } else {
                            holder.checkBox.setChecked(true);
                            selectedTotal--;
                        }
                        try {
                            if (holder.checkBox.isChecked())
                                holder.checkBox.setChecked(false);
                            else
                                holder.checkBox.setChecked(true);

                            User user1 = (User) holder.checkBox.getTag();
                            user1.setSelected(holder.checkBox.isChecked());
                            user.setSelected(holder.checkBox.isChecked());
                            searchCount.setText(selectedTotal + "");
                        } catch (Exception e) {

                        }
                    });
                    // Returning here keeps the single-select code below from hiding the box and
                    // replacing the row listener.
                    return;
                }
            }
            // Single-select row. The box is hidden and a tap returns a one-element list holding
            // this user.
            holder.checkBox.setVisibility(View.GONE);
            ArrayList<User> members = new ArrayList<>();
            members.add(user);
            holder.rootLayout.setOnClickListener(v -> {
                returnUsers(members);
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        /**
         * Done's handler. It counts ticks from each user's selected flag in the activity's full
         * list, not from selectedTotal or the filtered list, and needs from 1 to 16 of them. For
         * example, 17 ticked users show the limit toast and the activity stays open.
         */
        public void done() {
            ArrayList<User> members = new ArrayList<>();
            for (User item : FollowerSelectionForChallenge.this.users) {
                if (item != null) {
                    if (item.isSelected()) {
                        members.add(item);
                    }
                }
            }
            if (members.size() < 1)
                Toast.makeText(context, "Please invite at least one player", Toast.LENGTH_SHORT).show();
            else if (members.size() > 16)
                Toast.makeText(context, "You can only invite to 16 players", Toast.LENGTH_SHORT).show();
            else {
                returnUsers(new ArrayList<>(members));
            }
        }

        public class UserViewHolder extends RecyclerView.ViewHolder {

            public TextView name;
            public TextView location;
            public CircleImageView profilePic;
            public RelativeLayout rootLayout;
            public CheckBox checkBox;


            public UserViewHolder(View itemView) {
                super(itemView);
                this.name = (TextView) itemView.findViewById(R.id.name);
                this.profilePic = (CircleImageView) itemView.findViewById(R.id.profilePic);
                this.location = (TextView) itemView.findViewById(R.id.location);
                this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootRl);
                this.checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            }
        }
    }

    /**
     * The user list goes back as one Serializable extra. Both return paths use the same result
     * code, and the activity then closes.
     */
    public final void returnUsers(ArrayList<User> members) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedUsers", members);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(2521, intent);
        finish();
    }

    /**
     * onlyMyTeam is sent back with the team so the caller can tell which side of the challenge it
     * fills.
     */
    public void finishWithTeam(Team team) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("onlyMyTeam", onlyMyTeam);
        bundle.putSerializable("myTeam", team);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(2521, intent);
        finish();
    }
}
