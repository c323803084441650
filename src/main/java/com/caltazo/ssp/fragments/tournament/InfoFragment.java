/*
 * Shows one tournament's details from a fragment argument bundle that carries a serialized
 * Tournaments object plus users and teams as JSON lists, which Gson parses. onCreateView fills the
 * text fields and shows a winner card for a buddy or team winner. For cricket or gully cricket
 * tournaments that have a winner, it either requests award stats (the creator, with some award
 * undeclared) or calls showAwards. The creator picks award winners through showSelection, which
 * builds bottom-sheet lists from battings and bowlings (via buildPlayers) or from fallbackUsers.
 * findUserByContact resolves every person shown, searching users first and then fallbackUsers.
 */
package com.caltazo.ssp.fragments.tournament;

import com.afollestad.materialdialogs.MaterialDialog;

import android.content.Intent;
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.TeamProfileActivity;
import app.base.AccountFragment;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Batting;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Bowling;
import com.caltazo.ssp.models.scores.d107.cricket.stats.Players;
import com.caltazo.ssp.models.scores.d107.cricket.stats.PlayersType;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;

import app.tournament.callback.AwardCallback;
import app.tournament.callback.InfoCallback;
import app.tournament.callback.InfoDialogConfirmListener;
import app.util.AppUtils;

