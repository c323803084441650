/*
 * Shows one column of a tournament fixture bracket as a vertical list of match cards.
 * onViewCreated reads the column's match pairs and its position from the fragment arguments, sorts
 * them, and gives each pair a card height before handing the list to FixtureAdapter. In "create"
 * mode a row lets the user pick a date through produceFixturesDetails and a venue through the
 * Places autocomplete screen, whose result returns in onActivityResult and is written onto
 * selectedPair. In any other mode a row shows the stored date and venue and a button that opens a
 * view or update score screen chosen by category and sport. Rows read shared fragment state
 * (tournaments, users, teams, currentUserId, sectionNumber, totalSection, poolNo), so that state
 * must be in place before rows bind.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.fixtures.FixtureList;
import com.caltazo.ssp.models.tournaments.fixtures.FixturePair;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DDViewTT1D107CricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D102ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107ArcheryScoringActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BadmintonScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BaseballActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BasketballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CricketScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107KabaddiScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107RugbyScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107VolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D102ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D106ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107ArcheryScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BadmintonActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BaseballScoringActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BasketballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107CarromScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107KabaddiScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107RugbyScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107SquashScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107TennisScoreActivity;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT1D107VolleyballScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import e.l.b.d.h.a.PlaceResultHandler;
import app.tournament.callbacks.FixtureDateCallback;
import app.base.AccountFragment;
import app.util.AppUtils;
import app.ui.animation.ResizeHeightAnimation;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lifecycle order matters: onCreateView binds views and resolves currentUserId, and only then does
 * onViewCreated build the pair list and attach the adapter.
 */
public class DFixtureColumnFragment extends AccountFragment {

    /**
     * sectionNumber is the zero-based index of this column and totalSection the number of columns.
     * Both are fragment-wide, so every row in the column gets the same match label and the same
     * height rule.
     */
    public int sectionNumber = 0, totalSection;
    /**
     * Match count of the column before this one. onViewCreated compares it with this column's
     * count to pick each card's height.
     */
    public int previousSectionSize;
    public FixtureList fixtureList;
    public String currentUserId;

    //Butterknife View Binding
    @BindView(R.id.rv_score_board)
    public RecyclerView bracketsRV;

    //Butterknife String Binding
    @BindString(R.string.google_place_api_key)
    public String apiKey;

    /**
     * Built once in onViewCreated over fixturePairs. updateFixtureHeights and onActivityResult
     * refresh it after changing pairs.
     */
    public FixtureAdapter adapter;
    /**
     * Pairs of this column in the sorted order from onViewCreated; position in this list is the
     * row position in the adapter.
     */
    public ArrayList<FixturePair> fixturePairs;


    /**
     * Looked up by loadTeamOrUserIcon: users in "buddy" tournaments, teams otherwise. A null or
     * empty list means no name is found for any row.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * Read by every bind and by the score and date handlers, so it must be set before the adapter
     * binds rows or a date is picked.
     */
    public Tournaments tournaments;
    /**
     * "create" (compared ignoring case) shows the date and venue pickers on each row; any other
     * value shows the read-only date and the score button.
     */
    public String fixtureMode;
    /**
     * Only pool 0 gets round labels such as "Final", and the value is passed to the update score
     * screens under "poolNo".
     */
    public int poolNo;
    /**
     * The pair whose venue is being picked. pickMatchLocation sets it before opening the Places
     * screen, and onActivityResult writes the chosen place onto it.
     */
    public FixturePair selectedPair;


    /**
     * Gives every pair in the column the same height. notifyDataSetChanged then rebinds each row,
     * and each rebind animates the card from its current height to the new one.
     */
    public void updateFixtureHeights(int height) {

        for (FixturePair pair : fixturePairs) {
            pair.setFixHeight(height);
        }
        adapter.items = fixturePairs;
        adapter.notifyDataSetChanged();
    }


