/*
 * Shows a tournament's scores as a two-column grid and keeps requesting them while the screen is
 * open. onCreate binds the views and reads the tournament id from the intent. It then sends a
 * score request and starts pollTask, which repeats the request on the activity's handler until
 * onDestroy removes it. MarathonAdapter turns each score card into a tile, matching the card
 * against the users list to pick a name and picture.
 */
package com.caltazo.ssp.scoring.tournaments.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.tt5.MarathonScoreCard;
import com.caltazo.ssp.models.scores.tt5.TT5ScoreCard;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.broadcast.live.LivePlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks5.MarathonScoreResponseHandler;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class ViewTT5ScoreActivity extends LivePlayerActivity {

    @BindView(R.id.tt5RecycleView)
    public RecyclerView _tt5RecycleView;


    @BindView(R.id.recycleViewRl)
    public RelativeLayout _recycleViewRl;

    @BindView(R.id.matchNotStarted_rl)
    public RelativeLayout _matchNotStarted_rl;

    /**
     * Created empty in onCreate, before any score request is sent.
     */
    public List<MarathonScoreCard> marathonScoreCards;
    public RecyclerView.Adapter marathonAdapter;
    /**
     * Searched by contact number in onBindViewHolder; while it is empty, every tile is shown with
     * no name or picture.
     */
    public List<User> users;
    public Context context;

    public TT5ScoreCard tt5ScoreCard;
    public String tournamentId;

    /**
     * Made with no looper argument while the activity is constructed, so its posts run on the main
     * thread's looper.
     */
    public Handler handler = new Handler();

    /**
     * Static and given the activity explicitly; swaps the grid for the not-started panel.
     * ButterKnife.bind must have run first, or the view fields are null.
     */
    public static void showMatchNotStarted(ViewTT5ScoreActivity activity) {
        activity._matchNotStarted_rl.setVisibility(View.VISIBLE);
        activity._recycleViewRl.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = this.getWindow();

        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_view_tt5_score);
        // Must follow setContentView, since the bindings look the views up in the inflated layout.
        ButterKnife.bind(this);


        // The application context is kept rather than the activity, and it is also what the grid's
        // layout manager receives.
        context = getApplicationContext();
        User loginUser = (User) UiHelper.readStoredPreference(context, "user");
        marathonScoreCards = new ArrayList<>();
        _tt5RecycleView.setHasFixedSize(true);
        // Two columns, so cards are laid out in pairs, row by row.
        _tt5RecycleView.setLayoutManager(new GridLayoutManager(context, 2));

        _tt5RecycleView.addItemDecoration(new SpacingItemDecoration(12));
        users = new ArrayList<>();
        if (getIntent() != null) {
            tournamentId = getIntent().getStringExtra("tournamentId");
            // The inherited broadcastId takes the same tournament id.
            broadcastId = tournamentId;
            // Without an id, no request is made and no polling starts, so the screen stays as
            // inflated.
            if (tournamentId != null) {
                loadScore();
                // Posted rather than called, so the first run of pollTask comes after onCreate
                // returns; that run calls loadScore again, so two requests go out at start.
                handler.post(pollTask);
            }
        }
    }


    /** Reads the results from tournaments/get-score; the demo viewer reads demo-tournaments/get-score. */
    public void loadScore() {
        // The tournament id is passed as both of the first two arguments; the handler receives
        // this activity so it can reach its fields.
        SportsApiCalls.fetchMatchResult(tournamentId, tournamentId, new MarathonScoreResponseHandler(this));
    }

    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {

            // postDelayed is reached only if loadScore returns normally; an exception is swallowed
            // and nothing reschedules, so polling ends for good.
            try {
                loadScore();

                // Re-posting itself gives one request every 5000 ms, counted from the end of each
                // run, so a slow run shifts the later ones.
                handler.postDelayed(this, 5000); //every five seconds
            } catch (Exception e) {
            }

        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending repost so no request starts after the activity is gone; without it,
        // the handler would keep polling and hold the activity.
        handler.removeCallbacks(pollTask);
    }

    public class MarathonAdapter extends RecyclerView.Adapter<MarathonAdapter.ScoreCardViewHolder> {
        /**
         * Keeps the list reference it is given; onBindViewHolder and getItemCount read from it at
         * layout time.
         */
        public List<MarathonScoreCard> cards;

        public class ScoreCardViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public TextView viewScoreText;
            public TextView scoreText;
            public RelativeLayout container;
            public CircleImageView profileImage;

            /**
             * Looks each child up once per holder, so later binds reuse the found views.
             */
            public ScoreCardViewHolder(View v) {
                super(v);
                this.nameView = (TextView) v.findViewById(R.id.name);
                this.viewScoreText = (TextView) v.findViewById(R.id.viewScore);
                this.scoreText = (TextView) v.findViewById(R.id.scorePicker);
                this.container = (RelativeLayout) v.findViewById(R.id.tt5ViewRl);
                this.profileImage = (CircleImageView) v.findViewById(R.id.profilePic);
            }
        }

        public MarathonAdapter(List<MarathonScoreCard> cards) {
            this.cards = cards;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public ScoreCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt5_score_view, null);
            ScoreCardViewHolder vh = new ScoreCardViewHolder(view);
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ScoreCardViewHolder holder, int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            MarathonScoreCard sc = cards.get(position);
            // The card's user id is compared with contact numbers, not with another id field.
            String userId = sc.getUserId();
            // find the participant whose contact number matches the card's user id
            User user = null;
            // A linear scan on every bind; if two users share a contact number, the first one
            // wins.
            if (users != null && !users.isEmpty()) {
                for (User candidate : users) {
                    // getContactNo() must be non-null for every user or this throws; a card with
                    // no match has its name and picture cleared.
                    if (candidate.getContactNo().equals(userId)) {
                        user = candidate;
                        break;
                    }
                }
            }
            if (user != null) {
                String name = UiHelper.showUserNameAndPic(user, holder.nameView);
                // A picture is loaded only when a name came back and the user has a non-empty
                // profile picture; otherwise a gender icon is used.
                if (name != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    // The male icon is the default image passed along with the small-sized
                    // request.
                    RequestBuilder res = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(ViewTT5ScoreActivity.this.getApplicationContext()), R.drawable.male_profile_avator_black_24dp);
                    res.into(holder.profileImage);
                } else {
                    // Any gender other than "Male", ignoring case, gets the female icon;
                    // getGender() must not be null.
                    int adapterId = user.getGender().equalsIgnoreCase("Male") ? R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp;
                    holder.profileImage.setImageResource(adapterId);
                }
            } else {
                holder.nameView.setText("");
                // Cancelling the Glide request first stops a load started for an earlier binding
                // of this recycled holder from landing after the image is cleared.
                Glide.with(ViewTT5ScoreActivity.this.getApplicationContext()).clear(holder.profileImage);
                holder.profileImage.setImageDrawable(null);
            }
            // A disqualified card shows this text in place of its points, in red.
            if (sc.isDisqualified()) {
                holder.scoreText.setText("Disqualified");
                holder.scoreText.setTextColor(getResources().getColor(R.color.googleLogoRed));
            } else {
                // Points go through AppUtils.formatDuration rather than being shown as a raw
                // number.
                holder.scoreText.setText(String.valueOf(AppUtils.formatDuration(sc.getPoints())));
            }

            // Clears any listener left on a recycled holder, so the score text never reacts to
            // taps.
            holder.scoreText.setOnClickListener(null);
            holder.scoreText.setClickable(false);
        }


        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // Reads the list's size on every call, so changes to the shared list appear once the
            // adapter is notified.
            return cards.size();
        }
    }

}
