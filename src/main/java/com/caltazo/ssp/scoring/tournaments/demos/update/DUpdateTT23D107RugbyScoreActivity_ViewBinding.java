/*
 * Binds the rugby scoring screen's views to its activity. Six point buttons, three per side, feed
 * one left handler and one right handler, and each call receives the tapped view. The undo
 * listener looks for the player score whose stroke number equals the activity's strokeCount,
 * searching the left card before the right, and hands it to showUndoDialog with a side tag. The
 * end-event listener compares team goals to set the winner. On equal goals it offers a draw only
 * for certain formatType values, and otherwise it submits both cards. unbind nulls the fields,
 * detaches every listener and throws if called twice.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.rugby.PlayerScores;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class DUpdateTT23D107RugbyScoreActivity_ViewBinding implements Unbinder {
    public DUpdateTT23D107RugbyScoreActivity target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    public View teamLeftPoint2View;

    public View teamLeftPoint3View;

    public View teamLeftPoint5View;

    public View teamRightPoint2View;

    public View teamRightPoint3View;

    public View teamRightPoint5View;

    public View undoActionView;

    public View endEventView;

    public View startBroadcastView;

    public View endBroadcastView;

    public DUpdateTT23D107RugbyScoreActivity_ViewBinding(final DUpdateTT23D107RugbyScoreActivity target, View source) {
        this.target = target;

        View view;
        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
        target._teamLeftScore = Utils.findRequiredViewAsType(source, R.id.teamLeftScore, "field '_teamLeftScore'", TextView.class);
        // The 2, 3 and 5 buttons on the left all call onTeamLeftPointsClicked. The clicked view is
        // the only input that separates them.
        view = Utils.findRequiredView(source, R.id.teamLeftPoint2, "field '_teamLeftPoint2' and method 'onTeamLeftPointsClicked'");
        target._teamLeftPoint2 = Utils.castView(view, R.id.teamLeftPoint2, "field '_teamLeftPoint2'", TextView.class);
        teamLeftPoint2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTeamLeftPointsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.teamLeftPoint3, "field '_teamLeftPoint3' and method 'onTeamLeftPointsClicked'");
        target._teamLeftPoint3 = Utils.castView(view, R.id.teamLeftPoint3, "field '_teamLeftPoint3'", TextView.class);
        teamLeftPoint3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTeamLeftPointsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.teamLeftPoint5, "field '_teamLeftPoint5' and method 'onTeamLeftPointsClicked'");
        target._teamLeftPoint5 = Utils.castView(view, R.id.teamLeftPoint5, "field '_teamLeftPoint5'", TextView.class);
        teamLeftPoint5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTeamLeftPointsClicked(p0);
            }
        });
        target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        target._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class);
        target._teamRightScore = Utils.findRequiredViewAsType(source, R.id.teamRightScore, "field '_teamRightScore'", TextView.class);
        // All three right-side buttons call onTeamLRightPointsClicked with the clicked view, and
        // the activity must declare a method with exactly that name.
        view = Utils.findRequiredView(source, R.id.teamRightPoint2, "field '_teamRightPoint2' and method 'onTeamLRightPointsClicked'");
        target._teamRightPoint2 = Utils.castView(view, R.id.teamRightPoint2, "field '_teamRightPoint2'", TextView.class);
        teamRightPoint2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTeamLRightPointsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.teamRightPoint3, "field '_teamRightPoint3' and method 'onTeamLRightPointsClicked'");
        target._teamRightPoint3 = Utils.castView(view, R.id.teamRightPoint3, "field '_teamRightPoint3'", TextView.class);
        teamRightPoint3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTeamLRightPointsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.teamRightPoint5, "field '_teamRightPoint5' and method 'onTeamLRightPointsClicked'");
        target._teamRightPoint5 = Utils.castView(view, R.id.teamRightPoint5, "field '_teamRightPoint5'", TextView.class);
        teamRightPoint5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTeamLRightPointsClicked(p0);
            }
        });
        // Each side's player score list is bound here without a listener.
        target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
        target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'challengedByUndoClicked'");
        target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
        undoActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Nothing is undone while strokeCount is zero or negative.
                if (target.strokeCount > 0) {
                    // leftScoreCard and rightScoreCard are dereferenced without null checks, so
                    // both must be set before undo can be clicked.
                    List<PlayerScores> challengedByList = target.leftScoreCard.getPlayerScores();
                    if (challengedByList != null) {
                        PlayerScores scores = null;
                        if (!challengedByList.isEmpty()) {
                            // The loop does not stop at the first match. If two entries share the
                            // stroke number, the last one in the list is chosen.
                            for (PlayerScores score : challengedByList) {
                                if (score.getStrokeNo() == target.strokeCount) {
                                    scores = score;
                                }
                            }
                        }

                        // A match on the left card opens the dialog and returns, so the right card
                        // is searched only when the left card has no entry for this stroke.
                        // Example: with strokeCount 4 and stroke 4 only on the right card, the
                        // left search finds nothing and the dialog gets "challengedTo".
                        if (scores != null) {
                            target.showUndoDialog(challengedByList, scores, "challengedBy");
                            return;
                        }
                    }
                    List<PlayerScores> rightTeamPlayer = target.rightScoreCard.getPlayerScores();
                    if (rightTeamPlayer != null) {
                        PlayerScores scores = null;
                        if (!rightTeamPlayer.isEmpty()) {
                            for (PlayerScores score : rightTeamPlayer) {
                                if (score.getStrokeNo() == target.strokeCount) {
                                    scores = score;
                                }
                            }
                        }

                        // When neither side has an entry for the current stroke, the click does
                        // nothing.
                        if (scores != null) {
                            target.showUndoDialog(rightTeamPlayer, scores, "challengedTo");
                        }
                    }
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.endEvent, "method 'endEventClick'");
        endEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // If either card is null, the click is ignored.
                if (target.leftScoreCard != null && target.rightScoreCard != null) {
                    // The list is declared here so the draw dialog's positive action can capture
                    // it.
                    List<RugbyScoreCard> list = new ArrayList<>();
                    // Goals decide the winner. For example, left 3 and right 1 marks the left card
                    // as winner and stores its team id on match.
                    if (target.leftScoreCard.getTeamGoals() > target.rightScoreCard.getTeamGoals()) {
                        target.leftScoreCard.setWinner(true);
                        target.rightScoreCard.setWinner(false);
                        target.match.setWinnerId(target.leftScoreCard.getTeamId());
                    } else if (target.leftScoreCard.getTeamGoals() < target.rightScoreCard.getTeamGoals()) {
                        target.rightScoreCard.setWinner(true);
                        target.leftScoreCard.setWinner(false);
                        target.match.setWinnerId(target.rightScoreCard.getTeamId());
                    } else {
                        // On equal goals, only formatType -1 or -2 offers a draw. Any other format
                        // shows an error and returns without submitting.
                        if (target.formatType == -1 || target.formatType == -2) {
                            // The winner id and both winner flags are cleared before the dialog
                            // opens, and nothing here restores them if the user picks edit.
                            target.match.setWinnerId(null);
                            target.leftScoreCard.setWinner(false);
                            target.rightScoreCard.setWinner(false);
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                            builder.content("Since , both the team are having same score then match will get draw.\n" +
                                    "Are your sure you want to submit?");
                            builder.cancelable(false);
                            builder.canceledOnTouchOutside(false);
                            builder.positiveText("Draw Match");
                            builder.negativeText("edit");
                            builder.onNegative(DUpdateTT23D107RugbyScoreActivity::ignoreDialogAction);
                            // Choosing Draw Match hands the captured list and the dialog to
                            // submitBothCards.
                            builder.onPositive((dialog, which) -> target.submitBothCards(list, dialog, which));
                            builder.show();
                        } else {
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                            builder.content("Team must have different scores");
                            builder.cancelable(false);
                            builder.canceledOnTouchOutside(false);
                            builder.positiveText("Ok");
                            builder.show();
                        }
                        // Every equal-goals path returns here, so the submission below runs only
                        // when one side has more goals.
                        return;
                    }

                    // The left card is added first and the right card second.
                    list.add(target.leftScoreCard);
                    list.add(target.rightScoreCard);
                    target.submitResult(list, true);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
        startBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startBroadcast(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        endBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.endBroadcast(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the field can be cleared first, and any later call
        // then trips the check below.
        DUpdateTT23D107RugbyScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._teamNameLeft = null;
        target._teamLeftLabel = null;
        target._teamLeftScore = null;
        target._teamLeftPoint2 = null;
        target._teamLeftPoint3 = null;
        target._teamLeftPoint5 = null;
        target._teamNameRight = null;
        target._teamRightLabel = null;
        target._teamRightScore = null;
        target._teamRightPoint2 = null;
        target._teamRightPoint3 = null;
        target._teamRightPoint5 = null;
        target._leftTeamPlayersScore = null;
        target._rightTeamPlayersScore = null;
        target._undoAction = null;

        // Each stored view drops its listener before its reference is cleared. The constructor
        // sets all ten views, so none is null on a first call.
        teamLeftPoint2View.setOnClickListener(null);
        teamLeftPoint2View = null;
        teamLeftPoint3View.setOnClickListener(null);
        teamLeftPoint3View = null;
        teamLeftPoint5View.setOnClickListener(null);
        teamLeftPoint5View = null;
        teamRightPoint2View.setOnClickListener(null);
        teamRightPoint2View = null;
        teamRightPoint3View.setOnClickListener(null);
        teamRightPoint3View = null;
        teamRightPoint5View.setOnClickListener(null);
        teamRightPoint5View = null;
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
