/*
 * Shows a demo tournament's details and, for cricket tournaments, its end-of-tournament awards.
 * onCreateView reads a serialized tournament and JSON lists of users and teams from the arguments,
 * fills the info fields and announces the winner. When a winner exists but any of the four awards
 * is unset, it requests stats from the server through InfoLoadCallback; otherwise it calls
 * showAwardWinners directly. The award buttons open a bottom sheet listing batting and bowling
 * rows or fielders. Confirming an entry sends the choice through submitAward. Every name shown is
 * resolved from a contact number by findUserByContact, which searches users, then fielders.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import app.storage.PreferenceStore;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Batting;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Bowling;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Players;
import com.caltazo.ssp.models.scores.d107.cricket.stats.PlayersType;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;

import app.base.AccountFragment;
import app.tournament.callbacks.BestPlayerDialogListener;
import app.tournament.callbacks.BestPlayerSaveCallback;
import app.tournament.callbacks.InfoLoadCallback;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment built on AccountFragment whose code uses the inherited currentUser, context and host
 * members for the signed-in user, image loading and dialogs.
 */
public class DInfoFragment extends AccountFragment {

    /**
     * Info fields filled once in onCreateView from the tournament's getters.
     */
    @BindView(R.id.tournamentLevel) public TextView _tournamentLevel;
    @BindView(R.id.tournamentType) public TextView _tournamentType;
    @BindView(R.id.tournamentName) public TextView _tournamentName;
    @BindView(R.id.tournamentLocation) public TextView _tournamentLocation;
    @BindView(R.id.organisedBy) public TextView _ttOrganiserName;
    @BindView(R.id.registration_date) public TextView _regDate;
    @BindView(R.id.start_date) public TextView _startDate;
    @BindView(R.id.end_date) public TextView _endDate;
    @BindView(R.id.entryFees) public TextView _entryFees;
    @BindView(R.id.prize) public TextView _prize;
    @BindView(R.id.rules) public TextView _rules;
    @BindView(R.id.description) public TextView _description;

    /**
     * Winner card: icon, congratulation text and its card, plus the card holding the award buttons
     * that only the tournament creator sees.
     */
    @BindView(R.id.iconLeft) public CircleImageView _iconLeft;
    @BindView(R.id.text) public TextView _text;
    @BindView(R.id.card_view_3) public CardView _winnerCardView;
    @BindView(R.id.card_view_2) public CardView _awardDistribution_card;

    /**
     * First award row, shared by the man-of-the-series and best-batsman cards; either one being
     * shown makes the row visible.
     */
    @BindView(R.id.awardWinner_ll1) public LinearLayout _awardWinner_ll1;
    @BindView(R.id.mosWinner_card) public CardView _mosWinner_card;
    @BindView(R.id.mosIcon) public CircleImageView _mosIcon;
    @BindView(R.id.mosName) public TextView _mosName;
    @BindView(R.id.mosTeamName) public TextView _mosTeamName;
    @BindView(R.id.bestBatsmanWinner_card) public CardView _bestBatsmanWinner_card;
    @BindView(R.id.bestBatsmanIcon) public CircleImageView _bestBatsmanIcon;
    @BindView(R.id.bestBatsmanName) public TextView _bestBatsmanName;
    @BindView(R.id.bestBatsmanTeamName) public TextView _bestBatsmanTeamName;

    /**
     * Second award row, shared by the best-bowler and best-fielder cards.
     */
    @BindView(R.id.awardWinner_ll2) public LinearLayout _awardWinner_ll2;
    @BindView(R.id.bestBowlerWinner_card) public CardView _bestBowlerWinner_card;
    @BindView(R.id.bestBowlerIcon) public CircleImageView _bestBowlerIcon;
    @BindView(R.id.bestBowlerName) public TextView _bestBowlerName;
    @BindView(R.id.bestBowlerTeamName) public TextView _bestBowlerTeamName;
    @BindView(R.id.bestFielderWinner_card) public CardView _bestFielderWinner_card;
    @BindView(R.id.bestFielderIcon) public CircleImageView _bestFielderIcon;
    @BindView(R.id.bestFielderName) public TextView _bestFielderName;
    @BindView(R.id.bestFielderTeamName) public TextView _bestFielderTeamName;

    /**
     * Award buttons; showAwardWinners greys out and disables each one whose award is already
     * declared.
     */
    @BindView(R.id.manOfTheSeriesBtn) public TextView _manOdTheSeriesBtn;
    @BindView(R.id.bestBatsmanBtn) public TextView _bestBatsmanBtn;
    @BindView(R.id.bestBowlerBtn) public TextView _bestBowlerBtn;
    @BindView(R.id.bestFielderBtn) public TextView _bestFielderBtn;

