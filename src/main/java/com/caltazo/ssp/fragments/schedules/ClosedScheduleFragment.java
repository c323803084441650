/*
 * Lists the current user's schedule entries in a RecyclerView, drawing each row with a challenge
 * layout or one of three tournament layouts, with extra details taken from matching challenge and
 * tournament lists. onCreateView binds the views, creates the shared lists and calls
 * loadSchedules. When a user is signed in, loadSchedules turns on the refresh spinner and hands a
 * ClosedScheduleCallback, built with this fragment, to the contact-profile request; without a user
 * it calls populateSchedules at once. populateSchedules sorts the rows newest-first by Schedule's
 * own ordering, builds a ScheduleAdapter over that same list and shows either the list or the
 * error layout. Player and team avatars are then fetched per row as each row is bound, and tapping
 * a row opens the challenge or tournament profile screen.
 */
package com.caltazo.ssp.fragments.schedules;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.TournamentProfileActivity;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.schedules.Schedule;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import app.base.AccountFragment;
import e.t.a.iq.schedules.ClosedScheduleCallback;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.ui.util.UiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.deweyreed.digitalwatchview.DigitalWatchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The fields are public, so the ClosedScheduleCallback that receives this fragment can reach the
 * three lists and populateSchedules. The adapter reads the same list objects when it binds rows.
 */
public class ClosedScheduleFragment extends AccountFragment {

    /**
     * Shown in place of the list whenever populateSchedules finds no schedules, and hidden
     * otherwise.
     */
    @BindView(R.id._errorLayout)
    public RelativeLayout _errorLayout;

    @BindView(R.id._errorText)
    public TextView _errorText;

    /**
     * Its spinner is turned on in loadSchedules before the request and turned off at the start of
     * populateSchedules, so each load that reaches populateSchedules ends with the spinner
     * stopped.
     */
    @BindView(R.id._swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;

    @BindView(R.id._closedScheduleRv)
    public RecyclerView _closedScheduleRv;

    /**
     * The rows to display, sorted newest-first by populateSchedules. ScheduleAdapter keeps a
     * reference to this same list object, so clearing it here also empties the adapter that is
     * showing it.
     */
    public List<Schedule> schedules;
    /**
     * Searched by challenge id when a challenge row is bound. Nothing in this class adds to it, so
     * it stays empty unless something holding this fragment fills it.
     */
    public List<Challenge> challenges;
    /**
     * Searched by tournament id when any of the three tournament row types is bound. As with the
     * challenges, nothing in this class adds to it.
     */
    public List<Tournaments> tournaments;
    /**
     * Null until the first call to populateSchedules, which replaces it with a new adapter on
     * every load. The refresh handler checks it for null for that reason.
     */
    public RecyclerView.Adapter scheduleAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host to include this fragment in options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.closed_schedule_fragment, viewGroup, false);
        // Binding has to happen before the bound fields are used. Every line below this one relies
        // on them.
        ButterKnife.bind(this, view);

        // The lists are created again each time the view is created, so data from an earlier view
        // is dropped. They are also non-null before loadSchedules can reach the callback or
        // populateSchedules.
        schedules = new ArrayList<>();
        tournaments = new ArrayList<>();
        challenges = new ArrayList<>();

        // Tells the RecyclerView that its own size does not change with the adapter's contents, so
        // it can skip some layout passes when items change.
        _closedScheduleRv.setHasFixedSize(true);
        _closedScheduleRv.setLayoutManager(new LinearLayoutManager(context));

        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // Clearing the list and then notifying the old adapter empties the screen while the new
        // request runs. The adapter is null if no earlier load has reached populateSchedules yet.
        _swipeRefreshLayout.setOnRefreshListener(() -> {
            schedules.clear();
            if (scheduleAdapter != null)
                scheduleAdapter.notifyDataSetChanged();

            loadSchedules();
        });

        // The first load runs as soon as the view exists. With no signed-in user it shows the
        // error layout straight away, because the list is still empty.
        loadSchedules();