    /**
     * Binds FixturePair items to card rows and routes row taps to the fragment's date picker,
     * place picker and score screens. It reads fragment fields directly instead of holding its own
     * copies.
     */
    public class FixtureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The list the rows are drawn from; getItemCount and every bind index into it.
         */
        public ArrayList<FixturePair> items;

        public class FixtureViewHolder extends RecyclerView.ViewHolder {

            public CircleImageView teamOneIcon;
            public CircleImageView teamTwoIcon;
            public TextView teamOneName, teamTwoName;
            public RelativeLayout layoutRoot, dateTimeLayout;
            public RelativeLayout viewDateTimeLayout;
            public EditText matchDateTime;
            public ImageView winnerCertificate1;
            public ImageView winnerCertificate2;
            public LinearLayout viewUpdateLayout;
            public TextView actionChange;
            public TextView matchLabel;
            public TextView matchVenue, viewDateTime;

            /**
             * Kept on the holder so each row owns the animation it last started.
             */
            public Animation heightAnimation;

            public FixtureViewHolder(View itemView) {
                super(itemView);

                teamOneIcon = itemView.findViewById(R.id.team_one_icon);
                teamTwoIcon = itemView.findViewById(R.id.team_two_icon);
                teamOneName = itemView.findViewById(R.id.team_one_name);
                teamTwoName = itemView.findViewById(R.id.team_two_name);
                layoutRoot = itemView.findViewById(R.id.layout_root);
                dateTimeLayout = itemView.findViewById(R.id.dateTime_rl);
                matchDateTime = itemView.findViewById(R.id.matchDateTime);
                viewUpdateLayout = itemView.findViewById(R.id.viewUpdate_ll);
                actionChange = itemView.findViewById(R.id.actionChange);
                matchLabel = itemView.findViewById(R.id.matchLabel);
                viewDateTime = itemView.findViewById(R.id.viewDateTime);
                viewDateTimeLayout = itemView.findViewById(R.id.viewDateTime_rl);
                winnerCertificate1 = itemView.findViewById(R.id.winner_certificate1);
                winnerCertificate2 = itemView.findViewById(R.id.winner_certificate2);
                matchVenue = itemView.findViewById(R.id.matchVenue);


            }

            /**
             * Resizes the card from layoutRoot's present height to the given height over 200 ms at
             * a constant rate. onBindViewHolder posts this 100 ms after binding and reads the
             * pair's height when it runs. getHeight() is 0 for a view not yet laid out, so a card
             * that has not been laid out grows from zero.
             */
            private void animateFixtureHeight(int height) {

                heightAnimation = new ResizeHeightAnimation(layoutRoot, layoutRoot.getHeight(), height);
                heightAnimation.setInterpolator(new LinearInterpolator());
                heightAnimation.setDuration(200);
                // setAnimation ties the animation to the view, and startAnimation begins it at
                // once.
                layoutRoot.setAnimation(heightAnimation);
                layoutRoot.startAnimation(heightAnimation);
            }
        }

        public FixtureAdapter(DFixtureColumnFragment fragment, Context context, ArrayList<FixturePair> items) {
            this.items = items;
        }

        /**
         * Maps the tapped row to its pair and opens the date-time dialog. The picked value is
         * written through the listener that produceFixturesDetails attaches for that pair.
         */
        public void showMatchDateTimePicker(final int position, View view) {
            FixturePair pair = items.get(position);
            produceFixturesDetails(pair);

        }

        /**
         * Stores the pair in selectedPair before launching the picker, because the chosen place
         * comes back later in onActivityResult with no other link to the row.
         */
        public void pickMatchLocation(final int position, View view) {
            selectedPair = items.get(position);
            initPlaces();

        }

