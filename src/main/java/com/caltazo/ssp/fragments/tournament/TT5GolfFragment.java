/*
 * Lists a tournament's golf score cards one per row, showing each participant's name, picture and
 * total score. onCreateView binds the views, reads the tournament and participants from the
 * arguments, and requests match results through a callback given this fragment. A tap on a row
 * opens either the score view screen for that card's participant or, for the signed-in user in a
 * tournament with a null status but a non-null accepted value, the score update screen. Opening
 * the view screen also requires the fragment-level scoreCard field to be non-null, and it takes
 * the match ID from that field rather than from the tapped card.
 */
package com.caltazo.ssp.fragments.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.tt5.GolfScoreCard;
import com.caltazo.ssp.models.scores.tt5.TT5GolfScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT5GolfScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT5GolfScoringActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.tournament.callback.TT5GolfScoreCallback;
import app.base.AccountFragment;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;

import java.util.List;

public class TT5GolfFragment extends AccountFragment {

    @BindView(R.id.tt5GolfRecycleView)
    public RecyclerView _tt5GolfRecycleView;

    /**
     * Set from the "tournament" argument; the click logic reads its status, accepted value, ID and
     * course ID.
     */
    public Tournaments tournament;
    public List<User> users;
    /**
     * openScoringActivity reads the match ID from this field and does nothing at all while it is
     * null.
     */
    public TT5GolfScoreCard scoreCard;
    public List<GolfScoreCard> scoreCards;
    public RecyclerView.Adapter adapter;

    public TT5GolfFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_tournament_tt5_golf, container, false);

        // Must run first, because it assigns _tt5GolfRecycleView before the list is configured.
        ButterKnife.bind(this, rootView);

        _tt5GolfRecycleView.setHasFixedSize(true);

        _tt5GolfRecycleView.setLayoutManager(new LinearLayoutManager(context));

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            tournament = (Tournaments) bundle.getSerializable("tournament");
            String userStr = bundle.getString("users");
            // The TypeToken keeps the List<User> element type through erasure, so Gson builds User
            // objects.
            users = new Gson().fromJson(userStr, new TypeToken<List<User>>() {
            }.getType());
            String teamsStr = bundle.getString("teams");
            List<Team> teams = new Gson().fromJson(teamsStr, new TypeToken<List<Team>>() {
            }.getType());
            // The tournament ID is passed for both parameters; the callback receives this
            // fragment.
            SportsApiCalls.fetchMatchResult(tournament.getTournamentId(), tournament.getTournamentId(), new TT5GolfScoreCallback(TT5GolfFragment.this));
        }

        return rootView;
    }

    public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder> {

        /**
         * Held by reference; row count and binding always follow the list's current contents.
         */
        public List<GolfScoreCard> scoreCardList;

        public class ScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView scoreText;
            public ImageView viewScore;
            public RelativeLayout container;
            public CircleImageView profileImage;

            public ScoreViewHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.name);
                scoreText = (TextView) view.findViewById(R.id.score);
                viewScore = (ImageView) view.findViewById(R.id.viewScore);
                container = view.findViewById(R.id.tt5ViewRl);
                profileImage = view.findViewById(R.id.profilePic);
            }
        }

        public ScoreAdapter(List<GolfScoreCard> backLogs) {
            super();
            this.scoreCardList = backLogs;
        }

        @Override
        public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt5_golf_score_view, null);
            return new ScoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ScoreViewHolder holder, final int position) {
            final GolfScoreCard scoreCard = scoreCardList.get(position);
            String userId = scoreCard.getUserId();
            // find the participant whose contact number matches the score card
            User user = null;
            // Scans participants for the first whose contact number equals the card's user ID; a
            // null or empty list leaves user null and the row blank.
            if (users != null && !users.isEmpty()) {
                for (User candidate : users) {
                    // Score cards are keyed by contact number; on a mismatch the row's name and
                    // picture are cleared below.
                    if (candidate.getContactNo().equals(userId)) {
                        user = candidate;
                        break;
                    }
                }
            }
            if (user == null) {
                holder.nameText.setText("");
                // Cancels any pending load into this recycled view so an image from an earlier
                // bind cannot land after the picture is cleared.
                Glide.with(context).clear(holder.profileImage);
                holder.profileImage.setImageDrawable(null);
            } else {
                // A null email or an empty picture URL makes the row fall back to a gender-based
                // drawable.
                String email = UiHelper.showUserNameAndPic(user, holder.nameText);
                if (email != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    Glide.with(context).load(user.getProfilePic()).into(holder.profileImage);
                } else {
                    // Case-insensitive; every other gender value gets the female drawable.
                    if (user.getGender().equalsIgnoreCase("Male")) {
                        holder.profileImage.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        holder.profileImage.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }

            // With a total score of 72 this shows "Score :  (72)", keeping the two spaces after
            // the colon.
            holder.scoreText.setText(new StringBuilder().append("Score :  (").append(scoreCard.getTotalScore()).append(")").toString());

            // Only the row container gets a listener, and it passes the tapped card.
            holder.container.setOnClickListener(view -> {
                onScoreClick(scoreCard, view);
            });
        }

        @Override
        public int getItemCount() {
            return scoreCardList.size();
        }

        /**
         * With a non-null status, only "Completed" (any case) opens the view screen and other
         * statuses ignore the tap. With a null status, a null accepted value opens the view
         * screen. Otherwise a card whose user ID equals the current user's contact number
         * (case-insensitive) opens the update screen, and any other card opens the view screen.
         */
        public void onScoreClick(GolfScoreCard scoreCard, View view) {
            if (tournament.getStatus() != null) {
                if (tournament.getStatus().equalsIgnoreCase("Completed")) {
                    openScoringActivity(scoreCard.getUserId());
                }
            } else if (tournament.getAccepted() == null) {
                openScoringActivity(scoreCard.getUserId());
            } else if (scoreCard.getUserId().equalsIgnoreCase(currentUser.getContactNo())) {
                Intent intent = new Intent(context, UpdateTT5GolfScoreActivity.class);
                intent.putExtra("tournamentId", tournament.getTournamentId());
                startActivity(intent);
            } else {
                openScoringActivity(scoreCard.getUserId());
            }
        }

        public final void openScoringActivity(String userId) {
            // When the fragment's scoreCard is null, the tap has no effect.
            if (scoreCard != null) {
                Intent intent = new Intent(context, ViewTT5GolfScoringActivity.class);
                intent.putExtra("tournamentId", tournament.getTournamentId());
                intent.putExtra("tournament", tournament);

                // Match ID and user ID joined by a hyphen: match "m1" and user "u2" give "m1-u2".
                intent.putExtra("broadcastId", scoreCard.getMatchId() + "-" + userId);
                intent.putExtra("courseId", tournament.getCourseId());
                startActivity(intent);
            }
        }
    }

}