        return view;
    }


    /**
     * Starts a load. The rows only appear once populateSchedules runs, either directly here or,
     * for a signed-in user, from outside this method.
     */
    public final void loadSchedules() {

        if (currentUser != null) {

            String mobileNo = currentUser.getContactNo();
            // Turned on only for the network path. The no-user path goes straight to
            // populateSchedules, which would turn it off again anyway.
            _swipeRefreshLayout.setRefreshing(true);
            // The callback is given this fragment, and through it the public lists and
            // populateSchedules. The request is keyed by the user's contact number.
            SportsApiCalls.fetchContactProfile(mobileNo, new ClosedScheduleCallback(this)
            );

        } else {
            // With no user, whatever is already in the schedules list is shown. Right after
            // onCreateView that list is empty, so the error layout appears.
            populateSchedules();
        }
    }


    /**
     * Must run on the main thread, since it changes views. It expects schedules to already hold
     * the rows to show.
     */
    public void populateSchedules() {

        // Stops the spinner left running by loadSchedules or by a pull-to-refresh.
        if (_swipeRefreshLayout.isRefreshing())
            _swipeRefreshLayout.setRefreshing(false);

        // Sorting requires Schedule to be Comparable. Sorting in natural order and then reversing
        // gives descending order: entries that sort as A, B, C are shown as C, B, A.
        Collections.sort(schedules);
        Collections.reverse(schedules);

        // A fresh adapter wraps the same schedules list object, so later changes to the fragment's
        // list show up through this adapter.
        scheduleAdapter = new ScheduleAdapter(schedules);
        this.scheduleAdapter.notifyDataSetChanged();
        _closedScheduleRv.setAdapter(this.scheduleAdapter);

        // An empty list shows only the error layout; any rows show only the list. Both views are
        // set in each branch, so a state left by an earlier load never sticks.
        if (schedules.isEmpty()) {
            _errorLayout.setVisibility(View.VISIBLE);
            _closedScheduleRv.setVisibility(View.GONE);
        } else {
            _errorLayout.setVisibility(View.GONE);
            _closedScheduleRv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * An inner, non-static class, so it can reach the fragment's challenges, tournaments, context
     * and startActivity directly. The view type it returns for a row picks one of the four holders
     * below.
     */
    public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The same list object as the fragment's schedules, not a copy, so positions here match
         * that list.
         */
        public List<Schedule> schedules;

        /**
         * Holds a single layout with a left side and a right side, and a multi layout with a
         * horizontal player list. The bind step makes exactly one of the two visible, based on the
         * challenge's category and sport.
         */
        public class ChallengeViewHolder extends RecyclerView.ViewHolder {


            public CardView cardView;

            public LinearLayout multiChallengeLayout, singleChallengeLayout;
            public CircleImageView iconLeft, iconRight;
            public TextView sportsName, dateTime, nameRight, nameLeft, multiSportsName;
            public RecyclerView multiPlayerRecycler;
            public DigitalWatchView timer;

            /**
             * Looks up the views of the schedule_challenge layout by id. The bind step uses every
             * field set here, including the multi-player recycler.
             */
            public ChallengeViewHolder(@NonNull View itemView) {
                super(itemView);

                cardView = itemView.findViewById(R.id.scheduleCardView);
                iconLeft = itemView.findViewById(R.id.iconLeft);
                iconRight = itemView.findViewById(R.id.iconRight);
                timer = itemView.findViewById(R.id.timer);
                nameRight = itemView.findViewById(R.id.nameRight);
                nameLeft = itemView.findViewById(R.id.nameLeft);

                sportsName = itemView.findViewById(R.id.sportsName);
                dateTime = itemView.findViewById(R.id.dateTime);

                multiSportsName = itemView.findViewById(R.id.multiSportsName);
                multiChallengeLayout = itemView.findViewById(R.id.multiChallenge_ll);
                singleChallengeLayout = itemView.findViewById(R.id.singleChallenge_ll);
                multiPlayerRecycler = itemView.findViewById(R.id.multiPlayer_recycler);

            }

            /**
             * Every click handler of this holder opens the same challenge profile. Each is named
             * after the view it serves.
             */
            public void onCardViewClick(Schedule item, View v) {
                openChallengeProfile(item.getModuleId());
            }

            public void onIconLeftClick(Schedule item, View v) {
                openChallengeProfile(item.getModuleId());
            }

            public void onIconRightClick(Schedule item, View v) {
                openChallengeProfile(item.getModuleId());
            }

            public void onNameRightClick(Schedule item, View v) {
                openChallengeProfile(item.getModuleId());
            }

            public void onNameLeftClick(Schedule item, View v) {
                openChallengeProfile(item.getModuleId());
            }

            public void onSportsNameClick(Schedule item, View v) {
                openChallengeProfile(item.getModuleId());
            }

            public void onDateTimeClick(Schedule item, View v) {
                openChallengeProfile(item.getModuleId());
            }
        }

        /**
         * Holder for "tournament-tt5" rows: the tournament icon, name, sport, date, label and a
         * timer. It has no free-text field, so schedule.getText is never shown for this type.
         */
        public class Tournament5ViewHolder extends RecyclerView.ViewHolder {

            public CardView cardView;

            public CircleImageView tournamentIcon;
            public TextView tournamentName, sportsName, dateTime, scheduleLabel;

            public DigitalWatchView timer;

            /**
             * Finds the views in the schedule_tournament_tt5 layout. Every handler below opens the
             * tournament profile for the row's module id, whichever view is tapped.
             */
            public Tournament5ViewHolder(@NonNull View itemView) {
                super(itemView);

                cardView = itemView.findViewById(R.id.scheduleCardView);

                tournamentName = itemView.findViewById(R.id.tournamentName);
                tournamentIcon = itemView.findViewById(R.id.tournamentIcon);
                scheduleLabel = itemView.findViewById(R.id.scheduleLabel);

                timer = itemView.findViewById(R.id.timer);
                sportsName = itemView.findViewById(R.id.sportsName);
                dateTime = itemView.findViewById(R.id.dateTime);

            }

            public void onCardViewClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

            public void onTournamentNameClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

            public void onScheduleLabelClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

            public void onTournamentIconClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

            public void onSportsNameClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

            public void onDateTimeClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }


        }

        /**
         * Holder for "tournament-tt4" rows. It matches the tt5 holder plus scheduleText, which is
         * looked up by the id R.id.text and shows the schedule's text.
         */
        public class Tournament4ViewHolder extends RecyclerView.ViewHolder {

            public CardView cardView;

            public CircleImageView tournamentIcon;
            public TextView tournamentName, sportsName, dateTime, scheduleLabel, scheduleText;

            public DigitalWatchView timer;

            public Tournament4ViewHolder(@NonNull View itemView) {
                super(itemView);

                cardView = itemView.findViewById(R.id.scheduleCardView);

                tournamentName = itemView.findViewById(R.id.tournamentName);
                tournamentIcon = itemView.findViewById(R.id.tournamentIcon);
                scheduleLabel = itemView.findViewById(R.id.scheduleLabel);
                scheduleText = itemView.findViewById(R.id.text);

                timer = itemView.findViewById(R.id.timer);
                sportsName = itemView.findViewById(R.id.sportsName);
                dateTime = itemView.findViewById(R.id.dateTime);

            }

            /**
             * Like the tt5 holder, every click handler opens the tournament profile for the row's
             * module id.
             */
            public void onCardViewClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

            public void onTournamentNameClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

            public void onScheduleLabelClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

            public void onTournamentIconClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

            public void onSportsNameClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

            public void onDateTimeClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

        }

        /**
         * Holder for "tournament-tt1" rows, which show two sides, left and right, each with an
         * avatar and a name. It has no handlers for the two icons, so only the other views respond
         * to taps.
         */
        public class TournamentTt1ViewHolder extends RecyclerView.ViewHolder {

            public CardView cardView;

            public CircleImageView iconLeft, iconRight;
            public TextView tournamentName, scheduleText, sportsName, dateTime, nameRight, scheduleLabel, nameLeft;

            public DigitalWatchView timer;

            public TournamentTt1ViewHolder(@NonNull View itemView) {
                super(itemView);

                cardView = itemView.findViewById(R.id.scheduleCardView);

                iconLeft = itemView.findViewById(R.id.iconLeft);
                iconRight = itemView.findViewById(R.id.iconRight);

                tournamentName = itemView.findViewById(R.id.tournamentName);
                scheduleText = itemView.findViewById(R.id.text);
                scheduleLabel = itemView.findViewById(R.id.scheduleLabel);

                timer = itemView.findViewById(R.id.timer);
                sportsName = itemView.findViewById(R.id.sportsName);
                dateTime = itemView.findViewById(R.id.dateTime);
                nameLeft = itemView.findViewById(R.id.nameLeft);
                nameRight = itemView.findViewById(R.id.nameRight);

            }


            /**
             * Each handler here opens the tournament profile for the row's module id.
             */
            public void onCardViewClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

            public void onTournamentNameClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

            public void onScheduleLabelClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

            public void onSportsNameClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

            public void onDateTimeClick(Schedule item, View v) {
                openTournamentProfile(item.getModuleId());
            }

        }

        /**
         * Fills the horizontal player strip of a multi-player challenge row. Each entry is a
         * contact id whose name and avatar are loaded through loadAcceptedPlayerAvatar, using the
         * challenge type to pick the lookup.
         */
        public class InvitedPlayersAdapter extends RecyclerView.Adapter {

            public Challenge challenge;
            public List<String> players;

            public InvitedPlayersAdapter(Challenge challenge, List<String> invitedPlayers) {
                this.players = invitedPlayers;
                this.challenge = challenge;
            }


            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                // The view is inflated without being attached, because the RecyclerView attaches
                // item views itself.
                View view = UiHelper.inflateViewNoAttach(viewGroup, R.layout.sport_child_layout, null);
                return new InvitedPlayersAdapter.PlayerViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

                // The cast holds because onCreateViewHolder only ever creates PlayerViewHolder.
                PlayerViewHolder holder = (PlayerViewHolder) viewHolder;

                String contact = players.get(i);
                // Color and visibility are reset on every bind because holders are reused between
                // entries.
                holder.name.setTextColor(Color.BLACK);
                holder.name.setVisibility(View.VISIBLE);

                // The name and avatar arrive later through a network callback. Until then the
                // holder shows whatever it showed before.
                loadAcceptedPlayerAvatar(challenge,
                        holder.avatar,
                        holder.name,
                        contact);

            }


            @Override
            public int getItemCount() {
                // Shows at most three entries, whatever the list size: five players give 3 rows,
                // two players give 2, and an empty list gives 0.
                return players.size() <= 3 ? players.size() : 3;
            }


            /**
             * Uses the sport_child_layout views: the sportImage view as the avatar and the
             * sportName view as the player's name.
             */
            public class PlayerViewHolder extends RecyclerView.ViewHolder {

                public TextView name;
                public CircleImageView avatar;

                public PlayerViewHolder(@NonNull View itemView) {
                    super(itemView);

                    avatar = itemView.findViewById(R.id.sportImage);
                    name = itemView.findViewById(R.id.sportName);
                }
            }
        }

        /**
         * Keeps the given list by reference, so a later clear of the fragment's list is seen here.
         */
        public ScheduleAdapter(List<Schedule> schedules) {
            this.schedules = schedules;
        }

        /**
         * Used to reach the fragment's resources and context from inside the nested holders and
         * listeners.
         */
        private ClosedScheduleFragment getFragment() {
            return ClosedScheduleFragment.this;
        }


        /**
         * A linear scan that returns the first challenge whose id equals the given id. It returns
         * null when the list is null, empty or has no match. Each challenge in the list needs a
         * non-null id, since equals is called on it.
         */
        Challenge findChallenge(String challengeId) {
            if (challenges != null && !challenges.isEmpty())
                for (Challenge c : challenges)
                    if (c.getChallengeId().equals(challengeId))
                        return c;

            return null;
        }

        /**
         * Works the same way as findChallenge, but over the tournaments list: first match, or
         * null.
         */
        public Tournaments findTournament(String tournamentId) {

            if (tournaments != null && !tournaments.isEmpty())
                for (Tournaments t : tournaments)
                    if (t.getTournamentId().equals(tournamentId))
                        return t;

            return null;
        }

        /**
         * The id is put into the intent under the key "challengeId" through UiHelper, and the
         * activity is started from the fragment.
         */
        public void openChallengeProfile(String challengeId) {
            Intent profileActivityIntent = new Intent(context, ChallengeProfileActivity.class);

            UiHelper.putBundleExtra("challengeId", challengeId, profileActivityIntent);
            ClosedScheduleFragment.this.startActivity(profileActivityIntent);
        }

        /**
         * Same as openChallengeProfile, but opens TournamentProfileActivity with the key
         * "tournamentId".
         */
        public void openTournamentProfile(String tournamentId) {
            Intent profileActivityIntent = new Intent(context, TournamentProfileActivity.class);

            UiHelper.putBundleExtra("tournamentId", tournamentId, profileActivityIntent);
            ClosedScheduleFragment.this.startActivity(profileActivityIntent);
        }

        /**
         * Fills one side of a tt1 row. A "buddy" tournament, in any letter case, looks the id up
         * as a contact and shows a user; any other mode looks it up as a team. A failed request
         * changes nothing, so the views keep what they had.
         */
        public void loadTournamentPlayerAvatar(Tournaments tournament, CircleImageView avatar, TextView txtName, String contactId) {
            if (tournament.getTournamentMode().equalsIgnoreCase("buddy"))
                SportsApiCalls.fetchContactFeed(contactId,
                        new ResponseListener() {
                            @Override
                            public void onFailure(Throwable throwable) {

                            }

                            @Override
                            public void onSuccess(JsonObject jsonObject) {

                                // A reply is used only when it has statusDetails with code 200 and
                                // a value of "success" in any letter case. Any other reply is
                                // ignored.
                                if (jsonObject.has("statusDetails")) {

                                    int statusCode = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
                                    String statusValue = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

                                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {

                                        // The "data" field is parsed into a User. If parsing gives
                                        // null, the views are left unchanged.
                                        User player = (User) UiHelper.parseJsonField(jsonObject, "data",
                                                new Gson(), User.class);

                                        if (player != null) {

                                            // The name counts as shown when showUserNameAndPic
                                            // returns non-null. The picture is used only when the
                                            // name was shown and the profile picture string is not
                                            // empty.
                                            boolean isTnameAdded = UiHelper.showUserNameAndPic(player, txtName) != null;
                                            boolean isTIconAdded = isTnameAdded && !player.getProfilePic().isEmpty();


                                            // Without a usable picture, the avatar falls back to a
                                            // gender drawable. When the gender is null, the avatar
                                            // is left as it was.
                                            if (isTnameAdded && isTIconAdded)
                                                Glide.with(context.getApplicationContext())
                                                        .load(player.getProfilePic())
                                                        .into(avatar);
                                            else if (player.getGender() != null) {
                                                // Only "Male", in any letter case, gives the male
                                                // drawable. Any other non-null value, "female" or
                                                // "other" for example, gives the female drawable.
                                                if (player.getGender().equalsIgnoreCase("Male"))
                                                    avatar.setImageResource(R.drawable.male_profile_avator_black_24dp);
                                                else
                                                    avatar.setImageResource(R.drawable.female_profile_avator_black_24dp);
                                            }

                                        }

                                    }
                                }

                            }
                        });
            else
                SportsApiCalls.fetchTeamMembers(contactId, new ResponseListener() {
                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (jsonObject.has("statusDetails")) {

                            int statusCode = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
                            String statusValue = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {

                                // The team is read from data.team. Both objects must be present in
                                // the reply for getAsJsonObject to return them.
                                Team myTeam = new Gson().fromJson(
                                        jsonObject.getAsJsonObject("data")
                                                .getAsJsonObject("team").toString(),
                                        Team.class
                                );

                                if (myTeam != null) {

                                    boolean isTnameAdded = UiHelper
                                            .showTeamNameAndIcon(myTeam, txtName) != null;

                                    // The team icon is used only when the team name was shown and
                                    // the icon string is not empty. Otherwise the default team
                                    // drawable is set.
                                    boolean isTIconAdded = isTnameAdded && !myTeam.getTeamIcon().isEmpty();


                                    if (isTnameAdded && isTIconAdded)
                                        Glide.with(context.getApplicationContext())
                                                .load(myTeam.getTeamIcon())
                                                .into(avatar);
                                    else
                                        avatar.setImageResource(R.drawable.team_icon_black_24dp);
                                }
                            }

                        }
                    }
                });
        }


        /**
         * Fills one player slot of a challenge row, or an entry of the invited strip. A "buddy" or
         * "unknown" challenge type, in any letter case, is looked up as a contact; any other type
         * is looked up as a team. The reply handling matches loadTournamentPlayerAvatar.
         */
        public void loadAcceptedPlayerAvatar(Challenge challenge, CircleImageView avatar, TextView name, String secondContact) {
            if (challenge.getChallengeType().equalsIgnoreCase("buddy") || challenge.getChallengeType().equalsIgnoreCase("unknown"))
                SportsApiCalls.fetchContactFeed(secondContact,
                        new ResponseListener() {
                            @Override
                            public void onFailure(Throwable throwable) {

                            }

                            @Override
                            public void onSuccess(JsonObject jsonObject) {

                                if (jsonObject.has("statusDetails")) {

                                    int statusCode = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
                                    String statusValue = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

                                    if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {

                                        // Same parse and fallback rules as in
                                        // loadTournamentPlayerAvatar: picture if named and
                                        // non-empty, otherwise a gender drawable, and no change
                                        // when the gender is null.
                                        User player = (User) UiHelper.parseJsonField(jsonObject, "data",
                                                new Gson(), User.class);

                                        if (player != null) {

                                            boolean isTnameAdded = UiHelper.showUserNameAndPic(player, name) != null;
                                            boolean isTIconAdded = isTnameAdded && !player.getProfilePic().isEmpty();


                                            if (isTnameAdded && isTIconAdded)
                                                Glide.with(context.getApplicationContext())
                                                        .load(player.getProfilePic())
                                                        .into(avatar);
                                            else if (player.getGender() != null) {
                                                if (player.getGender().equalsIgnoreCase("Male"))
                                                    avatar.setImageResource(R.drawable.male_profile_avator_black_24dp);
                                                else
                                                    avatar.setImageResource(R.drawable.female_profile_avator_black_24dp);
                                            }

                                        }

                                    }
                                }

                            }
                        });
            else
                SportsApiCalls.fetchTeamMembers(secondContact, new ResponseListener() {
                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (jsonObject.has("statusDetails")) {

                            int statusCode = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
                            String statusValue = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");

                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {

                                // The team is read from data.team, as in the tournament version.
                                // Without an icon the default team drawable is used.
                                Team myTeam = new Gson().fromJson(
                                        jsonObject.getAsJsonObject("data")
                                                .getAsJsonObject("team").toString(),
                                        Team.class
                                );

                                if (myTeam != null) {

                                    boolean isTnameAdded = UiHelper
                                            .showTeamNameAndIcon(myTeam, name) != null;

                                    boolean isTIconAdded = isTnameAdded && !myTeam.getTeamIcon().isEmpty();


                                    if (isTnameAdded && isTIconAdded)
                                        Glide.with(context.getApplicationContext())
                                                .load(myTeam.getTeamIcon())
                                                .into(avatar);
                                    else
                                        avatar.setImageResource(R.drawable.team_icon_black_24dp);
                                }
                            }

                        }
                    }
                });


        }

        @Override
        public int getItemCount() {
            // One row per schedule, including rows whose type gives view type 0 and draws nothing.
            return schedules.size();
        }


        /**
         * Matching is exact and case-sensitive: "challenge" gives 1, "tournament-tt5" 2,
         * "tournament-tt4" 3 and "tournament-tt1" 5. Any other string, "Challenge" for example,
         * gives 0. The schedule type must not be null.
         */
        @Override
        public int getItemViewType(int position) {
            Schedule schedule = schedules.get(position);

            if (schedule.getScheduleType().equals("challenge"))
                return 1;
            else if (schedule.getScheduleType().equals("tournament-tt5"))
                return 2;
            else if (schedule.getScheduleType().equals("tournament-tt4"))
                return 3;
            else if (schedule.getScheduleType().equals("tournament-tt1"))
                return 5;
            else
                return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // View types 1, 2, 3 and 5 get a filled holder here; any other type gets an empty one.
            RecyclerView.ViewHolder viewHolder = null;

            // The item view is inflated with the parent for layout parameters but not attached,
            // because the RecyclerView attaches it itself.
            if (i == 1) {
                View view = UiHelper.inflateViewWithAttach(viewGroup, R.layout.schedule_challenge, viewGroup, false);
                viewHolder = new ChallengeViewHolder(view);

            } else if (i == 2) {

                View view = UiHelper.inflateViewWithAttach(viewGroup, R.layout.schedule_tournament_tt5, viewGroup, false);
                viewHolder = new Tournament5ViewHolder(view);

            } else if (i == 3) {

                View view = UiHelper.inflateViewWithAttach(viewGroup, R.layout.schedule_tournament_tt4, viewGroup, false);
                viewHolder = new Tournament4ViewHolder(view);

            } else if (i == 5) {
                View view = UiHelper.inflateViewWithAttach(viewGroup, R.layout.schedule_tournament_tt1, viewGroup, false);
                viewHolder = new TournamentTt1ViewHolder(view);
            } else {
                // Type 0 gets a bare, empty View inside an anonymous holder. The bind step's
                // default branch leaves it untouched, so such rows show nothing.
                viewHolder = new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {
                };
            }

            return viewHolder;
        }

        /**
         * Each case resets the timer, wires the click listeners, then fills text and images from
         * the matching challenge or tournament. When no match is found, the text views keep
         * whatever a reused holder last showed.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            Schedule schedule = schedules.get(position);
            // Shown as the schedule text in place of any text equal to "finals", ignoring case and
            // surrounding spaces.
            String txtBlank = "Final";
            final Tournaments tournament;

            // The switch uses the holder's own view type, which onCreateViewHolder set from
            // getItemViewType, so each cast below matches the holder that was created.
            switch (holder.getItemViewType()) {
                case 1:
                    ChallengeViewHolder challengeViewHolder = (ChallengeViewHolder) holder;

                    // Every row shows a stopped clock at 00:00:00, with steady colons and the red
                    // color.
                    challengeViewHolder.timer.setTime(0, 0, 0);
                    challengeViewHolder.timer.setBlinkColons(false);
                    challengeViewHolder.timer.setForegroundViewColorInt(getFragment()
                            .getResources().getColor(R.color.googleLogoRed));

                    // Listeners are set again on each bind so that a reused holder opens the
                    // schedule it now shows, not the one it showed before.
                    challengeViewHolder.cardView.setOnClickListener(v -> challengeViewHolder.onCardViewClick(schedule, v));
                    challengeViewHolder.iconLeft.setOnClickListener(v -> challengeViewHolder.onIconLeftClick(schedule, v));
                    challengeViewHolder.iconRight.setOnClickListener(v -> challengeViewHolder.onIconRightClick(schedule, v));
                    challengeViewHolder.nameRight.setOnClickListener(v -> challengeViewHolder.onNameRightClick(schedule, v));
                    challengeViewHolder.nameLeft.setOnClickListener(v -> challengeViewHolder.onNameLeftClick(schedule, v));
                    challengeViewHolder.sportsName.setOnClickListener(v -> challengeViewHolder.onSportsNameClick(schedule, v));
                    challengeViewHolder.dateTime.setOnClickListener(v -> challengeViewHolder.onDateTimeClick(schedule, v));

                    // The schedule's module id is used as the challenge id, and the same id is
                    // what the click handlers open.
                    Challenge challenge = findChallenge(schedule.getModuleId());

                    if (challenge != null) {

                        challengeViewHolder.sportsName.setText(challenge.getSportsName());
                        challengeViewHolder.multiSportsName.setText(challenge.getSportsName());

                        // The date and time come from the challenge itself, for example "date,
                        // time". Tournament rows take theirs from the schedule.
                        challengeViewHolder.dateTime.setText(challenge.getChallengeDate()
                                + ", " + challenge.getChallengeTime());


                        // The two-sided single layout is used unless the category id is D101,
                        // D103, D104 or D105 (ignoring case) or the sport is Golf. For example,
                        // D102 for any sport other than Golf is single, while D103 or any Golf
                        // challenge is multi.
                        if (!challenge.getCategoryId().equalsIgnoreCase("D101") &&
                                !challenge.getCategoryId().equalsIgnoreCase("D103") &&
                                !challenge.getCategoryId().equalsIgnoreCase("D104") &&
                                !challenge.getCategoryId().equalsIgnoreCase("D105") &&
                                !challenge.getSportsName().equalsIgnoreCase("Golf")
                        ) {
                            challengeViewHolder.singleChallengeLayout.setVisibility(View.VISIBLE);
                            challengeViewHolder.multiChallengeLayout.setVisibility(View.GONE);

                            // The first accepted player fills the left side, and the second fills
                            // the right. With fewer accepted players, the sides without one are
                            // not loaded and keep their earlier content.
                            if (challenge.getAccepted().size() > 0)
                                loadAcceptedPlayerAvatar(challenge,
                                    challengeViewHolder.iconLeft,
                                    challengeViewHolder.nameLeft,
                                    challenge.getAccepted().get(0));

                            if (challenge.getAccepted().size() > 1)
                                loadAcceptedPlayerAvatar(challenge,
                                    challengeViewHolder.iconRight,
                                    challengeViewHolder.nameRight,
                                    challenge.getAccepted().get(1));


                        } else {
                            challengeViewHolder.singleChallengeLayout.setVisibility(View.GONE);
                            challengeViewHolder.multiChallengeLayout.setVisibility(View.VISIBLE);


                            // The strip is built only when the invited list is non-null and
                            // non-empty. Otherwise the multi layout keeps any adapter a reused
                            // holder already had.
                            if (challenge.getInvited() != null &&
                                    challenge.getInvited().size() > 0) {

                                challengeViewHolder.multiPlayerRecycler.setHasFixedSize(true);
                                challengeViewHolder.multiPlayerRecycler
                                        .setLayoutManager(new LinearLayoutManager(getFragment().context
                                                .getApplicationContext(), RecyclerView.HORIZONTAL, false));

                                // Holders are reused, so the spacing decoration is added only
                                // once. Without this check, each bind would add another decoration
                                // and the spacing would grow.
                                if (challengeViewHolder.multiPlayerRecycler.getItemDecorationCount() == 0)
                                    challengeViewHolder.multiPlayerRecycler.addItemDecoration(new SpacingItemDecoration(8));

                                // The guard above tests the invited list, but the strip is given
                                // the accepted list. That list is what the row shows, capped at
                                // three entries by InvitedPlayersAdapter.
                                List<String> invited = challenge.getAccepted();

                                RecyclerView.Adapter invitedPlayersAdapter = new InvitedPlayersAdapter(challenge, invited);
                                invitedPlayersAdapter.notifyDataSetChanged();
                                challengeViewHolder.multiPlayerRecycler.setAdapter(invitedPlayersAdapter);


                            }
                        }

                    }


                    break;
                case 2:
                    Tournament5ViewHolder tournament5ViewHolder = (Tournament5ViewHolder) holder;

                    tournament5ViewHolder.timer.setTime(0, 0, 0);
                    tournament5ViewHolder.timer.setBlinkColons(false);
                    tournament5ViewHolder.timer.setForegroundViewColorInt(getFragment()
                            .getResources().getColor(R.color.googleLogoRed));

                    tournament5ViewHolder.cardView.setOnClickListener(v ->
                            tournament5ViewHolder.onCardViewClick(schedule, v));
                    tournament5ViewHolder.tournamentName.setOnClickListener(v ->
                            tournament5ViewHolder.onTournamentNameClick(schedule, v));
                    tournament5ViewHolder.scheduleLabel.setOnClickListener(v ->
                            tournament5ViewHolder.onScheduleLabelClick(schedule, v));
                    tournament5ViewHolder.tournamentIcon.setOnClickListener(v ->
                            tournament5ViewHolder.onTournamentIconClick(schedule, v));
                    tournament5ViewHolder.sportsName.setOnClickListener(v ->
                            tournament5ViewHolder.onSportsNameClick(schedule, v));
                    tournament5ViewHolder.dateTime.setOnClickListener(v ->
                            tournament5ViewHolder.onDateTimeClick(schedule, v));

                    // The schedule's module id is used as the tournament id, and the same id is
                    // passed to openTournamentProfile on a tap.
                    tournament = findTournament(schedule.getModuleId());

                    if (tournament != null) {

                        tournament5ViewHolder.sportsName.setText(tournament.getSportsName());

                        // The date and time shown come from the schedule, not from the tournament.
                        tournament5ViewHolder.dateTime.setText(schedule.getScheduleDate() + ", " + schedule.getScheduleTime());

                        tournament5ViewHolder.tournamentName.setText(AppUtils.capitalizeWords(tournament.getTournamentName()));

                        // The icon is loaded only when it is non-empty. Otherwise the image view
                        // keeps what it had before, which may be another tournament's icon on a
                        // reused holder.
                        if (tournament.getTournamentIcon() != null && !TextUtils.isEmpty(tournament.getTournamentIcon()))
                            Glide.with(getFragment().context.getApplicationContext())
                                    .load(tournament.getTournamentIcon())
                                    .into(tournament5ViewHolder.tournamentIcon);


                    }
                    break;
                case 3:
                    Tournament4ViewHolder tournament4ViewHolder = (Tournament4ViewHolder) holder;

                    tournament4ViewHolder.timer.setTime(0, 0, 0);
                    tournament4ViewHolder.timer.setBlinkColons(false);
                    tournament4ViewHolder.timer.setForegroundViewColorInt(getFragment()
                            .getResources().getColor(R.color.googleLogoRed));

                    // A trimmed "finals" in any letter case becomes "Final", and any other text is
                    // shown as it is: " FINALS " gives "Final", while "Semi Final" stays "Semi
                    // Final".
                    if (schedule.getText() != null) {
                        tournament4ViewHolder.scheduleText.setVisibility(View.VISIBLE);
                        tournament4ViewHolder.scheduleText.setText(
                                schedule.getText().trim().equalsIgnoreCase("finals") ?
                                        txtBlank : schedule.getText()
                        );
                    } else {
                        // With no text, the field is emptied, but its visibility is left as it
                        // was.
                        tournament4ViewHolder.scheduleText.setText("");
                    }

                    tournament4ViewHolder.cardView.setOnClickListener(v ->
                            tournament4ViewHolder.onCardViewClick(schedule, v));
                    tournament4ViewHolder.tournamentName.setOnClickListener(v ->
                            tournament4ViewHolder.onTournamentNameClick(schedule, v));
                    tournament4ViewHolder.scheduleLabel.setOnClickListener(v ->
                            tournament4ViewHolder.onScheduleLabelClick(schedule, v));
                    tournament4ViewHolder.tournamentIcon.setOnClickListener(v ->
                            tournament4ViewHolder.onTournamentIconClick(schedule, v));
                    tournament4ViewHolder.sportsName.setOnClickListener(v ->
                            tournament4ViewHolder.onSportsNameClick(schedule, v));
                    tournament4ViewHolder.dateTime.setOnClickListener(v ->
                            tournament4ViewHolder.onDateTimeClick(schedule, v));

                    tournament = findTournament(schedule.getModuleId());

                    if (tournament != null) {

                        tournament4ViewHolder.sportsName.setText(tournament.getSportsName());

                        tournament4ViewHolder.dateTime.setText(schedule.getScheduleDate() + ", " + schedule.getScheduleTime());

                        tournament4ViewHolder.tournamentName.setText(AppUtils.capitalizeWords(tournament.getTournamentName()));

                        if (tournament.getTournamentIcon() != null && !TextUtils.isEmpty(tournament.getTournamentIcon()))
                            Glide.with(getFragment().context.getApplicationContext())
                                    .load(tournament.getTournamentIcon())
                                    .into(tournament4ViewHolder.tournamentIcon);


                    }

                    break;
                case 5:
                    TournamentTt1ViewHolder tournamentTt1ViewHolder = (TournamentTt1ViewHolder) holder;

                    tournamentTt1ViewHolder.timer.setTime(0, 0, 0);
                    tournamentTt1ViewHolder.timer.setBlinkColons(false);
                    tournamentTt1ViewHolder.timer.setForegroundViewColorInt(getFragment()
                            .getResources().getColor(R.color.googleLogoRed));

                    // Looked up before the text is set. The names, sport and avatars below are
                    // filled only when a matching tournament exists.
                    tournament = findTournament(schedule.getModuleId());

                    if (schedule.getText() != null) {
                        tournamentTt1ViewHolder.scheduleText.setVisibility(View.VISIBLE);
                        tournamentTt1ViewHolder.scheduleText.setText(
                                schedule.getText().trim().equalsIgnoreCase("finals") ?
                                        txtBlank : schedule.getText()
                        );
                    } else {
                        tournamentTt1ViewHolder.scheduleText.setText("");
                    }

                    tournamentTt1ViewHolder.cardView.setOnClickListener(v ->
                            tournamentTt1ViewHolder.onCardViewClick(schedule, v));
                    tournamentTt1ViewHolder.tournamentName.setOnClickListener(v ->
                            tournamentTt1ViewHolder.onTournamentNameClick(schedule, v));
                    tournamentTt1ViewHolder.scheduleLabel.setOnClickListener(v ->
                            tournamentTt1ViewHolder.onScheduleLabelClick(schedule, v));
                    tournamentTt1ViewHolder.sportsName.setOnClickListener(v ->
                            tournamentTt1ViewHolder.onSportsNameClick(schedule, v));
                    tournamentTt1ViewHolder.dateTime.setOnClickListener(v ->
                            tournamentTt1ViewHolder.onDateTimeClick(schedule, v));


                    if (tournament != null) {
                        tournamentTt1ViewHolder.sportsName.setText(tournament.getSportsName());
                        tournamentTt1ViewHolder.dateTime.setText(schedule.getScheduleDate() + ", " + schedule.getScheduleTime());
                        tournamentTt1ViewHolder.tournamentName.setText(AppUtils.capitalizeWords(tournament.getTournamentName()));

                        // Each side is fetched only when its id is present. A missing first or
                        // second id leaves that side as it was.
                        if (schedule.get_firstId() != null)
                            loadTournamentPlayerAvatar(tournament, tournamentTt1ViewHolder.iconLeft,
                                    tournamentTt1ViewHolder.nameLeft, schedule.get_firstId());

                        if (schedule.get_secondId() != null)
                            loadTournamentPlayerAvatar(tournament, tournamentTt1ViewHolder.iconRight,
                                    tournamentTt1ViewHolder.nameRight, schedule.get_secondId());
                    }

                    break;
                // Type 0 rows, and any other type, are left unbound.
                default:
                    break;
            }

        }


    }
}
