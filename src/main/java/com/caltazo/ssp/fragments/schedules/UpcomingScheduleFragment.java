/*
 * Shows the signed-in user's schedule entries as a list of cards, with the layout picked by each
 * entry's type string: a challenge or one of three tournament kinds. loadSchedules starts a
 * profile fetch keyed by the current user's contact number and passes this fragment to
 * UpcomingScheduleCallback. showSchedules sorts the shared schedules list, builds a new
 * ScheduleAdapter over it and switches between the list and the error layout. While binding, the
 * adapter matches each schedule's module id against the fragment's challenges and tournaments
 * lists, then fills names and pictures through further asynchronous fetches. Tapping a card opens
 * the matching challenge or tournament profile screen.
 */
package com.caltazo.ssp.fragments.schedules;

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

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import e.t.a.iq.schedules.ScheduleCountdownTimer;
import e.t.a.iq.schedules.UpcomingScheduleCallback;
import app.base.AccountFragment;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;

import io.github.deweyreed.digitalwatchview.DigitalWatchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Owns the three data lists and the refresh cycle. ScheduleAdapter is an inner class, so it reads
 * those lists and the inherited context field directly rather than receiving them as arguments.
 */
public class UpcomingScheduleFragment extends AccountFragment {

    /**
     * ButterKnife fills these bound views in onCreateView. They are null until that bind call, so
     * loadSchedules and showSchedules can only run after it.
     */
    @BindView(R.id._upcomingScheduleRv)
    public RecyclerView _upcomingScheduleRv;

    @BindView(R.id._errorLayout)
    public RelativeLayout _errorLayout;

    @BindView(R.id._errorText)
    public TextView _errorText;

    @BindView(R.id._swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;

    /**
     * showSchedules replaces this with a new ScheduleAdapter on each call. It is null until the
     * first call, which is why the refresh listener checks it before notifying.
     */
    public RecyclerView.Adapter adapter;

    /**
     * Shared by reference with ScheduleAdapter: the adapter's items field is this same list
     * object, so sorting or clearing it here changes what the adapter shows. onCreateView replaces
     * it with a new empty list each time the view is created.
     */
    public List<Schedule> schedules;

    /**
     * Lookup table for findTournamentById. A schedule whose module id has no match here still gets
     * a card, but its sport, date and name fields are not set during bind.
     */
    public List<Tournaments> tournaments;

    /**
     * Lookup table for findChallengeById. This class only reads this list; it never clears it or
     * adds to it.
     */
    public List<Challenge> challenges;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment takes part in the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.upcoming_schedule_fragment, container, false);

        // Must come before any use of the @BindView fields below, since it is the call that
        // assigns them.
        ButterKnife.bind(this, rootView);

        // New lists are created each time the view is created, so entries from an earlier view of
        // this fragment are not carried over.
        schedules = new ArrayList<>();
        tournaments = new ArrayList<>();
        challenges = new ArrayList<>();

        // The list's own size does not depend on its contents, so RecyclerView can skip resizing
        // itself when items change.
        _upcomingScheduleRv.setHasFixedSize(true);
        _upcomingScheduleRv.setLayoutManager(new LinearLayoutManager(context));

