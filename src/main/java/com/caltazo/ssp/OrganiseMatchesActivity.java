/*
 * Builds every league pairing from the tournament's accepted ids and shows the pairings through
 * MatchAdapter. The organiser can attach a date, time and venue to each row and to the knockout
 * rounds. The activity owns every Matches object, and each adapter holds the activity's own list,
 * so values written into those objects appear once refreshLists notifies the adapters. A venue
 * pick goes out to the Places autocomplete screen and comes back in onActivityResult, with
 * venueMatch carrying the target match across that round trip. Views must be bound in onCreate
 * before anything reads them, and Places must be initialised before pickVenue runs.
 */
package com.caltazo.ssp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt23.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt23.OrganizedMatches;
import com.caltazo.ssp.models.users.User;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import app.base.BaseActivity;
import app.callbacks.MatchDateSetCallback;
import app.callbacks.OrganiseMatchesCallback;
import app.dialog.DialogHelper;
import app.network.callbacks.SportsApiCalls;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Organises the league stage of a TT2 tournament (started by TT2MatchesFragment with the
 * extras tournament, users, teams; request 1008). Every accepted entry meets every other once;
 * the organiser can reshuffle the pairs, picks the knockout format (quarter final, semi final or
 * final) and sets date, time and venue for each match. Submit (in the binding) saves the
 * tournament and then the organised matches; the screen returns "scheduled".
 */
public class OrganiseMatchesActivity extends BaseActivity {

    /**
     * Request code for the Places autocomplete screen; onActivityResult acts only on results
     * carrying it, so other results passing through this activity leave venueMatch alone.
     */
    public static final int VENUE_REQUEST = 1400;

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null until then. _matchVenue
     * is where the final match's venue is shown, because the final has no list row.
     */
    public RecyclerView _matchRecyclerView;
    public RelativeLayout _tournamentType_rl;
    public RadioGroup _radioGroupTournamentType;
    public RadioButton _radio_quater;
    public RadioButton _radio_semiFinal;
    public RadioButton _radio_final;
    public RecyclerView _quarterRecyclerView;
    public RecyclerView _semiFinalRecyclerView;
    public RelativeLayout _quarterFinalRl;
    public RelativeLayout _semiFinalRl;
    public RelativeLayout _finalRl;
    public CircleImageView _team1Icon;
    public TextView _team1Name;
    public CircleImageView _team2Icon;
    public TextView _team2Name;
    public EditText _matchDateTime;
    public TextView _matchVenue;
    public Button submit;
    public RelativeLayout _reShuffle;
    /**
     * Handed to Places.initialize in onCreate, and read only when Places has not been initialised
     * yet.
     */
    public String apiKey;

