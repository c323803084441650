/*
 * Binds the archery scoring screen's list and buttons to the host activity and routes button taps
 * to it. End Event settles the match directly from the two archery score cards once host.setNo
 * reaches 5. Undo and the broadcast buttons forward to host methods.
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
import java.util.List;

/**
 * ViewBinding for DUpdateD107ArcheryScoringActivity.
 */
public class DUpdateD107ArcheryScoringActivity_ViewBinding implements Unbinder
{
  public DUpdateD107ArcheryScoringActivity target;

  public View endEventView;

  public View undoActionView;

  public View startBroadcastView;

  public View endBroadcastView;

  public DUpdateD107ArcheryScoringActivity_ViewBinding(final DUpdateD107ArcheryScoringActivity host, View source)
  {
    this.target = host;

    // The recycler is only stored on the host; nothing here sets its adapter or layout manager.
    host._archeryRecycleView = Utils.findRequiredViewAsType(source, R.id.archeryRecycleView, "field '_archeryRecycleView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
    host._endEvent = Utils.castView(view, R.id.endEvent, "field '_endEvent'", Button.class);
    this.endEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Before set 5, when setNo is below 5, the tap is ignored.
        if (host.setNo >= 5)
        {
          // A null points list counts as 0; otherwise every entry is added, so 10, 9 and 8 give
          // 27.
          List<Integer> byPoints = host.byArcheryScoreCard.getPoints();
          int byTotal;
          if (byPoints != null)
          {
            byTotal = 0;
            for (Integer point : byPoints)
            {
              byTotal += point.intValue();
            }
          }
          else
          {
            byTotal = 0;
          }
          List<Integer> toPoints = host.toArcheryScoreCard.getPoints();
          int toTotal;
          if (toPoints != null)
          {
            toTotal = 0;
            for (Integer point : toPoints)
            {
              toTotal += point.intValue();
            }
          }
          else
          {
            toTotal = 0;
          }
          ArrayList<DUpdateD107ArcheryScoringActivity.ScoreCardPair> winners;
          DUpdateD107ArcheryScoringActivity.ScoreCardPair byItem;
          DUpdateD107ArcheryScoringActivity.ScoreCardPair toItem;
          // The higher total wins, and the winning card's getId() value is recorded as the
          // challenge winner.
          if (byTotal > toTotal)
          {
            host.byArcheryScoreCard.setWinner(true);
            host.toArcheryScoreCard.setWinner(false);
            host.challenge.setChallengeWinnerId(host.byArcheryScoreCard.getId());
            winners = new ArrayList<>();
            byItem = host.new ScoreCardPair();
            byItem.byCard = host.byArcheryScoreCard;
            toItem = host.new ScoreCardPair();
          }
          else
          {
            // Only equal totals make this test true, for example 27 to 27; the tie-break dialog is
            // then shown and no winner flags are changed.
            if (byTotal >= toTotal)
            {
              host.showTieBreakDialog();
              return;
            }
            host.byArcheryScoreCard.setWinner(false);
            host.toArcheryScoreCard.setWinner(true);
            host.challenge.setChallengeWinnerId(host.toArcheryScoreCard.getId());
            winners = new ArrayList<>();
            byItem = host.new ScoreCardPair();
            byItem.byCard = host.byArcheryScoreCard;
            toItem = host.new ScoreCardPair();
          }
          // Each pair carries one card: the first holds the by card in byCard and the second holds
          // the to card in toCard, in that order whichever side won.
          toItem.toCard = host.toArcheryScoreCard;
          winners.add(byItem);
          winners.add(toItem);
          host.showWinnerConfirmation(winners);
        }
      }
    });

    view = Utils.findRequiredView(source, R.id.undoAction, "method 'onUndoClicked'");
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
        // End Broadcast calls startOrStopBroadcast(false) rather than a host endBroadcast method.
        host.startOrStopBroadcast(false);
      }
    });
  }

  @Override
  public void unbind() {
    // Only the target reference is cleared; the host's view fields and the listeners are left as
    // they are.
    target = null;
  }
}
