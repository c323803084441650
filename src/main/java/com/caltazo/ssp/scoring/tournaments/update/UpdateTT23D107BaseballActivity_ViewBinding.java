/*
 * Binds the baseball scoring screen's views to its activity and wires its buttons. Hits, runs,
 * wickets, undo and start broadcast pass straight to activity methods, and end broadcast sets
 * streaming off. End event only acts once the set number reaches 10: it compares both teams' total
 * runs to pick a winner or ask for a tie break. Each clickable view is stored so unbind can detach
 * its listener and release it. The constructor must run against the inflated layout before any
 * click arrives, because the handlers read the activity's fields.
 */
package com.caltazo.ssp.scoring.tournaments.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.baseball.BaseballScoreCard;

import java.util.ArrayList;

public class UpdateTT23D107BaseballActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, so a repeated unbind does nothing.
     */
    public UpdateTT23D107BaseballActivity activity;
    public View hitsView;
    public View runsView;
    public View wicketsView;
    public View undoActionView;
    public View endEventView;
    public View startBroadcastView;
    public View endBroadcastView;

    public UpdateTT23D107BaseballActivity_ViewBinding(
            final UpdateTT23D107BaseballActivity target, View source) {
        this.activity = target;

        // Required lookups throw at bind time if an id is missing from the layout, with the quoted
        // field name in the error.
        target._innings = Utils.findRequiredViewAsType(source, R.id.innings, "field '_innings'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.hits, "field '_hits' and method 'onHitsClicked'");
        target._hits = Utils.castView(view, R.id.hits, "field '_hits'", Button.class);
        hitsView = view;
        // The debouncing listener ignores repeat clicks that arrive before the current click
        // finishes, so one tap records one hit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onHitsClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.runs, "field '_runs' and method 'onRunsClicked'");
        target._runs = Utils.castView(view, R.id.runs, "field '_runs'", Button.class);
        runsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRunsClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.wickets, "field '_wickets' and method 'onWicketsClicked'");
        target._wickets = Utils.castView(view, R.id.wickets, "field '_wickets'", Button.class);
        wicketsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWicketsClicked(clickedView);
            }
        });
        // These text views and the list only receive display data, so they are assigned without
        // listeners and not kept for unbind.
        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._hitsData = Utils.findRequiredViewAsType(source, R.id.hitsData, "field '_hitsData'", TextView.class);
        target._runsData = Utils.findRequiredViewAsType(source, R.id.runsData, "field '_runsData'", TextView.class);
        target._wicketsData = Utils.findRequiredViewAsType(source, R.id.wicketsData, "field '_wicketsData'", TextView.class);
        target._baseBallRecycleView = Utils.findRequiredViewAsType(source, R.id.baseBallRecycleView, "field '_baseBallRecycleView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
        target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
        undoActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUndoClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
        target._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
        endEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // With a set number below 10, ending the event does nothing; with 10 or more, the
                // runs comparison below runs.
                if (target.setNo >= 10) {

                    // By-side and to-side cards come from the activity's combined card at click
                    // time, so they reflect the latest scores.
                    BaseballScoreCard team1 = target.d107Card.getByBaseballScoreCard();
                    BaseballScoreCard team2 = target.d107Card.getToBaseballScoreCard();

                    // A short toast appears on every accepted end event, before the outcome is
                    // known.
                    Toast.makeText(target, "events", Toast.LENGTH_SHORT).show();

                    ArrayList<UpdateTT23D107BaseballActivity.ScoreCardPair> pairs = null;
                    // Example: 5 runs against 3 gives team1 the win, its team id becomes the match
                    // winner, and a winner dialog opens.
                    if (team1.getTotalRuns() > team2.getTotalRuns()) {
                        team1.setWinner(true);
                        team2.setWinner(false);

                        target.match.setWinnerId(team1.getTeamId());
                        pairs = new ArrayList<>();
                        // The first pair carries only team1 in its first slot and the second
                        // carries only team2 in its second slot; this layout is the same for
                        // either winner.
                        UpdateTT23D107BaseballActivity.ScoreCardPair firstPair = target.new ScoreCardPair();
                        firstPair.first = team1;

                        UpdateTT23D107BaseballActivity.ScoreCardPair secondPair = target.new ScoreCardPair();
                        secondPair.second = team2;
                        pairs.add(firstPair);
                        pairs.add(secondPair);

                        target.showWinnerDialog(pairs);
                    } else if (team1.getTotalRuns() >= team2.getTotalRuns()) {

                        target.showTieBreakDialog();

                    } else {
                        // Team2 has more runs here, so it is flagged the winner and its id is
                        // stored on the match.
                        team1.setWinner(false);
                        team2.setWinner(true);

                        target.match.setWinnerId(team2.getTeamId());
                        pairs = new ArrayList<>();
                        UpdateTT23D107BaseballActivity.ScoreCardPair firstPair = target.new ScoreCardPair();
                        firstPair.first = team1;

                        UpdateTT23D107BaseballActivity.ScoreCardPair secondPair = target.new ScoreCardPair();
                        secondPair.second = team2;
                        pairs.add(firstPair);
                        pairs.add(secondPair);

                        target.showWinnerDialog(pairs);
                    }
                } else {
                    return;
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
        startBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.startBroadcast(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        endBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // End broadcast only turns the activity's streaming flag off.
                target.setStreaming(false);
            }
        });
    }

    @Override
    public void unbind() {
        // The null check makes unbind safe to call more than once; the first call clears the
        // activity reference.
        if (activity == null) {
            return;
        }
        activity = null;

        // Each listener is cleared before the view reference is dropped, so the views stop holding
        // the handlers that capture the activity.
        hitsView.setOnClickListener(null);
        hitsView = null;
        runsView.setOnClickListener(null);
        runsView = null;
        wicketsView.setOnClickListener(null);
        wicketsView = null;
        undoActionView.setOnClickListener(null);
        undoActionView = null;
        endEventView.setOnClickListener(null);
        endEventView = null;
        startBroadcastView.setOnClickListener(null);
        startBroadcastView = null;
        endBroadcastView.setOnClickListener(null);
        endBroadcastView = null;
    }

}
