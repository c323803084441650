/*
 * Binds DInfoFragment's views from an inflated layout. The constructor looks up each id in
 * `source`, checks its type and stores the view in the matching field of `target`. For the four
 * award buttons it also keeps the view in this object and attaches a click listener that calls the
 * fragment's declare method. Butter Knife's `Utils` lookups throw when an id is absent or the view
 * has another type, so the layout must contain every id listed here.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DInfoFragment_ViewBinding implements Unbinder {
  /**
   * Each of these four fields holds one award button that got a click listener below, so this
   * binding keeps a reference to the view it wired.
   */
  public View manOfTheSeriesView;

  public View bestBatsmanView;

  public View bestBowlerView;

  public View bestFielderView;

  /**
   * Runs once per layout. After it returns, every listed field on `target` is non-null, or
   * construction has already thrown.
   */
  public DInfoFragment_ViewBinding(final DInfoFragment target, View source) {
    target._awardDistribution_card = Utils.findRequiredViewAsType(source, R.id.awardDistribution_card, "field '_awardDistribution_card'", CardView.class);
    View view;
    // The description names both the field and the method because one view serves as both. Butter
    // Knife puts this text into the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.manOdTheSeriesBtn, "field '_manOdTheSeriesBtn' and method 'declareManOfTheSeries'");
    target._manOdTheSeriesBtn = Utils.castView(view, R.id.manOdTheSeriesBtn, "field '_manOdTheSeriesBtn'", TextView.class);
    // The raw view, not the cast `TextView`, is kept here. It is the same object the listener
    // below is attached to.
    manOfTheSeriesView = view;
    // A `DebouncingOnClickListener` drops clicks that arrive before the previous click's handling
    // has been released. A quick double tap therefore calls `declareManOfTheSeries` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.declareManOfTheSeries();
      }
    });
    // The best batsman button is wired the same way as man of the series: field, kept view,
    // debounced call to its own declare method.
    view = Utils.findRequiredView(source, R.id.bestBatsmanBtn, "field '_bestBatsmanBtn' and method 'declareBestBatsman'");
    target._bestBatsmanBtn = Utils.castView(view, R.id.bestBatsmanBtn, "field '_bestBatsmanBtn'", TextView.class);
    bestBatsmanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.declareBestBatsman();
      }
    });
    // The best bowler button follows the same pattern, calling `declareBestBowler`.
    view = Utils.findRequiredView(source, R.id.bestBowlerBtn, "field '_bestBowlerBtn' and method 'declareBestBowler'");
    target._bestBowlerBtn = Utils.castView(view, R.id.bestBowlerBtn, "field '_bestBowlerBtn'", TextView.class);
    bestBowlerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.declareBestBowler();
      }
    });
    // The best fielder button follows the same pattern, calling `declareBestFielder`.
    view = Utils.findRequiredView(source, R.id.bestFielderBtn, "field '_bestFielderBtn' and method 'declareBestFielder'");
    target._bestFielderBtn = Utils.castView(view, R.id.bestFielderBtn, "field '_bestFielderBtn'", TextView.class);
    bestFielderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.declareBestFielder();
      }
    });
    // From here on the views are only stored on `target`, with no listeners. They are the winner
    // cards, icons, names and team names for the four awards.
    target._awardWinner_ll1 = Utils.findRequiredViewAsType(source, R.id.awardWinner_ll1, "field '_awardWinner_ll1'", LinearLayout.class);
    target._mosWinner_card = Utils.findRequiredViewAsType(source, R.id.mosWinner_card, "field '_mosWinner_card'", CardView.class);
    target._mosIcon = Utils.findRequiredViewAsType(source, R.id.mosIcon, "field '_mosIcon'", CircleImageView.class);
    target._mosName = Utils.findRequiredViewAsType(source, R.id.mosName, "field '_mosName'", TextView.class);
    target._mosTeamName = Utils.findRequiredViewAsType(source, R.id.mosTeamName, "field '_mosTeamName'", TextView.class);
    target._bestBatsmanWinner_card = Utils.findRequiredViewAsType(source, R.id.bestBatsmanWinner_card, "field '_bestBatsmanWinner_card'", CardView.class);
    target._bestBatsmanIcon = Utils.findRequiredViewAsType(source, R.id.bestBatsmanIcon, "field '_bestBatsmanIcon'", CircleImageView.class);
    target._bestBatsmanName = Utils.findRequiredViewAsType(source, R.id.bestBatsmanName, "field '_bestBatsmanName'", TextView.class);
    target._bestBatsmanTeamName = Utils.findRequiredViewAsType(source, R.id.bestBatsmanTeamName, "field '_bestBatsmanTeamName'", TextView.class);
    target._awardWinner_ll2 = Utils.findRequiredViewAsType(source, R.id.awardWinner_ll2, "field '_awardWinner_ll2'", LinearLayout.class);
    target._bestBowlerWinner_card = Utils.findRequiredViewAsType(source, R.id.bestBowlerWinner_card, "field '_bestBowlerWinner_card'", CardView.class);
    target._bestBowlerIcon = Utils.findRequiredViewAsType(source, R.id.bestBowlerIcon, "field '_bestBowlerIcon'", CircleImageView.class);
    target._bestBowlerName = Utils.findRequiredViewAsType(source, R.id.bestBowlerName, "field '_bestBowlerName'", TextView.class);
    target._bestBowlerTeamName = Utils.findRequiredViewAsType(source, R.id.bestBowlerTeamName, "field '_bestBowlerTeamName'", TextView.class);
    target._bestFielderWinner_card = Utils.findRequiredViewAsType(source, R.id.bestFielderWinner_card, "field '_bestFielderWinner_card'", CardView.class);
    target._bestFielderIcon = Utils.findRequiredViewAsType(source, R.id.bestFielderIcon, "field '_bestFielderIcon'", CircleImageView.class);
    target._bestFielderName = Utils.findRequiredViewAsType(source, R.id.bestFielderName, "field '_bestFielderName'", TextView.class);
    target._bestFielderTeamName = Utils.findRequiredViewAsType(source, R.id.bestFielderTeamName, "field '_bestFielderTeamName'", TextView.class);
    // These text views hold the tournament's dates and descriptive details, each found and
    // type-checked the same way.
    target._regDate = Utils.findRequiredViewAsType(source, R.id.regDate, "field '_regDate'", TextView.class);
    target._startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field '_startDate'", TextView.class);
    target._endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field '_endDate'", TextView.class);
    target._tournamentName = Utils.findRequiredViewAsType(source, R.id.tournamentName, "field '_tournamentName'", TextView.class);
    target._tournamentLocation = Utils.findRequiredViewAsType(source, R.id.tournamentLocation, "field '_tournamentLocation'", TextView.class);
    target._ttOrganiserName = Utils.findRequiredViewAsType(source, R.id.ttOrganiserName, "field '_ttOrganiserName'", TextView.class);
    target._entryFees = Utils.findRequiredViewAsType(source, R.id.entryFees, "field '_entryFees'", TextView.class);
    target._prize = Utils.findRequiredViewAsType(source, R.id.prize, "field '_prize'", TextView.class);
    target._rules = Utils.findRequiredViewAsType(source, R.id.rules, "field '_rules'", TextView.class);
    target._description = Utils.findRequiredViewAsType(source, R.id.description, "field '_description'", TextView.class);
    target._tournamentLevel = Utils.findRequiredViewAsType(source, R.id.tournamentLevel, "field '_tournamentLevel'", TextView.class);
    target._tournamentType = Utils.findRequiredViewAsType(source, R.id.tournamentType, "field '_tournamentType'", TextView.class);
    // `iconLeft` and `text` are `CircleImageView` and `TextView` lookups like the rest. Nothing in
    // this class reads them back.
    target._winnerCardView = Utils.findRequiredViewAsType(source, R.id.winnerCardView, "field '_winnerCardView'", CardView.class);
    target._iconLeft = Utils.findRequiredViewAsType(source, R.id.iconLeft, "field '_iconLeft'", CircleImageView.class);
    target._text = Utils.findRequiredViewAsType(source, R.id.text, "field '_text'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