    /**
     * Read from the "tournament" extra. It stays null when the intent has no extras; acceptedIds
     * is then empty and no matches are built.
     */
    public Tournaments tournament;
    /**
     * Lookup tables for bindSide: users are searched by contact number in buddy mode, teams by
     * team id otherwise. Neither is null after onCreate.
     */
    public List<User> users;
    public List<Team> teams;
    /**
     * A copy of the tournament's accepted ids, so the tournament's own list is never changed
     * through it; teamIds is a second copy from which the league pairs are built.
     */
    public List<String> acceptedIds;
    public List<String> teamIds;
    /**
     * League fixtures, one per unordered pair of ids: n ids give n(n-1)/2 entries, so 5 ids give
     * 10.
     */
    public List<Matches> matches;
    /**
     * Knockout rows for the chosen format. A null list means the format has no such round, and
     * that null also decides whether the round's section is shown.
     */
    public List<Matches> quarterMatches;
    public List<Matches> semiFinalMatches;
    /**
     * Replaced by a fresh Matches on every format change, so a venue picked before the change is
     * dropped.
     */
    public Matches finalMatch;
    /**
     * 0 until a format radio button is checked, then 1, 2 or 3 as set in onFormatTypeChanged.
     */
    public int formatType;
    /**
     * The quarter and semi adapters stay null until a format with those rounds is chosen;
     * refreshLists checks for that.
     */
    public RecyclerView.Adapter matchAdapter;
    public RecyclerView.Adapter quarterAdapter;
    public RecyclerView.Adapter semiFinalAdapter;
    /** The match whose venue is being picked, and the view that shows it. */
    public Matches venueMatch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organise_matches);
        // Must follow setContentView, because the bind looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);

        Gson gson = new Gson();
        // A missing intent and an intent without extras both leave tournament, users and teams
        // unset.
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        if (bundle != null) {
            tournament = (Tournaments) bundle.getSerializable("tournament");
            // Gson returns null for a null string, so a missing "users" or "teams" extra ends up
            // null here and is replaced just below.
            users = gson.fromJson(bundle.getString("users"), new TypeToken<List<User>>() {}.getType());
            teams = gson.fromJson(bundle.getString("teams"), new TypeToken<List<Team>>() {}.getType());
        }
        if (users == null) users = new ArrayList<>();
        if (teams == null) teams = new ArrayList<>();

        // When tournament is null this list is empty, which keeps the pairing loop from ever
        // calling tournament.getTournamentId().
        acceptedIds = tournament != null && tournament.getAccepted() != null
                ? new ArrayList<>(tournament.getAccepted()) : new ArrayList<>();
        teamIds = new ArrayList<>(acceptedIds);
        matches = new ArrayList<>();
        // Each id meets every later id once, in list order: ids A, B, C give A-B, A-C, B-C.
        // Starting j at i + 1 means no position is paired with itself, but an id listed twice
        // would still meet itself and repeat its fixtures.
        for (int i = 0; i < teamIds.size(); i++) {
            for (int j = i + 1; j < teamIds.size(); j++) {
                Matches model = new Matches();
                model.setFirstId(teamIds.get(i));
                model.setSecondId(teamIds.get(j));
                // The id is tournamentId-first-second, so tournament T with A and B gives T-A-B;
                // it is unique within the tournament as long as the ids are.
                model.setMatchId(tournament.getTournamentId() + "-" + model.getFirstId() + "-" + model.getSecondId());
                matches.add(model);
            }
        }
        matchAdapter = new MatchAdapter(matches);
        _matchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        _matchRecyclerView.setAdapter(matchAdapter);

        // All knockout sections start hidden; onFormatTypeChanged shows the ones the chosen format
        // needs.
        _quarterFinalRl.setVisibility(View.GONE);
        _semiFinalRl.setVisibility(View.GONE);
        _finalRl.setVisibility(View.GONE);

        // pickVenue builds an Autocomplete intent, which needs Places to be initialised; the check
        // avoids initialising it a second time.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), apiKey);
        }
    }

    /**
     * The knockout format after the league: 1 quarter finals (then semi finals and final),
     * 2 semi finals (then final), 3 final only. The knockout pairs are filled in later from the
     * points table; here they get their dates and venues.
     */
    public void onFormatTypeChanged(RadioButton radioButton) {
        // An unchecked button returns at once, so only the button that became checked changes the
        // format.
        if (!radioButton.isChecked()) {
            return;
        }
        // An id other than the three radio buttons leaves formatType at its previous value.
        int id = radioButton.getId();
        if (id == R.id.radio_quater) {
            formatType = 1;
        } else if (id == R.id.radio_semiFinal) {
            formatType = 2;
        } else if (id == R.id.radio_final) {
            formatType = 3;
        }
        // Format 1 gives 4 quarter finals and 2 semi finals, format 2 only the 2 semi finals, and
        // format 3 neither. A formatType still at 0 also passes the <= 2 test and would create
        // semi finals.
        quarterMatches = formatType == 1 ? newKnockoutMatches(4) : null;
        semiFinalMatches = formatType <= 2 ? newKnockoutMatches(2) : null;
        // Always a new final, so a date or venue set on the previous final is discarded.
        finalMatch = new Matches();

        _quarterFinalRl.setVisibility(quarterMatches != null ? View.VISIBLE : View.GONE);
        _semiFinalRl.setVisibility(semiFinalMatches != null ? View.VISIBLE : View.GONE);
        _finalRl.setVisibility(View.VISIBLE);
        // A new adapter is attached each time, so the rows show the freshly created matches with
        // no ids, date or venue.
        if (quarterMatches != null) {
            quarterAdapter = new MatchAdapter(quarterMatches);
            _quarterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            _quarterRecyclerView.setAdapter(quarterAdapter);
        }
        if (semiFinalMatches != null) {
            semiFinalAdapter = new MatchAdapter(semiFinalMatches);
            _semiFinalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            _semiFinalRecyclerView.setAdapter(semiFinalAdapter);
        }
        // The final match's fields are cleared because finalMatch was just replaced.
        _matchDateTime.setText(null);
        _matchVenue.setText(null);
    }

    /**
     * Returns count new Matches with no ids set, which the rows show as TBD on both sides; a count
     * of 0 gives an empty list.
     */
    public List<Matches> newKnockoutMatches(int count) {
        List<Matches> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new Matches());
        }
        return list;
    }

    /**
     * Opens the date-time dialog on its calendar view in 12-hour mode. Button handling belongs to
     * MatchDateSetCallback, which is given this activity, the match and the field the dialog was
     * opened from.
     */
    public void showDateTimePicker(Matches match, EditText dateText) {
        SwitchDateTimeDialogFragment dateTimeDialog = SwitchDateTimeDialogFragment.newInstance("Match Date Time", "OK", "Cancel");
        dateTimeDialog.startAtCalendarView();
        dateTimeDialog.set24HoursMode(false);
        dateTimeDialog.setOnButtonClickListener(new MatchDateSetCallback(this, match, dateText));
        dateTimeDialog.show(getSupportFragmentManager(), "dialog_time");
    }

    /**
     * The match is kept in venueMatch because the chosen place arrives later in onActivityResult;
     * a second call before that result replaces the first match.
     */
    public void pickVenue(Matches match, int index) {
        venueMatch = match;
        // Only the ID, NAME, LAT_LNG and ADDRESS fields are requested; onActivityResult reads the
        // address and the coordinates.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(this);
        startActivityForResult(intent, VENUE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold. A cancelled pick is not RESULT_OK and changes nothing,
        // and venueMatch stays set after a result.
        if (requestCode == VENUE_REQUEST && resultCode == Activity.RESULT_OK && data != null && venueMatch != null) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            venueMatch.setLocation(place.getAddress());
            // Without coordinates only the address is stored, and any earlier latitude and
            // longitude remain.
            if (place.getLatLng() != null) {
                venueMatch.setLatitude(place.getLatLng().latitude);
                venueMatch.setLongitude(place.getLatLng().longitude);
            }
            // An identity check: the final match is shown in the activity's own venue field rather
            // than in a list row.
            if (venueMatch == finalMatch) {
                _matchVenue.setText(place.getAddress());
            }
            // Rows read the location when they are bound, so notifying the adapters is what makes
            // the new venue appear.
            refreshLists();
        }
    }

    /**
     * Redraws every list whose adapter exists; the null checks cover the knockout adapters before
     * a format is chosen.
     */
    public void refreshLists() {
        if (matchAdapter != null) matchAdapter.notifyDataSetChanged();
        if (quarterAdapter != null) quarterAdapter.notifyDataSetChanged();
        if (semiFinalAdapter != null) semiFinalAdapter.notifyDataSetChanged();
    }

    public static void onDialogOkClicked(MaterialDialog dialog, DialogAction which) {
    }

    /**
     * Gives static callers the dialogHelper inherited from BaseActivity; getPresenterCopy returns
     * the very same object.
     */
    public static DialogHelper getPresenter(OrganiseMatchesActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getPresenterCopy(OrganiseMatchesActivity activity) {
        return activity.dialogHelper;
    }

    /** Saves the now scheduled tournament, then the organised matches (OrganiseMatchesCallback). */
    public void saveOrganisedMatches(OrganizedMatches organizedMatches) {
        SportsApiCalls.saveTournament(tournament, new OrganiseMatchesCallback(this, organizedMatches));
    }

    /** Returns to TT2MatchesFragment (request 1008), which reloads when "scheduled" is true. */
    public static void finishWithScheduled(OrganiseMatchesActivity activity, boolean scheduled) {
        Intent intent = new Intent();
        intent.putExtra("scheduled", scheduled);
        // RESULT_OK is sent even when scheduled is false, so the caller must read the extra rather
        // than rely on the result code.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * A linear search by contact number that returns the first user found. Users without a contact
     * number are skipped, and a null argument never matches.
     */
    public User findUser(String contactNo) {
        for (User user : users) {
            if (user.getContactNo() != null && user.getContactNo().equals(contactNo)) return user;
        }
        return null;
    }

    /**
     * The same search over teams by team id; it returns null when no team matches.
     */
    public Team findTeam(String teamId) {
        for (Team team : teams) {
            if (team.getTeamId() != null && team.getTeamId().equals(teamId)) return team;
        }
        return null;
    }

    /** One row per match: both sides, the date and time, and the venue. */
    public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {

        /**
         * The list passed in, not a copy: rows follow the activity's list and show its changes
         * after notifyDataSetChanged.
         */
        public final List<Matches> items;

        public MatchAdapter(List<Matches> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // With attachToRoot false, the RecyclerView adds the row itself while the parent's
            // layout params still apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.organise_match_list_item, parent, false);
            return new MatchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {
            Matches match = items.get(position);
            bindSide(match.getFirstId(), holder.team1Name, holder.team1Icon);
            bindSide(match.getSecondId(), holder.team2Name, holder.team2Icon);
            // Date and time are joined with two spaces, so date d and time t show as "d  t". A
            // null date clears the field, so a reused row never keeps another match's value.
            holder.matchDateTime.setText(match.getDate() != null ? match.getDate() + "  " + match.getTime() : null);
            holder.matchVenue.setText(match.getLocation());
            // The field is not focusable, so a tap runs the click listener and opens the picker
            // instead of the keyboard.
            holder.matchDateTime.setFocusable(false);
            // Listeners are set on every bind because holders are reused; each lambda captures
            // this row's match, so the picker writes into the right object.
            holder.matchDateTime.setOnClickListener(v -> showDateTimePicker(match, holder.matchDateTime));
            holder.matchVenue.setOnClickListener(v -> pickVenue(match, position));
        }

        /**
         * Any image loading into the icon is cleared first, so a reused row never shows the
         * previous side's picture; when no new image is loaded, the icon stays empty.
         */
        public void bindSide(String id, TextView name, CircleImageView icon) {
            Glide.with(OrganiseMatchesActivity.this).clear(icon);
            // Knockout matches start with no ids, so both of their sides show TBD.
            if (id == null) {
                name.setText("TBD");
                return;
            }
            // In buddy mode ids are matched against users' contact numbers, otherwise against team
            // ids. When nothing matches, the raw id is shown as the name.
            boolean buddyMode = tournament != null && "buddy".equalsIgnoreCase(tournament.getTournamentMode());
            if (buddyMode) {
                User user = findUser(id);
                name.setText(user != null ? user.getName() : id);
                if (user != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    Glide.with(OrganiseMatchesActivity.this).load(user.getProfilePic()).into(icon);
                }
            } else {
                Team team = findTeam(id);
                name.setText(team != null ? team.getTeamName() : id);
                if (team != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    Glide.with(OrganiseMatchesActivity.this).load(team.getTeamIcon()).into(icon);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class MatchViewHolder extends RecyclerView.ViewHolder {
            public final EditText matchDateTime;
            public final TextView matchVenue;
            public final CircleImageView team1Icon;
            public final TextView team1Name;
            public final CircleImageView team2Icon;
            public final TextView team2Name;

            /**
             * Looks up the row's views once per holder; onBindViewHolder then only sets their
             * contents.
             */
            public MatchViewHolder(View view) {
                super(view);
                matchDateTime = view.findViewById(R.id.matchDateTime);
                matchVenue = view.findViewById(R.id.matchVenue);
                team1Icon = view.findViewById(R.id.team1Icon);
                team1Name = view.findViewById(R.id.team1Name);
                team2Icon = view.findViewById(R.id.team2Icon);
                team2Name = view.findViewById(R.id.team2Name);
            }
        }
    }
}