import app.ui.util.UiHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InfoFragment extends AccountFragment {
    /**
     * In buddy mode this card becomes visible only when the winner's contact number resolves to a
     * user. In any other mode it is made visible before the team lookup, whether or not a team
     * matches.
     */
    @BindView(R.id._winnerCardView)
    public CardView _winnerCardView;
    @BindView(R.id._tournamentName)
    public TextView _tournamentName;
    @BindView(R.id._tournamentLocation)
    public TextView _tournamentLocation;

    @BindView(R.id._startDate)
    public TextView _startDate;
    @BindView(R.id._endDate)
    public TextView _endDate;
    @BindView(R.id._entryFees)
    public TextView _entryFees;
    @BindView(R.id._prize)
    public TextView _prize;
    @BindView(R.id._rules)
    public TextView _rules;
    @BindView(R.id._description)
    public TextView _description;
    @BindView(R.id._tournamentLevel)
    public TextView _tournamentLevel;
    @BindView(R.id._tournamentType)
    public TextView _tournamentType;
    @BindView(R.id._regDate)
    public TextView _regDate;

    @BindView(R.id._iconLeft)
    public CircleImageView _iconLeft;

    /**
     * Holds the congratulation sentence for the winner card, built from the winner's name and the
     * tournament name.
     */
    @BindView(R.id._text)
    public TextView _text;

    @BindView(R.id._ttOrganiserName)
    public TextView _ttOrganiserName;
    /**
     * The four award buttons are turned grey and disabled by showAwards once their award has been
     * declared and the current user created the tournament.
     */
    @BindView(R.id._manOdTheSeriesBtn)
    public TextView _manOdTheSeriesBtn;
    @BindView(R.id._bestBatsmanBtn)
    public TextView _bestBatsmanBtn;
    @BindView(R.id._bestBowlerBtn)
    public TextView _bestBowlerBtn;
    @BindView(R.id._bestFielderBtn)
    public TextView _bestFielderBtn;
    /**
     * Row that holds the man of the series and best batsman cards; it is made visible by either of
     * those two award methods. _awardWinner_ll2 does the same for best bowler and best fielder.
     */
    @BindView(R.id._awardWinner_ll1)
    public LinearLayout _awardWinner_ll1;
    @BindView(R.id._awardWinner_ll2)
    public LinearLayout _awardWinner_ll2;

    /**
     * Hidden once all four awards are declared, and shown to the creator while any award is still
     * open. For other users its visibility is left as the layout sets it.
     */
    @BindView(R.id._awardDistribution_card)
    public CardView _awardDistribution_card;
    @BindView(R.id._mosWinner_card)
    public CardView _mosWinner_card;
    @BindView(R.id._mosName)
    public TextView _mosName;
    @BindView(R.id._mosTeamName)
    public TextView _mosTeamName;
    @BindView(R.id._mosIcon)
    public CircleImageView _mosIcon;

    @BindView(R.id._bestBatsmanWinner_card)
    public CardView _bestBatsmanWinner_card;
    @BindView(R.id._bestBatsmanName)
    public TextView _bestBatsmanName;
    @BindView(R.id._bestBatsmanTeamName)
    public TextView _bestBatsmanTeamName;
    @BindView(R.id._bestBatsmanIcon)
    public CircleImageView _bestBatsmanIcon;
    @BindView(R.id._bestBowlerWinner_card)
    public CardView _bestBowlerWinner_card;
    @BindView(R.id._bestBowlerName)
    public TextView _bestBowlerName;
    @BindView(R.id._bestBowlerTeamName)
    public TextView _bestBowlerTeamName;

    @BindView(R.id._bestFielderWinner_card)
    public CardView _bestFielderWinner_card;
    @BindView(R.id._bestFielderName)
    public TextView _bestFielderName;
    @BindView(R.id._bestFielderTeamName)
    public TextView _bestFielderTeamName;
    @BindView(R.id._bestFielderIcon)
    public CircleImageView _bestFielderIcon;

    @BindView(R.id._bestBowlerIcon)
    public CircleImageView _bestBowlerIcon;

    /**
     * Set only when the argument bundle holds it. onWinnerCardClicked, showAwards and submitAward
     * read it directly, so they rely on onCreateView having set it.
     */
    public Tournaments tournament;
    /**
     * Parsed from the "users" JSON argument and searched first by findUserByContact. The null
     * checks there cover the case where the argument is absent and Gson returns null.
     */
    public List<User> users;
    /**
     * Second lookup list for findUserByContact, and the only source for the fielder list in
     * showSelection. It starts empty on each onCreateView.
     */
    public List<User> fallbackUsers;
    public List<Team> teams;
    /**
     * Kept as a field so the back-button lambda can dismiss the current sheet. Each
     * showSelectionDialog call replaces it with a new dialog.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Batting and bowling stats that buildPlayers turns into Players rows. Both lists are reset to
     * empty on each onCreateView.
     */
    public List<Batting> battings;
    public List<Bowling> bowlings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, so the container only sets layout parameters; the framework
        // attaches the returned view.
        View v = inflater.inflate(R.layout.fragment_tournament_info, container, false);
        // Must run before any @BindView field is used, because the binding assigns all of those
        // fields here.
        ButterKnife.bind(this, v);
        // These three lists are created before the argument check, so buildPlayers,
        // findUserByContact and showSelection never see null in them, even when there are no
        // arguments.
        fallbackUsers = new ArrayList<>();
        battings = new ArrayList<>();
        bowlings = new ArrayList<>();
        // Without arguments the inflated layout is returned with none of its fields filled.
        if (getArguments() != null) {
            Bundle bundle = getArguments();

            tournament = (Tournaments) bundle.getSerializable("tournament");
            String stringUsers = bundle.getString("users");
            // The TypeToken keeps the generic element type that erasure would drop. Gson then
            // builds User objects rather than generic maps for each entry.
            Type type = new TypeToken<List<User>>() {
            }.getType();
            users = new Gson().fromJson(stringUsers, type);

            String stringTeam = bundle.getString("teams");
            Type teamType = new TypeToken<List<Team>>() {
            }.getType();
            teams = new Gson().fromJson(stringTeam, teamType);
            // A missing tournament leaves every text field, the winner card and the awards
            // untouched.
            if (tournament != null) {
                _tournamentName.setText(AppUtils.capitalizeWords(tournament.getTournamentName()));
                _tournamentLocation.setText(AppUtils.capitalizeWords(tournament.getLocation()));
                _ttOrganiserName.setText(tournament.getCreatorName());
                // Winner card label
                if (tournament.getTournamentWinnerId() != null) {
                    //Set On Click Listener
                    final Tournaments winnerTournament = tournament;
                    // The click listener is attached whenever a winner id exists, even in buddy
                    // mode when the winner card may stay hidden.
                    _winnerCardView.setOnClickListener(view -> onWinnerCardClicked(winnerTournament, view));
                    // In buddy mode the winner id is a contact number resolved through
                    // findUserByContact; every other mode treats it as a team id.
                    if (winnerTournament.getTournamentMode().equals("buddy")) {
                        User user = findUserByContact(winnerTournament.getTournamentWinnerId());
                        if (user != null) {
                            _winnerCardView.setVisibility(View.VISIBLE);
                            String winnerText = "Congratulations " + AppUtils.capitalizeWords(user.getName())
                                    + " for winning " + AppUtils.capitalizeWords(winnerTournament.getTournamentName()) + " tournament!";
                            _text.setText(winnerText);
                            // A non-empty picture URL wins. Otherwise a gender of exactly "Male"
                            // gets the male avatar, and any other non-null gender gets the female
                            // one. A null gender leaves the icon as the layout set it.
                            if (user.getProfilePic() != null && !user.getProfilePic().isEmpty()) {
                                Glide.with(context.getApplicationContext()).load(user.getProfilePic()).into(_iconLeft);
                            } else {
                                if (user.getGender() != null) {
                                    if (user.getGender().equals("Male")) {
                                        _iconLeft.setImageResource(R.drawable.male_profile_avator_black_24dp);
                                    } else {
                                        _iconLeft.setImageResource(R.drawable.female_profile_avator_black_24dp);
                                    }
                                }
                            }
                        }
                    } else {
                        // The card is shown before the team lookup, so when no team id matches, it
                        // keeps the layout's default text and icon.
                        _winnerCardView.setVisibility(View.VISIBLE);
                        // winner is a team
                        String winnerId = winnerTournament.getTournamentWinnerId();
                        Team team = null;
                        // Linear search over the parsed teams; the first team whose id equals the
                        // winner id is used.
                        if (teams != null && !teams.isEmpty()) {
                            for (Team teamFromList : teams) {
                                if (teamFromList.getTeamId().equals(winnerId)) {
                                    team = teamFromList;
                                    break;
                                }
                            }
                        }
                        if (team != null) {
                            // team found
                            String winnerText = "Congratulations " + AppUtils.capitalizeWords(team.getTeamName())
                                    + " for winning " + AppUtils.capitalizeWords(winnerTournament.getTournamentName()) + " tournament!";
                            _text.setText(winnerText);
                            if (team.getTeamIcon() != null && !team.getTeamIcon().isEmpty()) {
                                Glide.with(context).load(team.getTeamIcon()).into(_iconLeft);
                            } else {
                                _iconLeft.setImageResource(R.drawable.team_icon_black_24dp);
                            }
                        }
                    }
                }
                // Tournament Winner Id is found show mos etc...
                if ((tournament.getSportsName().equalsIgnoreCase("cricket")
                        || tournament.getSportsName().equalsIgnoreCase("Gully Cricket"))
                        && tournament.getTournamentWinnerId() != null) {
                    // The creator is recognised by comparing createdBy with the signed-in user's
                    // contact number, ignoring case.
                    if (tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
                        // Tournament creator only
                        if (tournament.getManOfTheSeries() == null || tournament.getBestBatsman() == null
                                || tournament.getBestBowler() == null || tournament.getBestFielder() == null) {
                            // get winner stats & display
                            String tId = tournament.getTournamentId();
                            InfoCallback infoCallback = new InfoCallback(this);
                            ApiService service = ApiClient.create(ApiService.class);
                            JsonObject object1 = new JsonObject();
                            // object1 is first handed to createJsonPair with the tournamentId
                            // pair. It is then added under "data" to the object that call returns,
                            // which becomes the request body.
                            JsonObject jsonObject = UiHelper.createJsonPair(object1, "tournamentId", tId);
                            jsonObject.add("data", object1);
                            // The request is enqueued, so onCreateView returns before any
                            // response. The reply is passed through ResponseForwarder to an
                            // InfoCallback that holds this fragment.
                            service.getTournamentMosStats(jsonObject).enqueue(new ResponseForwarder(infoCallback));
                        } else {
                            // display for winner and stats in seperate card
                            showAwards();
                        }
                    } else {
                        // display stats for other users
                        showAwards();
                    }
                }
                // These fields are filled for every tournament, whatever happened with the winner
                // and awards above.
                _regDate.setText(tournament.getRegDate());
                _startDate.setText(tournament.getStartDate());
                _endDate.setText(tournament.getEndDate());
                _entryFees.setText(tournament.getEntryFees());
                _prize.setText(tournament.getPrize());
                _rules.setText(tournament.getRules());
                _description.setText(tournament.getDescription());
                _tournamentLevel.setText(AppUtils.capitalizeWords(tournament.getTournamentLevel()));
                // value 1 for knock out , 2 for for straight league , 3 for Pool  based league, 4 for Pool based knockout, 5 for straight final

                if (tournament.getTournamentType() == 1) {
                    _tournamentType.setText("Knockout");
                } else if (tournament.getTournamentType() == 2) {
                    _tournamentType.setText("Straight league");
                } else if (tournament.getTournamentType() == 3) {
                    _tournamentType.setText("Pool based league");
                } else if (tournament.getTournamentType() == 4) {
                    _tournamentType.setText("Pool based knockout");
                } else if (tournament.getTournamentType() == 5) {
                    _tournamentType.setText("Straight final");
                }
            }
        }
        return v;
    }

    /**
     * Opens a profile screen for the winner. The mode is read from the parameter, but the winner
     * id is read from the tournament field; both point to the same object set in onCreateView.
     */
    public void onWinnerCardClicked(final Tournaments winnerTournament, View view) {
        Intent intent;
        Bundle b = new Bundle();
        if (winnerTournament.getTournamentMode().equalsIgnoreCase("buddy")) {
            // A buddy winner who is the signed-in user opens their own profile, which receives no
            // extras; any other buddy winner gets their contact number as "contactNo".
            if (tournament.getTournamentWinnerId().equals(currentUser.getContactNo())) {
                intent = new Intent(context, MyProfileActivity.class);
            } else {
                intent = new Intent(context, BuddiesProfileActivity.class);
                b.putString("contactNo", tournament.getTournamentWinnerId());
                intent.putExtras(b);
            }
        } else {
            // Any mode other than buddy (compared ignoring case) treats the winner id as a team id
            // and passes it as "teamId".
            intent = new Intent(context, TeamProfileActivity.class);
            b.putString("teamId", tournament.getTournamentWinnerId());
            intent.putExtras(b);
        }
        startActivity(intent);
    }

    /**
     * Chooses one of three cases. If all four awards are declared, the distribution card is hidden
     * and every winner is shown. If the current user is the creator, the card is shown, and each
     * declared award's button is greyed and disabled and its winner shown. Otherwise only the
     * declared winners are shown. For example, a creator with only the best batsman declared sees
     * the card with that button disabled and the batsman card filled, while the other three
     * buttons stay enabled.
     */
    public final void showAwards() {
        if (tournament.getManOfTheSeries() != null && tournament.getBestBatsman() != null
                && tournament.getBestBowler() != null && tournament.getBestFielder() != null) {
            // all awards declared: hide the declaration card and show the winners
            _awardDistribution_card.setVisibility(View.GONE);
            showManOfSeriesAward();
            showBestBatsmanAward();
            showBestBowlerAward();
            showBestFielderAward();
        } else if (tournament.getCreatedBy().equalsIgnoreCase(currentUser.getContactNo())) {
            // user created tournament
            _awardDistribution_card.setVisibility(View.VISIBLE);
            // mos Best Player
            if (tournament.getManOfTheSeries() != null) {
                // Greying and disabling the button stops the creator from declaring the same award
                // a second time from this card.
                UiHelper.setTextColorResource(context, R.color.dark_gray, _manOdTheSeriesBtn);
                UiHelper.setBackgroundResource(context, R.drawable.square_solidless_drawable_grey, _manOdTheSeriesBtn);
                _manOdTheSeriesBtn.setEnabled(false);
                showManOfSeriesAward();
            }
            if (tournament.getBestBatsman() != null) {
                UiHelper.setTextColorResource(context, R.color.dark_gray, _bestBatsmanBtn);
                UiHelper.setBackgroundResource(context, R.drawable.square_solidless_drawable_grey, _bestBatsmanBtn);
                _bestBatsmanBtn.setEnabled(false);
                showBestBatsmanAward();
            }

            if (tournament.getBestBowler() != null) {
                UiHelper.setTextColorResource(context, R.color.dark_gray, _bestBowlerBtn);
                UiHelper.setBackgroundResource(context, R.drawable.square_solidless_drawable_grey, _bestBowlerBtn);
                _bestBowlerBtn.setEnabled(false);
                showBestBowlerAward();
            }

            if (tournament.getBestFielder() != null) {
                UiHelper.setTextColorResource(context, R.color.dark_gray, _bestFielderBtn);
                UiHelper.setBackgroundResource(context, R.drawable.square_solidless_drawable_grey, _bestFielderBtn);
                _bestFielderBtn.setEnabled(false);
                showBestFielderAward();
            }
        } else {
            // Non-creators never see the declaration buttons changed. Each award winner appears
            // only once it is declared.
            if (tournament.getManOfTheSeries() != null) {
                showManOfSeriesAward();
            }
            if (tournament.getBestBatsman() != null) {
                showBestBatsmanAward();
            }
            if (tournament.getBestBowler() != null) {
                showBestBowlerAward();
            }
            if (tournament.getBestFielder() != null) {
                showBestFielderAward();
            }
        }
    }

    /**
     * Resolves the best batsman's contact number to a user. If none is found, nothing is shown.
     * Otherwise it reveals the first award row and this card, writes the name, hides the team
     * name, and picks the icon: a non-empty picture URL first, then an avatar by gender. A null
     * gender leaves the icon unchanged.
     */
    public final void showBestBatsmanAward() {
        User user = findUserByContact(tournament.getBestBatsman());
        if (user != null) {
            _awardWinner_ll1.setVisibility(View.VISIBLE);
            _bestBatsmanWinner_card.setVisibility(View.VISIBLE);
            UiHelper.showUserName(user, _bestBatsmanName);
            _bestBatsmanTeamName.setVisibility(View.GONE);
            if (user.getProfilePic() != null && !user.getProfilePic().isEmpty()) {
                Glide.with(context.getApplicationContext()).load(user.getProfilePic()).into(_bestBatsmanIcon);
            } else if (user.getGender() != null) {
                if (user.getGender().equals("Male")) {
                    _bestBatsmanIcon.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    _bestBatsmanIcon.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }
        }
    }

    /**
     * Works the same way as showBestBatsmanAward for the best bowler, but reveals the second award
     * row, which it shares with the best fielder.
     */
    public final void showBestBowlerAward() {
        User user = findUserByContact(tournament.getBestBowler());
        if (user != null) {
            _awardWinner_ll2.setVisibility(View.VISIBLE);
            _bestBowlerWinner_card.setVisibility(View.VISIBLE);
            UiHelper.showUserName(user, _bestBowlerName);
            _bestBowlerTeamName.setVisibility(View.GONE);
            if (user.getProfilePic() != null && !user.getProfilePic().isEmpty()) {
                Glide.with(context.getApplicationContext()).load(user.getProfilePic()).into(_bestBowlerIcon);
            } else if (user.getGender() != null) {
                if (user.getGender().equals("Male")) {
                    _bestBowlerIcon.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    _bestBowlerIcon.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }
        }
    }

    /**
     * Works the same way as showBestBowlerAward for the best fielder, using the same second award
     * row.
     */
    public final void showBestFielderAward() {
        User user = findUserByContact(tournament.getBestFielder());
        if (user != null) {
            _awardWinner_ll2.setVisibility(View.VISIBLE);
            _bestFielderWinner_card.setVisibility(View.VISIBLE);
            UiHelper.showUserName(user, _bestFielderName);
            _bestFielderTeamName.setVisibility(View.GONE);
            if (user.getProfilePic() != null && !user.getProfilePic().isEmpty()) {
                Glide.with(context.getApplicationContext()).load(user.getProfilePic()).into(_bestFielderIcon);
            } else if (user.getGender() != null) {
                if (user.getGender().equals("Male")) {
                    _bestFielderIcon.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    _bestFielderIcon.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }
        }
    }

    /**
     * Works the same way as showBestBatsmanAward for the man of the series, using the first award
     * row.
     */
    public final void showManOfSeriesAward() {
        User user = findUserByContact(tournament.getManOfTheSeries());
        if (user != null) {
            _awardWinner_ll1.setVisibility(View.VISIBLE);
            _mosWinner_card.setVisibility(View.VISIBLE);
            UiHelper.showUserName(user, _mosName);
            _mosTeamName.setVisibility(View.GONE);
            if (user.getProfilePic() != null && !user.getProfilePic().isEmpty()) {
                Glide.with(context.getApplicationContext()).load(user.getProfilePic()).into(_mosIcon);
            } else if (user.getGender() != null) {
                if (user.getGender().equals("Male")) {
                    _mosIcon.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    _mosIcon.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }
        }
    }

    /**
     * Flattens the stats into one row type so a single adapter can show both kinds. Type 0 reads
     * battings, and any other value reads bowlings. Fields that do not apply to the kind are
     * zeroed, and BAT or BOWL records which columns the adapter shows. Source order is kept, and
     * an empty source gives an empty list.
     */
    public final List<Players> buildPlayers(int type) {
        List<Players> values = new ArrayList<>();
        if (type == 0) {
            // batting
            for (Batting batting : battings) {
                Players players = new Players();
                players.setUserId(batting.getUserId());
                players.setTeamId(batting.getTeamId());
                players.setTeamName(batting.getTeamName());
                players.setRuns(batting.getRuns());
                players.setBalls(batting.getBalls());
                players.setFours(batting.getFours());
                players.setSixes(batting.getSixes());
                players.setStrikeRate(batting.getStrikeRate());
                players.setWicket(0);
                players.setMaiden(0);
                players.setEconomyRate(0d);
                players.setType(Players.BAT);
                values.add(players);
            }
        } else {
            // Bowling
            for (Bowling bowling : bowlings) {
                Players players = new Players();
                players.setUserId(bowling.getUserId());
                players.setTeamId(bowling.getTeamId());
                players.setTeamName(bowling.getTeamName());
                players.setRuns(bowling.getRuns());
                players.setBalls(bowling.getBalls());
                players.setFours(0);
                players.setSixes(0);
                players.setStrikeRate(0d);
                players.setWicket(bowling.getWicket());
                players.setMaiden(bowling.getMaiden());
                players.setEconomyRate(bowling.getEconomyRate());
                players.setType(Players.BOWL);
                values.add(players);
            }
        }
        return values;
    }

    /**
     * Builds and sends the request that declares one award winner for the fragment's tournament.
     * AwardCallback receives the award type and user id, so the response can be matched to the
     * pick.
     */
    public static void submitAward(InfoFragment fragment, String userId, String type) {
        String tId = fragment.tournament.getTournamentId();
        AwardCallback callback = new AwardCallback(fragment, type, userId);
        ApiService service = ApiClient.create(ApiService.class);
        JsonObject jsonObject = new JsonObject();
        // jsonObject receives the type and tournamentId pairs through buildJsonPairs. It then gets
        // the userId and is nested under "data" in the returned object, which is sent as the body.
        JsonObject object = UiHelper.buildJsonPairs(jsonObject, "type", type, "tournamentId", tId);
        jsonObject.addProperty("userId", userId);
        object.add("data", jsonObject);
        service.declareTournamentBest(object).enqueue(new ResponseForwarder(callback));
    }

    /**
     * Returns the first user in users whose contact number equals the argument, and only falls
     * back to fallbackUsers when none matches. A contact present in both lists therefore resolves
     * to the users entry. With no match, or a null argument, the result is null.
     */
    public User findUserByContact(String contachNoToCheck) {
        User user = null;
        if (users != null && !users.isEmpty()) {
            for (User u : users) {
                if (u.getContactNo().equals(contachNoToCheck)) {
                    user = u;
                    break;
                }
            }
        }
        if (user == null) {
            // check in fall back list
            if (fallbackUsers != null && !fallbackUsers.isEmpty()) {
                for (User u : fallbackUsers) {
                    if (u.getContactNo().equals(contachNoToCheck)) {
                        user = u;
                        break;
                    }
                }
            }
        }
        return user;
    }

    /**
     * Opens a new bottom sheet listing candidates for one award. Any type other than "fielder"
     * uses the expandable PlayersAdapter over playersTypes, while "fielder" uses FielderAdapter
     * over fielders, so only the matching list needs to be non-null.
     */
    public void showSelectionDialog(final List<PlayersType> playersTypes, List<User> fielders, String type) {
        bottomSheetDialog = new BottomSheetDialog(host, R.style.CommentBottomDialogStyle);
        View sheetView = getLayoutInflater().inflate(R.layout.man_of_the_match_selection, null);
        bottomSheetDialog.setContentView(sheetView);
        // Open the sheet at full screen height
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) sheetView.getParent());
        // Setting the peek height to the full screen height makes the sheet open at full height
        // instead of partly collapsed.
        behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);

        // The sheet is shown before the label, list and back button are looked up; those lookups
        // search sheetView directly, so this order does not affect them.
        bottomSheetDialog.show();
        TextView label = sheetView.findViewById(R.id.label);
        RecyclerView recyclerView = sheetView.findViewById(R.id.momRecycleView);
        ImageView backImage = sheetView.findViewById(R.id.backImage);

        // Any type other than "mos", "batsman" or "bowler", in any letter case, gets the best
        // fielder title.
        label.setText(type.equalsIgnoreCase("mos") ? "Declare Player Of The Series" :
                type.equalsIgnoreCase("batsman") ? "Declare Best Batsman" : type.equalsIgnoreCase("bowler")
                        ? "Declare Best Bowler" : "Declare Best Fielder");
        recyclerView.setLayoutManager(new LinearLayoutManager(host));

        if (!type.equalsIgnoreCase("fielder")) {
            // Turning off change animations stops the default item-changed animation when the
            // expandable list rebinds rows as groups open and close.
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            RecyclerView.Adapter recyclerViewAdapter = new PlayersAdapter(playersTypes, type);
            recyclerView.setAdapter(recyclerViewAdapter);
            recyclerViewAdapter.notifyDataSetChanged();
        } else {
            // FielderAdapter reads the list's size without a null check. showSelection passes the
            // fragment's fallbackUsers, which onCreateView always sets to a list.
            RecyclerView.Adapter recyclerViewAdapter = new FielderAdapter(fielders, type);
            recyclerView.setAdapter(recyclerViewAdapter);
            recyclerViewAdapter.notifyDataSetChanged();
        }
        // on back button clicked
        backImage.setOnClickListener(view -> bottomSheetDialog.dismiss());
    }

    /**
     * Builds the candidate groups for an award type and opens the dialog. "mos" gets a Batsman
     * group and a Bowler group, "batsman" and "bowler" get one group each, and "fielder" uses the
     * fallback user list. Any other type opens nothing.
     */
    public final void showSelection(String type) {
        List<PlayersType> playersTypes;
        PlayersType playersType;
        List<User> fallbackUsers;
        if (type.equalsIgnoreCase("mos")) {
            playersTypes = new ArrayList<>();
            playersType = new PlayersType("Batsman", buildPlayers(0));
            playersTypes.add(playersType);
            playersType = new PlayersType("Bowler", buildPlayers(1));
            playersTypes.add(playersType);
            showSelectionDialog(playersTypes, null, type);

        } else if (type.equalsIgnoreCase("batsman")) {
            playersTypes = new ArrayList<>();
            playersType = new PlayersType("Batsman", buildPlayers(0));
            playersTypes.add(playersType);
            showSelectionDialog(playersTypes, null, type);

        } else if (type.equalsIgnoreCase("bowler")) {
            playersTypes = new ArrayList<>();
            playersType = new PlayersType("Bowler", buildPlayers(1));
            playersTypes.add(playersType);
            showSelectionDialog(playersTypes, null, type);

        } else if (type.equalsIgnoreCase("fielder")) {
            // The local variable only copies the field's reference, so the dialog lists the same
            // users that findUserByContact falls back on.
            fallbackUsers = this.fallbackUsers;
            showSelectionDialog(null, fallbackUsers, type);

        }
    }

    /**
     * Expandable list of PlayersType groups whose children are Players rows. The award type chosen
     * in showSelection decides the wording of the confirmation dialog.
     */
    public class PlayersAdapter extends com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter {

        /** The fragment this adapter belongs to (InfoDialogConfirmListener reaches it through here). */
        public final InfoFragment fragment = InfoFragment.this;

        /**
         * Award type chosen in showSelection, such as "mos", "batsman" or "bowler".
         */
        public String selectionType;

        public PlayersAdapter(List<? extends com.thoughtbot.expandablerecyclerview.models.ExpandableGroup> groups, String type) {
            super(groups);
            this.selectionType = type;
        }

        @Override
        public com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            // Inflation goes through UiHelper with the parent passed and false as the attach flag,
            // so the RecyclerView adds the row itself.
            View view = UiHelper.inflateViewWithAttach(parent, R.layout.man_of_the_match_header,
                    parent, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewWithAttach(parent, R.layout.man_of_the_match_child,
                    parent, false);
            return new ChildViewHolder(view);
        }

        @Override
        public void onBindGroupViewHolder(com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder group, int flatPosition, com.thoughtbot.expandablerecyclerview.models.ExpandableGroup _group) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) group;
            headerViewHolder.onBind(_group);
        }

        /**
         * Only the first child of each group shows the column headings. Rows are recycled, so the
         * headings must be hidden again explicitly for other indices, or a reused row from index 0
         * would still show them.
         */
        @Override
        public void onBindChildViewHolder(com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder child, int flatPosition, com.thoughtbot.expandablerecyclerview.models.ExpandableGroup group, int childIndex) {
            ChildViewHolder childViewHolder = (ChildViewHolder) child;
            PlayersType playersType = (PlayersType) group;
            List<Players> items = playersType.getItems();
            Players players = items.get(childIndex);
            if (childIndex == 0) {
                // show Headers
                childViewHolder.headingLayout.setVisibility(View.VISIBLE);
                childViewHolder.headingLine.setVisibility(View.VISIBLE);

                // Bowling rows reuse the same three columns for wickets, maidens and economy rate,
                // so only the heading labels change to W, M and ER.
                if (players.getType().equalsIgnoreCase(Players.BOWL)) {
                    childViewHolder.batsmanNameView.setText("Bowler");
                    childViewHolder.batsmanFoursView.setText("W");
                    childViewHolder.batsmanSixesView.setText("M");
                    childViewHolder.batsmanStrikeRateView.setText("ER");
                } else {
                    childViewHolder.batsmanNameView.setText("Batsman");
                    childViewHolder.batsmanFoursView.setText("4s");
                    childViewHolder.batsmanSixesView.setText("6s");
                    childViewHolder.batsmanStrikeRateView.setText("SR");
                }
            } else {
                //Hide
                childViewHolder.headingLine.setVisibility(View.GONE);
                childViewHolder.headingLayout.setVisibility(View.GONE);
            }
            String userId = players.getUserId();
            User user = findUserByContact(userId);
            // A player whose user id does not resolve is listed with a blank name.
            String name = user != null ? user.getName() : "";
            childViewHolder.nameText.setText(AppUtils.capitalizeWords(name));
            childViewHolder.teamNameText.setText(AppUtils.capitalizeWords(players.getTeamName()));
            childViewHolder.runsText.setText(Integer.toString(players.getRuns()));
            childViewHolder.ballsText.setText(Integer.toString(players.getBalls()));
            if (players.getType().equalsIgnoreCase(Players.BAT)) {
                childViewHolder.foursText.setText(Integer.toString(players.getFours()));
                childViewHolder.sixesText.setText(Integer.toString(players.getSixes()));
                // "##.##" keeps at most two decimals and drops trailing zeros; for example
                // 133.3333 shows as "133.33" and 6.0 as "6".
                childViewHolder.strikeRateText.setText(new DecimalFormat("##.##").format(players.getStrikeRate()));
            } else {
                childViewHolder.foursText.setText(Integer.toString(players.getWicket()));
                childViewHolder.sixesText.setText(Integer.toString(players.getMaiden()));
                childViewHolder.strikeRateText.setText(new DecimalFormat("##.##").format(players.getEconomyRate()));
            }

            // Each bind attaches a new listener holding this row's player, so a recycled row
            // always confirms the player it currently shows.
            childViewHolder.mainLayout.setOnClickListener(view -> onPlayerSelected(childViewHolder, players,
                    view));
        }

        /**
         * Builds the confirmation text from the name shown in the row, so it uses the capitalized
         * display name. Any type other than the three listed leaves the message empty. The dialog
         * cannot be dismissed by back or an outside tap. Confirm goes to InfoDialogConfirmListener
         * with this adapter and the chosen player.
         */
        public void onPlayerSelected(ChildViewHolder childViewHolder, Players selectedPlayer, View view) {
            // Show confirmation
            StringBuilder dialogMsg = new StringBuilder();
            if (selectionType.equalsIgnoreCase("mos")) {
                dialogMsg.append("Confirm \"")
                        .append(childViewHolder.nameText.getText())
                        .append("\" as player of the series");
            } else if (selectionType.equalsIgnoreCase("batsman")) {
                dialogMsg.append("Confirm \"")
                        .append(childViewHolder.nameText.getText())
                        .append("\" as Best Batsman");
            } else if (selectionType.equalsIgnoreCase("bowler")) {
                dialogMsg.append("Confirm \"")
                        .append(childViewHolder.nameText.getText())
                        .append("\" as Best Bowler");
            }
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(host);
            dialogBuilder.cancelable(false);
            dialogBuilder.canceledOnTouchOutside(false);
            dialogBuilder.content(dialogMsg.toString());
            dialogBuilder.positiveText("Confirm");
            dialogBuilder.negativeText("Cancel");
            dialogBuilder.onPositive(new InfoDialogConfirmListener(this, selectedPlayer));
            dialogBuilder.build().show();
        }
    }

    /**
     * Group header that shows the group title ("Batsman" or "Bowler") and turns its arrow when the
     * group opens or closes.
     */
    public class HeaderViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder {
        public TextView teamNameView;
        public ImageView arrowView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            teamNameView = itemView.findViewById(R.id.list_item_team_name);
            arrowView = itemView.findViewById(R.id.list_item_genre_arrow);
        }

        /**
         * Rotates the arrow from 180 to 360 degrees around its centre over 300 ms. fillAfter keeps
         * the final angle after the animation ends.
         */
        @Override
        public void collapse() {
            // Rotate the arrow
            RotateAnimation rotate = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, .5f,
                    RotateAnimation.RELATIVE_TO_SELF, .5f);
            rotate.setDuration(300);
            rotate.setFillAfter(true);
            arrowView.setAnimation(rotate);
        }

        /**
         * Groups that are not PlayersType leave the header text unchanged.
         */
        public void onBind(com.thoughtbot.expandablerecyclerview.models.ExpandableGroup group) {
            if (group instanceof PlayersType) {
                PlayersType playersType = (PlayersType) group;
                teamNameView.setText(playersType.getTitle());
            }
        }

        /**
         * Reverses the collapse rotation, from 360 back to 180 degrees, with the same centre,
         * duration and fill behaviour.
         */
        @Override
        public void expand() {
            // Rotate the arrow back
            RotateAnimation rotate = new RotateAnimation(360, 180, RotateAnimation.RELATIVE_TO_SELF, .5f,
                    RotateAnimation.RELATIVE_TO_SELF, .5f);
            rotate.setDuration(300);
            rotate.setFillAfter(true);
            arrowView.setAnimation(rotate);
        }
    }

    /**
     * Row holder that serves both batting and bowling rows. foursText, sixesText and
     * strikeRateText carry wickets, maidens and economy rate for bowlers.
     */
    public class ChildViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder {

        public TextView nameText, teamNameText, runsText, ballsText, foursText, sixesText, strikeRateText;

        public LinearLayout batsmanData, headingLayout;
        public RelativeLayout mainLayout;
        public View headingLine;
        public TextView batsmanNameView, batsmanFoursView, batsmanSixesView, batsmanStrikeRateView;

        public ChildViewHolder(View itemView) {
            super(itemView);

            mainLayout = itemView.findViewById(R.id.momMain_rl);
            headingLayout = itemView.findViewById(R.id.batsmanHeading);
            batsmanNameView = itemView.findViewById(R.id.batsmanName);
            batsmanFoursView = itemView.findViewById(R.id.batsmanFours);
            batsmanSixesView = itemView.findViewById(R.id.batsmanSixes);
            batsmanStrikeRateView = itemView.findViewById(R.id.batsmanSR);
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
     * Flat list of users for the best fielder award; each row confirms its user as the pick.
     */
    public class FielderAdapter extends RecyclerView.Adapter {
        public List<User> users;
        public String type;

        public FielderAdapter(List<User> users, String type) {
            this.users = users;
            this.type = type;
        }

        @Override
        public int getItemCount() {
            // Dereferences the list directly, so it depends on a non-null list being passed in.
            return users.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated through UiHelper with a null root, so the RecyclerView attaches
            // them.
            View row = UiHelper.inflateViewNoAttach(parent, R.layout.best_filder, null);
            return new FielderViewHolder(row);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FielderViewHolder fielderViewHolder = (FielderViewHolder) holder;
            User user = users.get(position);
            // The picture is loaded only when showUserNameAndPic returns non-null and the user has
            // a non-empty picture URL. Otherwise a gender avatar is loaded, with gender compared
            // ignoring case, and a null gender sets no icon here.
            if (UiHelper.showUserNameAndPic(user, fielderViewHolder.nameView) != null
                    && !TextUtils.isEmpty(user.getProfilePic())) {
                Glide.with(host).load(user.getProfilePic()).into(fielderViewHolder.iconView);
            } else {
                if (user.getGender() != null) {
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        Glide.with(host).load(R.drawable.male_profile_avator_black_24dp).into(fielderViewHolder.iconView);
                    } else {
                        Glide.with(host).load(R.drawable.female_profile_avator_black_24dp).into(fielderViewHolder.iconView);
                    }
                }
            }
            // The listener captures this row's user, so confirming always submits the user
            // currently bound to the row.
            fielderViewHolder.rowLayout.setOnClickListener(view -> confirmFielder(fielderViewHolder, user, view));
        }

        /**
         * Asks for confirmation with the row's displayed name. Back and outside taps do not close
         * the dialog. Confirm dismisses it and calls submitAward with the user's contact number
         * and this adapter's type.
         */
        public void confirmFielder(FielderViewHolder holder, User user, View view) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(host);
            dialogBuilder.cancelable(false);
            dialogBuilder.canceledOnTouchOutside(false);
            dialogBuilder.content(UiHelper.newBuilderWithString("Confirm \"")
                    .append(holder.nameView.getText())
                    .append("\" as Best Fielder")
                    .toString());
            dialogBuilder.positiveText("Confirm");
            dialogBuilder.negativeText("Cancel");
            dialogBuilder.onPositive((dialog, which) -> {
                dialog.dismiss();
                submitAward(InfoFragment.this, user.getContactNo(), type);
            });
            MaterialDialog confirmDialog = dialogBuilder.build();
            confirmDialog.show();
        }

        /**
         * Holds the row container, icon and name views for one fielder row, looked up once per
         * inflated row.
         */
        public class FielderViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout rowLayout;
            public CircleImageView iconView;
            public TextView nameView;

            public FielderViewHolder(View itemView) {
                super(itemView);
                rowLayout = (RelativeLayout) itemView.findViewById(R.id.fielder_rl);
                iconView = (CircleImageView) itemView.findViewById(R.id.userImage);
                nameView = (TextView) itemView.findViewById(R.id.userName);
            }
        }
    }
}