    /**
     * Tournament and participant data decoded from the fragment arguments; users and teams may be
     * null when the argument strings are missing.
     */
    public Tournaments tournament;
    public List<User> users;
    public List<Team> teams;
    /**
     * Candidate lists for the award sheets. onCreateView sets them to empty lists, so the award
     * code can loop over them before any data arrives.
     */
    public List<User> fielders;
    public List<Batting> battingStats;
    public List<Bowling> bowlingStats;

    /**
     * Bottom sheet from the latest showSelectionDialog call, kept so its back arrow can dismiss
     * it.
     */
    public BottomSheetDialog momDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound right after inflation, because every later step writes into the bound
        // fields.
        View view = inflater.inflate(R.layout.fragment_dtournament_info, container, false);
        ButterKnife.bind(this, view);

        SharedPreferences prefs = PreferenceStore.getPrefs();
        String deviceId = prefs.getString("deviceId", null);

        // Fresh empty lists each time the view is created, so buildPlayerList and the declare
        // checks never meet a null list.
        fielders = new ArrayList<>();
        battingStats = new ArrayList<>();
        bowlingStats = new ArrayList<>();

        String mobileNumber = null;
        if (this.currentUser != null) mobileNumber = this.currentUser.getContactNo();

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            tournament = (Tournaments) bundle.getSerializable("tournament");

            String jsonUsers = bundle.getString("users");
            // Gson yields null for a missing string, so users and teams may stay null;
            // findUserByContact and the team loop below check for that.
            users = new Gson().fromJson(jsonUsers, new TypeToken<List<User>>(){}.getType());

            String jsonTeams = bundle.getString("teams");
            teams = new Gson().fromJson(jsonTeams, new TypeToken<List<Team>>(){}.getType());

