/*
 * Binds the baseball scoring screen's innings label, hit, run and wicket buttons, stat labels and
 * list to the host activity. The hits, runs, wickets and undo buttons forward to host handlers.
 * End Event compares total runs on the two baseball cards held in host.d107ScoreCard once
 * host.currentSet reaches 10. A win builds a two-entry list for showWinnerDialog, and a tie opens
 * showTieDialog. unbind clears all host fields and listeners and throws if it is run twice.
 */
package com.caltazo.ssp.scoring.challenges.demos.updates;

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

/**
 * ViewBinding for DUpdateD107BaseballActivity.
 */
public class DUpdateD107BaseballActivity_ViewBinding implements Unbinder
{
  /**
   * Host activity; it is non-null from construction until unbind, which uses it to detect a
   * repeated call.
   */
  public DUpdateD107BaseballActivity target;

  public View hitsView;

  public View runsView;

  public View wicketsView;

  public View undoActionView;

  public View endEventView;

  public View startBroadcastView;

  public View endBroadcastView;

  /**
   * Each button view is looked up once, cast to Button for the host field, and kept here so unbind
   * can detach its listener.
   */
  public DUpdateD107BaseballActivity_ViewBinding(final DUpdateD107BaseballActivity host, View source)
  {
    this.target = host;

    host._innings = Utils.findRequiredViewAsType(source, R.id.innings, "field '_innings'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.hits, "field '_hits' and method 'onHitsClicked'");
    host._hits = Utils.castView(view, R.id.hits, "field '_hits'", Button.class);
    this.hitsView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The stat buttons only forward the tap; the host handlers do the scoring.
        host.onHitsClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.runs, "field '_runs' and method 'onRunsClicked'");
    host._runs = Utils.castView(view, R.id.runs, "field '_runs'", Button.class);
    this.runsView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        host.onRunsClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.wickets, "field '_wickets' and method 'onWicketsClicked'");
    host._wickets = Utils.castView(view, R.id.wickets, "field '_wickets'", Button.class);
    this.wicketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        host.onWicketsClicked(v);
      }
    });

    // These labels and the list get no listeners, so unbind only nulls them on the host.
    host._teamNameLeft = Utils.findRequiredViewAsType(source, R.id.teamNameLeft, "field '_teamNameLeft'", TextView.class);
    host._hitsData = Utils.findRequiredViewAsType(source, R.id.hitsData, "field '_hitsData'", TextView.class);
    host._runsData = Utils.findRequiredViewAsType(source, R.id.runsData, "field '_runsData'", TextView.class);
    host._wicketsData = Utils.findRequiredViewAsType(source, R.id.wicketsData, "field '_wicketsData'", TextView.class);
    host._baseBallRecycleView = Utils.findRequiredViewAsType(source, R.id.baseBallRecycleView, "field '_baseBallRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.undoAction, "field '_undoAction' and method 'onUndoClicked'");
    host._undoAction = Utils.castView(view, R.id.undoAction, "field '_undoAction'", Button.class);
    this.undoActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        host.onUndoClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    host._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    this.endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Below set 10 the tap is ignored.
        if (host.currentSet >= 10)
        {
          // Both cards are taken from the host's combined score card at tap time.
          BaseballScoreCard byBaseballScoreCard = host.d107ScoreCard.getByBaseballScoreCard();
          BaseballScoreCard toBaseballScoreCard = host.d107ScoreCard.getToBaseballScoreCard();
          // The short "events" toast appears on every tap that passes the set check, before the
          // result is known.
          Toast.makeText(host, "events", Toast.LENGTH_SHORT).show();
          ArrayList<DUpdateD107BaseballActivity.ScoreCardPair> winners;
          DUpdateD107BaseballActivity.ScoreCardPair byItem;
          DUpdateD107BaseballActivity.ScoreCardPair toItem;
          // The by team wins on more total runs, for example 5 to 3, and its team id becomes the
          // challenge winner.
          if (byBaseballScoreCard.getTotalRuns() > toBaseballScoreCard.getTotalRuns())
          {
            byBaseballScoreCard.setWinner(true);
            toBaseballScoreCard.setWinner(false);
            host.challenge.setChallengeWinnerId(byBaseballScoreCard.getTeamId());
            winners = new ArrayList<>();
            byItem = host.new ScoreCardPair();
            byItem.firstCard = byBaseballScoreCard;
            toItem = host.new ScoreCardPair();
          }
          else
          {
            // This test is true here only on equal runs, for example 4 to 4, which opens the tie
            // dialog and leaves the winner flags unchanged.
            if (byBaseballScoreCard.getTotalRuns() >= toBaseballScoreCard.getTotalRuns())
            {
              host.showTieDialog();
              return;
            }
            byBaseballScoreCard.setWinner(false);
            toBaseballScoreCard.setWinner(true);
            host.challenge.setChallengeWinnerId(toBaseballScoreCard.getTeamId());
            winners = new ArrayList<>();
            byItem = host.new ScoreCardPair();
            byItem.firstCard = byBaseballScoreCard;
            toItem = host.new ScoreCardPair();
          }
          // The first pair holds the by card in firstCard and the second holds the to card in
          // secondCard, in that order whichever side won.
          toItem.secondCard = toBaseballScoreCard;
          winners.add(byItem);
          winners.add(toItem);
          host.showWinnerDialog(winners);
        }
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
        // End Broadcast is routed to startOrStopBroadcast(false), not to a host endBroadcast
        // method.
        host.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws IllegalStateException.
    DUpdateD107BaseballActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every host field assigned in the constructor is nulled here.
    target._innings = null;
    target._hits = null;
    target._runs = null;
    target._wickets = null;
    target._teamNameLeft = null;
    target._hitsData = null;
    target._runsData = null;
    target._wicketsData = null;
    target._baseBallRecycleView = null;
    target._undoAction = null;
    target._endEvent = null;

    // Listeners are removed from all seven stored views before their references are dropped.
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
