/*
 * Drives one tournament post in the news feed. It fills a feed view holder with a pool's date,
 * time, stage label and up to eight sorted match scores. It wires the cheer, comment, share and
 * report actions, and opens score or profile screens. The constructor sets only the context,
 * preferences, current user, ids and empty user and team lists, so `tournaments`,
 * `organizedMatches`, `tournamentAction`, `feedHolder` and `activity` must be assigned before the
 * binding, reaction and dialog methods run. Cheers and comments are appended to the shared
 * `reactedBuddies` list, written back into `tournamentAction` and sent with
 * `SportsApiCalls.updateTournamentAction`, while a report goes from `showActionSheet` to
 * `showReportDialog` and then `reportFeed`.
 */
package app.feeds.tournament;

import app.util.DismissOnClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.ReactedBuddiesActivity;
import com.caltazo.ssp.TournamentProfileActivity;
import com.caltazo.ssp.fragments.dashboard.home.NewFeedsFragment;
import com.caltazo.ssp.models.Pages;
import com.caltazo.ssp.models.actions.TournamentAction;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.newfeeds.NewFeeds;
import com.caltazo.ssp.models.scores.tt5.GolfScoreCard;
import com.caltazo.ssp.models.scores.tt5.MarathonScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.tournaments.matches.tt4.Matches;
import com.caltazo.ssp.models.tournaments.matches.tt4.OrganizedMatches;
import com.caltazo.ssp.models.tournaments.matches.tt4.Pool;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT4D101ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT4D103ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT4D104ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT4D105ScoreActivity;
import com.caltazo.ssp.scoring.tournaments.view.ViewTT5ScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.media.picker.ReactedBuddiesAdapter;
import app.util.AppUtils;
import app.storage.PreferenceStore;
import app.ui.util.UiHelper;
import app.network.callbacks.SportsApiCalls;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds all state for one feed item in public fields, which callers fill in and which the inner
 * adapters read through the enclosing instance, for example `tournaments` for the category and
 * tournament mode.
 */
public class TournamentFeedController {
    public NewFeeds newFeeds;
    public String feedId;
    public PreferenceStore preferences;
    public Tournaments tournaments;
    public OrganizedMatches organizedMatches;

    public User currentUser;
    public List<User> users;
    /**
     * Second lookup list for `findUser`. It is the only source of users for the cheer list and for
     * the comment adapter.
     */
    public List<User> buddies;
    public List<Team> teams;
    /**
     * Shared list of every reaction on this tournament action. `bindActions`, the cheer listener
     * and the comment send listener all append to or read it, and the whole list is written back
     * into `tournamentAction` before each update call.
     */
    public List<ReactedBuddies> reactedBuddies;
    public TournamentAction tournamentAction;
    public Context context;
    public NewFeedsFragment.FeedAdapter2.NewFeedViewHolder feedHolder;
    /**
     * Id of the pool this feed item shows. `bindOrganizedMatches` compares it case-insensitively
     * with each stage's pool ids.
     */
    public String poolId;
    public RecyclerView.Adapter matchAdapter;
    public NewFeedsFragment.FeedAdapter2 feedAdapter;
    public RecyclerView.Adapter commentAdapter;
    public Pages pages;
    public AppCompatActivity activity;
    /**
     * Label text of the last report reason tapped. Only `onReasonSelected` assigns it, so the
     * value survives between openings of the report sheet.
     */
    public String reason;

    /**
     * The current user comes from the preference entry "user", cast to `User`, so that entry must
     * hold a `User` object for the contact-number comparisons elsewhere to work.
     */
    public TournamentFeedController(Context context, NewFeeds newFeeds, String feedId, String poolId) {
        this.context = context;
        preferences = new PreferenceStore(context);
        currentUser = (User) preferences.get("user");
        users = new ArrayList<>();
        teams = new ArrayList<>();
        buddies = new ArrayList<>();
        this.feedId = feedId;
        this.poolId = poolId;
        this.newFeeds = newFeeds;
    }

    /**
     * Every listener passes the tapped option as the first argument, so `reason` takes that
     * option's label whatever the parameter is called. The remaining six arguments are only reset
     * to grey.
     */
    public void onReasonSelected(TextView misleading, TextView offensive, TextView voilence, TextView prohibited, TextView spam, TextView falseNews, TextView reasonOther, View view) {
        // The visible label text itself is what `reportFeed` later sends as the reason.
        reason = misleading.getText().toString();
        // All seven options go grey and black first, then the tapped one turns green and white, so
        // exactly one option looks selected after each tap.
        resetReasonSelection(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther);
        highlightSelected(misleading);
    }

