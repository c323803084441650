/*
 * Binds the basketball scoring screen's views to its activity and wires its clicks. Three point
 * buttons per side all call one handler for that side, and the activity works out from the clicked
 * view which was pressed. Undo finds the score entry whose stroke number equals the activity's
 * current stroke, searching the left team first. End event compares team goals, records the winner
 * on the match, and opens a confirmation dialog whose buttons call back into the activity.
 * Clickable views are stored so unbind can detach their listeners.
 */
package com.caltazo.ssp.scoring.tournaments.update;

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

public class UpdateTT23D107BasketballScoreActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null by unbind, which also guards against a second unbind.
     */
    public UpdateTT23D107BasketballScoreActivity activity;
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

    public UpdateTT23D107BasketballScoreActivity_ViewBinding(
            final UpdateTT23D107BasketballScoreActivity target, View source) {
        this.activity = target;

        // Required lookups throw at bind time if an id is missing, so layout errors show up when
        // the screen opens.
        target._teamNameLeft =
                Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
        target._teamLeftLabel =
                Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class);
        target._teamLeftScore =
                Utils.findRequiredViewAsType(source, R.id.teamLeftScore, "field '_teamLeftScore'", TextView.class);

        View view;
        // The 2, 3 and 5 point views on the left all route to onTeamLeftPointsClicked with the
        // pressed view, so the activity receives which of the three was tapped.
        view = Utils.findRequiredView(source, R.id.teamLeftPoint2, "field '_teamLeftPoint2' and method 'onTeamLeftPointsClicked'");
        target._teamLeftPoint2 = Utils.castView(view, R.id.teamLeftPoint2, "field '_teamLeftPoint2'", TextView.class);
        teamLeftPoint2View = view;
        // The debouncing listener drops repeat clicks that arrive before the current one is
        // handled, so a fast double tap scores once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTeamLeftPointsClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.teamLeftPoint3, "field '_teamLeftPoint3' and method 'onTeamLeftPointsClicked'");
        target._teamLeftPoint3 = Utils.castView(view, R.id.teamLeftPoint3, "field '_teamLeftPoint3'", TextView.class);
        teamLeftPoint3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTeamLeftPointsClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.teamLeftPoint5, "field '_teamLeftPoint5' and method 'onTeamLeftPointsClicked'");
        target._teamLeftPoint5 = Utils.castView(view, R.id.teamLeftPoint5, "field '_teamLeftPoint5'", TextView.class);
        teamLeftPoint5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTeamLeftPointsClicked(clickedView);
            }
        });

        target._teamNameRight =
                Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class);
        target._teamRightLabel =
                Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class);
        target._teamRightScore =
                Utils.findRequiredViewAsType(source, R.id.teamRightScore, "field '_teamRightScore'", TextView.class);

        // The right side mirrors the left, with its three point views calling
        // onTeamLRightPointsClicked.
        view = Utils.findRequiredView(source, R.id.teamRightPoint2, "field '_teamRightPoint2' and method 'onTeamLRightPointsClicked'");
        target._teamRightPoint2 =
                Utils.castView(view, R.id.teamRightPoint2, "field '_teamRightPoint2'", TextView.class);
        teamRightPoint2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTeamLRightPointsClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.teamRightPoint3, "field '_teamRightPoint3' and method 'onTeamLRightPointsClicked'");
        target._teamRightPoint3 =
                Utils.castView(view, R.id.teamRightPoint3, "field '_teamRightPoint3'", TextView.class);
        teamRightPoint3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTeamLRightPointsClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.teamRightPoint5, "field '_teamRightPoint5' and method 'onTeamLRightPointsClicked'");
        target._teamRightPoint5 =
                Utils.castView(view, R.id.teamRightPoint5, "field '_teamRightPoint5'", TextView.class);
        teamRightPoint5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTeamLRightPointsClicked(clickedView);
            }
        });

        // Player score lists for each team are only assigned here; their adapters are not set in
        // this class.
        target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore,
                "field '_leftTeamPlayersScore'", RecyclerView.class);
        target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore,
                "field '_rightTeamPlayersScore'", RecyclerView.class);

        // The layout's undo button gets an inline handler rather than a call to an activity undo
        // method.
        view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'challengedByUndoClicked'");
        target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
        undoActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                PlayerScores blackPlayerScores = null, whitePlayerScores = null;
                // A stroke number of 0 or less means nothing has been recorded yet, so the click
                // does nothing.
                if (target.strokeNo > 0) {
                    //update the scores
                    List<PlayerScores> leftTeamScoreData = target.leftScoreCard.getPlayerScores();
                    if (leftTeamScoreData != null) {
                        if (!leftTeamScoreData.isEmpty()) {
                            // The loop does not stop at the first match, so if several entries
                            // share the current stroke number, the last one in the list is used.
                            for (PlayerScores singlePlayerScores : leftTeamScoreData) {
                                if (singlePlayerScores.getStrokeNo() == target.strokeNo)
                                    blackPlayerScores = singlePlayerScores;
                            }
                        }

                        // A left-side match wins over the right side: the undo dialog opens with
                        // the left list and the "challengedBy" tag, and the return skips the
                        // right-side search.
                        if (blackPlayerScores != null) {
                            target.showUndoDialog(leftTeamScoreData, blackPlayerScores,
                                    "challengedBy");
                            return;
                        }
                    }

                    // Reached when the left list is null or has no entry for this stroke; the
                    // right list is searched the same way.
                    List<PlayerScores> rightTeamScoreData = target.rightScoreCard.getPlayerScores();
                    if (rightTeamScoreData != null) {
                        if (!rightTeamScoreData.isEmpty()) {
                            for (PlayerScores singlePlayerScores : rightTeamScoreData) {
                                if (singlePlayerScores.getStrokeNo() == target.strokeNo)
                                    whitePlayerScores = singlePlayerScores;
                            }
                        }

                        // The right-side dialog uses the "challengedTo" tag; if neither side
                        // matches, the click ends with no dialog.
                        if (whitePlayerScores != null)
                            target.showUndoDialog(rightTeamScoreData, whitePlayerScores,
                                    "challengedTo");
                    }


                }
            }
        });
        // End event needs both score cards; if either is null, the click is ignored.
        view = Utils.findRequiredView(source, R.id.endEvent, "method 'endEventClick'");
        endEventView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (target.leftScoreCard != null && target.rightScoreCard != null) {
                    ArrayList<BasketballScoreCard> cards = new ArrayList<>();
                    // Example: 40 goals against 35 flags the left card as winner and stores its
                    // team id on the match; 35 against 40 does the reverse.
                    if (target.leftScoreCard.getTeamGoals() > target.rightScoreCard.getTeamGoals()) {
                        target.leftScoreCard.setWinner(true);
                        target.rightScoreCard.setWinner(false);
                        target.currentMatch.setWinnerId(target.leftScoreCard.getTeamId());
                    } else if (target.leftScoreCard.getTeamGoals() < target.rightScoreCard.getTeamGoals()) {
                        target.rightScoreCard.setWinner(true);
                        target.leftScoreCard.setWinner(false);
                        target.currentMatch.setWinnerId(target.rightScoreCard.getTeamId());
                    } else {
                        target.rightScoreCard.setWinner(false);
                        target.leftScoreCard.setWinner(false);
                        //show error saying goals can't be equal on both sides
                        MaterialDialog.Builder builder =
                                new MaterialDialog.Builder(target);

                        builder.content("Teams must have different score points");
                        builder.positiveText("Ok");

                        builder.show();
                        return;
                    }

                    // Left card goes first and right card second, which sets the order of rows in
                    // the confirmation list.
                    cards.add(target.leftScoreCard);
                    cards.add(target.rightScoreCard);

                    MaterialDialog.Builder builder =
                            new MaterialDialog.Builder(target);
                    // The confirmation cannot be dismissed by back press or an outside tap, so it
                    // closes only through its edit or submit buttons.
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    // UiHelper builds the dialog from the builder and the confirmation layout; the
                    // list and both buttons are then looked up in its custom view.
                    MaterialDialog dialog = UiHelper.buildDialog(
                            builder, R.layout.winner_confirmation_dialog, true, builder);

                    View view = dialog.getCustomView();
                    RecyclerView recyclerView = view.findViewById(R.id.winnerRecyclerView);
                    Button edit = view.findViewById(R.id.edit);
                    Button submit = view.findViewById(R.id.submit);
                    recyclerView.setLayoutManager(
                            new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setHasFixedSize(true);

                    // The adapter is an inner class of the activity, created with the two cards.
                    recyclerView.setAdapter(target.new TeamScoreAdapter(cards));

                    // Both buttons receive the dialog, so cancelResult and submitResult can close
                    // it along with their own work.
                    edit.setOnClickListener(v -> target.cancelResult(dialog, v));
                    submit.setOnClickListener(v -> target.submitResult(dialog, v));

                    dialog.show();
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
                // Unlike start broadcast, end broadcast here calls an activity method rather than
                // setting a flag.
                target.endBroadcast(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The first unbind clears the activity reference, so later calls return at once.
        if (activity == null) {
            return;
        }
        activity = null;

        // Clearing every stored listener releases the handlers that capture the activity, then
        // each view reference is dropped.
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
