/*
 * Wires InfoFragment to its inflated layout: each target field is looked up by resource id and
 * cast to its declared view type. A missing view or wrong type fails with the given field
 * description. Four award buttons get debounced click listeners. Each calls target.showSelection
 * with a key ("mos", "batsman", "bowler" or "fielder"), but only when the list behind that award
 * holds more than one entry. The clicked button views are also kept in public fields of this
 * object.
 */
package com.caltazo.ssp.fragments.tournament;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InfoFragment_ViewBinding implements Unbinder {

    /**
     * Must be given the root of the inflated InfoFragment layout. Every field is assigned here, in
     * one pass, before the constructor returns.
     */
    public InfoFragment_ViewBinding(final InfoFragment target, View view) {

        target._awardDistribution_card = Utils.findRequiredViewAsType(view, R.id.awardDistribution_card, "field '_awardDistribution_card'", CardView.class);

        // The button is found as a plain View first, so the same instance can be cast into the
        // target field, kept here and given the click listener.
        View view2 = Utils.findRequiredView(view, R.id.manOdTheSeriesBtn, "field '_manOdTheSeriesBtn' and method 'declareManOfTheSeries'");
        target._manOdTheSeriesBtn = Utils.castView(view2, R.id.manOdTheSeriesBtn, "field '_manOdTheSeriesBtn'", TextView.class);
        manOfTheSeriesBtnView = view2;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // click has finished being handled.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View  v) {
                // With zero or one batting entries the click does nothing. With two or more, for
                // example two, the selection opens with key "mos". The list must be non-null when
                // the button is clicked.
                if (target.battings.size()>1) {
                    target.showSelection("mos");
                }
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.bestBatsmanBtn, "field '_bestBatsmanBtn' and method 'declareBestBatsman'");
        target._bestBatsmanBtn = Utils.castView(view3, R.id.bestBatsmanBtn, "field '_bestBatsmanBtn'", TextView.class);
        bestBatsmanBtnView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View  v) {
                // Best batsman is gated on the same batting list as man of the series.
                if (target.battings.size()>1) {
                    target.showSelection("batsman");
                }
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.bestBowlerBtn, "field '_bestBowlerBtn' and method 'declareBestBowler'");
        target._bestBowlerBtn = Utils.castView(view4, R.id.bestBowlerBtn, "field '_bestBowlerBtn'", TextView.class);
        bestBowlerBtnView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View  v) {
                // Best bowler is gated on the bowling list instead, with the same rule of more
                // than one entry.
                if (target.bowlings.size()>1) {
                    target.showSelection("bowler");
                }
            }
        });

        View view5 = Utils.findRequiredView(view, R.id.bestFielderBtn, "field '_bestFielderBtn' and method 'declareBestFielder'");
        target._bestFielderBtn = Utils.castView(view5, R.id.bestFielderBtn, "field '_bestFielderBtn'", TextView.class);
        bestFielderBtnView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View  v) {
                // Best fielder is gated on the fallback user list, with the same rule of more than
                // one entry.
                if (target.fallbackUsers.size()>1) {
                    target.showSelection("fielder");
                }
            }
        });

        // The remaining lookups have no listener. Each view's class in the layout must match the
        // type named here (LinearLayout, CardView, CircleImageView or TextView), or the cast fails
        // at bind time.
        target._awardWinner_ll1 = Utils.findRequiredViewAsType(view, R.id.awardWinner_ll1, "field '_awardWinner_ll1'", LinearLayout.class);
        target._mosWinner_card  = Utils.findRequiredViewAsType(view, R.id.mosWinner_card,  "field '_mosWinner_card'", CardView.class);
        target._mosIcon         = Utils.findRequiredViewAsType(view, R.id.mosIcon,         "field '_mosIcon'", CircleImageView.class);
        target._mosName         = Utils.findRequiredViewAsType(view, R.id.mosName,         "field '_mosName'", TextView.class);
        target._mosTeamName     = Utils.findRequiredViewAsType(view, R.id.mosTeamName,     "field '_mosTeamName'", TextView.class);

        target._bestBatsmanWinner_card = Utils.findRequiredViewAsType(view, R.id.bestBatsmanWinner_card, "field '_bestBatsmanWinner_card'", CardView.class);
        target._bestBatsmanIcon        = Utils.findRequiredViewAsType(view, R.id.bestBatsmanIcon,        "field '_bestBatsmanIcon'", CircleImageView.class);
        target._bestBatsmanName        = Utils.findRequiredViewAsType(view, R.id.bestBatsmanName,        "field '_bestBatsmanName'", TextView.class);
        target._bestBatsmanTeamName    = Utils.findRequiredViewAsType(view, R.id.bestBatsmanTeamName,    "field '_bestBatsmanTeamName'", TextView.class);

        target._awardWinner_ll2        = Utils.findRequiredViewAsType(view, R.id.awardWinner_ll2,        "field '_awardWinner_ll2'", LinearLayout.class);

        target._bestBowlerWinner_card = Utils.findRequiredViewAsType(view, R.id.bestBowlerWinner_card, "field '_bestBowlerWinner_card'", CardView.class);
        target._bestBowlerIcon        = Utils.findRequiredViewAsType(view, R.id.bestBowlerIcon,        "field '_bestBowlerIcon'", CircleImageView.class);
        target._bestBowlerName        = Utils.findRequiredViewAsType(view, R.id.bestBowlerName,        "field '_bestBowlerName'", TextView.class);
        target._bestBowlerTeamName    = Utils.findRequiredViewAsType(view, R.id.bestBowlerTeamName,    "field '_bestBowlerTeamName'", TextView.class);

        target._bestFielderWinner_card = Utils.findRequiredViewAsType(view, R.id.bestFielderWinner_card, "field '_bestFielderWinner_card'", CardView.class);
        target._bestFielderIcon        = Utils.findRequiredViewAsType(view, R.id.bestFielderIcon,        "field '_bestFielderIcon'", CircleImageView.class);
        target._bestFielderName        = Utils.findRequiredViewAsType(view, R.id.bestFielderName,        "field '_bestFielderName'", TextView.class);
        target._bestFielderTeamName    = Utils.findRequiredViewAsType(view, R.id.bestFielderTeamName,    "field '_bestFielderTeamName'", TextView.class);

        target._regDate           = Utils.findRequiredViewAsType(view, R.id.regDate,           "field '_regDate'", TextView.class);
        target._startDate         = Utils.findRequiredViewAsType(view, R.id.startDate,         "field '_startDate'", TextView.class);
        target._endDate           = Utils.findRequiredViewAsType(view, R.id.endDate,           "field '_endDate'", TextView.class);
        target._tournamentName    = Utils.findRequiredViewAsType(view, R.id.tournamentName,    "field '_tournamentName'", TextView.class);
        target._tournamentLocation= Utils.findRequiredViewAsType(view, R.id.tournamentLocation, "field '_tournamentLocation'", TextView.class);
        target._ttOrganiserName   = Utils.findRequiredViewAsType(view, R.id.ttOrganiserName,   "field '_ttOrganiserName'", TextView.class);
        target._entryFees         = Utils.findRequiredViewAsType(view, R.id.entryFees,         "field '_entryFees'", TextView.class);
        target._prize             = Utils.findRequiredViewAsType(view, R.id.prize,             "field '_prize'", TextView.class);
        target._rules             = Utils.findRequiredViewAsType(view, R.id.rules,             "field '_rules'", TextView.class);
        target._description       = Utils.findRequiredViewAsType(view, R.id.description,       "field '_description'", TextView.class);
        target._tournamentLevel   = Utils.findRequiredViewAsType(view, R.id.tournamentLevel,   "field '_tournamentLevel'", TextView.class);
        target._tournamentType    = Utils.findRequiredViewAsType(view, R.id.tournamentType,    "field '_tournamentType'", TextView.class);

        // The winner card and its icon and text are bound last, in the same required-and-cast way
        // as the fields above.
        target._winnerCardView    = Utils.findRequiredViewAsType(view, R.id.winnerCardView,   "field '_winnerCardView'", CardView.class);
        target._iconLeft          = Utils.findRequiredViewAsType(view, R.id.iconLeft,         "field '_iconLeft'", CircleImageView.class);
        target._text              = Utils.findRequiredViewAsType(view, R.id.text,             "field '_text'" , TextView.class);
    }


    /**
     * These hold the four award button views set in the constructor, each the same instance that
     * carries the click listener.
     */
    public View manOfTheSeriesBtnView, bestFielderBtnView, bestBowlerBtnView, bestBatsmanBtnView;

  @Override
  public void unbind() {
  }
}