            if (tournament != null) {
                _tournamentName.setText(AppUtils.capitalizeWords(tournament.getTournamentName()));
                _tournamentLocation.setText(AppUtils.capitalizeWords(tournament.getLocation()));
                _ttOrganiserName.setText(tournament.getCreatorName());

                // The winner id is read two ways: in "buddy" mode it is a user's contact number,
                // otherwise it is a team id.
                if (tournament.getTournamentWinnerId() != null) {
                    if (tournament.getTournamentMode().equals("buddy")) {

                        // Looks in users, then fielders; at this point fielders has just been set
                        // empty, so only users can match.
                        User winner = findUserByContact(tournament.getTournamentWinnerId());
                        if (winner != null) {
                            _winnerCardView.setVisibility(View.VISIBLE);
                            // For a winner named "ravi kumar" in a tournament "summer cup", this
                            // reads "Congratulations Ravi Kumar for winning Summer Cup
                            // tournament!", assuming capitalizeWords capitalizes each word.
                            String congratulation = "Congratulations " + AppUtils.capitalizeWords(winner.getName()) + " for winning " + AppUtils.capitalizeWords(tournament.getTournamentName()) + " tournament!";
                            _text.setText(congratulation);

                            // A non-empty picture URL is loaded with Glide; otherwise a
                            // gender-based default icon is used, and with no gender the layout's
                            // image stays.
                            if (winner.getProfilePic() != null && !winner.getProfilePic().isEmpty()) {
                                Glide.with(context.getApplicationContext()).load(winner.getProfilePic()).into(_iconLeft);
                            } else {
                                if (winner.getGender() != null) {
                                    if (winner.getGender().equals("Male")) {
                                        _iconLeft.setImageResource(R.drawable.male_profile_avator_black_24dp);
                                    } else {
                                        _iconLeft.setImageResource(R.drawable.female_profile_avator_black_24dp);
                                    }
                                }
                            }
                        }
                    }
                    else {

                        // The card is made visible before the lookup, so when no team id matches
                        // it shows whatever text and icon the layout holds.
                        _winnerCardView.setVisibility(View.VISIBLE);
                        Team winningTeam = null;
                        String teamId = tournament.getTournamentWinnerId();
                        if (teams != null && !teams.isEmpty()) {
                            for (Team team : teams) {
                                // First team whose id equals the winner id wins the match.
                                if (team.getTeamId().equals(teamId)) {
                                    winningTeam = team;
                                    break;
                                }
                            }
                        }

                        if (winningTeam != null) {

                            String congratulation = "Congratulations " + AppUtils.capitalizeWords(winningTeam.getTeamName()) + " for winning " + AppUtils.capitalizeWords(tournament.getTournamentName()) + " tournament!";
                            _text.setText(congratulation);

                            if (winningTeam.getTeamIcon() != null && !winningTeam.getTeamIcon().isEmpty()) {
                                Glide.with(context).load(winningTeam.getTeamIcon()).into(_iconLeft);
                            } else {
                                _iconLeft.setImageResource(R.drawable.team_icon_black_24dp);
                            }
                        }
                    }
                }


                // Awards apply only to sports named "cricket" or "Gully Cricket",
                // case-insensitive, and only once a winner is set.
                if (tournament.getSportsName().equalsIgnoreCase("cricket") || tournament.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                    if (tournament.getTournamentWinnerId() != null) {

                        // If even one of the four awards is unset, stats are fetched so a choice
                        // can be made; the callback is handed this fragment to continue from
                        // there.
                        if (tournament.getManOfTheSeries() == null || tournament.getBestBatsman() == null || tournament.getBestBowler() == null || tournament.getBestFielder() == null) {

                            String tournamentId = tournament.getTournamentId();
                            InfoLoadCallback callback = new InfoLoadCallback(DInfoFragment.this);
                            ApiService service = ApiClient.create(ApiService.class);
                            JsonObject data = new JsonObject();
                            // The request object comes from UiHelper, and the data object is then
                            // attached to it under "data".
                            JsonObject request = UiHelper.createJsonPair(data, "tournamentId", tournamentId);
                            request.add("data", data);
                            // ResponseForwarder wraps the callback so the asynchronous reply is
                            // passed on to InfoLoadCallback.
                            service.getDemoTournamentMosStats(request).enqueue(new ResponseForwarder(callback));

                        } else {
                            showAwardWinners();
                        }
                    }
                }

                // Dates, fees, prize, rules and description are shown exactly as stored on the
                // tournament.
                _regDate.setText(tournament.getRegDate());
                _startDate.setText(tournament.getStartDate());
                _endDate.setText(tournament.getEndDate());
                _entryFees.setText(tournament.getEntryFees());
                _prize.setText(tournament.getPrize());
                _rules.setText(tournament.getRules());
                _description.setText(tournament.getDescription());

                _tournamentLevel.setText(AppUtils.capitalizeWords(tournament.getTournamentLevel()));
                // Tournament types 1 to 5 map to display names; any other value leaves the
                // layout's text in place.
                if (tournament.getTournamentType() == 1) _tournamentType.setText("Knockout");
                else if (tournament.getTournamentType() == 2) _tournamentType.setText("Straight league");
                else if (tournament.getTournamentType() == 3) _tournamentType.setText("Pool based league");
                else if (tournament.getTournamentType() == 4) _tournamentType.setText("Pool based knockout");
                else if (tournament.getTournamentType() == 5) _tournamentType.setText("Straight final");

            }
        }

        return view;
    }

    /**
     * Expandable list for the award sheet: each PlayersType group is a titled section, and each
     * child is a Players stat row. category picks the wording of the confirmation dialog.
     */
    public class PlayersAdapter extends ExpandableRecyclerViewAdapter<TeamHeaderViewHolder, PlayerViewHolder> {

        /** The fragment this adapter belongs to (BestPlayerDialogListener reaches it through here). */
        public final DInfoFragment fragment = DInfoFragment.this;

        public String category;

        public PlayersAdapter(List<? extends ExpandableGroup> groups, String category) {
            super(groups);
            this.category = category;
        }

        /**
         * Every child uses the same row layout; viewType is not consulted.
         */
        @NonNull
        @Override
        public PlayerViewHolder onCreateChildViewHolder(ViewGroup parentViewGroup, int viewType) {
            final int childLayout;
            childLayout = R.layout.man_of_the_match_child;

            View view = UiHelper.inflateViewWithAttach(parentViewGroup, childLayout, parentViewGroup, false);
            return new PlayerViewHolder(view);
        }

        /**
         * Every group header uses the same header layout.
         */
        @NonNull
        @Override
        public TeamHeaderViewHolder onCreateGroupViewHolder(ViewGroup parentViewGroup, int viewType) {
            final int headerLayout;
            headerLayout = R.layout.man_of_the_match_header;

            View view = UiHelper.inflateViewWithAttach(parentViewGroup, headerLayout, parentViewGroup, false);
            return new TeamHeaderViewHolder(view);
        }

        @Override
        public void onBindChildViewHolder(@NonNull PlayerViewHolder holder, int flatPosition, @NonNull ExpandableGroup group, int childIndex) {
            // Children are cast to Players, so groups passed in must hold only Players items, as
            // showAwardSelection builds them.
            Players foundUser =  (Players) group.getItems().get(childIndex);

            // Only the first row of a group shows the column heading. Bowling groups reuse the 4s
            // and 6s columns as W and M. Later rows hide the heading again, since recycled holders
            // may still show it.
            if (childIndex == 0) {
                holder.batsmanHeading.setVisibility(View.VISIBLE);
                holder.headingLine.setVisibility(View.VISIBLE);

                if (foundUser.getType().equalsIgnoreCase(Players.BOWL)) {
                    holder.batsmanName.setText("Bowler");
                    holder.batsmanFours.setText("W");
                    holder.batsmanSixes.setText("M");
                } else {
                    holder.batsmanName.setText("Batsman");
                    holder.batsmanFours.setText("4s");
                    holder.batsmanSixes.setText("6s");
                }

                // The last column heading reads "ER" for batting and bowling groups alike.
                holder.batsmanStrikeRate.setText("ER");

            } else {
                holder.headingLine.setVisibility(View.GONE);
                holder.batsmanHeading.setVisibility(View.GONE);
            }

            // The name is looked up by contact number. When no user matches, it is left blank
            // rather than showing the raw id.
            User statsUser = findUserByContact(foundUser.getUserId());
            holder.nameText.setText(statsUser != null ? AppUtils.capitalizeWords(statsUser.getName()) : "");
            holder.teamNameText.setText(AppUtils.capitalizeWords(foundUser.getTeamName()));

            holder.runsText.setText(Integer.toString(foundUser.getRuns()));
            holder.ballsText.setText(Integer.toString(foundUser.getBalls()));

            // BAT rows show fours, sixes and strike rate. Any other type shows wickets, maidens
            // and economy rate in the same three views.
            if (foundUser.getType().equalsIgnoreCase(Players.BAT)) {
                holder.foursText.setText(Integer.toString(foundUser.getFours()));
                holder.sixesText.setText(Integer.toString(foundUser.getSixes()));
                // "##.##" keeps at most two decimals and drops trailing zeros: 133.3333 prints
                // "133.33" and 50.0 prints "50".
                DecimalFormat df = new DecimalFormat("##.##");
                holder.strikeRateText.setText(df.format(foundUser.getStrikeRate()));
            } else {
                holder.foursText.setText(Integer.toString(foundUser.getWicket()));
                holder.sixesText.setText(Integer.toString(foundUser.getMaiden()));
                DecimalFormat df = new DecimalFormat("##.##");
                holder.strikeRateText.setText(df.format(foundUser.getEconomyRate()));
            }

            // Tapping a row asks for confirmation of that player for this adapter's category.
            holder.momMainLayout.setOnClickListener(v -> showConfirmSelection(holder, foundUser, v));
        }

        @Override
        public void onBindGroupViewHolder(TeamHeaderViewHolder holder, int flatPosition, ExpandableGroup group) {
            // Only PlayersType groups get their title written; any other group keeps the layout
            // text.
            if (group instanceof PlayersType) {
                holder.teamNameText.setText(group.getTitle());
            }
        }

        /**
         * Builds the prompt from the name already shown in the row. A category other than mos,
         * batsman or bowler leaves the message empty.
         */
        public void showConfirmSelection(PlayerViewHolder holder, Players foundUser, View v) {
            String message = "";
            if (category.equalsIgnoreCase("mos")) {
                message = "Confirm \"" + holder.nameText.getText() + "\"" + " as player of the series";
            } else if (category.equalsIgnoreCase("batsman")) {
                message = "Confirm \"" + holder.nameText.getText() + "\"" + " as Best Batsman";
            } else if (category.equalsIgnoreCase("bowler")) {
                message = "Confirm \"" + holder.nameText.getText() + "\"" + " as Best Bowler";
            }

            // The dialog can only be closed by its buttons. Confirm hands this adapter and the
            // chosen row to BestPlayerDialogListener, which reaches the fragment through the
            // adapter's fragment field.
            new MaterialDialog.Builder(host)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .content(message)
                    .positiveText("Confirm")
                    .negativeText("Cancel")
                    .onPositive(new BestPlayerDialogListener(this, foundUser))
                    .build()
                    .show();
        }
    }

    /**
     * Holds a stat row's views, looked up by id once per holder; the heading views toggle per
     * position in onBindChildViewHolder.
     */
    public class PlayerViewHolder extends ChildViewHolder {

        public RelativeLayout momMainLayout;
        public LinearLayout batsmanHeading;
        public TextView batsmanName;
        public TextView batsmanFours;
        public TextView batsmanSixes;
        public TextView batsmanStrikeRate;

        public View headingLine;
        public LinearLayout batsmanData;

        public TextView nameText;
        public TextView teamNameText;
        public TextView runsText;
        public TextView ballsText;
        public TextView foursText;
        public TextView sixesText;
        public TextView strikeRateText;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            momMainLayout = itemView.findViewById(R.id.momMain_rl);
            batsmanHeading = itemView.findViewById(R.id.batsmanHeading);
            batsmanName = itemView.findViewById(R.id.batsmanName);
            batsmanFours = itemView.findViewById(R.id.batsmanFours);
            batsmanSixes = itemView.findViewById(R.id.batsmanSixes);
            batsmanStrikeRate = itemView.findViewById(R.id.batsmanSR);
            headingLine = itemView.findViewById(R.id.lineHeading);
            batsmanData = itemView.findViewById(R.id.batsmanData);
            nameText = itemView.findViewById(R.id.name);
            teamNameText = itemView.findViewById(R.id.teamName);
            runsText = itemView.findViewById(R.id.run);
            ballsText = itemView.findViewById(R.id.balls);
            foursText = itemView.findViewById(R.id.four);
            sixesText = itemView.findViewById(R.id.six);
            strikeRateText = itemView.findViewById(R.id.sr);
        }
    }

    /**
     * Group header whose arrow turns half a circle on expand and collapse.
     */
    public class TeamHeaderViewHolder extends GroupViewHolder {
        public TextView teamNameText;
        public ImageView arrowImage;

        public TeamHeaderViewHolder(View itemView) {
            super(itemView);
            teamNameText = itemView.findViewById(R.id.list_item_team_name);
            arrowImage = itemView.findViewById(R.id.list_item_genre_arrow);
        }

        @Override
        public void collapse() {
            // Rotates from 180 to 360 degrees about the arrow's centre over 300 ms. setFillAfter
            // keeps the final angle after the animation ends.
            RotateAnimation rotate = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(300);
            rotate.setFillAfter(true);
            arrowImage.setAnimation(rotate);
        }

        @Override
        public void expand() {
            // Reverse turn, 360 back to 180 degrees, so expanded headers show the arrow flipped.
            RotateAnimation rotate = new RotateAnimation(360, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(300);
            rotate.setFillAfter(true);
            arrowImage.setAnimation(rotate);
        }

    }


    /**
     * Turns stat records into uniform Players rows. type 0 copies batting stats; any other value
     * copies bowling stats. Fields that do not apply are zeroed: a batting row gets wicket, maiden
     * and economy 0, and a bowling row gets fours, sixes and strike rate 0.
     */
    public final List<Players> buildPlayerList(int type) {
        List<Players> players = new ArrayList<>();

        if (type == 0) {
            // One row per batting record, in list order; an empty list yields an empty group.
            for (Batting stats : battingStats) {
                Players player = new Players();
                player.setUserId(stats.getUserId());
                player.setTeamId(stats.getTeamId());
                player.setTeamName(stats.getTeamName());
                player.setRuns(stats.getRuns());
                player.setBalls(stats.getBalls());
                player.setFours(stats.getFours());
                player.setSixes(stats.getSixes());
                player.setStrikeRate(stats.getStrikeRate());
                player.setWicket(0);
                player.setMaiden(0);
                player.setEconomyRate(0);
                player.setType(Players.BAT);

                players.add(player);
            }
        } else {
            for (Bowling stats : bowlingStats) {
                Players player = new Players();
                player.setUserId(stats.getUserId());
                player.setTeamId(stats.getTeamId());
                player.setTeamName(stats.getTeamName());
                player.setRuns(stats.getRuns());
                player.setBalls(stats.getBalls());
                player.setFours(0);
                player.setSixes(0);
                player.setStrikeRate(0);
                player.setWicket(stats.getWicket());
                player.setMaiden(stats.getMaiden());
                player.setEconomyRate(stats.getEconomyRate());
                player.setType(Players.BOWL);

                players.add(player);
            }
        }

        return players;
    }

    /**
     * Plain list of fielders for the best-fielder award; category is passed along to submitAward
     * unchanged.
     */
    public class FielderAdapter extends RecyclerView.Adapter<FielderAdapter.FielderViewHolder> {

        public List<User> fielders;
        public String category;

        public FielderAdapter(List<User> fielders, String category) {
            this.fielders = fielders;
            this.category = category;
        }


        public class FielderViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout fielderLayout;
            public CircleImageView userImage;
            public TextView userName;

            public FielderViewHolder(View view) {
                super(view);
                fielderLayout = view.findViewById(R.id.fielder_rl);
                userImage = view.findViewById(R.id.userImage);
                userName = view.findViewById(R.id.userName);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list given to the constructor, which showAwardSelection takes from the
            // fragment's fielders.
            return fielders.size();
        }

        @NonNull
        @Override
        public FielderAdapter.FielderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            // Rows are inflated without a parent root.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.best_filder, null);
            return new FielderAdapter.FielderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FielderAdapter.FielderViewHolder holder, int position) {
            User fielder = fielders.get(position);

            // The helper fills in the name and hands back a non-null value when a picture may be shown
            if (UiHelper.showUserNameAndPic(fielder, holder.userName) != null && !TextUtils.isEmpty(fielder.getProfilePic())) {
                Glide.with(host).load(fielder.getProfilePic()).into(holder.userImage);
            }
            else if (fielder.getGender() != null) {
                if (fielder.getGender().equalsIgnoreCase("Male")) {
                    Glide.with(host).load(R.drawable.male_profile_avator_black_24dp).into(holder.userImage);
                } else {
                    Glide.with(host).load(R.drawable.female_profile_avator_black_24dp).into(holder.userImage);
                }
            }

            // Tapping a row asks for confirmation of that fielder.
            holder.fielderLayout.setOnClickListener(v -> showConfirmFielder(holder, fielder, v));
        }

        /**
         * Same non-cancelable confirmation as the player list. Confirm closes the dialog and sends
         * the fielder's contact number as the award's user id.
         */
        public void showConfirmFielder(FielderViewHolder holder, User foundUser, View v) {
            String message = "Confirm \"" + holder.userName.getText() + "\"" + " as Best Fielder";

            new MaterialDialog.Builder(host)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .content(message)
                    .positiveText("Confirm")
                    .negativeText("Cancel")
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        DInfoFragment.submitAward(DInfoFragment.this, foundUser.getContactNo(), category);
                    })
                    .build()
                    .show();

        }
    }


    // Looks a contact number up among the participants first, then among the fielders
    public User findUserByContact(String contact) {
        // Matching uses equals on each user's contact number, so the first exact match wins and
        // null comes back when nothing matches or both lists are null or empty.
        User foundUser = null;
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (user.getContactNo().equals(contact)) {
                    foundUser = user;
                    break;
                }
            }
        }

        if (foundUser == null) {
            if (fielders != null && !fielders.isEmpty()) {
                for (User user : fielders) {
                    if (user.getContactNo().equals(contact)) {
                        foundUser = user;
                        break;
                    }
                }

            }
        }
        return foundUser;
    }


    /**
     * Opens the award sheet for one category. players is used for mos, batsman and bowler, and
     * fielders only for "fielder".
     */
    public void showSelectionDialog(List<PlayersType> players, List<User> fielders, String category) {
        momDialog = new BottomSheetDialog(host, R.style.CommentBottomDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.man_of_the_match_selection, null);
        momDialog.setContentView(view);

        // The content view's parent is the sheet container that BottomSheetBehavior controls.
        View parent = (View) view.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Peek height is set to the full screen height in pixels, so the sheet opens fully
        // expanded rather than half way.
        int setHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        behavior.setPeekHeight(setHeight);

        // The sheet is shown first, then its title and list are filled in.
        momDialog.show();

        TextView label = view.findViewById(R.id.label);
        RecyclerView recyclerView = view.findViewById(R.id.momRecycleView);
        ImageView backImage = view.findViewById(R.id.backImage);

        // Unknown categories fall through to the fielder heading.
        String heading = "Declare Player Of The Series";
        if (category.equalsIgnoreCase("mos")) heading = "Declare Player Of The Series";
        else if (category.equalsIgnoreCase("batsman")) heading = "Declare Best Batsman";
        else if (category.equalsIgnoreCase("bowler")) heading = "Declare Best Bowler";
        else heading = "Declare Best Fielder";

        label.setText(heading);
        recyclerView.setLayoutManager(new LinearLayoutManager(host));

        // "fielder" gets the flat FielderAdapter; every other category gets the expandable
        // PlayersAdapter.
        if (category.equalsIgnoreCase("fielder")) {
            FielderAdapter adapter = new FielderAdapter(fielders, category);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            // Turning off change animations makes rows notified as changed redraw in place,
            // without a cross-fade.
            if (animator instanceof SimpleItemAnimator) ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            PlayersAdapter momAdapter = new PlayersAdapter(players, category);
            recyclerView.setAdapter(momAdapter);
            momAdapter.notifyDataSetChanged();
        }

        // The back arrow only closes the sheet; nothing is submitted.
        backImage.setOnClickListener(view1 -> momDialog.dismiss());
    }


    // Award buttons (bound in DInfoFragment_ViewBinding): a choice needs more than one candidate,
    // as on the real InfoFragment.
    public void declareManOfTheSeries() {
        if (battingStats != null && battingStats.size() > 1) showAwardSelection("mos");
    }

    /**
     * Needs at least two batting rows before the batsman choice opens.
     */
    public void declareBestBatsman() {
        if (battingStats != null && battingStats.size() > 1) showAwardSelection("batsman");
    }

    /**
     * Needs at least two bowling rows before the bowler choice opens.
     */
    public void declareBestBowler() {
        if (bowlingStats != null && bowlingStats.size() > 1) showAwardSelection("bowler");
    }

    /**
     * Needs at least two fielders before the fielder choice opens.
     */
    public void declareBestFielder() {
        if (fielders != null && fielders.size() > 1) showAwardSelection("fielder");
    }

    /**
     * Builds the groups for a category. "mos" gets a Batsman group then a Bowler group; "batsman"
     * and "bowler" get one group each. "fielder" skips grouping and opens the sheet with the
     * fielder list. Any other value returns without opening anything.
     */
    public final void showAwardSelection(String category) {

        List<PlayersType> teams = null;
        if (category.equalsIgnoreCase("mos")) {
            teams = new ArrayList<>();
            List<Players> players = buildPlayerList(0);
            PlayersType battingTeam = new PlayersType("Batsman", players);
            teams.add(battingTeam);

            players = buildPlayerList(1);
            PlayersType bowlingTeam = new PlayersType("Bowler", players);

            teams.add(bowlingTeam);
        }
        else if (category.equalsIgnoreCase("batsman")) {
            teams = new ArrayList<>();
            List<Players> players = buildPlayerList(0);
            PlayersType battingTeam = new PlayersType("Batsman", players);

            teams.add(battingTeam);
        }
        else if (category.equalsIgnoreCase("bowler")) {
            teams = new ArrayList<>();
            List<Players> players = buildPlayerList(1);
            PlayersType bowlingTeam = new PlayersType("Bowler", players);

            teams.add(bowlingTeam);
        }
        else if (category.equalsIgnoreCase("fielder")) {
            showSelectionDialog(null, fielders, category);
            return;
        }
        else {
            return;
        }


        showSelectionDialog(teams, null, category);
    }


    /**
     * Decides what the award area shows. While any award is unset, the tournament creator, found
     * by comparing createdBy with the current user's contact number, sees the award buttons card.
     * Buttons for declared awards are greyed and disabled, and those winners are shown. Other
     * users only see the declared winners. Once all four are set, the buttons card is hidden and
     * every winner is shown.
     */
    public final void showAwardWinners() {

        if (tournament.getManOfTheSeries() == null || tournament.getBestBatsman() == null || tournament.getBestBowler() == null || tournament.getBestFielder() == null) {

            // Compared ignoring case, so contact strings that differ only in letter case still
            // count as the creator.
            if (tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                _awardDistribution_card.setVisibility(View.VISIBLE);

                if (tournament.getManOfTheSeries() != null) {
                    UiHelper.setTextColorResource(context, R.color.dark_gray, _manOdTheSeriesBtn);
                    UiHelper.setBackgroundResource(context, R.drawable.square_solidless_drawable_grey, _manOdTheSeriesBtn);
                    _manOdTheSeriesBtn.setEnabled(false);
                    showManOfSeries();
                }

                if (tournament.getBestBatsman() != null) {
                    UiHelper.setTextColorResource(context, R.color.dark_gray, _bestBatsmanBtn);
                    UiHelper.setBackgroundResource(context, R.drawable.square_solidless_drawable_grey, _bestBatsmanBtn);
                    _bestBatsmanBtn.setEnabled(false);
                    showBestBatsman();
                }

                if (tournament.getBestBowler() != null) {
                    UiHelper.setTextColorResource(context, R.color.dark_gray, _bestBowlerBtn);
                    UiHelper.setBackgroundResource(context, R.drawable.square_solidless_drawable_grey, _bestBowlerBtn);
                    _bestBowlerBtn.setEnabled(false);
                    showBestBowler();
                }

                if (tournament.getBestFielder() != null) {
                    UiHelper.setTextColorResource(context, R.color.dark_gray, _bestFielderBtn);
                    UiHelper.setBackgroundResource(context, R.drawable.square_solidless_drawable_grey, _bestFielderBtn);
                    _bestFielderBtn.setEnabled(false);
                    showBestFielder();
                }

            } else {
                if (tournament.getManOfTheSeries() != null) showManOfSeries();
                if (tournament.getBestBatsman() != null) showBestBatsman();
                if (tournament.getBestBowler() != null) showBestBowler();
                if (tournament.getBestFielder() != null) showBestFielder();
            }
        }
        else {
            // All four awards are set, so nothing is left to declare and the buttons card is
            // hidden.
            _awardDistribution_card.setVisibility(View.GONE);
            showManOfSeries();
            showBestBatsman();
            showBestBowler();
            showBestFielder();
        }
    }

    public final void showManOfSeries() {
        // Resolves the stored contact number to a user; if none matches, the card and its row stay
        // as the layout left them.
        User userMos = findUserByContact(tournament.getManOfTheSeries());
        if (userMos != null) {
            _awardWinner_ll1.setVisibility(View.VISIBLE);
            _mosWinner_card.setVisibility(View.VISIBLE);
            UiHelper.showUserName(userMos, _mosName);
            // Team names are hidden on every winner card; only the name and picture are shown.
            _mosTeamName.setVisibility(View.GONE);
            // Picture URL first, else a gender-based default avatar, else the layout image, in the
            // same order as the winner card.
            if (userMos.getProfilePic() != null && !userMos.getProfilePic().isEmpty()) {
                Glide.with(context.getApplicationContext()).load(userMos.getProfilePic()).into(_mosIcon);
            } else {
                if (userMos.getGender() != null) {
                    if (userMos.getGender().equals("Male")) {
                        _mosIcon.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        _mosIcon.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
        }
    }

    public final void showBestBatsman() {
        // Same steps as showManOfSeries, using the best-batsman card in the first award row.
        User userBestBatsman = findUserByContact(tournament.getBestBatsman());
        if (userBestBatsman != null) {
            _awardWinner_ll1.setVisibility(View.VISIBLE);
            _bestBatsmanWinner_card.setVisibility(View.VISIBLE);
            UiHelper.showUserName(userBestBatsman, _bestBatsmanName);
            _bestBatsmanTeamName.setVisibility(View.GONE);
            if (userBestBatsman.getProfilePic() != null && !userBestBatsman.getProfilePic().isEmpty()) {
                Glide.with(context.getApplicationContext()).load(userBestBatsman.getProfilePic()).into(_bestBatsmanIcon);
            } else {
                if (userBestBatsman.getGender() != null) {
                    if (userBestBatsman.getGender().equals("Male")) {
                        _bestBatsmanIcon.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        _bestBatsmanIcon.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
        }
    }

    public final void showBestBowler() {
        // Same steps as showManOfSeries, using the best-bowler card in the second award row.
        User userBestBowler = findUserByContact(tournament.getBestBowler());
        if (userBestBowler != null) {
            _awardWinner_ll2.setVisibility(View.VISIBLE);
            _bestBowlerWinner_card.setVisibility(View.VISIBLE);
            UiHelper.showUserName(userBestBowler, _bestBowlerName);
            _bestBowlerTeamName.setVisibility(View.GONE);
            if (userBestBowler.getProfilePic() != null && !userBestBowler.getProfilePic().isEmpty()) {
                Glide.with(context.getApplicationContext()).load(userBestBowler.getProfilePic()).into(_bestBowlerIcon);
            } else {
                if (userBestBowler.getGender() != null) {
                    if (userBestBowler.getGender().equals("Male")) {
                        _bestBowlerIcon.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        _bestBowlerIcon.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
        }
    }

    public final void showBestFielder() {
        // Same steps as showManOfSeries, using the best-fielder card in the second award row.
        User userBestFielder = findUserByContact(tournament.getBestFielder());
        if (userBestFielder != null) {
            _awardWinner_ll2.setVisibility(View.VISIBLE);
            _bestFielderWinner_card.setVisibility(View.VISIBLE);
            UiHelper.showUserName(userBestFielder, _bestFielderName);
            _bestFielderTeamName.setVisibility(View.GONE);
            if (userBestFielder.getProfilePic() != null && !userBestFielder.getProfilePic().isEmpty()) {
                Glide.with(context.getApplicationContext()).load(userBestFielder.getProfilePic()).into(_bestFielderIcon);
            } else {
                if (userBestFielder.getGender() != null) {
                    if (userBestFielder.getGender().equals("Male")) {
                        _bestFielderIcon.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        _bestFielderIcon.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }
        }
    }


    // Sends the chosen award winner for the tournament; the award type travels inside "data"
    public static void submitAward(DInfoFragment fragment, String userId, String category) {
        // Static and handed the fragment explicitly, so the dialog listeners can call it. It reads
        // the tournament id from the fragment, so tournament must be set by then.
        String tournamentId = fragment.tournament.getTournamentId();
        // The callback gets the fragment, category and user id so it can act on the saved award.
        BestPlayerSaveCallback callback = new BestPlayerSaveCallback(fragment, category, userId);
        ApiService service = ApiClient.create(ApiService.class);
        JsonObject data = new JsonObject();
        // Type and tournament id are written by UiHelper.buildJsonPairs, then the winner's contact
        // number is added as userId.
        JsonObject request = UiHelper.buildJsonPairs(data, "type", category, "tournamentId", tournamentId);
        data.addProperty("userId", userId);
        request.add("data", data);
        // Sent asynchronously, with the reply forwarded to BestPlayerSaveCallback.
        service.declareDemoTournamentBest(request).enqueue(new ResponseForwarder(callback));
    }
}
