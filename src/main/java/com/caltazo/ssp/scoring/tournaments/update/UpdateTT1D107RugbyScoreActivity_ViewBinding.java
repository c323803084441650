/*
 * Binds the rugby scoring layout to its activity. It fills the activity's view fields and routes
 * the three point buttons on each side to one handler per side. Undo and end-event logic run here
 * against the left and right score cards the activity holds. Undo looks for the player score
 * recorded under the activity's current stroke number, left team first, and passes it with a side
 * tag to the activity's undo dialog. End event compares team goals, marks the winner, writes its
 * team id into the bracket pair and shows a confirmation dialog whose edit button reverses those
 * marks.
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
import com.caltazo.ssp.models.scores.d107.rugby.PlayerScores;
import com.caltazo.ssp.models.scores.d107.rugby.RugbyScoreCard;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ButterKnife's Unbinder; the owner calls unbind once to drop all references set up
 * here.
 */
public class UpdateTT1D107RugbyScoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null also guards against
   * a second unbind.
   */
  public UpdateTT1D107RugbyScoreActivity target;

  /**
   * The clicked views are kept so unbind can detach listeners, including end-event and broadcast
   * views that have no activity field.
   */
  public View viewTeamLeftPoint2;

  public View viewTeamLeftPoint3;

  public View viewTeamLeftPoint5;

  public View viewTeamRightPoint2;

  public View viewTeamRightPoint3;

  public View viewTeamRightPoint5;

  public View viewUndoAction;

  public View viewEndEvent;

  public View viewStartBroadcast;

  public View viewEndBroadcast;

  public UpdateTT1D107RugbyScoreActivity_ViewBinding(final UpdateTT1D107RugbyScoreActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is absent or has
    // the wrong type.
    target._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class
    );
    target._teamLeftLabel = Utils.findRequiredViewAsType(source, R.id.teamLeftLabel, "field '_teamLeftLabel'", TextView.class
    );
    target._teamLeftScore = Utils.findRequiredViewAsType(source, R.id.teamLeftScore, "field '_teamLeftScore'", TextView.class
    );
    // All three left point buttons call onTeamLeftPointsClicked with the pressed view. That view
    // is the only thing that distinguishes them in this binding.
    view = Utils.findRequiredView(source, R.id.teamLeftPoint2, "field '_teamLeftPoint2' and method \'onTeamLeftPointsClicked\'");
    target._teamLeftPoint2 = Utils.castView(view, R.id.teamLeftPoint2, "field '_teamLeftPoint2'", TextView.class
    );
    viewTeamLeftPoint2 = view;
    // The debounced listener ignores a tap that arrives before the previous debounced click has
    // been released, so one quick double tap adds points once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLeftPointsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamLeftPoint3, "field '_teamLeftPoint3' and method \'onTeamLeftPointsClicked\'");
    target._teamLeftPoint3 = Utils.castView(view, R.id.teamLeftPoint3, "field '_teamLeftPoint3'", TextView.class
    );
    viewTeamLeftPoint3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLeftPointsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamLeftPoint5, "field '_teamLeftPoint5' and method \'onTeamLeftPointsClicked\'");
    target._teamLeftPoint5 = Utils.castView(view, R.id.teamLeftPoint5, "field '_teamLeftPoint5'", TextView.class
    );
    viewTeamLeftPoint5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLeftPointsClicked(p0);
      }
    });
    target._teamNameRight = Utils.findRequiredViewAsType(source, R.id.teamNameRight, "field '_teamNameRight'", TextView.class
    );
    target._teamRightLabel = Utils.findRequiredViewAsType(source, R.id.teamRightLabel, "field '_teamRightLabel'", TextView.class
    );
    target._teamRightScore = Utils.findRequiredViewAsType(source, R.id.teamRightScore, "field '_teamRightScore'", TextView.class
    );
    // The right-side buttons follow the same pattern, all routed to the single right-side handler.
    view = Utils.findRequiredView(source, R.id.teamRightPoint2, "field '_teamRightPoint2' and method \'onTeamLRightPointsClicked\'");
    target._teamRightPoint2 = Utils.castView(view, R.id.teamRightPoint2, "field '_teamRightPoint2'", TextView.class
    );
    viewTeamRightPoint2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLRightPointsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamRightPoint3, "field '_teamRightPoint3' and method \'onTeamLRightPointsClicked\'");
    target._teamRightPoint3 = Utils.castView(view, R.id.teamRightPoint3, "field '_teamRightPoint3'", TextView.class
    );
    viewTeamRightPoint3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLRightPointsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamRightPoint5, "field '_teamRightPoint5' and method \'onTeamLRightPointsClicked\'");
    target._teamRightPoint5 = Utils.castView(view, R.id.teamRightPoint5, "field '_teamRightPoint5'", TextView.class
    );
    viewTeamRightPoint5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeamLRightPointsClicked(p0);
      }
    });
    // Both player-score lists are required RecyclerViews; the activity fills them.
    target._leftTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.leftTeamPlayersScore, "field '_leftTeamPlayersScore'", RecyclerView.class
    );
    target._rightTeamPlayersScore = Utils.findRequiredViewAsType(source, R.id.rightTeamPlayersScore, "field '_rightTeamPlayersScore'", RecyclerView.class
    );
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method \'challengedByUndoClicked\'");
    target._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class
    );
    viewUndoAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The undo click does nothing when strokeNo is zero or negative.
        if (target.strokeNo > 0) {
          //find the player score recorded for the current stroke, if any.
          List<PlayerScores> activeTeamPlayersScore = target.leftCard.getPlayerScores();
          PlayerScores foundScoreCard = null;
          if (activeTeamPlayersScore != null) {
            if (!activeTeamPlayersScore.isEmpty()) {
              // The loop does not break, so when several entries share the stroke number the last
              // one in the list is used.
              for (PlayerScores scoreCard : activeTeamPlayersScore) {
                if (scoreCard.getStrokeNo() == target.strokeNo) {
                  foundScoreCard = scoreCard;
                }
              }
            }
            // A match in the left list is used first: the dialog opens with the left list and the
            // tag "challengedBy", and the right list is never searched.
            if (foundScoreCard != null) {
              target.showUndoDialog(activeTeamPlayersScore, foundScoreCard, "challengedBy");
              return;
            }
          }
          // foundScoreCard is still null here, because a left match returns above. Example:
          // strokeNo 4 with no left entry for 4 and one right entry for 4 opens the dialog with
          // the right list and "challengedTo".
          activeTeamPlayersScore = target.rightCard.getPlayerScores();
          if (activeTeamPlayersScore != null) {
            if (!activeTeamPlayersScore.isEmpty()) {
              for (PlayerScores scoreCard : activeTeamPlayersScore) {
                if (scoreCard.getStrokeNo() == target.strokeNo) {
                  foundScoreCard = scoreCard;
                }
              }
            }
            // If neither list has an entry for the stroke, the click has no effect.
            if (foundScoreCard != null) {
              target.showUndoDialog(activeTeamPlayersScore, foundScoreCard, "challengedTo");
            }
          }
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.endEvent, "method \'endEventClick\'");
    viewEndEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ArrayList<RugbyScoreCard> _items = new ArrayList<>();
        // Missing cards end the click before any flag or bracket change.
        if (target.leftCard == null || target.rightCard == null) return;
        //condition for winner declare.
        if (target.leftCard.getTeamGoals() == target.rightCard.getTeamGoals()) {
          //if point of both team are same then event not submit.
          target.rightCard.setWinner(false);
          // On a tie both winner flags are cleared before the refusal, so a winner marked in an
          // earlier attempt does not remain.
          target.leftCard.setWinner(false);
          MaterialDialog.Builder alertBuilder = new MaterialDialog.Builder(target);
          alertBuilder.content("Teams must have different score points");
          alertBuilder.positiveText("Ok");
          alertBuilder.show();
          return;
        } else if (target.leftCard.getTeamGoals() > target.rightCard.getTeamGoals()) {
          // Example: left 21 goals, right 14 goals flags the left card as winner and sets the
          // pair's winner id to the left team id.
          target.leftCard.setWinner(true);
          target.rightCard.setWinner(false);
          //send winner team for bracket.
          target.pair.setWinnerId(target.leftCard.getTeamId());
        } else if (target.leftCard.getTeamGoals() < target.rightCard.getTeamGoals()) {
          target.rightCard.setWinner(true);
          target.leftCard.setWinner(false);
          //send winner team for bracket.
          target.pair.setWinnerId(target.rightCard.getTeamId());
        }

        // The left card goes in first, so the dialog rows follow the on-screen order.
        _items.add(target.leftCard);
        _items.add(target.rightCard);

        final MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
        // The dialog cannot be cancelled by back or an outside touch; only edit or submit closes
        // it.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog, true, builder);
        final View customView = dialog.getCustomView();
        RecyclerView winnerRecyclerView = customView.findViewById(R.id.winnerRecyclerView);
        Button edit = customView.findViewById(R.id.edit);
        Button submit = customView.findViewById(R.id.submit);
        // TeamScoreAdapter is an inner class of the activity, so it is created through the
        // activity instance.
        final UpdateTT1D107RugbyScoreActivity.TeamScoreAdapter _adapter = target.new TeamScoreAdapter(_items);
        winnerRecyclerView.setLayoutManager(new LinearLayoutManager(target, LinearLayoutManager.VERTICAL, false));
        winnerRecyclerView.setHasFixedSize(true);
        winnerRecyclerView.setAdapter(_adapter);

        // Edit undoes what this handler set, making both flags false and the pair's winner id
        // null, and then asks the activity to dismiss the dialog.
        edit.setOnClickListener(v -> {
          target.leftCard.setWinner(false);
          target.rightCard.setWinner(false);
          target.pair.setWinnerId(null);
          target.dismissDialog(dialog, v);
        });

        // Submit passes the open dialog, with flags and winner id as set above, to the activity's
        // submitResult.
        submit.setOnClickListener(view1 -> target.submitResult(dialog, view1));
        dialog.show();
      }
    });
    view = Utils.findRequiredView(source, R.id.startBroadcast, "method \'startBroadcast\'");
    viewStartBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBroadcast(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endBroadcast, "method \'endBroadcast\'");
    viewEndBroadcast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endBroadcast(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is cleared before anything else, so calling unbind twice throws "Bindings already
    // cleared."
    UpdateTT1D107RugbyScoreActivity target = this.target;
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

    // Each kept view loses its listener before the reference is dropped.
    viewTeamLeftPoint2.setOnClickListener(null);
    viewTeamLeftPoint2 = null;
    viewTeamLeftPoint3.setOnClickListener(null);
    viewTeamLeftPoint3 = null;
    viewTeamLeftPoint5.setOnClickListener(null);
    viewTeamLeftPoint5 = null;
    viewTeamRightPoint2.setOnClickListener(null);
    viewTeamRightPoint2 = null;
    viewTeamRightPoint3.setOnClickListener(null);
    viewTeamRightPoint3 = null;
    viewTeamRightPoint5.setOnClickListener(null);
    viewTeamRightPoint5 = null;
    viewUndoAction.setOnClickListener(null);
    viewUndoAction = null;
    viewEndEvent.setOnClickListener(null);
    viewEndEvent = null;
    viewStartBroadcast.setOnClickListener(null);
    viewStartBroadcast = null;
    viewEndBroadcast.setOnClickListener(null);
    viewEndBroadcast = null;
  }
}
