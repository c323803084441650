/*
 * Binds the badminton scoring screen's list and buttons to the host activity. End Event decides
 * the winner by comparing the size of each team's sets-won list against host.noOfSets, then passes
 * a two-entry list to showWinnerConfirmation. The undo and broadcast buttons forward to the host.
 * unbind reverses the binding: it clears the host fields it set and detaches every listener, and a
 * second call throws.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import java.util.ArrayList;

/**
 * ViewBinding for DUpdateD107BadmintonScoreActivity.
 */
public class DUpdateD107BadmintonScoreActivity_ViewBinding implements Unbinder
{
  /**
   * Host activity; it is non-null from construction until unbind, which uses it to detect a
   * repeated call.
   */
  public DUpdateD107BadmintonScoreActivity target;

  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  /**
   * Views are looked up by id in source; the End Event and Undo views are stored on the host as
   * Buttons and also kept here so unbind can detach them.
   */
  public DUpdateD107BadmintonScoreActivity_ViewBinding(final DUpdateD107BadmintonScoreActivity host, View source)
  {
    this.target = host;

    host._badmintonRecycleView = Utils.findRequiredViewAsType(source, R.id.badmintonRecycleView, "field '_badmintonRecycleView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    host._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    this.endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The set count is read from the host at tap time, not at bind time.
        int totalSets = host.noOfSets;
        ArrayList<DUpdateD107BadmintonScoreActivity.WinnerEntry> winners;
        DUpdateD107BadmintonScoreActivity.WinnerEntry byItem;
        DUpdateD107BadmintonScoreActivity.WinnerEntry toItem;
        // A winner needs a majority of the sets (2 of 3 or 3 of 5)
        if (totalSets == 3)
        {
          // The challenging side is checked first: if it has won at least 2 sets it wins,
          // otherwise the other side is looked at.
          if (host.team1Card.getSetsWon() != null && host.team1Card.getSetsWon().size() >= 2)
          {
            // The check above already needs 2 sets won out of 3, so this never returns.
            if (host.team1Card.getSetsWon().size() < 2)
            {
              return;
            }
            host.team1Card.setWinner(true);
            host.team2Card.setWinner(false);
            // Team 1's card id is recorded as the challenge winner, and the flags on both cards
            // are set to match.
            host.currentChallenge.setChallengeWinnerId(host.team1Card.getId());
            winners = new ArrayList<>();
            byItem = host.new WinnerEntry();
            byItem.ownCard = host.team1Card;
            toItem = host.new WinnerEntry();
          }
          else
          {
            // When the challenged side has no sets-won list both winner flags are cleared before
            // returning.
            if (host.team2Card.getSetsWon() == null)
            {
              host.team1Card.setWinner(false);
              host.team2Card.setWinner(false);
              return;
            }
            // The challenged side can win only when the challenging side has not won 2 sets and this
            // side has at least 2 sets.
            if (host.team2Card.getSetsWon().size() < 2)
            {
              // When neither side has 2 sets, for example 1 to 1 after two sets, the tap returns
              // with the flags untouched and no dialog.
              return;
            }
            host.team1Card.setWinner(false);
            host.team2Card.setWinner(true);
            host.currentChallenge.setChallengeWinnerId(host.team2Card.getId());
            winners = new ArrayList<>();
            byItem = host.new WinnerEntry();
            byItem.ownCard = host.team1Card;
            toItem = host.new WinnerEntry();
          }
        }
        else
        {
          // Set counts other than 3 and 5 end the tap with no change.
          if (totalSets != 5)
          {
            return;
          }
          // A null list on team 1 falls through to team 2's checks instead of failing.
          if (host.team1Card.getSetsWon() != null && host.team1Card.getSetsWon().size() >= 3)
          {
            // In a 5-set match 3 sets are needed, e.g. 3 of 5; the check above already needs them.
            if (host.team1Card.getSetsWon().size() < 3)
            {
              return;
            }
            host.team1Card.setWinner(true);
            host.team2Card.setWinner(false);
            host.currentChallenge.setChallengeWinnerId(host.team1Card.getId());
            winners = new ArrayList<>();
            byItem = host.new WinnerEntry();
            byItem.ownCard = host.team1Card;
            toItem = host.new WinnerEntry();
          }
          else
          {
            // Same rule as the 3-set branch: no list on the challenged side clears both flags.
            if (host.team2Card.getSetsWon() == null)
            {
              host.team1Card.setWinner(false);
              host.team2Card.setWinner(false);
              return;
            }
            if (host.team2Card.getSetsWon().size() < 3)
            {
              // For example, at 2 to 2 after four sets neither side has 3, so nothing is shown.
              return;
            }
            host.team1Card.setWinner(false);
            host.team2Card.setWinner(true);
            host.currentChallenge.setChallengeWinnerId(host.team2Card.getId());
            winners = new ArrayList<>();
            byItem = host.new WinnerEntry();
            byItem.ownCard = host.team1Card;
            toItem = host.new WinnerEntry();
          }
        }
        // Both branches leave toItem empty until here; the first entry carries team 1 as ownCard
        // and the second carries team 2 as opponentCard.
        toItem.opponentCard = host.team2Card;
        winners.add(byItem);
        winners.add(toItem);
        host.showWinnerConfirmation(winners);
      }
    });

    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    host._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    this.undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Undo is handled entirely by the host's onUndoClicked.
        host.onUndoClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.startBroadcast, "method 'startBroadcast'");
    this.startBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        host.startBroadcast(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.endBroadcast, "method 'endBroadcast'");
    this.endBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // End Broadcast stops through setStreaming(false).
        host.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read first, so a second unbind hits the null check and throws
    // IllegalStateException.
    DUpdateD107BadmintonScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the host fields this binding set, so the host keeps no view references from it.
    target._badmintonRecycleView = null;
    target._endEvent = null;
    target._undoAction = null;

    // Each stored view drops its listener, so taps after unbind no longer reach the host, and then
    // the view fields are nulled.
    endEventView.setOnClickListener(null);
    endEventView = null;
    undoActionView.setOnClickListener(null);
    undoActionView = null;
    startBroadcastView.setOnClickListener(null);
    startBroadcastView = null;
    endBroadcastView.setOnClickListener(null);
    endBroadcastView = null;
  }
}
