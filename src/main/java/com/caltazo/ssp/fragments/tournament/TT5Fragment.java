/*
 * Shows a tournament's score cards as a two-column grid, each cell giving a participant's name and
 * picture, a 1-based position and either a formatted time or a disqualified mark. onCreateView
 * binds the views, reads the tournament and the participant list from the arguments, and asks
 * SportsApiCalls for match results with a callback that is given this fragment. onResume then
 * requests the tournament's groups. The inner adapter reads the fragment's users list on every
 * bind, and a tap on any part of a cell opens the same tournament-wide score screen.
 */
package com.caltazo.ssp.fragments.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.tt5.MarathonScoreCard;
import com.caltazo.ssp.models.scores.tt5.TT5ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT5ScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.AccountFragment;
import app.tournament.callback.TT5ScoreCallback;
import app.tournament.callback.TT5TournamentCallback;
import app.network.callbacks.SportsApiCalls;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.ui.util.UiHelper;

import java.util.List;

public class TT5Fragment extends AccountFragment {

    @BindView(R.id.tt5RecycleView)
    public RecyclerView _tt5RecycleView;

    /**
     * Set from the "tournament" argument in onCreateView; onResume and openScoreActivity both
     * dereference it, so the fragment relies on that argument being present.
     */
    public Tournaments tournament;
    /**
     * Participants parsed from the "users" JSON argument; the adapter matches each score card to
     * an entry here by contact number, and a null or empty list leaves every row without a name.
     */
    public List<User> users;
    public TT5ScoreCard scoreCard;
    public List<MarathonScoreCard> scoreCards;
    public RecyclerView.Adapter adapter;

    public TT5Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tournament_tt5, container, false);

        // Must run before the RecyclerView is configured, since it is what assigns _tt5RecycleView
        // from rootView.
        ButterKnife.bind(this, rootView);

        _tt5RecycleView.setHasFixedSize(true);

        // Two cells per row; SpacingItemDecoration adds the gaps between them.
        _tt5RecycleView.setLayoutManager(new GridLayoutManager(context, 2));
        _tt5RecycleView.addItemDecoration(new SpacingItemDecoration(12));

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            tournament = (Tournaments) bundle.getSerializable("tournament");
            String userStr = bundle.getString("users");
            // The anonymous TypeToken subclass keeps the List<User> element type that erasure
            // would drop, so Gson builds User objects rather than generic maps.
            users = new Gson().fromJson(userStr, new TypeToken<List<User>>() {
            }.getType());
            String teamsStr = bundle.getString("teams");
            List<Team> teams = new Gson().fromJson(teamsStr, new TypeToken<List<Team>>() {
            }.getType());
            // The tournament ID is passed for both parameters, and the callback receives this
            // fragment.
            SportsApiCalls.fetchMatchResult(tournament.getTournamentId(), tournament.getTournamentId(), new TT5ScoreCallback(TT5Fragment.this));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreateView, and depends on
        // tournament having been set from the arguments.
        SportsApiCalls.fetchTournamentGroups(tournament.getTournamentId(), new TT5TournamentCallback(TT5Fragment.this));
    }

    // score view adapter
    public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder> {

        /**
         * Held by reference, not copied, so getItemCount and onBindViewHolder always read the
         * list's current contents.
         */
        public List<MarathonScoreCard> scoreCardList;

        public class ScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView viewScoreText;
            public TextView scorePicker;
            public RelativeLayout container;
            public CircleImageView profileImage;


            public ScoreViewHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.name);
                viewScoreText = view.findViewById(R.id.viewScore);
                scorePicker = (TextView) view.findViewById(R.id.scorePicker);
                container = view.findViewById(R.id.tt5ViewRl);
                profileImage = view.findViewById(R.id.profilePic);
            }
        }

        public ScoreAdapter(List<MarathonScoreCard> backLogs) {
            super();
            this.scoreCardList = backLogs;
        }

        @Override
        public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without attaching it to the parent; RecyclerView adds it itself.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt5_score_view, null);
            return new ScoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ScoreViewHolder holder, final int position) {
            final MarathonScoreCard scoreCard = scoreCardList.get(position);
            String userId = scoreCard.getUserId();
            // find the participant whose contact number matches the score card
            User user = null;
            // A linear scan that stops at the first participant whose contact number equals the
            // card's user ID; for a card matching the second of three users, the loop ends on its
            // second pass.
            if (users != null && !users.isEmpty()) {
                for (User candidate : users) {
                    if (candidate.getContactNo().equals(userId)) {
                        user = candidate;
                        break;
                    }
                }
            }
            // When no participant matches, the holder's name and image are cleared so a recycled
            // row does not show the previous participant.
            if (user == null) {
                holder.nameText.setText("");
                // Cancelling any pending Glide load matters because a late image from an earlier
                // bind of this recycled view would otherwise fill the cleared picture.
                Glide.with(context.getApplicationContext()).clear(holder.profileImage);
                holder.profileImage.setImageDrawable(null);
            } else {
                // The returned email decides the picture: with a null email or an empty picture
                // URL the code falls through to the gender-based drawable.
                String email = UiHelper.showUserNameAndPic(user, holder.nameText);
                if (email != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    Glide.with(context.getApplicationContext()).load(user.getProfilePic()).into(holder.profileImage);
                } else {
                    // Matched case-insensitively; any other value, including an empty one, gets
                    // the female drawable.
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }

            holder.viewScoreText.setVisibility(View.VISIBLE);
            // Position, not a value from the card: the card at index 0 shows "1", index 4 shows
            // "5", so the number follows the list's order.
            holder.viewScoreText.setText((position + 1) + "");
            holder.scorePicker.setVisibility(View.VISIBLE);
            // Disqualification takes precedence, so a disqualified card shows no time at all.
            if (scoreCard.isDisqualified()) {
                holder.scorePicker.setText("Disqualified");
                holder.scorePicker.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                // A points value of Long.MAX_VALUE skips formatDuration and shows a fixed all-zero
                // text instead.
                if (scoreCard.getPoints() == Long.MAX_VALUE) {
                    holder.scorePicker.setText("00.00.00.000");
                } else {
                    holder.scorePicker.setText(String.valueOf(AppUtils.formatDuration(scoreCard.getPoints())));
                }
            }

            // Name, picture, container and score text all call the same method, so every cell
            // opens the same screen whichever card was tapped.
            holder.nameText.setOnClickListener(view -> {
                openScoreActivity();
            });

            holder.scorePicker.setOnClickListener(view -> {
                openScoreActivity();
            });

            holder.container.setOnClickListener(view -> {
                openScoreActivity();
            });
            holder.profileImage.setOnClickListener(view -> {
                openScoreActivity();
            });
            holder.scorePicker.setOnClickListener(view -> {
                openScoreActivity();
            });
        }

        @Override
        public int getItemCount() {
            return scoreCardList.size();
        }

    }

    /**
     * Only the tournament ID is passed, so the screen opened does not depend on the tapped row.
     */
    public void openScoreActivity() {
        Intent intent = new Intent(context, ViewTT5ScoreActivity.class);
        intent.putExtra("tournamentId", tournament.getTournamentId());
        startActivity(intent);
    }
}