        // The pull-to-refresh spinner is drawn in the app's primary dark color.
        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));

        // A pull clears the shared list first. Notifying the current adapter right after the clear
        // keeps the RecyclerView in step with the now-empty list while the new fetch runs, instead
        // of leaving it pointing at positions that no longer exist.
        _swipeRefreshLayout.setOnRefreshListener(() -> {
            // Clearing old Schedules
            schedules.clear();

            if (adapter != null) {
                // This is only skipped before the first showSchedules call, when no adapter exists
                // yet.
                adapter.notifyDataSetChanged();
            }

            loadSchedules();
        });


        // The first load starts as soon as the views are bound and the lists exist.
        loadSchedules();

        return rootView;
    }

    /**
     * Works only with a signed-in user. With currentUser set, it turns on the spinner and starts
     * the fetch, passing this fragment to UpcomingScheduleCallback. With no user, it calls
     * showSchedules straight away. Right after onCreateView the list is still empty, so that path
     * shows the error layout.
     */
    public final void loadSchedules() {

        if (currentUser != null) {

            // The contact number serves as the user id for the profile fetch.
            String userId = currentUser.getContactNo();

            // The spinner stays on until showSchedules turns it off.
            _swipeRefreshLayout.setRefreshing(true);

            SportsApiCalls.fetchContactProfile(userId,
                    new UpcomingScheduleCallback(UpcomingScheduleFragment.this));

        } else {
            // With no user there is no fetch. Whatever the list holds now is rendered, and an
            // empty list shows the error layout.
            showSchedules();
        }

    }

    /**
     * Can run any number of times. Each call stops the spinner, reorders the shared list in place,
     * and attaches a new adapter over that same list object.
     */
    public void showSchedules() {
        // This turns off the spinner started by loadSchedules or by a pull.
        if (_swipeRefreshLayout.isRefreshing()) {
            _swipeRefreshLayout.setRefreshing(false);
        }

        // Sorting uses Schedule's own compareTo and then the order is reversed, so entries end up
        // in descending order of that comparison. For example, entries comparing as A < B < C are
        // shown C, B, A. The change is made to the shared list itself, not to a copy.
        Collections.sort(schedules);
        Collections.reverse(schedules);

        // The new adapter wraps the same list object, not a snapshot of it.
        adapter = new ScheduleAdapter(schedules);

        adapter.notifyDataSetChanged();

        _upcomingScheduleRv.setAdapter(adapter);

        // An empty list hides the RecyclerView and shows the error layout. _errorText itself is
        // never changed in this class.
        if (schedules.isEmpty()) {
            _errorLayout.setVisibility(View.VISIBLE);
            _upcomingScheduleRv.setVisibility(View.GONE);
        } else {
            _errorLayout.setVisibility(View.GONE);
            _upcomingScheduleRv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Maps each schedule's type string to one of four card layouts, plus a blank fallback. It
     * fills each card from the looked-up challenge or tournament and points every clickable view
     * at the matching profile screen.
     */
    public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * This is the same list object the fragment passes in, so the fragment's later sort or
         * clear changes what this adapter reports.
         */
        public List<Schedule> items;
        public final UpcomingScheduleFragment fragment = UpcomingScheduleFragment.this;

        public ScheduleAdapter(List<Schedule> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type codes are 1 for "challenge", 2 for "tournament-tt5", 3 for "tournament-tt4" and
            // 5 for "tournament-tt1"; code 4 is never returned. The match is case-sensitive, so
            // for example "Challenge" falls through to the fallback.
            Schedule schedule = items.get(position);

            if (schedule.getScheduleType().equals("challenge")) {
                return 1;
            } else if (schedule.getScheduleType().equals("tournament-tt5")) {
                return 2;
            } else if (schedule.getScheduleType().equals("tournament-tt4")) {
                return 3;
            } else if (schedule.getScheduleType().equals("tournament-tt1")) {
                return 5;
            }

            // Any other schedule type falls back to 0, and onCreateViewHolder builds an empty holder
            // for 0.
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Each code from getItemViewType gets its own layout and holder class. The casts in
            // onBindViewHolder depend on this one-to-one pairing, so a new type needs matching
            // changes in all three methods.
            if (viewType == 1) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.schedule_challenge, parent, false);
                return new ChallengeViewHolder(view);
            } else if (viewType == 2) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.schedule_tournament_tt5, parent, false);

                return new TournamentTt5ViewHolder(view);
            } else if (viewType == 3) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.schedule_tournament_tt4, parent, false);

                return new TournamentTt4ViewHolder(view);
            } else if (viewType == 5) {
                View view = UiHelper.inflateViewWithAttach(parent, R.layout.schedule_tournament_tt1, parent, false);

                return new TournamentTt1ViewHolder(view);
            }

            // The fallback for code 0 is a bare View with no content. onBindViewHolder's switch
            // has no case for 0, so such an entry takes up a position but shows nothing and has no
            // click handling.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            // In every case the countdown and click listeners are set whether or not the lookup
            // finds a match; only the text and images depend on the lookup. Listeners are set
            // again on each bind, so a recycled holder always opens the schedule it currently
            // shows.
            final Schedule schedule = items.get(position);

            // This is the code getItemViewType gave for this position, so each case can cast the
            // holder to the class onCreateViewHolder made for that code.
            switch (holder.getItemViewType()) {
                case 1: //Challenge
                    // The cast holds because onCreateViewHolder builds a ChallengeViewHolder only
                    // for code 1.
                    final ChallengeViewHolder challengeViewHolder = (ChallengeViewHolder) holder;

                    /* Setting Countdown Timer */
                    singleCountDownTimer(challengeViewHolder.timer,
                            AppUtils.minutesUntil(schedule.getScheduleDate() + " " + schedule.getScheduleTime()));

                    // All eight challenge views lead to openChallenge with this schedule's module
                    // id. Each lambda captures the final schedule of this bind, not the position,
                    // so later list changes do not alter where a tap leads.
                    challengeViewHolder.cardView.setOnClickListener(v -> challengeViewHolder.onCardClick(schedule, v));

                    challengeViewHolder.iconLeft.setOnClickListener(v -> challengeViewHolder.onIconLeftClick(schedule, v));

                    challengeViewHolder.iconRight.setOnClickListener(v -> challengeViewHolder.onIconRightClick(schedule, v));

                    challengeViewHolder.nameRight.setOnClickListener(v -> challengeViewHolder.onNameRightClick(schedule, v));

                    challengeViewHolder.nameLeft.setOnClickListener(v -> challengeViewHolder.onNameLeftClick(schedule, v));

                    challengeViewHolder.sportsName.setOnClickListener(v -> challengeViewHolder.onSportsNameClick(schedule, v));

                    challengeViewHolder.dateTime.setOnClickListener(v -> challengeViewHolder.onDateTimeClick(schedule, v));

                    challengeViewHolder.multiSportsName.setOnClickListener(v -> challengeViewHolder.onMultiSportsNameClick(schedule, v));


                    // For a challenge schedule, the module id is the id compared against
                    // Challenge.getChallengeId.
                    String challengeId = schedule.getModuleId();

                    // If no match is found, the card keeps only its timer and listeners. Its text,
                    // layout visibility and icons are not touched.
                    final Challenge challenge = findChallengeById(challengeId);

                    if (challenge != null) {
                        challengeViewHolder.sportsName.setText(challenge.getSportsName());

                        challengeViewHolder.multiSportsName.setText(challenge.getSportsName());

                        // The date and time text comes from the challenge itself, whereas the
                        // tournament cards use the schedule's own date and time.
                        challengeViewHolder.dateTime.setText(challenge.getChallengeDate()
                                + ", " + challenge.getChallengeTime());


                        // The multi-player layout is used for category ids D101, D103, D104 or
                        // D105 (ignoring case), or for the sport name Golf. Every other challenge
                        // uses the two-sided layout. Both layouts have their visibility set
                        // explicitly, so a recycled holder never shows both.
                        if ((challenge.getCategoryId().equalsIgnoreCase("D101")
                                || challenge.getCategoryId().equalsIgnoreCase("D103")
                                || challenge.getCategoryId().equalsIgnoreCase("D104")
                                || challenge.getCategoryId().equalsIgnoreCase("D105")
                                || challenge.getSportsName().equalsIgnoreCase("Golf"))) {
                            challengeViewHolder.singleChallengeLayout.setVisibility(View.GONE);
                            challengeViewHolder.multiChallengeLayout.setVisibility(View.VISIBLE);


                            // The player row is set up only when the invited list is non-null and
                            // non-empty. Its contents come from the accepted list.
                            if (challenge.getInvited() != null && challenge.getInvited().size() > 0) {
                                challengeViewHolder.multiPlayerRecycler.setHasFixedSize(true);

                                // The players appear in a single horizontal row that scrolls
                                // sideways.
                                challengeViewHolder.multiPlayerRecycler.setLayoutManager(new LinearLayoutManager(context.getApplicationContext(),
                                        LinearLayoutManager.HORIZONTAL, false));

                                SpacingItemDecoration decoration = new SpacingItemDecoration(8);
                                // The count check stops a recycled holder from adding another
                                // 8-spacing decoration on every bind. Without it, the gaps between
                                // players would grow each time the card is rebound.
                                if (challengeViewHolder.multiPlayerRecycler.getItemDecorationCount() == 0) {
                                    challengeViewHolder.multiPlayerRecycler.addItemDecoration(decoration);
                                }

                                List<String> acceptedPlayerList = challenge.getAccepted();
                                // PlayerAdapter shows at most three of the accepted members.
                                PlayerAdapter playerAdapter = new PlayerAdapter(challenge, acceptedPlayerList);
                                playerAdapter.notifyDataSetChanged();
                                challengeViewHolder.multiPlayerRecycler.setAdapter(playerAdapter);
                            }


                        } else {
                            challengeViewHolder.singleChallengeLayout.setVisibility(View.VISIBLE);
                            // This hides the multi-player layout that a recycled holder may still
                            // be showing from an earlier bind.
                            challengeViewHolder.multiChallengeLayout.setVisibility(View.GONE);

                            // The two-sided layout reads accepted entries 0 and 1 as the two
                            // sides; a side that has not accepted yet is not loaded.
                            if (challenge.getAccepted().size() > 0) {
                                String challengeFirstTeamId = challenge.getAccepted().get(0);
                                loadChallengeMemberIcon(challenge, challengeViewHolder.iconLeft, challengeViewHolder.nameLeft, challengeFirstTeamId);
                            }

                            // The right side is loaded only once a second entry exists, so a
                            // one-entry list fills only the left side.
                            if (challenge.getAccepted().size() > 1) {
                                String challengeSecondTeamId = challenge.getAccepted().get(1);
                                loadChallengeMemberIcon(challenge, challengeViewHolder.iconRight, challengeViewHolder.nameRight, challengeSecondTeamId);
                            }

                        }
                    }

                    break;
                case 2: // Tournament
                    // A TT5 card shows the tournament icon, name, sport and schedule date and
                    // time. It has no round label and no member icons.
                    final TournamentTt5ViewHolder tt5 = (TournamentTt5ViewHolder) holder;

                    /* Setting Countdown Timer */
                    singleCountDownTimer(tt5.timer,
                            AppUtils.minutesUntil(schedule.getScheduleDate() + " " + schedule.getScheduleTime()));

                    // All six TT5 views lead to openTournament with this schedule's module id.
                    tt5.cardView.setOnClickListener(v -> tt5.onCardClick(schedule, v));

                    tt5.tournamentName.setOnClickListener(v -> tt5.onTournamentNameClick(schedule, v));

                    tt5.scheduleLabel.setOnClickListener(v -> tt5.onScheduleLabelClick(schedule, v));

                    tt5.tournamentIcon.setOnClickListener(v -> tt5.onTournamentIconClick(schedule, v));

                    tt5.sportsName.setOnClickListener(v -> tt5.onSportsNameClick(schedule, v));

                    tt5.dateTime.setOnClickListener(v -> tt5.onDateTimeClick(schedule, v));

                    // For tournament cards, the module id is the id compared against
                    // Tournaments.getTournamentId.
                    String tournamentIdTt5 = schedule.getModuleId();

                    final Tournaments tournament5 = findTournamentById(tournamentIdTt5);

                    if (tournament5 != null) {
                        tt5.sportsName.setText(tournament5.getSportsName());

                        // The date and time are joined as "date, time" from the schedule fields,
                        // not from the tournament.
                        tt5.dateTime.setText(schedule.getScheduleDate() + ", " + schedule.getScheduleTime());

                        tt5.tournamentName.setText(AppUtils.capitalizeWords(tournament5.getTournamentName()));

                        String tournamentIcon = tournament5.getTournamentIcon();

                        // Glide loads the icon only when a URL is present. Otherwise the image
                        // view is left with whatever image it currently holds.
                        if (tournamentIcon != null && !TextUtils.isEmpty(tournamentIcon)) {
                            Glide.with(context.getApplicationContext()).load(tournamentIcon).into(tt5.tournamentIcon);
                        }
                    }

                    break;
                case 3: // Tournament
                    // A TT4 card has the same fields as TT5 plus a round label in the text view.
                    final TournamentTt4ViewHolder tt4ViewHolder = (TournamentTt4ViewHolder) holder;

                    /* Setting the round label text */
                    if (schedule.getText() != null) {

                        // The label is made visible whenever the schedule has text, even when that
                        // text is empty.
                        tt4ViewHolder.text.setVisibility(View.VISIBLE);

                        String text = schedule.getText();

                        // The word "finals" is matched after trimming and ignoring case, and is
                        // shown as "Final"; any other text is shown exactly as given. For example,
                        // " FINALS " becomes "Final", while "Semi Finals" stays "Semi Finals".
                        if (text.trim().equalsIgnoreCase("finals")) {
                            tt4ViewHolder.text.setText("Final");
                        } else {
                            tt4ViewHolder.text.setText(schedule.getText());
                        }
                    } else {
                        // Null text clears the label but leaves its visibility unchanged, so a
                        // holder keeps whatever visibility it had before.
                        tt4ViewHolder.text.setText("");
                    }

                    /* Setting Countdown Timer */
                    singleCountDownTimer(tt4ViewHolder.timer,
                            AppUtils.minutesUntil(schedule.getScheduleDate() + " " + schedule.getScheduleTime()));

                    // The same six targets as TT5 are wired here, all leading to openTournament.
                    tt4ViewHolder.cardView.setOnClickListener(v -> tt4ViewHolder.onCardClick(schedule, v));

                    tt4ViewHolder.tournamentName.setOnClickListener(v -> tt4ViewHolder.onTournamentNameClick(schedule, v));

                    tt4ViewHolder.scheduleLabel.setOnClickListener(v -> tt4ViewHolder.onScheduleLabelClick(schedule, v));

                    tt4ViewHolder.tournamentIcon.setOnClickListener(v -> tt4ViewHolder.onTournamentIconClick(schedule, v));

                    tt4ViewHolder.sportsName.setOnClickListener(v -> tt4ViewHolder.onSportsNameClick(schedule, v));

                    tt4ViewHolder.dateTime.setOnClickListener(v -> tt4ViewHolder.onDateTimeClick(schedule, v));

                    String tournamentId = schedule.getModuleId();

                    final Tournaments tournament = findTournamentById(tournamentId);

                    if (tournament!= null) {
                        tt4ViewHolder.sportsName.setText(tournament.getSportsName());

                        tt4ViewHolder.dateTime.setText(schedule.getScheduleDate() + ", " + schedule.getScheduleTime());

                        tt4ViewHolder.tournamentName.setText(AppUtils.capitalizeWords(tournament.getTournamentName()));

                        String tournamentIcon = tournament.getTournamentIcon();
                        if (tournamentIcon != null && !TextUtils.isEmpty(tournamentIcon)) {
                            Glide.with(context.getApplicationContext()).load(tournamentIcon).into(tt4ViewHolder.tournamentIcon);
                        }
                    }

                    break;

                case 5: // Tournament TT1
                    // A TT1 card has no tournament icon. Instead it shows two sides whose names
                    // and pictures are loaded from the schedule's first and second ids.
                    final TournamentTt1ViewHolder tt1 = (TournamentTt1ViewHolder) holder;

                    String tournamentIdTT1 = schedule.getModuleId();

                    // The lookup runs before the label is set, but its result is used only further
                    // down, after the listeners are set.
                    final Tournaments tournament1 = findTournamentById(tournamentIdTT1);

                    /* Setting the round label text */
                    if (schedule.getText() != null) {

                        tt1.text.setVisibility(View.VISIBLE);

                        String scheduleText = schedule.getText();

                        if (scheduleText.trim().equalsIgnoreCase("finals")) {
                            tt1.text.setText("Final");
                        } else {
                            tt1.text.setText(schedule.getText());
                        }
                    } else {
                        // As in TT4, null text clears the label without changing its visibility.
                        tt1.text.setText("");
                    }

                    /* Setting Countdown Timer */
                    singleCountDownTimer(tt1.timer,
                            AppUtils.minutesUntil(schedule.getScheduleDate() + " " + schedule.getScheduleTime()));

                    // Five views are wired here. The side icons and names get no listeners, so
                    // tapping them does nothing on this card.
                    tt1.cardView.setOnClickListener(v -> tt1.onCardClick(schedule, v));

                    tt1.tournamentName.setOnClickListener(v -> tt1.onTournamentNameClick(schedule, v));

                    tt1.scheduleLabel.setOnClickListener(v -> tt1.onScheduleLabelClick(schedule, v));

                    tt1.sportsName.setOnClickListener(v -> tt1.onSportsNameClick(schedule, v));

                    tt1.dateTime.setOnClickListener(v -> tt1.onDateTimeClick(schedule, v));

                    if (tournament1 != null) {
                        tt1.sportsName.setText(tournament1.getSportsName());
                        tt1.dateTime.setText(schedule.getScheduleDate() + ", " + schedule.getScheduleTime());
                        tt1.tournamentName.setText(AppUtils.capitalizeWords(tournament1.getTournamentName()));

                        // Each side is loaded only when its id is non-null.
                        // loadTournamentMemberIcon uses the tournament's mode to decide whether
                        // the id names a user or a team.
                        if (schedule.get_firstId() != null) {
                            loadTournamentMemberIcon(tournament1, tt1.iconLeft, tt1.nameLeft, schedule.get_firstId());
                        }

                        if (schedule.get_secondId() != null) {
                            loadTournamentMemberIcon(tournament1, tt1.iconRight, tt1.nameRight, schedule.get_secondId());
                        }
                    }

                    break;
            }
        }

        /* Recycle ViewHolde for tournament TT5*/
        public class TournamentTt5ViewHolder extends RecyclerView.ViewHolder {
            /**
             * The child views are looked up once, when the holder is built, so each bind only sets
             * text, images and listeners.
             */
            public CardView cardView;
            public TextView tournamentName;
            public CircleImageView tournamentIcon;
            public TextView scheduleLabel;
            public DigitalWatchView timer;
            public TextView sportsName;
            public TextView dateTime;

            /**
             * The view ids are shared across the three tournament layouts. If a layout lacks one
             * of these ids, the matching field is null.
             */
            public TournamentTt5ViewHolder(View view) {
                super(view);
                this.cardView = view.findViewById(R.id.scheduleCardView);
                this.tournamentName = view.findViewById(R.id.tournamentName);
                this.tournamentIcon = view.findViewById(R.id.tournamentIcon);
                this.scheduleLabel = view.findViewById(R.id.scheduleLabel);
                this.timer = view.findViewById(R.id.timer);
                this.sportsName = view.findViewById(R.id.sportsName);
                this.dateTime = view.findViewById(R.id.dateTime);
            }

            /**
             * All six handlers ignore the clicked view and open the tournament by module id. They
             * differ only in which view they are attached to.
             */
            public void onCardClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }

            public void onTournamentNameClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }

            public void onScheduleLabelClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }

            public void onTournamentIconClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }

            public void onSportsNameClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }

            public void onDateTimeClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }
        }

        /* Recycle ViewHolde for tournament TT4*/
        public class TournamentTt4ViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;
            public TextView tournamentName;
            public CircleImageView tournamentIcon;
            public TextView scheduleLabel;
            public DigitalWatchView timer;
            public TextView sportsName;
            public TextView dateTime;

            /**
             * This holds the round label, which case 3 of onBindViewHolder fills.
             */
            public TextView text;

            public TournamentTt4ViewHolder(View view) {
                super(view);
                this.cardView = view.findViewById(R.id.scheduleCardView);
                this.tournamentName = view.findViewById(R.id.tournamentName);
                this.tournamentIcon = view.findViewById(R.id.tournamentIcon);
                this.scheduleLabel = view.findViewById(R.id.scheduleLabel);
                this.timer = view.findViewById(R.id.timer);
                this.sportsName = view.findViewById(R.id.sportsName);
                this.dateTime = view.findViewById(R.id.dateTime);

                this.text = view.findViewById(R.id.text);
            }

            public void onCardClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }

            public void onTournamentNameClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }

            public void onScheduleLabelClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }

            public void onTournamentIconClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }

            public void onSportsNameClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }

            public void onDateTimeClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }
        }


        /* Recycle ViewHolde for Tournament TT1 */
        public class TournamentTt1ViewHolder extends RecyclerView.ViewHolder {

            public CardView cardView;
            public TextView tournamentName;
            public TextView scheduleLabel;
            public DigitalWatchView timer;
            public TextView sportsName;
            public TextView dateTime;
            public TextView text;
            public TextView nameLeft;
            public TextView nameRight;
            public CircleImageView iconLeft;
            public CircleImageView iconRight;

            /**
             * This uses the same ids as the other tournament holders, plus the left and right name
             * and icon ids that the challenge layout also uses.
             */
            public TournamentTt1ViewHolder(View view) {
                super(view);
                this.cardView = view.findViewById(R.id.scheduleCardView);
                this.tournamentName = view.findViewById(R.id.tournamentName);
                this.scheduleLabel = view.findViewById(R.id.scheduleLabel);
                this.timer = view.findViewById(R.id.timer);
                this.sportsName = view.findViewById(R.id.sportsName);
                this.dateTime = view.findViewById(R.id.dateTime);
                this.text = view.findViewById(R.id.text);
                this.nameLeft = view.findViewById(R.id.nameLeft);
                this.nameRight = view.findViewById(R.id.nameRight);
                this.iconLeft = view.findViewById(R.id.iconLeft);
                this.iconRight = view.findViewById(R.id.iconRight);
            }

            /**
             * Every handler opens the tournament. There is no icon handler, because this layout
             * has no single tournament icon.
             */
            public void onCardClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }

            public void onTournamentNameClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }

            public void onScheduleLabelClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }

            public void onSportsNameClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }

            public void onDateTimeClick(Schedule schedule, View v) {
                openTournament(schedule.getModuleId());
            }
        }


        /* ViewHolder for challenges */
        public class ChallengeViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;
            public CircleImageView iconLeft;
            public CircleImageView iconRight;
            public DigitalWatchView timer;
            public TextView nameLeft;
            public TextView nameRight;
            public TextView sportsName;
            public TextView multiSportsName;
            public TextView dateTime;
            public LinearLayout singleChallengeLayout;
            public LinearLayout multiChallengeLayout;
            public RecyclerView multiPlayerRecycler;

            /**
             * The two layout containers and the player recycler are looked up here so that
             * onBindViewHolder can switch between the two-sided and multi-player forms.
             */
            public ChallengeViewHolder(View view) {
                super(view);
                this.cardView = view.findViewById(R.id.scheduleCardView);
                this.iconLeft = view.findViewById(R.id.iconLeft);
                this.iconRight = view.findViewById(R.id.iconRight);
                this.timer = view.findViewById(R.id.timer);
                this.nameRight = view.findViewById(R.id.nameRight);
                this.nameLeft = view.findViewById(R.id.nameLeft);
                this.sportsName = view.findViewById(R.id.sportsName);
                this.multiSportsName = view.findViewById(R.id.multiSportsName);
                this.dateTime = view.findViewById(R.id.dateTime);
                this.multiChallengeLayout = view.findViewById(R.id.multiChallenge_ll);
                this.singleChallengeLayout = view.findViewById(R.id.singleChallenge_ll);
                this.multiPlayerRecycler = view.findViewById(R.id.multiPlayer_recycler);
            }

            /**
             * All eight handlers ignore the clicked view and open the challenge by the schedule's
             * module id.
             */
            public void onCardClick(Schedule schedule, View v) {
                openChallenge(schedule.getModuleId());
            }

            public void onIconLeftClick(Schedule schedule, View v) {
                openChallenge(schedule.getModuleId());
            }

            public void onIconRightClick(Schedule schedule, View v) {
                openChallenge(schedule.getModuleId());
            }

            public void onNameRightClick(Schedule schedule, View v) {
                openChallenge(schedule.getModuleId());
            }

            public void onNameLeftClick(Schedule schedule, View v) {
                openChallenge(schedule.getModuleId());
            }

            public void onSportsNameClick(Schedule schedule, View v) {
                openChallenge(schedule.getModuleId());
            }

            public void onDateTimeClick(Schedule schedule, View v) {
                openChallenge(schedule.getModuleId());
            }

            public void onMultiSportsNameClick(Schedule schedule, View v) {
                openChallenge(schedule.getModuleId());
            }
        }

        /**
         * A small nested adapter that shows up to three accepted members of one challenge. Each
         * member id is turned into a name and picture through loadChallengeMemberIcon.
         */
        public class PlayerAdapter extends RecyclerView.Adapter {

            public List<String> accepted;
            public Challenge challenge;

            public PlayerAdapter(Challenge challenge, List<String> accepted) {
                this.accepted = accepted;
                this.challenge = challenge;
            }

            @Override
            public int getItemCount() {
                // The count is capped at three, so only the first three accepted ids are ever
                // bound. For example, 5 accepted gives 3 chips (entries 0 to 2), and 2 accepted
                // gives 2.
                if (accepted.size() <= 3) {
                    return accepted.size();
                } else {
                    return 3;
                }
            }

            /**
             * Every chip uses the same layout, so viewType is ignored.
             */
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // You inflate the layout and pass it to view holde
                View view = UiHelper.inflateViewNoAttach(parent, R.layout.sport_child_layout, null);

                // create a new view holder
                return new PlayerViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The cast holds because onCreateViewHolder only ever creates PlayerViewHolder.
                PlayerAdapter.PlayerViewHolder playerViewHolder = (PlayerAdapter.PlayerViewHolder) holder;

                String memberId = accepted.get(position);

                // Color and visibility are reset on every bind, before the asynchronous fetch
                // fills in the name.
                playerViewHolder.name.setTextColor(Color.BLACK);
                playerViewHolder.name.setVisibility(View.VISIBLE);

                // The member id is treated as a user id or a team id depending on the challenge's
                // type.
                loadChallengeMemberIcon(challenge, playerViewHolder.icon, playerViewHolder.name, memberId);
            }

            /* View holder for a single accepted player */
            public class PlayerViewHolder extends RecyclerView.ViewHolder {
                public TextView name;
                public CircleImageView icon;

                public PlayerViewHolder(View itemView) {
                    super(itemView);

                    // The chip reuses the sportImage and sportName view ids for a member's picture
                    // and name.
                    icon = itemView.findViewById(R.id.sportImage);
                    name = itemView.findViewById(R.id.sportName);
                }
            }
        }

        /**
         * Loads one side of a TT1 card asynchronously. A tournament mode of "buddy" (ignoring
         * case) treats the id as a user and fetches a contact feed; any other mode treats it as a
         * team and fetches its members. The views passed in are written only when the response's
         * statusDetails has code 200 and value "success". Failures do nothing, so the views keep
         * their earlier content.
         */
        public void loadTournamentMemberIcon(final Tournaments tournament, final CircleImageView iconImageView, final TextView nameTextView, String tournamentModuleId) {
            if (tournament.getTournamentMode().equalsIgnoreCase("buddy")) { // Its a buddy
                SportsApiCalls.fetchContactFeed(tournamentModuleId, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (response.has("statusDetails")) {
                            int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                            String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");

                            // Both checks must pass. For example, code 200 with value "SUCCESS"
                            // passes, while code 200 with "error", or any other code, leaves the
                            // views unchanged.
                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {

                                // The user is parsed from the response's "data" field with a new
                                // Gson instance.
                                User user = (User) UiHelper.parseJsonField(response, "data", new Gson(), User.class);

                                if (user != null) {
                                    // The helper is given the name view. A null returned name, or
                                    // an empty picture URL, switches the icon to a gender avatar
                                    // instead of loading a picture.
                                    String userName = UiHelper.showUserNameAndPic(user, nameTextView);

                                    String profilePic = user.getProfilePic();

                                    if (userName == null || profilePic.isEmpty()) {
                                        if (user.getGender() != null) {
                                            // "Male" (ignoring case) gets the male avatar and any
                                            // other non-null gender gets the female one. A null
                                            // gender leaves the icon unchanged.
                                            if (user.getGender().equalsIgnoreCase("Male")) {
                                                iconImageView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                                            } else {
                                                iconImageView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                                            }
                                        }
                                    } else {
                                        // Glide is given the application context, so the load is
                                        // tied to the application's lifecycle rather than this
                                        // fragment's.
                                        Glide.with(context.getApplicationContext())
                                                .load(profilePic).into(iconImageView);
                                    }
                                }
                            }
                        }
                    }

                    // A failed request changes nothing in the views.
                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
            } else { // It's a team
                SportsApiCalls.fetchTeamMembers(tournamentModuleId, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (response.has("statusDetails")) {
                            int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                            String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");

                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {

                                Gson gson = new Gson();

                                // The team is read from the nested data.team object, turned back
                                // into a string, and parsed with a new Gson instance.
                                Team team = gson.fromJson(response.getAsJsonObject("data").getAsJsonObject("team").toString(), Team.class);

                                if (team != null) {
                                    String teamName = UiHelper.showTeamNameAndIcon(team, nameTextView);

                                    String teamIcon = team.getTeamIcon();

                                    // The generic team drawable is used when the helper returns no
                                    // name or the team icon URL is empty; otherwise Glide loads
                                    // the icon.
                                    if (teamName == null || teamIcon.isEmpty()) {
                                        iconImageView.setImageResource(R.drawable.team_icon_black_24dp);
                                    } else {
                                        Glide.with(context
                                                .getApplicationContext()).load(teamIcon).into(iconImageView);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
            }
        }

        /**
         * Follows the same fetch-and-fill flow as loadTournamentMemberIcon, but branches on the
         * challenge type. "buddy" or "unknown" (ignoring case) treats the id as a user; anything
         * else treats it as a team. Both the two-sided challenge card and PlayerAdapter call this
         * method.
         */
        public void loadChallengeMemberIcon(final Challenge challenge, final CircleImageView iconImageView, final TextView nameTextView, String challengeModuleId) {
            if (challenge.getChallengeType().equalsIgnoreCase("buddy")
                    || challenge.getChallengeType().equalsIgnoreCase("unknown")) { // Its a buddy
                SportsApiCalls.fetchContactFeed(challengeModuleId, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (response.has("statusDetails")) {
                            int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                            String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");

                            // The views are updated only on code 200 with value "success", matched
                            // ignoring case; any other status is ignored.
                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {

                                User user = (User) UiHelper.parseJsonField(response, "data", new Gson(), User.class);

                                if (user != null) {
                                    String userName = UiHelper.showUserNameAndPic(user, nameTextView);

                                    String profilePic = user.getProfilePic();

                                    // With no returned name or an empty picture URL, the icon
                                    // falls back to a gender avatar, and stays unchanged if gender
                                    // is null.
                                    if (userName == null || profilePic.isEmpty()) {
                                        if (user.getGender() != null) {
                                            if (user.getGender().equalsIgnoreCase("Male")) {
                                                iconImageView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                                            } else {
                                                iconImageView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                                            }
                                        }
                                    } else {
                                        Glide.with(context.getApplicationContext())
                                                .load(profilePic).into(iconImageView);
                                    }
                                }
                            }
                        }
                    }

                    // A failed request changes nothing in the views.
                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
            } else { // It's a team
                SportsApiCalls.fetchTeamMembers(challengeModuleId, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (response.has("statusDetails")) {
                            int statusCode = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                            String statusValue = UiHelper.getNestedJsonString(response, "statusDetails", "value");

                            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {

                                Gson gson = new Gson();

                                // The team is parsed from the nested data.team object, the same
                                // path the tournament branch reads.
                                Team team = gson.fromJson(response.getAsJsonObject("data").getAsJsonObject("team").toString(), Team.class);

                                if (team != null) {
                                    String teamName = UiHelper.showTeamNameAndIcon(team, nameTextView);

                                    String teamIcon = team.getTeamIcon();

                                    // The generic team drawable is used when no name is returned
                                    // or the icon URL is empty.
                                    if (teamName == null || teamIcon.isEmpty()) {
                                        iconImageView.setImageResource(R.drawable.team_icon_black_24dp);
                                    } else {
                                        Glide.with(context
                                                .getApplicationContext()).load(teamIcon).into(iconImageView);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
            }
        }

        /* Look up for Tournament Details */
        public Tournaments findTournamentById(String tournamentId) {
            // A linear scan in which the first match wins, so duplicate ids resolve to the
            // earliest entry. It returns null for an empty list or no match, and callers then skip
            // filling in the card's text.
            if (tournaments != null && !tournaments.isEmpty()) {
                for (Tournaments tournament : tournaments) {
                    if (tournament.getTournamentId().equals(tournamentId)) {
                        return tournament;
                    }
                }
            }

            return null;
        }

        /**
         * The same first-match scan, run over the challenges list.
         */
        private Challenge findChallengeById(String challengeId) {
            if (challenges != null && !challenges.isEmpty()) {
                for (Challenge challenge : challenges) {
                    if (challenge.getChallengeId().equals(challengeId)) {
                        return challenge;
                    }
                }
            }

            return null;
        }

        /**
         * The id is passed to the challenge profile screen as a plain "challengeId" extra.
         */
        public void openChallenge(String challengeId) {
            Intent challengeProfileIntent = new Intent(context, ChallengeProfileActivity.class);
            challengeProfileIntent.putExtra("challengeId", challengeId);
            startActivity(challengeProfileIntent);
        }

        public void openTournament(String tournamentId) {
            Intent tournamentProfileIntent = new Intent(context, TournamentProfileActivity.class);
            // The id is stored through UiHelper.putBundleExtra under "tournamentId", rather than
            // by a direct putExtra as openChallenge does.
            UiHelper.putBundleExtra("tournamentId", tournamentId, tournamentProfileIntent);
            startActivity(tournamentProfileIntent);
        }

        /**
         * Builds a ScheduleCountdownTimer from this adapter, the value AppUtils.minutesUntil gives
         * for the schedule's date and time joined by a space, a fixed 1000L, and the watch view,
         * then starts it. A new timer is made on every bind, including rebinds of recycled
         * holders.
         */
        public void singleCountDownTimer(DigitalWatchView timerTextView, long timeUntilStart) {
            new ScheduleCountdownTimer(this, timeUntilStart, 1000L, timerTextView).start()
                    .start();
        }
    }

}