        /**
         * The button's label doubles as the action selector, so the labels set in onBindViewHolder
         * must match these two strings exactly, or a tap does nothing.
         */
        public void onActionClick(FixtureViewHolder holder, FixturePair pair, View view) {

            if (holder.actionChange.getText().equals("View Score")) {
                viewMatch(pair);
            } else if (holder.actionChange.getText().equals("Update Score")) {
                updateMatchScore(pair);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Stores the parent's context in the context field, which loadTeamOrUserIcon and the
            // intent builders then use.
            context = parent.getContext();
            // attachToRoot is false because RecyclerView adds the row view itself.
            View view = inflater.inflate(R.layout.layout_cell_fixture, parent, false);
            return new FixtureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {

            // Every holder comes from onCreateViewHolder as a FixtureViewHolder. The check only
            // guards the cast.
            if (holder1 instanceof FixtureViewHolder) {
                final FixtureViewHolder holder = (FixtureViewHolder) holder1;

//------------------------------
                FixturePair fixturePair = items.get(position);

                // For an ended match, a certificate icon marks the side whose id matches the
                // winner id, compared ignoring case. Both icons are hidden first, as a reused row
                // keeps the icon of its last match. getFirstId() must not be null here, or the
                // comparison throws.
                holder.winnerCertificate1.setVisibility(View.GONE);
                holder.winnerCertificate2.setVisibility(View.GONE);
                if (fixturePair.isEnded()) {
                    holder.actionChange.setText("View Score");
                    if (fixturePair.getFirstId().equalsIgnoreCase(fixturePair.getWinnerId()))
                        holder.winnerCertificate1.setVisibility(View.VISIBLE);

                    else if (fixturePair.getSecondId().equalsIgnoreCase(fixturePair.getWinnerId()))
                        holder.winnerCertificate2.setVisibility(View.VISIBLE);

                } else {
                    // For an unended match only the tournament creator, matched by currentUserId,
                    // gets "Update Score". When currentUserId is null the equals fails and the row
                    // shows "View Score".
                    if (tournaments.getCreatedBy().equals(currentUserId))
                        holder.actionChange.setText("Update Score");
                    else
                        holder.actionChange.setText("View Score");
                }

                // Round labels depend only on the column's position, so all rows in one column
                // share a label. Outside pool 0 the label is left untouched.
                if (poolNo == 0) {
                    // Small brackets are special-cased so the first column gets no label. With 2
                    // columns the general rule below would call column 0 "Semi Final", and with 3
                    // columns it would call column 0 "Quarter Final".
                    if (totalSection == 2) {
                        if (sectionNumber == 1) {
                            holder.matchLabel.setText("Final");
                        } else {
                            holder.matchLabel.setText("");
                        }
                    } else if (totalSection == 3) {
                        if (sectionNumber == 2) {
                            holder.matchLabel.setText("Final");
                        } else if (sectionNumber == 1) {
                            holder.matchLabel.setText("Semi Final");
                        } else {
                            holder.matchLabel.setText("");
                        }
                    } else {
                        // Labels count back from the last column. With totalSection 5, column 4 is
                        // "Final", 3 "Semi Final", 2 "Quarter Final", and columns 0 and 1 are
                        // blank.
                        if (totalSection == sectionNumber + 1) {
                            holder.matchLabel.setText("Final");
                        } else if (totalSection == sectionNumber + 2) {
                            holder.matchLabel.setText("Semi Final");
                        } else if (totalSection == sectionNumber + 3) {
                            holder.matchLabel.setText("Quarter Final");
                        } else {
                            holder.matchLabel.setText("");
                        }
                    }

                }
//------------------------------

                new Handler().postDelayed(() -> holder.animateFixtureHeight(items.get(position).getFixHeight()), 100);

//------------------------------

                if (fixtureMode.equalsIgnoreCase("create")) {
                    // Create mode shows the editable date and venue fields and hides the score
                    // button and read-only date.
                    holder.viewUpdateLayout.setVisibility(View.GONE);
                    holder.viewDateTimeLayout.setVisibility(View.GONE);
                    holder.dateTimeLayout.setVisibility(View.VISIBLE);
                    // The lambdas capture the position from this bind, so they target the pair at
                    // that index in items when tapped.
                    holder.matchDateTime.setOnClickListener(v -> showMatchDateTimePicker(position, v));
                    holder.matchVenue.setOnClickListener(v -> pickMatchLocation(position, v));
                } else {
                    holder.viewUpdateLayout.setVisibility(View.VISIBLE);
                    holder.viewDateTimeLayout.setVisibility(View.VISIBLE);
                    holder.dateTimeLayout.setVisibility(View.GONE);
                    // Clearing the listeners matters because holders are reused: a row last bound
                    // in create mode would otherwise keep opening the pickers.
                    holder.matchDateTime.setOnClickListener(null);
                    holder.matchVenue.setOnClickListener(null);
                    // The listener passes both holder and pair, so onActionClick can read the
                    // current button label and route to the screen for this pair.
                    holder.actionChange.setOnClickListener(v -> onActionClick(holder, fixturePair, v));
                }
//------------------------------


                if (items.get(position).getDate() != null) {
                    // The editable field joins date and time with one space, the read-only view
                    // with five. Rows with no date clear both fields so a reused row does not keep
                    // another match's date.
                    holder.matchDateTime.setText(items.get(position).getDate() + " " + items.get(position).getTime());
                    holder.viewDateTime.setText(items.get(position).getDate() + "     " + items.get(position).getTime());
                } else {
                    holder.matchDateTime.setText("");
                    holder.viewDateTime.setText("");
                }

                // A null location clears the venue so a reused row does not keep the previous
                // match's venue.
                if (items.get(position).getLocation() != null) {
                    holder.matchVenue.setText(items.get(position).getLocation());
                    holder.matchVenue.setText(items.get(position).getLocation());
                } else {
                    holder.matchVenue.setText("");
                }


//------------------------------


                if (items.get(position).getFirstId() != null) {
                    // The id is looked up as a user's contact number or a team id, depending on
                    // the tournament mode.
                    loadTeamOrUserIcon(holder.teamOneName, holder.teamOneIcon, items.get(position).getFirstId(), tournaments.getTournamentMode());

                }
//------------------------------

                else {
                    // A side with no id yet shows a placeholder name, and its icon is left as it
                    // was.
                    holder.teamOneName.setText("To Be Decided");
                }
//------------------------------

                if (items.get(position).getSecondId() != null) {
                    loadTeamOrUserIcon(holder.teamTwoName, holder.teamTwoIcon, items.get(position).getSecondId(), tournaments.getTournamentMode());

                } else {
                    holder.teamTwoName.setText("To Be Decided");
                }
//------------------------------

            }


        }

        @Override
        public int getItemCount() {
            // Size of items, which must be non-null once the adapter is attached.
            return items.size();
        }
    }

    /**
     * Fills one side of a card by finding the person or team whose id equals the given string. In
     * "buddy" mode (ignoring case) users are searched by contact number, otherwise teams by team
     * id. Each search is linear and stops at the first match.
     */
    private void loadTeamOrUserIcon(TextView teamName, CircleImageView teamIcon, String contactNo, String tournamentMode) {
        if ("buddy".equalsIgnoreCase(tournamentMode)) {

            User currentuser = null;
            if (users != null && !users.isEmpty()) {
                for (User user : users)
                    if (user.getContactNo().equals(contactNo)) {
                        currentuser = user;
                        break;
                    }
            }
            // With no matching user the method returns before touching the name or the icon.
            if (currentuser == null)
                return;

            teamName.setText(currentuser.getName());
            if (currentuser.getProfilePic() == null || currentuser.getProfilePic().isEmpty()) {
                // Without a picture, a gender of "Male" (ignoring case) gets the male avatar and
                // any other value the female one. getGender() must not be null here.
                teamIcon.setImageResource(currentuser.getGender().equalsIgnoreCase("Male") ? R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp);
                return;
            }
            // The image is loaded through Glide with the application context, so the request is
            // not tied to this fragment's lifecycle.
            Glide.with(context.getApplicationContext()).load(currentuser.getProfilePic()).into(teamIcon);
        } else {

            Team currentTeam = null;
            if (teams != null && !teams.isEmpty()) {
                for (Team teams : teams) {
                    if (teams.getTeamId().equals(contactNo)) {
                        currentTeam = teams;
                        break;
                    }
                }
            }
            // An unmatched team still gets the default team icon, but its name text is not
            // changed.
            if (currentTeam == null) {
                teamIcon.setImageResource(R.drawable.team_icon_black_24dp);
                return;
            }

            teamName.setText(currentTeam.getTeamName());
            // A null or empty icon URL falls back to the default team icon instead of going to
            // Glide.
            if (currentTeam.getTeamIcon() == null || TextUtils.isEmpty(currentTeam.getTeamIcon())) {
                teamIcon.setImageResource(R.drawable.team_icon_black_24dp);
                return;
            }
            Glide.with(context.getApplicationContext()).load(currentTeam.getTeamIcon()).into(teamIcon);
        }
    }

    /**
     * Opens the read-only score screen for the match. The activity is chosen by category id, and
     * for D107 also by sport name compared ignoring case. Nothing happens for any other category
     * or sport. The tournament id is passed under the extra key "tournamentId".
     */
    protected void viewMatch(FixturePair pair) {


        // A pair with no match id, or a fragment with no tournament, opens nothing.
        String matchId = pair.getMatchId();
        if (tournaments == null || matchId == null) {
            return;
        }

        // Category ids are compared case-sensitively, while the sport names below ignore case.
        // Each check is a separate if, but the ids and names are distinct whole strings, so at
        // most one activity starts.
        if (tournaments.getCategoryId().equals("D102")) {
            Intent intent = new Intent(context, DViewTT1D102ScoreActivity.class);
            intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
            startActivity(intent);
        }

        if (tournaments.getCategoryId().equals("D106")) {
            Intent intent = new Intent(context, DViewTT1D106ScoreActivity.class);
            intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
            startActivity(intent);
        }
        if (tournaments.getCategoryId().equals("D107")) {

            // equalsIgnoreCase compares the whole name, so "Volleyball" and "Beach Volleyball"
            // never match each other.
            if (tournaments.getSportsName().equalsIgnoreCase("Carrom Board")) {
                Intent intent = new Intent(context, DViewTT1D107CarromScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Rugby")) {
                Intent intent = new Intent(context, DViewTT1D107RugbyScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Squash")) {
                Intent intent = new Intent(context, DViewTT1D107SquashScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Table Tennis")) {
                Intent intent = new Intent(context, DViewTT1D107TableTennisScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Tennis")) {
                Intent intent = new Intent(context, DViewTT1D107TennisScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                Intent intent = new Intent(context, DViewTT1D107BeachVolleyballScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Volleyball")) {
                Intent intent = new Intent(context, DViewTT1D107VolleyballScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Basketball")) {
                Intent intent = new Intent(context, DViewTT1D107BasketballScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Kabbadi")) {
                Intent intent = new Intent(context, DViewTT1D107KabaddiScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            // Two sport names share one cricket viewer.
            if (tournaments.getSportsName().equalsIgnoreCase("Cricket") || tournaments.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                Intent intent = new Intent(context, DDViewTT1D107CricketScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }

            // Softball and Baseball open the same viewer.
            if (tournaments.getSportsName().equalsIgnoreCase("Softball") || tournaments.getSportsName().equalsIgnoreCase("Baseball")) {
                Intent intent = new Intent(context, DViewTT1D107BaseballScoringActivity.class);
                intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }

            if (tournaments.getSportsName().equalsIgnoreCase("Badminton")) {
                Intent intent = new Intent(context, DViewTT1D107BadmintonActivity.class);
                intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }

            if (tournaments.getSportsName().equalsIgnoreCase("Archery")) {
                Intent intent = new Intent(context, DViewTT1D107ArcheryScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }


        }


    }


    /**
     * Opens the editable score screen for the match, chosen by category id and, for D107, by sport
     * name, exactly as in viewMatch. It adds poolNo to the extras. It runs only from the "Update
     * Score" button, which onBindViewHolder shows only on unended matches to the tournament
     * creator.
     */
    protected void updateMatchScore(FixturePair pair) {

        String matchId = pair.getMatchId();
        if (tournaments == null || matchId == null) {
            return;
        }

        if (tournaments.getCategoryId().equals("D102")) {
            Intent intent = new Intent(context, DUpdateTT1D102ScoreActivity.class);
            // poolNo goes along with matchId and tournamentId so the score screen knows which pool
            // the match belongs to.
            intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
            startActivity(intent);
        }

        if (tournaments.getCategoryId().equals("D106")) {
            Intent intent = new Intent(context, DUpdateTT1D106ScoreActivity.class);
            intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
            startActivity(intent);
        }
        if (tournaments.getCategoryId().equals("D107")) {

            if (tournaments.getSportsName().equalsIgnoreCase("Carrom Board")) {
                Intent intent = new Intent(context, DUpdateTT1D107CarromScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Rugby")) {
                Intent intent = new Intent(context, DUpdateTT1D107RugbyScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Squash")) {
                Intent intent = new Intent(context, DUpdateTT1D107SquashScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Table Tennis")) {
                Intent intent = new Intent(context, DUpdateTT1D107TableTennisScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Tennis")) {
                Intent intent = new Intent(context, DUpdateTT1D107TennisScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                Intent intent = new Intent(context, DUpdateTT1D107BeachVolleyballScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Volleyball")) {
                Intent intent = new Intent(context, DUpdateTT1D107VolleyballScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Basketball")) {
                Intent intent = new Intent(context, DUpdateTT1D107BasketballScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Kabbadi")) {
                Intent intent = new Intent(context, DUpdateTT1D107KabaddiScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Archery")) {
                Intent intent = new Intent(context, DUpdateTT1D107ArcheryScoringActivity.class);
                intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            // Baseball and Softball share one update screen.
            if (tournaments.getSportsName().equalsIgnoreCase("Baseball") || tournaments.getSportsName().equalsIgnoreCase("Softball")) {
                Intent intent = new Intent(context, DUpdateTT1D107BaseballActivity.class);
                intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            if (tournaments.getSportsName().equalsIgnoreCase("Badminton")) {
                Intent intent = new Intent(context, DUpdateTT1D107BadmintonScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
            // Both cricket variants use the same update screen.
            if (tournaments.getSportsName().equalsIgnoreCase("Cricket") || tournaments.getSportsName().equalsIgnoreCase("Gully Cricket")) {
                Intent intent = new Intent(context, DUpdateTT1D107CricketScoreActivity.class);
                intent.putExtra("matchId", matchId).putExtra("poolNo", poolNo).putExtra("tournamentId", tournaments.getTournamentId());
                startActivity(intent);
            }
        }


    }

    /**
     * Builds this column's data from the fragment arguments and wires the RecyclerView. It runs
     * after onCreateView, so ButterKnife bindings and currentUserId are already set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks the list up again from the inflated view, in addition to the ButterKnife binding,
        // and the null check below guards its use.
        bracketsRV = getView().findViewById(R.id.rv_score_board);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            fixturePairs = new ArrayList<>();
            fixtureMode = bundle.getString("fixtureMode");
            // The column's pairs arrive as a serialized FixtureList under "column_data", and
            // getSerializable yields null if the key is absent.
            fixtureList = (FixtureList) bundle.getSerializable("column_data");
            sectionNumber = bundle.getInt("section_number");
            previousSectionSize = bundle.getInt("previous_section_size");
            poolNo = bundle.getInt("poolNo");
            totalSection = bundle.getInt("totalSection");

            List<FixturePair> sortedList = fixtureList.getFixturePairs();
            // Sorted by FixturePair's own compareTo, then copied into fixturePairs, so row order
            // follows that ordering and not the order in the arguments.
            Collections.sort(sortedList);
            fixturePairs.addAll(sortedList);

            // Heights follow how many matches this column has against the previous one: a column
            // with fewer matches gets double-height cards, and one with the same count keeps
            // single height.
            int fixtureHeight;
            for (FixturePair pair : fixturePairs) {

                //if first round
                if (sectionNumber == 0) {
                    // The first column always uses the base height of 333 dp.
                    fixtureHeight = AppUtils.dpToPx(333);
                } else if (sectionNumber == 1 && previousSectionSize != fixturePairs.size()) {
                    // Second column with a different match count than the first: 666 dp, twice the
                    // base height.
                    fixtureHeight = AppUtils.dpToPx(666);
                }
                //second round with as many matches as the previous round
                else if (sectionNumber == 1 && previousSectionSize == fixturePairs.size()) {
                    // Second column with the same match count as the first keeps the base height.
                    fixtureHeight = AppUtils.dpToPx(333);
                }
                //other rounds
                else if (previousSectionSize > fixturePairs.size()) {
                    // Later columns with fewer matches than the previous one get 666 dp. For
                    // example, a previous size of 4 and 2 pairs here gives 666 dp.
                    fixtureHeight = AppUtils.dpToPx(666);
                } else if (previousSectionSize == fixturePairs.size()) {
                    // Later columns with as many matches as the previous one keep 333 dp.
                    fixtureHeight = AppUtils.dpToPx(333);
                } else {
                    // When this column has more matches than the previous one, the pair is skipped
                    // and keeps whatever height it already carried.
                    continue;
                }

                // The height lives on the pair, and each row animates to it after binding.
                pair.setFixHeight(fixtureHeight);
            }
        }

        // The adapter takes fixturePairs as its items, so later changes to the pairs show up on
        // the next notifyDataSetChanged.
        adapter = new FixtureAdapter(this, getContext(), fixturePairs);
        if (bracketsRV != null) {
            // setHasFixedSize tells RecyclerView that item changes do not change the list's own
            // size. With nested scrolling off, the column does not drive a parent's scroll.
            bracketsRV.setHasFixedSize(true);
            bracketsRV.setNestedScrollingEnabled(false);
            bracketsRV.setAdapter(adapter);
            bracketsRV.smoothScrollToPosition(0);
            // The vertical LinearLayoutManager uses the context field, which must be set before
            // this point.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            bracketsRV.setLayoutManager(linearLayoutManager);
            androidx.recyclerview.widget.DefaultItemAnimator itemAnimator = new androidx.recyclerview.widget.DefaultItemAnimator();
            bracketsRV.setItemAnimator(itemAnimator);

        }
    }

    /**
     * Opens the Places autocomplete screen full screen. The result is matched in onActivityResult
     * by the same request code, 14578.
     */
    private void initPlaces() {
        // Places is initialized at most once per process, with the API key bound from resources by
        // ButterKnife.
        if (!Places.isInitialized()) Places.initialize(context, apiKey);
        // Only ADDRESS and LAT_LNG are read in onActivityResult; ID and NAME are requested as
        // well.
        List<Place.Field> fieldList = Arrays.asList(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG);

        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fieldList)
                .build(context);

        startActivityForResult(intent, 14578);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code used by initPlaces is handled here. Other codes pass straight to
        // super.
        if (requestCode == 14578) {
            if (resultCode == Activity.RESULT_OK) {
                // The place's address text and coordinates come from Places, while city, state and
                // country come from geocoding that address below.
                Place place = Autocomplete.getPlaceFromIntent(data);
                // Geocoder uses the device's default locale.
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                LatLng latLng = place.getLatLng();
                List<Address> Address;
                try {
                    // The lookup asks for at most one result. An empty or null result leaves city,
                    // state and country null, and an IOException is only logged, leaving the venue
                    // unchanged.
                    Address = geocoder.getFromLocationName(place.getAddress(), 1);
                    Address first = Address == null || Address.isEmpty() ? null : Address.get(0);
                    String city = first == null ? null : first.getLocality();
                    String state = first == null ? null : first.getAdminArea();
                    String country = first == null ? null : first.getCountryName();
                    // All three parts must resolve before anything is saved. A partial match saves
                    // nothing and asks the user for a fuller location.
                    if (city != null && state != null && country != null) {
                        // The stored coordinates come from the Places result, not from the
                        // geocoder, so they match what the user picked.
                        selectedPair.setLocation(place.getAddress());
                        selectedPair.setLatitude(latLng.latitude);
                        selectedPair.setLongitude(latLng.longitude);
                        selectedPair.setCountry(country);
                        selectedPair.setState(state);
                        selectedPair.setCity(city);
                        // Rebinds all rows so the venue text of the edited pair appears.
                        adapter.notifyDataSetChanged();
                    } else {
                        // The toast tells the user the place needs a city, state and country.
                        Toast.makeText(context, "Please provide location with city,state & country.", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // Error results are passed to PlaceResultHandler with the returned intent. A
                // cancelled picker falls through and changes nothing.
                PlaceResultHandler.handleResult(context, data);
            }
        }
        // super is called for every request code, including the one handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fixture_colomn, container, false);
        // Binding here fills bracketsRV and apiKey before onViewCreated and initPlaces use them.
        ButterKnife.bind(this, view);

        // The local currentUser is the stored device id and is separate from the currentUser field
        // checked below.
        String currentUser = prefs.getPreferences().getString("deviceId", null);
        // a signed-in user takes precedence over the stored device id
        if (this.currentUser != null) {
            this.currentUserId = this.currentUser.getContactNo();
        } else if (currentUser != null) {
            this.currentUserId = currentUser;
        } else {
            // With neither a signed-in user nor a stored device id, currentUserId stays null and
            // every row shows "View Score". Both branches return the same view.
            return view;
        }


        return view;
    }

    /** Writes the picked date and time onto the pair (the real column uses FixtureDateListener). */
    public SwitchDateTimeDialogFragment.OnButtonClickListener dateListener(FixturePair pair) {
        // The callback gets this fragment and the pair, so the picked date is written onto the
        // pair the dialog was opened for.
        return new FixtureDateCallback(this, pair);
    }

    /**
     * Opens a date-time dialog for the match, started on the tournament start date and held
     * between the start and end dates. The chosen value goes to dateListener(pair) for the given
     * pair. tournaments must be set before this runs.
     */
    public void produceFixturesDetails(FixturePair nextPair) {


        // The listener is built before the dialog so it can be attached once the dialog is
        // configured.
        SwitchDateTimeDialogFragment.OnButtonClickListener fixtureDateCallback = dateListener(nextPair);
        SwitchDateTimeDialogFragment dialogFragment = SwitchDateTimeDialogFragment.newInstance("Match Date Time", "OK", "Cancel");
        dialogFragment.startAtCalendarView();
        dialogFragment.set24HoursMode(true);
        // The start and end dates come from the tournament's date strings through
        // AppUtils.parseDate. Picked values are limited to that range.
        Date tournamentStartDate = AppUtils.parseDate(tournaments.getStartDate());
        dialogFragment.setMinimumDateTime(tournamentStartDate);
        Date tournamentEndDate = AppUtils.parseDate(tournaments.getEndDate());
        dialogFragment.setMaximumDateTime(tournamentEndDate);
        // The dialog opens on the tournament start date.
        Date tDate = AppUtils.parseDate(tournaments.getStartDate());
        dialogFragment.setDefaultDateTime(tDate);
        dialogFragment.setOnButtonClickListener(fixtureDateCallback);
        // The dialog is shown through the hosting activity's support fragment manager with the tag
        // "dialog_time", so the fragment must be attached to an activity when this runs.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        dialogFragment.show(manager, "dialog_time");
    }

}