    /**
     * Needs `activity` for its layout inflater. The report row is made visible, the sheet is
     * shown, and tapping the row hands this sheet to `showReportDialog`, which closes it before
     * opening the reason sheet.
     */
    public void showActionSheet(View view) {
        View bottomSheet = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context, 0);
        ConstraintLayout constraint = bottomSheet.findViewById(R.id.report_cl);
        constraint.setVisibility(View.VISIBLE);
        dialog.setContentView(bottomSheet);
        dialog.show();
        constraint.setOnClickListener(v -> {
            showReportDialog(dialog, v);
        });
    }

    /**
     * Closes the action sheet passed in, then builds a fresh reason sheet. All option views are
     * new on each call, so they start with their layout look while `reason` keeps whatever was
     * picked before.
     */
    public void showReportDialog(BottomSheetDialog dialog1, View view) {
        dialog1.dismiss();
        View view1 = activity.getLayoutInflater().inflate(R.layout.report_feed, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(context, 0);
        dialog.setContentView(view1);
        dialog.show();

        ImageView close = view1.findViewById(R.id.close);
        TextView misleading = view1.findViewById(R.id.misleading);
        TextView offensive = view1.findViewById(R.id.offensive);
        TextView voilence = view1.findViewById(R.id.voilence);
        TextView prohibited = view1.findViewById(R.id.prohibited);
        TextView spam = view1.findViewById(R.id.spam);
        TextView falseNews = view1.findViewById(R.id.falseNews);
        TextView reasonOther = view1.findViewById(R.id.reasonOther);
        TextView submit = view1.findViewById(R.id.submit);

        // The close icon only dismisses the sheet. It leaves `reason` as it is.
        close.setOnClickListener(new DismissOnClickListener(dialog));
        // The tapped view goes first in each call and the other six follow in any order, because
        // `onReasonSelected` reads only the first and resets all seven.
        misleading.setOnClickListener(f -> onReasonSelected(misleading, offensive, voilence, prohibited, spam, falseNews, reasonOther, f));
        offensive.setOnClickListener(f -> onReasonSelected(offensive, misleading, voilence, prohibited, spam, falseNews, reasonOther, f));
        voilence.setOnClickListener(f -> onReasonSelected(voilence, offensive, misleading, prohibited, spam, falseNews, reasonOther, f));
        prohibited.setOnClickListener(f -> onReasonSelected(prohibited, offensive, voilence, misleading, spam, falseNews, reasonOther, f));
        spam.setOnClickListener(f -> onReasonSelected(spam, offensive, voilence, prohibited, misleading, falseNews, reasonOther, f));
        falseNews.setOnClickListener(f -> onReasonSelected(falseNews, offensive, voilence, prohibited, spam, misleading, reasonOther, f));
        reasonOther.setOnClickListener(f -> onReasonSelected(reasonOther, offensive, voilence, prohibited, spam, falseNews, misleading, f));

        // Only a non-blank reason is sent. The sheet closes before the network call, so a failed
        // report is surfaced only through TT4MatchReportCallback.
        submit.setOnClickListener(v -> {

            // `reason` is a field, so a reason tapped during an earlier opening of this sheet also
            // passes this check.
            if (reason == null || reason.trim().isEmpty()) {
                Toast.makeText(context, "Please select reason", Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                // The feed id sent here comes from `newFeeds`, not from the `feedId` field,
                // together with the current user's contact number.
                SportsApiCalls.reportFeed(currentUser.getContactNo(), newFeeds.getNewFeedsId(), reason, true, new TT4MatchReportCallback(this));
            }

        });
    }

    /**
     * Marks one reason option as chosen with a green rounded background and white text.
     */
    public void highlightSelected(TextView textView) {
        textView.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_green));
        textView.setTextColor(Color.WHITE);
    }

    /**
     * Resets all seven options to a grey rounded background and black text. `onReasonSelected`
     * calls this before highlighting the tapped option.
     */
    public void resetReasonSelection(TextView misleading, TextView offensive, TextView voilence, TextView prohibited, TextView spam, TextView falseNews, TextView reasonOther) {
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, misleading);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, offensive);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, voilence);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, prohibited);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, spam);
        UiHelper.setBackgroundResource(context, R.drawable.rounded_rectangle_grey, falseNews);
        reasonOther.setBackground(context.getResources().getDrawable(R.drawable.rounded_rectangle_grey));

        misleading.setTextColor(Color.BLACK);
        offensive.setTextColor(Color.BLACK);
        voilence.setTextColor(Color.BLACK);
        prohibited.setTextColor(Color.BLACK);
        spam.setTextColor(Color.BLACK);
        falseNews.setTextColor(Color.BLACK);
        reasonOther.setTextColor(Color.BLACK);
    }

    /**
     * True when the user's contact number equals the tournament's creator. `user.getContactNo()`
     * must be non-null because `equals` is called on it.
     */
    public boolean isCreator(User user) {
        return user.getContactNo().equals(tournaments.getCreatedBy());
    }

    /**
     * Both the author picture and the author name lead to the tournament creator's profile.
     */
    public void onAuthorClick(View view) {
        openProfile(tournaments.getCreatedBy());
    }

    public void onAuthorNameClick(View view) {
        openProfile(tournaments.getCreatedBy());
    }

    /**
     * `contact` must be non-null. If it matches the current user's contact number, the own-profile
     * screen opens with no extras, otherwise the buddy profile opens with the number under
     * "contactNo".
     */
    public void openProfile(String contact) {
        Intent intent;
        if (contact.equals(currentUser.getContactNo())) {
            intent = new Intent(context, MyProfileActivity.class);
            context.startActivity(intent);
        } else {
            intent = new Intent(context, BuddiesProfileActivity.class);
            UiHelper.putBundleExtra("contactNo", contact, intent);
            context.startActivity(intent);
        }
    }


    /**
     * Searches the pool list, then the quarter-finals, then the semi-finals, then the single
     * finals pool for the first pool whose id equals `poolId` ignoring case. It binds that pool
     * and stops, and each stage passes its own `matchType` (-2, 1, 2, -3) to `openTt4Score`. If
     * nothing matches, or `organizedMatches` is null, the holder's views are left as they were.
     */
    public final void bindOrganizedMatches() {
        if (organizedMatches != null) {

            List<Pool> pools = organizedMatches.getTt4Matches();

            if (pools != null && !pools.isEmpty()) {
                for (Pool pool : pools) {
                    if (pool.getPoolId() != null && pool.getPoolId().equalsIgnoreCase(poolId)) {

                        // Concatenating with "" turns a null date or time into the text "null"
                        // instead of throwing.
                        feedHolder.dateValue.setText("" + pool.getDate());
                        feedHolder.timeValue.setText("" + pool.getTime());

                        feedHolder.label.setText("Tournament Match - ");
                        // Builds the stage value from "POOL " and the pool number, so pool 3 reads
                        // "POOL 3".
                        feedHolder.labelValue.setText(UiHelper.newBuilderWithString("POOL ").append(pool.getPoolNo()).toString());

                        // The adapter gets at most the first eight matches, sorted by category,
                        // while the more-than-eight flag is computed on the full list. For
                        // example, 11 matches give 8 rows with "show more" visible.
                        matchAdapter = new MatchScoreAdapter(sortMatches(pool.getMatchesList()), isOverEightMatches(pool.getMatchesList()), feedHolder);

                        matchAdapter.notifyDataSetChanged();

                        feedHolder.tt4ScoreRv.setAdapter(matchAdapter);

                        // "View score" and "show more" open the same score screen for this pool.
                        feedHolder.viewScore.setOnClickListener(v -> {
                            openTt4Score(tournaments, pool.getPoolId(), pool.getPoolNo(), -2);
                        });
                        feedHolder.showMore.setOnClickListener(v -> {
                            openTt4Score(tournaments, pool.getPoolId(), pool.getPoolNo(), -2);
                        });
                        // Returning here stops the search, so a pool id that also appears in a
                        // later stage is bound from this earlier stage.
                        return;
                    }
                }
            }

            // Quarter-final pools are bound the same way as league pools, with their own label and
            // `matchType` 1.
            List<Pool> quarterFinalList = organizedMatches.getQuarterFinalList();
            if (quarterFinalList != null && !quarterFinalList.isEmpty()) {
                for (Pool pool : quarterFinalList) {
                    if (pool.getPoolId() != null && pool.getPoolId().equalsIgnoreCase(poolId)) {

                        feedHolder.dateValue.setText("" + pool.getDate());
                        feedHolder.timeValue.setText("" + pool.getTime());

                        feedHolder.label.setText("Tournament Quarter Final -");
                        feedHolder.labelValue.setText(UiHelper.newBuilderWithString("POOL ").append(pool.getPoolNo()).toString());

                        matchAdapter = new MatchScoreAdapter(sortMatches(pool.getMatchesList()), isOverEightMatches(pool.getMatchesList()), feedHolder);

                        matchAdapter.notifyDataSetChanged();

                        feedHolder.tt4ScoreRv.setAdapter(matchAdapter);

                        feedHolder.viewScore.setOnClickListener(v -> {
                            openTt4Score(tournaments, pool.getPoolId(), pool.getPoolNo(), 1);
                        });
                        feedHolder.showMore.setOnClickListener(v -> {
                            openTt4Score(tournaments, pool.getPoolId(), pool.getPoolNo(), 1);
                        });
                        return;
                    }
                }
            }

            // Semi-final pools are bound the same way, with `matchType` 2.
            List<Pool> semiFinal = organizedMatches.getSemiFinalList();
            if (semiFinal != null && !semiFinal.isEmpty()) {
                for (Pool pool : semiFinal) {
                    if (pool.getPoolId() != null && pool.getPoolId().equalsIgnoreCase(poolId)) {

                        feedHolder.dateValue.setText("" + pool.getDate());
                        feedHolder.timeValue.setText("" + pool.getTime());

                        feedHolder.label.setText("Tournament Semi Final - ");
                        feedHolder.labelValue.setText(UiHelper.newBuilderWithString("POOL ").append(pool.getPoolNo()).toString());

                        matchAdapter = new MatchScoreAdapter(sortMatches(pool.getMatchesList()), isOverEightMatches(pool.getMatchesList()), feedHolder);

                        matchAdapter.notifyDataSetChanged();

                        feedHolder.tt4ScoreRv.setAdapter(matchAdapter);

                        feedHolder.viewScore.setOnClickListener(v -> {
                            openTt4Score(tournaments, pool.getPoolId(), pool.getPoolNo(), 2);
                        });

                        feedHolder.showMore.setOnClickListener(v -> {
                            openTt4Score(tournaments, pool.getPoolId(), pool.getPoolNo(), 2);
                        });
                        return;
                    }
                }
            }

            // The finals are a single pool rather than a list. Its stage value is cleared because
            // no pool number is shown for it.
            Pool final1 = organizedMatches.getFinals();
            if (final1 != null) {
                if (final1.getPoolId() != null && final1.getPoolId().equalsIgnoreCase(poolId)) {

                    feedHolder.dateValue.setText("" + final1.getDate());
                    feedHolder.timeValue.setText("" + final1.getTime());

                    feedHolder.label.setText("Tournament Finals");
                    feedHolder.labelValue.setText("");

                    matchAdapter = new MatchScoreAdapter(sortMatches(final1.getMatchesList()), isOverEightMatches(final1.getMatchesList()), feedHolder);

                    matchAdapter.notifyDataSetChanged();

                    feedHolder.tt4ScoreRv.setAdapter(matchAdapter);

                    feedHolder.viewScore.setOnClickListener(v -> {
                        openTt4Score(tournaments, final1.getPoolId(), final1.getPoolNo(), -3);
                    });
                    feedHolder.showMore.setOnClickListener(v -> {
                        openTt4Score(tournaments, final1.getPoolId(), final1.getPoolNo(), -3);
                    });
                }
            }


        }
    }


    /**
     * Puts the tournament, `users`, `teams` and the whole `organizedMatches` into the bundle as
     * Gson JSON strings, plus the pool id, pool number and stage code. It then picks the score
     * screen by category id, which must be non-null. Any category other than D101, D103, D104 or
     * D105 returns without starting anything.
     */
    public void openTt4Score(Tournaments tournaments, String poolId, int poolNo, int matchType) {
        Gson gson = new Gson();

        Intent intent;
        Bundle bundle = new Bundle();
        bundle.putString("tournament", gson.toJson(tournaments));
        bundle.putString("users", gson.toJson(users));
        bundle.putString("teams", gson.toJson(teams));
        bundle.putString("tt4Matches", gson.toJson(organizedMatches));
        bundle.putString("poolId", poolId);
        bundle.putInt("poolNo", poolNo);
        bundle.putInt("matchType", matchType);

        if (tournaments.getCategoryId().equals("D101")) {
            intent = new Intent(context, ViewTT4D101ScoreActivity.class);
        } else if (tournaments.getCategoryId().equals("D105")) {
            intent = new Intent(context, ViewTT4D105ScoreActivity.class);
        } else if (tournaments.getCategoryId().equals("D104")) {
            intent = new Intent(context, ViewTT4D104ScoreActivity.class);
        } else if (tournaments.getCategoryId().equals("D103")) {
            intent = new Intent(context, ViewTT4D103ScoreActivity.class);
        } else {
            return;
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Inner (non-static) adapter, so each bind reads the enclosing controller's `tournaments` for
     * the category and tournament mode. `visible` drives the feed holder's "show more" button
     * rather than anything inside a row.
     */
    public class MatchScoreAdapter extends RecyclerView.Adapter {
        public boolean visible;
        public List<Matches> matches;
        public NewFeedsFragment.FeedAdapter2.NewFeedViewHolder feedHolder;

        public MatchScoreAdapter(List<Matches> matches, boolean visible, NewFeedsFragment.FeedAdapter2.NewFeedViewHolder feedHolder) {
            this.matches = matches;
            this.visible = visible;
            this.feedHolder = feedHolder;
        }

        @Override
        public int getItemCount() {
            // A null match list shows no rows instead of failing.
            if (matches == null) {
                return 0;
            }
            return matches.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // One score-card row per match, with a name, a round icon and a score text.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_feeds_score_card, null);
            return new MatchScoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            MatchScoreViewHolder matchScoreViewHolder = (MatchScoreViewHolder) holder;

            // Every bind sets the same "show more" visibility from `visible`, so the button stays
            // hidden when the list has no rows.
            if (visible) {
                feedHolder.showMore.setVisibility(View.VISIBLE);
            } else {
                feedHolder.showMore.setVisibility(View.GONE);
            }
            Matches match = matches.get(position);

            // Placeholder score shown until a score card exists
            String score = "";
            // Picks a zero placeholder with the category's unit. Categories outside these four
            // leave the score text empty until a score card fills it.
            if (tournaments.getCategoryId().equalsIgnoreCase("D101")) {
                score = "0.0 Kg";
            }
            if (tournaments.getCategoryId().equalsIgnoreCase("D103")) {
                score = "0.0 Pts";
            }
            if (tournaments.getCategoryId().equalsIgnoreCase("D104")) {
                score = "00:00:00.000";
            }
            if (tournaments.getCategoryId().equalsIgnoreCase("D105")) {
                score = "0.0 Mtr";
            }

            matchScoreViewHolder.scoreView.setText(score);

            // The cards are checked in the order D101, D105, D104, D103, and each non-null card
            // overwrites the text. If several are present, the last one checked wins.
            if (match.getD101ScoreCard() != null) {
                matchScoreViewHolder.scoreView.setText(match.getD101ScoreCard().getMaxWeightLifted() + " Kg");
            }
            if (match.getD105ScoreCard() != null) {
                matchScoreViewHolder.scoreView.setText(match.getD105ScoreCard().getMaxDistanceAchieved() + " Mtr");
            }
            if (match.getD104ScoreCard() != null) {
                // The D104 points value is shown as a duration through `AppUtils.formatDuration`,
                // matching the "00:00:00.000" placeholder.
                matchScoreViewHolder.scoreView.setText("" + AppUtils.formatDuration(match.getD104ScoreCard().getPoints()));
            }
            if (match.getD103ScoreCard() != null) {
                matchScoreViewHolder.scoreView.setText(match.getD103ScoreCard().getPoints() + " Pts");
            }
            // Without a player id the name and icon views are not set in this bind.
            if (match.getPlayerId() != null) {
                bindAvatar(TournamentFeedController.this, matchScoreViewHolder.nameView, matchScoreViewHolder.iconView, match.getPlayerId(), tournaments.getTournamentMode());
            }


        }

        public class MatchScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, scoreView;
            public CircleImageView iconView;

            public MatchScoreViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.name);
                iconView = itemView.findViewById(butterknife.R.id.icon);
                scoreView = itemView.findViewById(R.id.score);

            }
        }
    }
    /**
     * Adapter over marathon score cards. Each row shows the card's points as a duration in small
     * text and the runner's buddy or team avatar, and every bind sets the feed holder's "show
     * more" visibility from `visible`.
     */
    public class MarathonScoreAdapter extends RecyclerView.Adapter {
        public boolean visible;
        public List<MarathonScoreCard> scores;
        public NewFeedsFragment.FeedAdapter2.NewFeedViewHolder feedHolder;

        public MarathonScoreAdapter(List<MarathonScoreCard> scores, boolean visible, NewFeedsFragment.FeedAdapter2.NewFeedViewHolder feedHolder) {
            this.scores = scores;
            this.visible = visible;
            this.feedHolder = feedHolder;
        }

        @Override
        public int getItemCount() {
            // A null score list counts as zero rows.
            if (scores != null) {
                return scores.size();
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_feeds_score_card, null);
            return new MarathonScoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            MarathonScoreViewHolder matchScoreViewHolder = (MarathonScoreViewHolder) holder;

            if (visible) {
                feedHolder.showMore.setVisibility(View.VISIBLE);
            } else {
                feedHolder.showMore.setVisibility(View.GONE);
            }
            MarathonScoreCard score = scores.get(position);
            matchScoreViewHolder.scoreView.setText(AppUtils.formatDuration(score.getPoints()));
            // `setTextSize` with a plain number uses scaled pixels, so the duration text is 10sp.
            matchScoreViewHolder.scoreView.setTextSize(10);

            if (score.getUserId() != null) {
                bindAvatar(TournamentFeedController.this, matchScoreViewHolder.nameView, matchScoreViewHolder.iconView, score.getUserId(), tournaments.getTournamentMode());
            }
        }

        public class MarathonScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, scoreView;
            public CircleImageView iconView;

            public MarathonScoreViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.name);
                iconView = itemView.findViewById(butterknife.R.id.icon);
                scoreView = itemView.findViewById(R.id.score);

            }
        }
    }
    /**
     * Adapter over golf score cards. Each row shows the card's total score followed by " Pts" and
     * the player's avatar, with the same "show more" handling as the other adapters.
     */
    public class GolfScoreAdapter extends RecyclerView.Adapter {
        public boolean visible;
        public List<GolfScoreCard> scores;
        public NewFeedsFragment.FeedAdapter2.NewFeedViewHolder feedHolder;

        public GolfScoreAdapter(List<GolfScoreCard> scores, boolean visible, NewFeedsFragment.FeedAdapter2.NewFeedViewHolder feedHolder) {
            this.scores = scores;
            this.visible = visible;
            this.feedHolder = feedHolder;
        }

        @Override
        public int getItemCount() {
            // A null score list counts as zero rows.
            if (scores != null) {
                return scores.size();
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt4_feeds_score_card, null);
            return new GolfScoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            GolfScoreViewHolder matchScoreViewHolder = (GolfScoreViewHolder) holder;

            if (visible) {
                feedHolder.showMore.setVisibility(View.VISIBLE);
            } else {
                feedHolder.showMore.setVisibility(View.GONE);
            }
            GolfScoreCard score = scores.get(position);
            // A total of 72, for example, reads "72 Pts".
            matchScoreViewHolder.scoreView.setText(score.getTotalScore() + " Pts");

            if (score.getUserId() != null) {
                bindAvatar(TournamentFeedController.this, matchScoreViewHolder.nameView, matchScoreViewHolder.iconView, score.getUserId(), tournaments.getTournamentMode());
            }
        }

        public class GolfScoreViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView, scoreView;
            public CircleImageView iconView;

            public GolfScoreViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.name);
                iconView = itemView.findViewById(butterknife.R.id.icon);
                scoreView = itemView.findViewById(R.id.score);

            }
        }
    }

    /**
     * Makes one pass over the action's reactions to count cheers and comments, note the last
     * cheering buddy in list order, and see whether the current user has cheered. For example,
     * [cheer A, comment B, cheer C] gives 2 cheers, 1 comment and buddy C, shown as C's first name
     * "and 1 others". It then sets the cheer, comment and share listeners.
     */
    public void bindActions() {
        reactedBuddies = tournamentAction.getReactedBuddies();

        boolean flag = false;
        String buddyId = null;
        int cheerCount = 0;

        int comments = 0;
        if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
            for (ReactedBuddies buddy : reactedBuddies) {
                // Each reaction needs a non-null type and each cheer a non-null buddy id, because
                // `equals` is called on both.
                if (buddy.getReactedType().equals("cheer")) {
                    cheerCount++;
                    buddyId = buddy.getBuddyId();
                    if (buddy.getBuddyId().equals(currentUser.getContactNo())) {
                        flag = true;
                    }
                } else if (buddy.getReactedType().equals("comment")) {
                    comments++;
                }
            }
        }

        // Once the current user has cheered, the cheer button is disabled and kept green, so this
        // holder offers no second cheer.
        if (flag) {
            feedHolder.cheerRl.setEnabled(false);
            highlightCheer(feedHolder);
        } else {
            feedHolder.cheerRl.setEnabled(true);
            UiHelper.setTextColorResource(context, R.color.dark_gray, feedHolder.cheerText);
            UiHelper.setImageResource(context, R.drawable.ic_cheer_grey_24dp, feedHolder.cheerIcon);
        }

        // With no comments, the action details row keeps whatever visibility it already had.
        if (comments > 0) {
            feedHolder.actionDetailsRl.setVisibility(View.VISIBLE);
            // One comment reads "1 comment" and three read "3 comments".
            UiHelper.showAppendedText(new StringBuilder().append(comments), comments > 1 ? " comments" : " comment", feedHolder.commentText);
            feedHolder.commentText.setOnClickListener(v -> {
                showReactions("comment", tournamentAction);
            });
        }

        if (cheerCount > 0) {
            feedHolder.actionDetailsRl.setVisibility(View.VISIBLE);
            feedHolder.cheerTextIcon.setVisibility(View.VISIBLE);
            // If the last cheerer is in neither `users` nor `buddies`, `findUser` returns null and
            // the cheer text is left unchanged.
            User user = findUser(buddyId);
            if (cheerCount > 1) {
                if (user != null) {
                    feedHolder.cheerText.setText(AppUtils.firstWord(user.getName()) + " and " + (cheerCount - 1) + " others");
                }
            } else {
                if (user != null) {
                    feedHolder.cheerText.setText(AppUtils.firstWord(user.getName()));
                }
            }

            feedHolder.cheerText.setOnClickListener(v -> {
                showReactions("cheer", tournamentAction);
            });
        }

        // The comment row always opens the comment sheet, even when there are no comments yet.
        feedHolder.commentRl.setOnClickListener(v -> {
            showReactions("comment", tournamentAction);
        });

        // Disables and highlights the button first, then appends a new cheer with the current
        // user's number and time to the shared list, stores the list back into the action and
        // sends the whole action. The counts and cheer text from the pass above are not recomputed
        // here.
        feedHolder.cheerRl.setOnClickListener(v -> {
            feedHolder.cheerRl.setEnabled(false);
            highlightCheer(feedHolder);
            ReactedBuddies reactedBuddy = new ReactedBuddies();
            reactedBuddy.setBuddyId(currentUser.getContactNo());
            reactedBuddy.setTimestamp(AppUtils.currentTimeMillis());
            reactedBuddy.setReactedType("cheer");

            // A null list is replaced so the first cheer on a post can be stored.
            if (reactedBuddies == null) {
                reactedBuddies = new ArrayList<>();
            }
            reactedBuddies.add(reactedBuddy);
            tournamentAction.setReactedBuddies(reactedBuddies);
            SportsApiCalls.updateTournamentAction(tournamentAction, new ReactionSendCallback(TournamentFeedController.this));
        });

        feedHolder.shareRl.setOnClickListener(v -> {
            // The shared link joins the `share_url` string with the module ids and the sub-module
            // name. The name is percent-encoded by `Uri.encode`, so "Summer Cup" becomes
            // "Summer%20Cup".
            AppUtils.shareText(context, context.getResources().getString(R.string.share_url) + "tournament?moduleId=" + newFeeds.getModuleId() + "&subModuleId=" + newFeeds.getSubModuleId() + "&moduleName=" + Uri.encode(newFeeds.getSubModuleName()));
        });
    }

    /**
     * Turns the cheer text and icon green. `bindActions` sets the dark grey and grey icon state
     * when the current user has not cheered.
     */
    public void highlightCheer(NewFeedsFragment.FeedAdapter2.NewFeedViewHolder feedHolder) {
        UiHelper.setTextColorResource(context, R.color.green, feedHolder.cheerText);
        UiHelper.setImageResource(context, R.drawable.ic_cheer_green_24dp, feedHolder.cheerIcon);
    }

    // Shows a buddy's or a team's name and picture, depending on the tournament mode
    public static void bindAvatar(TournamentFeedController controller, TextView nameView, CircleImageView iconView, String id, String mode) {
        // The mode "buddy", in any letter case, looks the id up as a user through `findUser`.
        // Every other mode, including null, searches `teams` by team id. If nothing is found,
        // neither view is set.
        if ("buddy".equalsIgnoreCase(mode)) {
            User user = controller.findUser(id);
            if (user != null) {
                // Only the first word of the name is shown, passed through
                // `AppUtils.capitalizeWords`.
                nameView.setText(AppUtils.capitalizeWords(AppUtils.firstWord(user.getName())));
                if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                    // Glide loads through the application context at 120 by 120 pixels, with a
                    // quarter-size thumbnail and the male avatar as placeholder. It skips the
                    // memory cache and keeps only the transformed resource on disk.
                    com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(controller.context.getApplicationContext()).load(user.getProfilePic());
                    request.thumbnail(0.25F);
                    ((com.bumptech.glide.RequestBuilder) request.override(120, 120).placeholder(R.drawable.male_profile_avator_black_24dp).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)).into(iconView);
                } else if (user.getGender().equalsIgnoreCase("Male")) {
                    iconView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    iconView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }
        } else {
            Team team = null;
            // The first team whose id equals the given id wins. Every listed team needs a non-null
            // id.
            if (controller.teams != null && !controller.teams.isEmpty()) {
                for (Team team1 : controller.teams) {
                    if (team1.getTeamId().equals(id)) {
                        team = team1;
                        break;
                    }
                }
            }
            if (team != null) {
                nameView.setText(AppUtils.capitalizeWords(AppUtils.firstWord(team.getTeamName())));
                if (team.getTeamIcon() != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                    com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(controller.context.getApplicationContext()).load(team.getTeamIcon());
                    request.thumbnail(0.25F);
                    ((com.bumptech.glide.RequestBuilder) request.override(120, 120).placeholder(R.drawable.male_profile_avator_black_24dp).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)).into(iconView);
                } else {
                    // A team without an icon gets the generic team drawable instead of a person
                    // avatar.
                    iconView.setImageResource(R.drawable.team_icon_black_24dp);
                }
            }

        }
    }

    /**
     * `comments` must be non-null. With zero comments the view becomes INVISIBLE, which keeps its
     * layout space, otherwise it shows the count with "comment" or "comments".
     */
    public void setCommentCount(TextView textView, List<ReactedBuddies> comments) {
        if (comments.size() > 0) {
            textView.setVisibility(View.VISIBLE);
            UiHelper.showAppendedText(new StringBuilder().append(comments.size()), comments.size() > 1 ? " comments" : " comment", textView);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The first argument picks the mode: "cheer" opens the list of cheering buddies, "comment"
     * opens the comment sheet, and any other value does nothing. The `tournamentAction` parameter
     * shadows the field, and it is the parameter that the comment send listener updates and sends.
     */
    public final void showReactions(String comment, TournamentAction tournamentAction) {
        if (comment.equals("cheer")) {
            // Collects the buddy ids of all cheers, then keeps only the users in `buddies` whose
            // contact number is among them. Cheerers outside `buddies` are not listed, and if none
            // match or `buddies` is empty, no screen opens.
            Set<User> users = new HashSet<>();
            List<String> buds = new ArrayList<>();
            if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
                for (ReactedBuddies buddy : reactedBuddies) {
                    if (buddy.getReactedType().equals("cheer")) {

                        buds.add(buddy.getBuddyId());
                    }
                }
            }
            if (buddies != null && !buddies.isEmpty()) {
                for (User u : buddies) {
                    if (buds.contains(u.getContactNo())) {
                        users.add(u);
                    }
                }
                if (!users.isEmpty()) {
                    Intent intent = new Intent(context, ReactedBuddiesActivity.class);
                    Bundle bundle = UiHelper.createBundle("title", "Reacted Buddies");
                    // The matched users go to the reacted-buddies screen as one Gson JSON string
                    // under "reactedBuddies", with the title in the same bundle.
                    bundle.putString("reactedBuddies", new Gson().toJson(users));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }

        } else if (comment.equals("comment")) {
            // Only comment reactions are kept, in list order, for the count and the comment list.
            List<ReactedBuddies> buds;
            buds = new ArrayList<>();
            if (reactedBuddies != null && !reactedBuddies.isEmpty()) {
                for (ReactedBuddies buddy : reactedBuddies) {
                    if (buddy.getReactedType().equals("comment")) {

                        buds.add(buddy);

                    }
                }
            }
            // Needs `activity`, which is used both for the dialog and for inflating the comment
            // layout into it.
            BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CommentBottomDialogStyle);
            View commentSheet = UiHelper.inflateIntoDialog(activity, R.layout.comment_bottom_fragment, null, dialog);
            // Passes the full screen height in pixels, read from the system display metrics,
            // together with the sheet's bottom-sheet behaviour, and gets back the `chatBoxLayout`
            // view that roots the emoji popup.
            LinearLayout rootView = (LinearLayout) UiHelper.setPeekAndFindView(BottomSheetBehavior.from((View) commentSheet.getParent()),
                    Resources.getSystem().getDisplayMetrics().heightPixels, dialog, commentSheet, R.id.chatBoxLayout);

            ImageView emojiIcon = commentSheet.findViewById(R.id.emojiIcon);
            final RecyclerView commentRecycle = commentSheet.findViewById(R.id.commentRecycleView);
            final EmojiconEditText commentText = commentSheet.findViewById(R.id.commentText);
            ImageView sendIcon = commentSheet.findViewById(R.id.commentSend);

            hani.momanii.supernova_emoji_library.Actions.EmojIconActions popup = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(context, rootView, commentText, emojiIcon, "#389336", "#e8e8e8", "#f4f4f4");
            popup.ShowEmojIcon();

            popup.setIconsIds(R.drawable.ic_keyboard_green_24dp, R.drawable.ic_emoji_chat);

            TextView commentCount = commentSheet.findViewById(R.id.commentCount);
            setCommentCount(commentCount, buds);

            ImageView backIcon = commentSheet.findViewById(R.id.backImage);
            backIcon.setOnClickListener(new DismissOnClickListener(dialog));

            // The send listener below appends to this same `buds` list and then calls
            // `notifyDataSetChanged` on this adapter.
            commentRecycle.setLayoutManager(new LinearLayoutManager(context));
            commentAdapter = new ReactedBuddiesAdapter(buddies, buds, context);
            commentRecycle.setAdapter(commentAdapter);
            commentAdapter.notifyDataSetChanged();

            sendIcon.setOnClickListener(v -> {
                // Empty text is ignored, but text made only of spaces passes because
                // `TextUtils.isEmpty` does not trim.
                if (commentText.getText() != null && !TextUtils.isEmpty(commentText.getText().toString())) {

                    // This local variable shadows the field of the same name, which is why the
                    // field is reached as `this.reactedBuddies` below.
                    ReactedBuddies reactedBuddies = new ReactedBuddies();
                    reactedBuddies.setBuddyId(currentUser.getContactNo());
                    reactedBuddies.setReactedType("comment");
                    reactedBuddies.setComment(commentText.getText().toString());
                    reactedBuddies.setTimestamp(AppUtils.currentTimeMillis());

                    if (this.reactedBuddies == null) {
                        this.reactedBuddies = new ArrayList<>();
                    }
                    // The new comment goes into two lists: the shared field, which holds all
                    // reactions and is sent to the server, and `buds`, which holds only comments
                    // and drives the count and the list.
                    this.reactedBuddies.add(reactedBuddies);

                    tournamentAction.setReactedBuddies(this.reactedBuddies);
                    // The input is cleared and the count and list refreshed before the update
                    // call, so the comment shows at once whatever the request returns.
                    commentText.setText("");
                    buds.add(reactedBuddies);
                    setCommentCount(commentCount, buds);
                    commentAdapter.notifyDataSetChanged();

                    SportsApiCalls.updateTournamentAction(tournamentAction, new CommentSendCallback(TournamentFeedController.this));
                }
            });
        }
    }

    /**
     * Orders marathon cards by points from lowest to highest and returns the usual -1, 0 or 1. For
     * example, 3600 sorts before 4000, and equal points give 0.
     */
    public static int compareMarathonCards(MarathonScoreCard a, MarathonScoreCard b) {
        if (a.getPoints() < b.getPoints()) {
            return -1;
        }
        if (a.getPoints() > b.getPoints()) {
            return 1;
        }
        return 0;
    }

    /**
     * Orders golf cards by total score from lowest to highest. For example, 70 sorts before 74,
     * and equal totals give 0.
     */
    public static int compareGolfCards(GolfScoreCard a, GolfScoreCard b) {
        if (a.getTotalScore() < b.getTotalScore()) {
            return -1;
        }
        if (a.getTotalScore() > b.getTotalScore()) {
            return 1;
        }
        return 0;
    }

    /**
     * A sport named "Golf", in any letter case, opens the tournament profile, and every other
     * sport opens the score screen. Both receive the id under "tournamentId", and the sport name
     * must be non-null.
     */
    public static void openTournament(TournamentFeedController t) {
        Intent intent;
        if (t.tournaments.getSportsName().equalsIgnoreCase("Golf")) {
            intent = new Intent(t.context, TournamentProfileActivity.class);
        } else {
            intent = new Intent(t.context, ViewTT5ScoreActivity.class);
        }
        intent.putExtra("tournamentId", t.tournaments.getTournamentId());
        t.context.startActivity(intent);
    }

    /**
     * Searches `users` first and falls back to `buddies` only when nothing matched. It returns the
     * first user whose contact number equals `contact`, or null. Every listed user needs a
     * non-null contact number because `equals` is called on it.
     */
    public User findUser(String contact) {
        User user = null;
        if (users != null && !users.isEmpty()) {
            for (User user1 : users) {
                if (user1.getContactNo().equals(contact)) {
                    user = user1;
                    break;
                }
            }
        }
        if (user == null) {
            if (buddies != null && !buddies.isEmpty()) {
                for (User user1 : buddies) {
                    if (user1.getContactNo().equals(contact)) {
                        user = user1;
                        break;
                    }
                }
            }
        }
        return user;
    }

    /**
     * Returns a new list and leaves the input unchanged. The eight shown are the first eight in
     * input order, which are then sorted, not the best eight of the whole pool. D101 sorts by
     * heaviest lift first, so 80, 120, 95 becomes 120, 95, 80, and D105 sorts by longest distance
     * first. D104 sorts by fewest points first and D103 by most points first. A pair where either
     * card is missing compares as equal.
     */
    public List<Matches> sortMatches(List<Matches> matches) {
        // Only the first eight matches are shown in the feed
        List<Matches> m1 = new ArrayList<>();
        if (matches != null) {
            if (matches.size() > 8) {
                for (int i = 0; i < 8; i++) {
                    m1.add(matches.get(i));
                }
            } else {
                m1.addAll(matches);
            }
        }
        // The category id must be non-null. Categories outside these four keep the list order of
        // the truncated list.
        if (tournaments.getCategoryId().equals("D101")) {
            Collections.sort(m1, (a, b) -> {
                if (a.getD101ScoreCard() != null && b.getD101ScoreCard() != null) {
                    if (a.getD101ScoreCard().getMaxWeightLifted() > b.getD101ScoreCard().getMaxWeightLifted()) {
                        return -1;
                    } else if (a.getD101ScoreCard().getMaxWeightLifted() < b.getD101ScoreCard().getMaxWeightLifted()) {
                        return 1;
                    }
                }
                return 0;
            });
        }


        else if (tournaments.getCategoryId().equals("D105")) {
            Collections.sort(m1, (a, b) -> {
                if (a.getD105ScoreCard() != null && b.getD105ScoreCard() != null) {
                    if (a.getD105ScoreCard().getMaxDistanceAchieved() > b.getD105ScoreCard().getMaxDistanceAchieved()) {
                        return -1;
                    } else if (a.getD105ScoreCard().getMaxDistanceAchieved() < b.getD105ScoreCard().getMaxDistanceAchieved()) {
                        return 1;
                    }
                }
                return 0;
            });
        }


        else if (tournaments.getCategoryId().equals("D104")) {
            // D104 is the one category sorted ascending, so lower points come first, which matches
            // its duration display.
            Collections.sort(m1, (a, b) -> {
                if (a.getD104ScoreCard() != null && b.getD104ScoreCard() != null) {
                    if (a.getD104ScoreCard().getPoints() < b.getD104ScoreCard().getPoints()) {
                        return -1;
                    } else if (a.getD104ScoreCard().getPoints() > b.getD104ScoreCard().getPoints()) {
                        return 1;
                    }
                }
                return 0;
            });
        }


        else if (tournaments.getCategoryId().equals("D103")) {
            Collections.sort(m1, (a, b) -> {
                if (a.getD103ScoreCard() != null && b.getD103ScoreCard() != null) {// D103 is descending
                    if (a.getD103ScoreCard().getPoints() > b.getD103ScoreCard().getPoints()) {
                        return -1;
                    } else if (a.getD103ScoreCard().getPoints() < b.getD103ScoreCard().getPoints()) {
                        return 1;
                    }
                }
                return 0;
            });
        }


        return m1;
    }

    /**
     * Only more than eight matches count, so exactly eight gives false. A null list also gives
     * false.
     */
    public boolean isOverEightMatches(List<Matches> matches) {
        if (matches != null && matches.size() > 8) {
            return true;
        }
        return false;
    }

    /**
     * Loads this feed by id; TT4MatchDetailsCallback receives the result.
     */
    public void fetchFeedDetails() {
        SportsApiCalls.fetchNewFeed(feedId, new TT4MatchDetailsCallback(this ));
    }
}
