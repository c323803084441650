/*
 * Shows a three-column grid of buddies or teams that can be invited to a tournament, with a search
 * box that filters the grid and a running count of selected entries. The intent supplies the mode,
 * the tournament id and the ids already invited. loadData fetches both lists for the tournament,
 * marks entries whose id is already invited, and attaches the adapter for the mode. BuddyAdapter
 * and TeamAdapter read and change the activity's selectedTotal, invitedIds, searchCount and invite
 * button directly. Each tap flips the item's selected flag, which the invite handler later reads
 * from whatever adapter is in the adapter field.
 */
package com.caltazo.ssp;

import android.content.pm.ActivityInfo;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.util.UiHelper;
import app.base.BaseActivity;
import app.dialog.DialogHelper;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.api.client.ApiClient;
import app.util.SpacingItemDecoration;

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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DTournamentInviteToActivity extends BaseActivity {

    /**
     * Read from the intent and sent with every load request and invite call; it stays null when
     * the intent has no such extra.
     */
    public String tournamentId;
    // Toolbar
    @BindView(R.id.label)
    public TextView label;

    //SearchView
    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.searchCount)
    public TextView searchCount;
    @BindView(R.id.selectedCount)
    public LinearLayout selectedCount;

    //RecycleView
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;

    @BindView(R.id.swipeRefresh)
    public SwipeRefreshLayout _swipeRefresh;
    /**
     * Full lists from the last load. They are cleared in place at the start of each load and
     * refilled from the response; the search filter builds new lists from them and does not change
     * them.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Number of entries shown as selected, counting those already invited. It starts at the size
     * of invitedIds, is reset to that size on every load, and moves by one per tap in either
     * adapter. Example: two invited ids plus one new tap give 3.
     */
    public int selectedTotal = 0;

    /**
     * Any value other than "buddy", compared without case, is treated as team mode by the checks
     * in this class.
     */
    public String tournamentMode = "buddy";

    /**
     * Ids already invited: contact numbers for buddies, team ids for teams. Entries whose id is
     * here render grey and disabled, and these ids are removed from what the invite button sends.
     */
    public ArrayList<String> invitedIds;
    @BindView(R.id.invite)
    public Button invite;
    /**
     * The adapter attached to the grid. The invite click handler casts it to BuddyAdapter or
     * TeamAdapter by mode and reads its list, so it has to be replaced whenever the grid's adapter
     * is.
     */
    public RecyclerView.Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_d_tournament_invite_to);

        ButterKnife.bind(this);

        recycleView.setHasFixedSize(true);
        // Three columns, with the spacing decoration set to 12 between cells.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.addItemDecoration(new SpacingItemDecoration(12));

        users = new ArrayList<>();
        teams = new ArrayList<>();

        if (getIntent() != null) {
            if (getIntent().getStringExtra("tournamentMode") != null) {
                tournamentMode = getIntent().getStringExtra("tournamentMode");
            }
            if (getIntent().getStringExtra("tournamentLevel") != null) {
                String tournamentLevel = getIntent().getStringExtra("tournamentLevel");
            }
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // Without this extra, invitedIds becomes an empty list, so loadData and the adapters
            // can call size and contains on it.
            if (getIntent().getExtras().containsKey("invitedIds")) {
                invitedIds = getIntent().getStringArrayListExtra("invitedIds");
                selectedTotal = invitedIds.size();
            } else {
                invitedIds = new ArrayList<>();
            }

        }

        // The mode picks the title and the search hint; the same check picks the adapter when
        // searching and loading.
        if (tournamentMode.equalsIgnoreCase("buddy")) {
            label.setText("Invite Buddies");
            search.setHint("Search buddies...");
        } else {
            label.setText("Invite Teams");
            search.setHint("Search teams...");
        }

        _swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.green));
        // Pull to refresh reloads everything. loadData clears the lists first, and both onSuccess
        // and onFailure stop the spinner.
        _swipeRefresh.setOnRefreshListener(() -> loadData());
        loadData();
        // Each keystroke builds a fresh adapter, over a filtered copy or, for empty text, over the
        // full list. Creating it also rewrites the count label. Selection flags live on the shared
        // User and Team objects, so they survive filtering.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();

                if (tournamentMode.equalsIgnoreCase("buddy")) {
                    if (text.length() > 0) {
                        // The typed text is lowercased and wrapped in ".*" on both sides, for
                        // example "Jo" matches "john". The text is quoted, so typed
                        // metacharacters such as "(" or "*" are matched literally.
                        final String pattern = ".*" + Pattern.quote(text.toLowerCase()) + ".*";
                        List<User> usersList = new ArrayList<>();
                        for (User user : users) {
                            if (Pattern.matches(pattern, user.getName().toLowerCase())) {
                                usersList.add(user);
                            }
                        }
                        adapter = new BuddyAdapter(usersList);
                    } else {
                        adapter = new BuddyAdapter(users);
                    }
                } else {
                    if (text.length() > 0) {
                        final String pattern = ".*" + Pattern.quote(text.toLowerCase()) + ".*";
                        List<Team> teamList = new ArrayList<>();
                        for (Team team : teams) {
                            if (Pattern.matches(pattern, team.getTeamName().toLowerCase())) {
                                teamList.add(team);
                            }
                        }
                        adapter = new TeamAdapter(teamList);
                    } else {
                        adapter = new TeamAdapter(teams);
                    }
                }
                adapter.notifyDataSetChanged();
                recycleView.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Fetches buddies and teams for the tournament in one request. Taps made before a reload are
     * lost, because new objects from the response replace the old ones, and the count goes back to
     * the invited size.
     */
    public void loadData() {
        selectedTotal = invitedIds.size();
        users.clear();
        teams.clear();
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                //parse the response
                if (_swipeRefresh.isRefreshing()) {
                    _swipeRefresh.setRefreshing(false);
                }
                // Parsing happens only when statusDetails reports code 200 with the value success,
                // compared without case. Any other reply leaves both lists empty.
                if (response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {


                        Gson gson = new Gson();

                        // A buddy adapter is attached whenever users arrive, whatever the mode; in
                        // team mode the team block below replaces it.
                        JsonArray userArray = response.getAsJsonObject("data").getAsJsonArray("users");
                        if (userArray.size() > 0) {
                            for (JsonElement object : userArray) {
                                User user = gson.fromJson(object.getAsJsonObject().toString(), User.class);
                                // Users are matched against invitedIds by contact number and teams
                                // by team id, so entries invited earlier start out selected.
                                if (invitedIds != null && !invitedIds.isEmpty() && invitedIds.contains(user.getContactNo())) {
                                    user.setSelected(true);
                                }
                                users.add(user);
                            }
                            adapter = new BuddyAdapter(users);
                            adapter.notifyDataSetChanged();
                            recycleView.setAdapter(adapter);
                        }
                        JsonArray teamArray = response.getAsJsonObject("data").getAsJsonArray("teams");
                        if (teamArray.size() > 0) {
                            for (JsonElement object : teamArray) {
                                Team team = gson.fromJson(object.getAsJsonObject().toString(), Team.class);
                                if (invitedIds != null && !invitedIds.isEmpty() && invitedIds.contains(team.getTeamId())) {
                                    team.setSelected(true);
                                }
                                teams.add(team);
                            }
                            // The team adapter is attached only outside buddy mode, so the
                            // invite button's cast matches the mode.
                            if (!tournamentMode.equalsIgnoreCase("buddy")) {
                                adapter = new TeamAdapter(teams);
                                adapter.notifyDataSetChanged();
                                recycleView.setAdapter(adapter);
                            }
                        }
                    }
                }
            }

            // On failure only the spinner stops; the lists stay as cleared.
            @Override
            public void onFailure(Throwable t) {
                if (_swipeRefresh.isRefreshing()) {
                    _swipeRefresh.setRefreshing(false);
                }
            }
        };
        // ResponseForwarder hands the server's reply to the listener above.
        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject data = new JsonObject();
        JsonObject body = UiHelper.createJsonPair(data, "tournamentId", tournamentId);
        body.add("data", data);
        apiService.getDemoTournamentInvites(body).enqueue(new ResponseForwarder(listener));
    }

    /**
     * Grid adapter for users. The list is held by reference, not copied.
     */
    // The invite callbacks close the loading dialog through these.
    public static DialogHelper getPresenter(DTournamentInviteToActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getBuddyPresenter(DTournamentInviteToActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getInvitePresenter(DTournamentInviteToActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getTeamPresenter(DTournamentInviteToActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Binds users to grid cells and keeps each user's selected flag, the shared selectedTotal and
     * the count label in step with taps.
     */
    public class BuddyAdapter extends RecyclerView.Adapter {

        public List<User> users;

        /**
         * Construction rewrites searchCount from selectedTotal. Only a total above one takes the
         * plural, so 3 shows "3 buddies", while 1 and 0 show "1 buddy" and "0 buddy".
         */
        public BuddyAdapter(List<User> users) {
            this.users = users;
            if (selectedTotal > 1) {
                UiHelper.showAppendedText(new StringBuilder().append(selectedTotal), " buddies", searchCount);
            } else {
                UiHelper.showAppendedText(new StringBuilder().append(selectedTotal), " buddy", searchCount);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            final View view = UiHelper.inflateViewNoAttach(parent, R.layout.tournament_invite_to, null);
            return new BuddyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BuddyViewHolder buddyViewHolder = (BuddyViewHolder) holder;
            User user = users.get(position);
            // The network picture is used only when the helper returns non-null and the user has a
            // profile picture; Glide loads a thumbnail at 0.7 of the size first. Otherwise a
            // gender avatar is set: exactly "Male" gives the male drawable, any other non-null
            // gender the female one, and a null gender sets no image.
            if (UiHelper.showUserNameAndPic(user, buddyViewHolder.titleText) != null && !TextUtils.isEmpty(user.getProfilePic())) {

                final RequestBuilder<Drawable> thumbnailRequestBuilder =
                        Glide.with(getApplicationContext()).load(user.getProfilePic());
                thumbnailRequestBuilder.thumbnail(0.7f);
                thumbnailRequestBuilder.into(buddyViewHolder.iconView);
            } else {
                if (user.getGender() != null) {
                    if (user.getGender().equals("Male")) {
                        buddyViewHolder.iconView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        buddyViewHolder.iconView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
            // The tag holds the bound user, which the click listener reads back.
            buddyViewHolder.checkBox.setTag(user);

            // Three looks. Selected and in invitedIds is grey and disabled, so taps do not toggle
            // it. Unselected is white with the checkbox hidden. Selected but not invited is green.
            if (user.isSelected() && invitedIds.contains(user.getContactNo())) {
                buddyViewHolder.rowLayout.setEnabled(false);
                buddyViewHolder.checkBox.setChecked(true);
                buddyViewHolder.checkBox.setVisibility(View.VISIBLE);
                buddyViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.unReadGrey));
                buddyViewHolder.titleText.setTextColor(getResources().getColor(R.color.white));
            } else if (!user.isSelected()) {
                buddyViewHolder.rowLayout.setEnabled(true);
                buddyViewHolder.checkBox.setChecked(false);
                buddyViewHolder.checkBox.setVisibility(View.GONE);
                buddyViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                buddyViewHolder.titleText.setTextColor(getResources().getColor(R.color.black));
            } else {
                buddyViewHolder.rowLayout.setEnabled(true);
                buddyViewHolder.checkBox.setChecked(true);
                buddyViewHolder.checkBox.setVisibility(View.VISIBLE);
                buddyViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                buddyViewHolder.titleText.setTextColor(getResources().getColor(R.color.white));
            }

            // The listener is set again on every bind, so a recycled holder acts on its current
            // user. The checkbox is flipped first and selectedTotal moves by one; then the card is
            // restyled, the flag is stored on the user, and the label and invite button are
            // updated from the new total. Example: total 1, tap an unchecked card, total 2, label
            // "2 buddies", invite visible.
            buddyViewHolder.rowLayout.setOnClickListener(view -> {
                if (buddyViewHolder.checkBox.isChecked()) {
                    buddyViewHolder.checkBox.setChecked(false);
                    selectedTotal--;
                } else {
                    buddyViewHolder.checkBox.setChecked(true);
                    selectedTotal++;
                }
                try {

                    if (buddyViewHolder.checkBox.isChecked()) {
                        buddyViewHolder.checkBox.setChecked(true);
                        buddyViewHolder.checkBox.setVisibility(View.VISIBLE);
                        buddyViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                        buddyViewHolder.titleText.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        buddyViewHolder.checkBox.setChecked(false);
                        buddyViewHolder.checkBox.setVisibility(View.GONE);
                        buddyViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                        buddyViewHolder.titleText.setTextColor(getResources().getColor(R.color.black));
                    }
                    ((User) buddyViewHolder.checkBox.getTag()).setSelected(buddyViewHolder.checkBox.isChecked());
                    user.setSelected(buddyViewHolder.checkBox.isChecked());

                    if (selectedTotal > 1) {
                        searchCount.setText(selectedTotal + " buddies");
                    } else {
                        searchCount.setText(selectedTotal + " buddy");
                    }

                    // The invite button shows only while at least one entry counts as selected,
                    // invited ones included.
                    if (selectedTotal > 0) {
                        invite.setVisibility(View.VISIBLE);
                    } else {
                        invite.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            });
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
         * Holds the views of one tournament_invite_to cell. The row layout takes the taps and the
         * checkbox carries the tag.
         */
        public class BuddyViewHolder extends RecyclerView.ViewHolder {

            public TextView titleText;
            public CheckBox checkBox;
            public RelativeLayout rowLayout;
            public CircleImageView iconView;
            public CardView cardView;

            public BuddyViewHolder(View view) {
                super(view);
                titleText = view.findViewById(R.id.title);
                checkBox = view.findViewById(R.id.checkBox);
                iconView = view.findViewById(R.id.sportsIcon);
                rowLayout = view.findViewById(R.id.sportViewRl);
                cardView = view.findViewById(R.id.sportsCardView);
            }
        }
    }

    /**
     * Grid adapter for teams. It mirrors BuddyAdapter: invited teams render grey and disabled, and
     * teams selected in this session render green.
     */
    public class TeamAdapter extends RecyclerView.Adapter {

        public List<Team> teams;

        /**
         * Same label rule as BuddyAdapter, using "team" and "teams".
         */
        public TeamAdapter(List<Team> teams) {
            this.teams = teams;

            if (selectedTotal > 1) {
                UiHelper.showAppendedText(new StringBuilder().append(selectedTotal), " teams", searchCount);
            } else {
                UiHelper.showAppendedText(new StringBuilder().append(selectedTotal), " team", searchCount);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = UiHelper.inflateViewNoAttach(parent, R.layout.tournament_invite_to, null);
            return new TeamViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
            Team team = teams.get(position);

            RequestBuilder<Drawable> thumbnailRequestBuilder;
            // A team whose helper result is non-null and that has an icon loads that icon; any
            // other team loads the bundled team drawable. Both go through Glide with a 0.7
            // thumbnail.
            if (UiHelper.showTeamNameAndIcon(team, teamViewHolder.titleText) != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                thumbnailRequestBuilder =
                        Glide.with(getApplicationContext()).load(team.getTeamIcon());
            } else {
                thumbnailRequestBuilder =
                        Glide.with(getApplicationContext()).load(R.drawable.team_icon_black_24dp);
            }
            thumbnailRequestBuilder.thumbnail(0.7f);
            thumbnailRequestBuilder.into(teamViewHolder.iconView);


            // Read back by the click listener below.
            teamViewHolder.checkBox.setTag(team);

            // As for buddies, only teams in invitedIds render grey. A team toggled on stays green
            // after a rebind, such as after filtering.
            if (team.isSelected() && invitedIds.contains(team.getTeamId())) {
                teamViewHolder.rowLayout.setEnabled(false);
                teamViewHolder.checkBox.setChecked(true);
                teamViewHolder.checkBox.setVisibility(View.VISIBLE);
                teamViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.unReadGrey));
                teamViewHolder.titleText.setTextColor(getResources().getColor(R.color.white));
            } else if (!team.isSelected()) {
                teamViewHolder.rowLayout.setEnabled(true);
                teamViewHolder.checkBox.setChecked(false);
                teamViewHolder.checkBox.setVisibility(View.GONE);
                teamViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                teamViewHolder.titleText.setTextColor(getResources().getColor(R.color.black));
            } else {
                teamViewHolder.rowLayout.setEnabled(true);
                teamViewHolder.checkBox.setChecked(true);
                teamViewHolder.checkBox.setVisibility(View.VISIBLE);
                teamViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                teamViewHolder.titleText.setTextColor(getResources().getColor(R.color.white));
            }

            // Same toggle as BuddyAdapter: flip the checkbox, move selectedTotal by one, restyle,
            // store the flag on the team, then refresh the label and the invite button.
            teamViewHolder.rowLayout.setOnClickListener(view -> {
                if (teamViewHolder.checkBox.isChecked()) {
                    teamViewHolder.checkBox.setChecked(false);
                    selectedTotal--;
                } else {
                    teamViewHolder.checkBox.setChecked(true);
                    selectedTotal++;
                }
                try {
                    if (teamViewHolder.checkBox.isChecked()) {
                        teamViewHolder.checkBox.setChecked(true);
                        teamViewHolder.checkBox.setVisibility(View.VISIBLE);
                        teamViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                        teamViewHolder.titleText.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        teamViewHolder.checkBox.setChecked(false);
                        teamViewHolder.checkBox.setVisibility(View.GONE);
                        teamViewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                        teamViewHolder.titleText.setTextColor(getResources().getColor(R.color.black));
                    }
                    ((Team) teamViewHolder.checkBox.getTag()).setSelected(teamViewHolder.checkBox.isChecked());
                    team.setSelected(teamViewHolder.checkBox.isChecked());

                    if (selectedTotal > 1) {
                        searchCount.setText(selectedTotal + " teams");
                    } else {
                        searchCount.setText(selectedTotal + " team");
                    }

                    if (selectedTotal > 0) {
                        invite.setVisibility(View.VISIBLE);
                    } else {
                        invite.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return teams.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * Same cell layout and view ids as BuddyViewHolder.
         */
        public class TeamViewHolder extends RecyclerView.ViewHolder {

            public TextView titleText;
            public CheckBox checkBox;
            public RelativeLayout rowLayout;
            public CircleImageView iconView;
            public CardView cardView;

            public TeamViewHolder(View view) {
                super(view);
                titleText = view.findViewById(R.id.title);
                checkBox = view.findViewById(R.id.checkBox);
                iconView = view.findViewById(R.id.sportsIcon);
                rowLayout = view.findViewById(R.id.sportViewRl);
                cardView = view.findViewById(R.id.sportsCardView);
            }
        }
    }
}
