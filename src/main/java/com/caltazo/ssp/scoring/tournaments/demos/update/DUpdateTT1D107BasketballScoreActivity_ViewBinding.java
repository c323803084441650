/*
 * Connects the basketball scoring activity's layout to its fields and click handlers through
 * ButterKnife, and holds part of the click logic itself. The constructor looks up each required
 * view in source and stores it on the activity. For each clickable view it also keeps the raw View
 * here, so unbind can later remove the listener. The six point views send clicks to the activity's
 * left and right point handlers. Undo searches both score cards for the current stroke, and end
 * event picks the winner by team goals and opens a confirmation dialog. unbind is meant to run
 * once; it clears the activity's view fields and these listeners, and a second call throws.
 */
package com.caltazo.ssp.scoring.tournaments.demos.update;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.d107.basketball.BasketballScoreCard;
import com.caltazo.ssp.models.scores.d107.basketball.PlayerScores;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one activity instance as target until unbind clears it.
 */
public class DUpdateTT1D107BasketballScoreActivity_ViewBinding implements Unbinder {
    public DUpdateTT1D107BasketballScoreActivity target;
    /**
     * These raw clickable views are kept only so unbind can remove their listeners and drop the
     * references.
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

    /**
     * Every id is searched for in source. Each findRequired call throws if the id is missing, and
     * the typed forms also throw if the view is not of the given class. The quoted text only names
     * the field or method in that error message.
     */
    public DUpdateTT1D107BasketballScoreActivity_ViewBinding(final DUpdateTT1D107BasketballScoreActivity target, View source) {
        this.target = target;
        target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
        target._teamLeftScore = Utils.findRequiredViewAsType(source, R.id.teamLeftScore, "field '_teamLeftScore'", TextView.class);
        // Point views are fetched untyped first, so the same View can be cast into the field and
        // also receive the listener.
        View teamLeftPoint2 = Utils.findRequiredView(source, R.id.teamLeftPoint2, "field '_teamLeftPoint2' and method 'onTeamLeftPointsClicked'");
        target._teamLeftPoint2 = Utils.castView(teamLeftPoint2, R.id.teamLeftPoint2, "field '_teamLeftPoint2'", TextView.class);
        this.teamLeftPoint2View = teamLeftPoint2;
        // DebouncingOnClickListener drops further clicks until the main thread has run its posted
        // re-enable, so a fast double tap reaches the handler once.
        teamLeftPoint2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three left point views share this handler and differ only in the View passed
                // to it.
                target.onTeamLeftPointsClicked(v);
            }
        });
        View teamLeftPoint3 = Utils.findRequiredView(source, R.id.teamLeftPoint3, "field '_teamLeftPoint3' and method 'onTeamLeftPointsClicked'");
        target._teamLeftPoint3 = Utils.castView(teamLeftPoint3, R.id.teamLeftPoint3, "field '_teamLeftPoint3'", TextView.class);
        this.teamLeftPoint3View = teamLeftPoint3;
        teamLeftPoint3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTeamLeftPointsClicked(v);
            }
        });
        View teamLeftPoint5 = Utils.findRequiredView(source, R.id.teamLeftPoint5, "field '_teamLeftPoint5' and method 'onTeamLeftPointsClicked'");
        target._teamLeftPoint5 = Utils.castView(teamLeftPoint5, R.id.teamLeftPoint5, "field '_teamLeftPoint5'", TextView.class);
        this.teamLeftPoint5View = teamLeftPoint5;
        teamLeftPoint5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTeamLeftPointsClicked(v);
            }
        });
        target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        target._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class);
        target._teamRightScore = Utils.findRequiredViewAsType(source, R.id.teamRightScore, "field '_teamRightScore'", TextView.class);
        // The right side mirrors the left; its handler is onTeamLRightPointsClicked, spelled as it
        // stands.
        View teamRightPoint2 = Utils.findRequiredView(source, R.id.teamRightPoint2, "field '_teamRightPoint2' and method 'onTeamLRightPointsClicked'");
        target._teamRightPoint2 = Utils.castView(teamRightPoint2, R.id.teamRightPoint2, "field '_teamRightPoint2'", TextView.class);
        this.teamRightPoint2View = teamRightPoint2;
        teamRightPoint2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTeamLRightPointsClicked(v);
            }
        });
        View teamRightPoint3 = Utils.findRequiredView(source, R.id.teamRightPoint3, "field '_teamRightPoint3' and method 'onTeamLRightPointsClicked'");
        target._teamRightPoint3 = Utils.castView(teamRightPoint3, R.id.teamRightPoint3, "field '_teamRightPoint3'", TextView.class);
        this.teamRightPoint3View = teamRightPoint3;
        teamRightPoint3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTeamLRightPointsClicked(v);
            }
        });
        View teamRightPoint5 = Utils.findRequiredView(source, R.id.teamRightPoint5, "field '_teamRightPoint5' and method 'onTeamLRightPointsClicked'");
        target._teamRightPoint5 = Utils.castView(teamRightPoint5, R.id.teamRightPoint5, "field '_teamRightPoint5'", TextView.class);
        this.teamRightPoint5View = teamRightPoint5;
        teamRightPoint5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTeamLRightPointsClicked(v);
            }
        });
        // These are the player score lists for both sides; their adapters are not set here.
        target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class);
        target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class);
        View undoAction = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'challengedByUndoClicked'");
        target._undoAction = Utils.castView(undoAction, R.id.undoAction, "field '_undoAction'", Button.class);
        this.undoActionView = undoAction;
        undoAction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // When strokeCount is 0 or below there is no stroke to undo, and the click does
                // nothing.
                if (target.strokeCount > 0) {
                    // The left card is searched first. A match there opens the dialog tagged
                    // challengedBy and returns, so the right card is searched only when no left
                    // entry carries the current stroke number.
                    List<PlayerScores> leftPlayers = target.leftScoreCard.getPlayerScores();
                    PlayerScores challengedToPlayer = null;
                    if (leftPlayers != null) {
                        PlayerScores challengedByPlayer = null;
                        if (!leftPlayers.isEmpty()) {
                            // The last entry recorded for the current stroke wins.
                            for (PlayerScores player : leftPlayers) {
                                // For strokeCount 4 with left entries stamped 2, 4, 4, the loop
                                // ends holding the second entry stamped 4.
                                if (player.getStrokeNo() == target.strokeCount) {
                                    challengedByPlayer = player;
                                }
                            }
                        }
                        if (challengedByPlayer != null) {
                            target.showUndoDialog(leftPlayers, challengedByPlayer, "challengedBy");
                            return;
                        }
                    }
                    // If neither list has an entry for strokeCount, no dialog is shown.
                    List<PlayerScores> rightPlayers = target.rightScoreCard.getPlayerScores();
                    if (rightPlayers != null) {
                        if (!rightPlayers.isEmpty()) {
                            for (PlayerScores player : rightPlayers) {
                                if (player.getStrokeNo() == target.strokeCount) {
                                    challengedToPlayer = player;
                                }
                            }
                        }
                        if (challengedToPlayer != null) {
                            // showUndoDialog receives the whole list, the chosen entry and a tag
                            // naming the side.
                            target.showUndoDialog(rightPlayers, challengedToPlayer, "challengedTo");
                        }
                    }
                }
            }
        });
        View endEvent = Utils.findRequiredView(source, R.id.endEvent, "method 'endEventClick'");
        this.endEventView = endEvent;
        endEvent.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both cards are required; if either is null, the click does nothing.
                if (target.leftScoreCard != null && target.rightScoreCard != null) {
                    ArrayList<BasketballScoreCard> cards = new ArrayList<>();
                    // The side with more team goals wins, and the fixture pair records that team's
                    // id as winner; for example, 58 to 52 marks the left card.
                    if (target.leftScoreCard.getTeamGoals() > target.rightScoreCard.getTeamGoals()) {
                        target.leftScoreCard.setWinner(true);
                        target.rightScoreCard.setWinner(false);
                        target.fixturePair6.setWinnerId(target.leftScoreCard.getTeamId());
                    } else if (target.leftScoreCard.getTeamGoals() >= target.rightScoreCard.getTeamGoals()) {
                        target.rightScoreCard.setWinner(false);
                        target.leftScoreCard.setWinner(false);
                        MaterialDialog.Builder diffBuilder = new MaterialDialog.Builder(target);
                        diffBuilder.content("Teams must have different score points");
                        diffBuilder.positiveText("Ok");
                        diffBuilder.show();
                        return;
                    } else {
                        target.rightScoreCard.setWinner(true);
                        target.leftScoreCard.setWinner(false);
                        target.fixturePair6.setWinnerId(target.rightScoreCard.getTeamId());
                    }
                    // The list always holds the left card then the right card, whoever won, and it
                    // feeds the dialog adapter.
                    cards.add(target.leftScoreCard);
                    cards.add(target.rightScoreCard);
                    MaterialDialog.Builder winnerBuilder = new MaterialDialog.Builder(target);
                    // Back presses and outside touches cannot dismiss the dialog, so it ends only
                    // through its edit or submit buttons.
                    winnerBuilder.cancelable(false);
                    winnerBuilder.canceledOnTouchOutside(false);
                    MaterialDialog dialog = UiHelper.buildDialog(winnerBuilder, R.layout.winner_confirmation_dialog, true, winnerBuilder);
                    View dialogView = dialog.getCustomView();
                    // The recycler view and both buttons are looked up inside the dialog's custom
                    // view, not in the activity layout.
                    RecyclerView playerRecycleView = (RecyclerView) dialogView.findViewById(R.id.winnerRecyclerView);
                    Button btnCancel = (Button) dialogView.findViewById(R.id.edit);
                    Button btnContinue = (Button) dialogView.findViewById(R.id.submit);
                    LinearLayoutManager scoreLayoutManager = new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false);
                    playerRecycleView.setLayoutManager(scoreLayoutManager);
                    playerRecycleView.setHasFixedSize(true);
                    // TeamScoreAdapter is an inner class of the activity, so it is created through
                    // the activity instance.
                    DUpdateTT1D107BasketballScoreActivity.TeamScoreAdapter winnerAdapter = target.new TeamScoreAdapter(cards);
                    playerRecycleView.setAdapter(winnerAdapter);
                    // Edit goes to onCancelWinner and submit to submitResult; each receives the
                    // dialog along with the clicked view.
                    btnCancel.setOnClickListener(clicked -> target.onCancelWinner(dialog, clicked));
                    btnContinue.setOnClickListener(clicked -> target.submitResult(dialog, clicked));
                    dialog.show();
                }
            }
        });
        View startBroadcast = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
        this.startBroadcastView = startBroadcast;
        startBroadcast.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes straight to the activity; the same is true of end broadcast below.
                target.startBroadcast(v);
            }
        });
        View endBroadcast = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
        this.endBroadcastView = endBroadcast;
        endBroadcast.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.endBroadcast(v);
            }
        });
    }

    /**
     * this.target is cleared first, so a second call finds null and throws. The method then nulls
     * the activity's view fields and removes each listener, so the views no longer reach the
     * activity through the listener closures.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        DUpdateTT1D107BasketballScoreActivity target = this.target;
        if (target != null) {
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
            this.teamLeftPoint2View.setOnClickListener(null);
            this.teamLeftPoint2View = null;
            this.teamLeftPoint3View.setOnClickListener(null);
            this.teamLeftPoint3View = null;
            this.teamLeftPoint5View.setOnClickListener(null);
            this.teamLeftPoint5View = null;
            this.teamRightPoint2View.setOnClickListener(null);
            this.teamRightPoint2View = null;
            this.teamRightPoint3View.setOnClickListener(null);
            this.teamRightPoint3View = null;
            this.teamRightPoint5View.setOnClickListener(null);
            this.teamRightPoint5View = null;
            this.undoActionView.setOnClickListener(null);
            this.undoActionView = null;
            this.endEventView.setOnClickListener(null);
            this.endEventView = null;
            this.startBroadcastView.setOnClickListener(null);
            this.startBroadcastView = null;
            this.endBroadcastView.setOnClickListener(null);
            this.endBroadcastView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
