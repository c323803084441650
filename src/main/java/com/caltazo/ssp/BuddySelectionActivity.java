/*
 * Lets the user pick challenge opponents, or one of their own teams, from a server-paged list and
 * hands the choice back to the calling screen as an activity result. Intent extras set the search
 * filters and the mode. With onlyMyTeam the list shows teams, and a tap finishes with that team.
 * Otherwise it shows users, sorted on the first page, who can be picked one at a time or ticked in
 * groups. loadFirstPage fetches page 0 on start and on pull-to-refresh, and each adapter's scroll
 * listener calls loadNextPage near the list end while allLoaded is false. page, requestedPage and
 * allLoaded hold the paging state, and selectedCountValue holds the tick count shared by the view
 * holders.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.BuddySelectionLoadHandler;
import app.base.BaseActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Hosts one RecyclerView whose adapter is swapped between UserAdapter and TeamAdapter. A null
 * entry in teams or users stands for the loading row at the end of the list.
 */
public class BuddySelectionActivity extends BaseActivity {

    @BindView(R.id.selectedCount)
    public LinearLayout selectedCount;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.label)
    public TextView label;
    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.searchCount)
    public TextView searchCount;
    @BindView(R.id.done)
    public Button done;
    @BindView(R.id.errorIcon)
    public ImageView errorIcon;
    @BindView(R.id.errorText)
    public TextView errorText;
    @BindView(R.id.errorRl)
    public RelativeLayout errorRl;
    @BindView(R.id._swipeRefresh)
    public SwipeRefreshLayout _swipeRefresh;
    /**
     * These filter values go with every search request. The defaults hold only when the launching
     * Intent has no extras; otherwise onCreate overwrites each with Bundle.getString, which
     * returns null for an absent key.
     */
    public String challengeLevel = "city";
    public String type = "Buddy";
    public String gender = "Male";
    public String sportsId;
    public String categoryId;
    public String sportsName;
    /**
     * Chooses the mode. When true, the screen shows teams and returns on a single tap; when false,
     * it shows users. The flag is also sent to the server and decides which list and adapter
     * loadNextPage extends.
     */
    public boolean onlyMyTeam;
    /**
     * Number of ticked users, shown in searchCount. The view holder toggles change it, and
     * pull-to-refresh resets it to 0.
     */
    public int selectedCountValue = 0;
    /**
     * Replaced by a new UserAdapter on every first-page load and on every search keystroke.
     */
    public RecyclerView.Adapter userAdapter;
    public TeamAdapter teamAdapter;
    /**
     * Filled by loadFirstPage. A null entry marks the loading row appended by loadNextPage.
     */
    public List<Team> teams;
    public List<User> users;
    /**
     * page is the index of the next page to fetch. loadFirstPage sets it to 1 only when page 0
     * comes back full.
     */
    public int pageSize = 10, page = 0;
    /**
     * Set when a page returns fewer than pageSize rows, returns no rows, or the request fails.
     * While it is true the scroll listeners stop calling loadNextPage.
     */
    public boolean allLoaded = false;
    /**
     * Highest page already requested. loadNextPage compares it with page so that each page is
     * requested once, however many scroll events arrive.
     */
    public int requestedPage = 0;

    /**
     * The guard passes only while requestedPage lags page, and requestedPage is raised before the
     * request goes out, so later scroll callbacks are ignored until page moves on. Example with
     * pageSize 10: page 0 returns 10 rows, so page becomes 1 while requestedPage is still 0. The
     * first qualifying scroll requests page 1, and later scrolls do nothing.
     * BuddySelectionLoadHandler, built with this activity, receives the response.
     */
    public static void loadNextPage(BuddySelectionActivity act) {
        if (act.requestedPage < act.page) {
            act.requestedPage = act.page;
            RecyclerView.Adapter adapter;
            List l;
            if (act.onlyMyTeam) {
                // Appending a null row makes the adapter show a progress row at the end.
                // notifyItemInserted at the new last index adds that row without rebinding the
                // others.
                act.teams.add(null);
                adapter = act.teamAdapter;
                l = act.teams;
            } else {
                act.users.add(null);
                adapter = act.userAdapter;
                l = act.users;
            }
            adapter.notifyItemInserted(l.size() - 1);
            SportsApiCalls.searchChallenges(act.page, act.pageSize, act.currentUser.getContactNo(), act.type, act.challengeLevel, act.gender, act.sportsId, act.onlyMyTeam, new BuddySelectionLoadHandler(act));
        }
    }

    /**
     * Returns the tapped team and the mode flag to the caller and closes the screen. It uses
     * result code 2525, which differs from the 7789 used for the user list.
     */
    public static void finishWithTeam(BuddySelectionActivity act, Team team) {
        Bundle b = new Bundle();
        b.putBoolean("onlyMyTeam", act.onlyMyTeam);
        b.putSerializable("myTeam", team);
        Intent resultIntent = new Intent();
        resultIntent.putExtras(b);
        act.setResult(2525, resultIntent);
        act.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait for as long as this activity is shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_buddy_selection);
        ButterKnife.bind(this);

        // The lists are created before loadFirstPage and any adapter, since all of them read from
        // and append to these lists.
        teams = new ArrayList<>();
        users = new ArrayList<>();

        // When extras exist, every filter is taken from them, and an absent onlyMyTeam reads as
        // false. The mode also sets the heading and whether the tick counter and Done button are
        // visible, because only user mode allows picking a group.
        if (getIntent() != null) {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                challengeLevel = b.getString("challengeLevel");
                type = b.getString("type");
                onlyMyTeam = b.getBoolean("onlyMyTeam");
                gender = b.getString("gender");
                sportsId = b.getString("sportsId");
                categoryId = b.getString("categoryId");
                sportsName = b.getString("sportsName");
                if (onlyMyTeam) {
                    label.setText("Select Your Team");
                    selectedCount.setVisibility(View.GONE);
                    done.setVisibility(View.GONE);
                } else {
                    label.setText("Select Opponent");
                    selectedCount.setVisibility(View.VISIBLE);
                    done.setVisibility(View.VISIBLE);
                }
            }
        }

        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        _swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // Pull-to-refresh clears both lists and the tick count before refetching page 0, because
        // loadFirstPage appends to the lists instead of replacing them.
        _swipeRefresh.setOnRefreshListener(() -> {
            selectedCountValue = 0;
            teams.clear();
            users.clear();
            loadFirstPage();
        });
        loadFirstPage();
        // Filters the rows already loaded on every text change. It builds a new adapter each time
        // and does not send a server request.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString();
                if (onlyMyTeam) {
                    if (query.length() > 0) {
                        // UiHelper builds the pattern from the query, with ".*" passed as its
                        // start and end, and the pattern is matched against the lowercased team
                        // name. Pattern.matches must match the whole name. Loading placeholders
                        // and teams without a name are skipped, and matches go into a new list so
                        // that teams stays intact.
                        StringBuilder builder = UiHelper.newBuilderWithString(".*");
                        String regex = UiHelper.appendLowerCase(query, builder, ".*");
                        List<Team> newList = new ArrayList<>();
                        for (Team team : teams) {
                            if (team != null && team.getTeamName() != null && Pattern.matches(regex, team.getTeamName().toLowerCase())) {
                                newList.add(team);
                            }
                        }
                        teamAdapter = new TeamAdapter(newList);
                    } else {
                        // An empty query, for example after the field is cleared, shows the full
                        // team list again.
                        teamAdapter = new TeamAdapter(teams);
                    }
                    teamAdapter.notifyDataSetChanged();
                    recycleView.setAdapter(teamAdapter);
                } else {
                    if (query.length() > 0) {
                        // Same whole-name pattern match for users, against the lowercased user
                        // name. Null rows and users without a name are left out of the filtered
                        // list.
                        StringBuilder builder = UiHelper.newBuilderWithString(".*");
                        String regex = UiHelper.appendLowerCase(query, builder, ".*");
                        List<User> newList = new ArrayList<>();
                        for (User person : users) {
                            if (person != null && person.getName() != null && Pattern.matches(regex, person.getName().toLowerCase())) {
                                newList.add(person);
                            }
                        }
                        userAdapter = new UserAdapter(newList);
                    } else {
                        userAdapter = new UserAdapter(users);
                    }
                    userAdapter.notifyDataSetChanged();
                    recycleView.setAdapter(userAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Fetches page 0 for the current filters and builds a fresh adapter from the result. page and
     * requestedPage go back to 0 first, so no next page can be requested until this response marks
     * page 1 as available.
     */
    public void loadFirstPage() {
        _swipeRefresh.setRefreshing(true);
        page = 0;
        requestedPage = 0;
        SportsApiCalls.searchChallenges(0, pageSize, currentUser.getContactNo(), type, challengeLevel, gender, sportsId, onlyMyTeam, new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // A response without statusDetails, or with any status other than code 200 and
                // value "success", is ignored after the refresh spinner is stopped, and
                // allLoaded is not changed.
                _swipeRefresh.setRefreshing(false);
                if (jsonObject.has("statusDetails")) {
                    int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        final Gson gson = new Gson();
                        // data is expected to hold both a users array and a teams array, and only
                        // the one for the current mode is read.
                        JsonObject jobj = jsonObject.getAsJsonObject("data");
                        JsonArray jUsers = jobj.getAsJsonArray("users");
                        JsonArray jTeams = jobj.getAsJsonArray("teams");

                        // The spinner has already been stopped above.
                        if (_swipeRefresh.isRefreshing()) {
                            _swipeRefresh.setRefreshing(false);
                        }

                        if (onlyMyTeam) {
                            // A full page means more rows may follow: 10 teams with pageSize 10
                            // sets page to 1. A short page, such as 7 of 10, marks the list
                            // complete and leaves page at 0.
                            if (jTeams.size() > 0) {
                                if (pageSize == jTeams.size()) {
                                    page = 1;
                                    allLoaded = false;
                                } else {
                                    allLoaded = true;
                                }
                                // Gson parses each element into a Team, and teams are appended in
                                // server order.
                                for (JsonElement elem : jTeams) {
                                    Team m = gson.fromJson(elem.getAsJsonObject().toString(), Team.class);
                                    teams.add(m);
                                }
                                // The new adapter on the full list replaces any earlier one,
                                // including a filtered search adapter.
                                teamAdapter = new TeamAdapter(teams);
                                teamAdapter.notifyDataSetChanged();
                                recycleView.setAdapter(teamAdapter);
                                recycleView.setVisibility(View.VISIBLE);
                                errorRl.setVisibility(View.GONE);
                                done.setVisibility(View.VISIBLE);
                            } else {
                                // With no teams, the error panel shows the team icon and message,
                                // and the list, counter and Done button are hidden.
                                allLoaded = true;
                                selectedCount.setVisibility(View.GONE);
                                errorRl.setVisibility(View.VISIBLE);
                                recycleView.setVisibility(View.GONE);
                                done.setVisibility(View.GONE);
                                errorIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_team_error));
                                errorText.setText("No teams found for matching criteria to challenge");
                                done.setVisibility(View.GONE);
                            }
                        } else {
                            if (jUsers.size() > 0) {
                                // Same full-page rule as for teams: only a page of exactly
                                // pageSize users sets page to 1.
                                if (pageSize == jUsers.size()) {
                                    page = 1;
                                    allLoaded = false;
                                } else {
                                    allLoaded = true;
                                }
                                for (JsonElement elem : jUsers) {
                                    User m = gson.fromJson(elem.getAsJsonObject().toString(), User.class);
                                    users.add(m);
                                }
                                // Unlike teams, users are sorted by User's natural ordering before
                                // they are shown.
                                Collections.sort(users);

                                userAdapter = new UserAdapter(users);
                                userAdapter.notifyDataSetChanged();
                                recycleView.setAdapter(userAdapter);

                                done.setVisibility(View.VISIBLE);
                                recycleView.setVisibility(View.VISIBLE);
                                errorRl.setVisibility(View.GONE);
                            } else {
                                // With no users, the error panel shows the no-buddy icon and
                                // message in place of the list.
                                allLoaded = true;
                                selectedCount.setVisibility(View.GONE);
                                errorRl.setVisibility(View.VISIBLE);
                                recycleView.setVisibility(View.GONE);
                                done.setVisibility(View.GONE);
                                errorIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_buddy_error));
                                errorText.setText("No players found for matching criteria to challenge");
                                done.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Any network failure stops all further paging until the next refresh, and the
                // refresh spinner is stopped.
                allLoaded = true;
                _swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Sends the given users back under the key selectedUsers with result code 7789, then closes
     * the screen. The single-tap path calls it with a one-element list.
     */
    public final void returnSelectedUsers(ArrayList<User> users) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("selectedUsers", users);
        intent.putExtras(b);
        setResult(7789, intent);
        finish();
    }

    /**
     * Shows users, plus a loading row for each null entry. Each instance also adds a scroll
     * listener to the activity's RecyclerView, which drives paging.
     */
    public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int lastVisible;
        public int totalItemCount;
        /**
         * Loading starts once the last visible position is within this many rows of the item
         * count. Example: 10 items with last visible position 1 gives 10 <= 1 + 9, so loadNextPage
         * is called.
         */
        public int loadThreshold = 9;
        public List<User> users;

        public UserAdapter(List<User> users) {
            this.users = users;
            // Shows the current tick count in searchCount whenever a user adapter is built, for
            // example after a search or a refresh.
            UiHelper.showIntAndString(new StringBuilder(), selectedCountValue, "", searchCount);
            // The listener needs findLastVisibleItemPosition, so it is added only for a
            // LinearLayoutManager, which onCreate installs.
            if (recycleView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) recycleView.getLayoutManager();
                RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = lm.getItemCount();
                        lastVisible = lm.findLastVisibleItemPosition();
                        if (totalItemCount <= lastVisible + loadThreshold) {
                            if (!allLoaded) {
                                loadNextPage(BuddySelectionActivity.this);
                            }
                        }
                    }
                };
                recycleView.addOnScrollListener(onScrollListener);
            }
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        // 2 = loading row (null placeholder), 1 = user row
        @Override
        public int getItemViewType(int position) {
            return (users.get(position) == null ? 2 : 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // getItemViewType returns only 1 or 2, so the null fallthrough here is never reached.
            RecyclerView.ViewHolder viewHolder = null;
            View v;
            if (viewType == 2) {
                v = UiHelper.inflateViewWithAttach(viewGroup, R.layout.progress_item, viewGroup, false);
                viewHolder = new UserProgressViewHolder(v);
            } else if (viewType == 1) {
                v = UiHelper.inflateViewWithAttach(viewGroup, R.layout.challenge_invites_view, viewGroup, false);
                viewHolder = new UserViewHolder(v);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // user is null for the loading row, so it is used only in case 1.
            User user = users.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    UserViewHolder mvh = (UserViewHolder) holder;
                    mvh.locationText.setText(user.getAddress());
                    RequestBuilder grb = null;
                    // The stored profile picture is loaded only when UiHelper's name step returns
                    // non-null and a picture is set. Otherwise a gender avatar is loaded when the
                    // gender is known; with neither, no image is loaded here.
                    if (UiHelper.showUserNameAndPic(user, mvh.nameText) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                        grb = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(context), R.drawable.male_profile_avator_black_24dp);
                        grb.into(mvh.profilePic);
                    } else if (user.getGender() != null) {
                        RequestManager rb = user.getGender().equalsIgnoreCase("Male") ? Glide.with(context) : Glide.with(context);
                        grb = (rb.load(user.getGender().equalsIgnoreCase("Male") ? R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp));
                        grb.into(mvh.profilePic);
                    }
                    // Group picking is offered for buddy or unknown challenges in categories D101,
                    // D103, D104 or D105, or for golf. The checkbox tag holds the user, and its
                    // state is restored from isSelected because holders are reused for other
                    // users. In every other case a tap on the row returns that single user at
                    // once.
                    if ((type.equalsIgnoreCase("buddy") || type.equalsIgnoreCase("unknown"))
                            && (
                            categoryId.equalsIgnoreCase("D101") ||
                                    categoryId.equalsIgnoreCase("D103") ||
                                    categoryId.equalsIgnoreCase("D104") ||
                                    categoryId.equalsIgnoreCase("D105") ||
                                    sportsName.equalsIgnoreCase("golf"))
                    ) {
                        mvh.checkBox.setVisibility(View.VISIBLE);
                        mvh.checkBox.setTag(user);
                        mvh.checkBox.setChecked(user.isSelected() ? true : false);
                        mvh.rootLayout.setOnClickListener((v) -> mvh.toggleFromRow(user, v));
                        mvh.checkBox.setOnClickListener((v) -> mvh.toggleFromCheckBox(user, v));
                    } else {
                        mvh.checkBox.setVisibility(View.GONE);
                        ArrayList<User> singleUserList = new ArrayList<>();
                        singleUserList.add(user);
                        mvh.rootLayout.setOnClickListener((v) -> mvh.selectSingleUser(singleUserList, v));
                    }
                    break;
                case 2:
                    UserProgressViewHolder userProgressViewHolder = (UserProgressViewHolder) holder;
                    userProgressViewHolder.progressBar.setIndeterminate(true);
                    break;
            }
        }

        public class UserViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;
            public TextView nameText;
            public CircleImageView profilePic;
            public TextView locationText;
            public RelativeLayout rootLayout;

            public UserViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.name);
                profilePic = (CircleImageView) itemView.findViewById(R.id.profilePic);
                locationText = (TextView) itemView.findViewById(R.id.location);
                rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootRl);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            }

            public void selectSingleUser(ArrayList<User> users, View v) {
                returnSelectedUsers(users);
            }

            /**
             * Handles a tap on the row outside the checkbox. It flips the box and moves the count
             * one step in the same direction. It then copies the new state to the tagged user and
             * the bound user and shows the count. An exception in the second block is caught and
             * dropped.
             */
            public void toggleFromRow(User user, View v) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    --selectedCountValue;
                } else {
                    checkBox.setChecked(true);
                    ++selectedCountValue;
                }
                try {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(true);
                    } else {
                        checkBox.setChecked(false);
                    }
                    User parcelItem = (User) checkBox.getTag();
                    parcelItem.setSelected(checkBox.isChecked());
                    user.setSelected(checkBox.isChecked());
                    searchCount.setText("" + selectedCountValue);
                } catch (Exception e) {
                }
            }

            /**
             * Handles a tap on the checkbox itself, which the framework has already toggled before
             * this listener runs, so the steps undo and then redo that toggle. Tapping an
             * unchecked box: it is now checked, so it is set false and the count rises, then it is
             * set back to true. The box ends checked with one more in the count. Tapping a checked
             * box ends unchecked with one less. Both user flags and searchCount then follow the
             * final state.
             */
            public void toggleFromCheckBox(User user, View v) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    ++selectedCountValue;
                } else {
                    checkBox.setChecked(true);
                    --selectedCountValue;
                }
                try {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                    User parcelItem = (User) checkBox.getTag();
                    parcelItem.setSelected(checkBox.isChecked());
                    user.setSelected(checkBox.isChecked());
                    searchCount.setText("" + selectedCountValue);
                } catch (Exception e) {
                }
            }
        }

        /**
         * Holder for the loading row, whose bar is set to indeterminate when it is bound.
         */
        public class UserProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public UserProgressViewHolder(View itemView) {
                super(itemView);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            }
        }
    }

    /**
     * Works like UserAdapter, with the same paging listener, threshold and loading row, but for
     * teams. There is no tick count and no multi-select, and a tap returns the team.
     */
    public class TeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int lastVisible;
        public int totalItemCount;
        public int loadThreshold = 9;
        public List<Team> teams;

        public TeamAdapter(List<Team> teams) {
            this.teams = teams;
            if (recycleView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager lm = (LinearLayoutManager) recycleView.getLayoutManager();
                RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = lm.getItemCount();
                        lastVisible = lm.findLastVisibleItemPosition();
                        if (totalItemCount <= lastVisible + loadThreshold) {
                            if (!allLoaded) {
                                loadNextPage(BuddySelectionActivity.this);
                            }
                        }
                    }
                };
                recycleView.addOnScrollListener(onScrollListener);
            }
        }

        @Override
        public int getItemCount() {
            return teams.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        // 2 = loading row (null placeholder), 1 = team row
        @Override
        public int getItemViewType(int position) {
            return (teams.get(position) == null ? 2 : 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View v;
            if (viewType == 2) {
                v = UiHelper.inflateViewWithAttach(viewGroup, R.layout.progress_item, viewGroup, false);
                viewHolder = new TeamProgressViewHolder(v);
            } else if (viewType == 1) {
                v = UiHelper.inflateViewWithAttach(viewGroup, R.layout.challenge_invites_view, viewGroup, false);
                viewHolder = new TeamViewHolder(v);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Team team = teams.get(position);
            switch (holder.getItemViewType()) {
                case 1:
                    TeamViewHolder mvh = (TeamViewHolder) holder;
                    mvh.locationText.setText(team.getLocation());
                    RequestBuilder grb = null;
                    // The team icon is loaded through UiHelper only when the name step returns
                    // non-null and an icon is set. Otherwise the default team icon is loaded, so
                    // every team row gets an image.
                    if (UiHelper.showTeamNameAndIcon(team, mvh.nameText) != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                        grb = (RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(context), R.drawable.team_icon_black_24dp);
                    } else {
                        grb = Glide.with(context).load(R.drawable.team_icon_black_24dp);
                    }
                    grb.into(mvh.profilePic);
                    // A tap on a team row finishes the activity at once, through finishWithTeam,
                    // with that team.
                    mvh.rootLayout.setOnClickListener((v) -> mvh.onTeamClick(team, v));
                    break;
                case 2:
                    TeamProgressViewHolder teamProgressViewHolder = (TeamProgressViewHolder) holder;
                    teamProgressViewHolder.progressBar.setIndeterminate(true);
                    break;
            }
        }

        public class TeamViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;
            public TextView nameText;
            public CircleImageView profilePic;
            public TextView locationText;
            public RelativeLayout rootLayout;

            public TeamViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.name);
                profilePic = (CircleImageView) itemView.findViewById(R.id.profilePic);
                locationText = (TextView) itemView.findViewById(R.id.location);
                rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootRl);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            }

            public void onTeamClick(Team m, View v) {
                finishWithTeam(BuddySelectionActivity.this, m);
            }
        }

        /**
         * Holder for the team list's loading row, bound in case 2 of onBindViewHolder.
         */
        public class TeamProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public TeamProgressViewHolder(View itemView) {
                super(itemView);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            }
        }
    }
}
