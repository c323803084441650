// Generated code from Butter Knife. Do not modify!
package com.caltazo.ssp;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds DCreateFixtureActivity's views to its fields and wires four of them to its handlers, and
 * unbind() undoes both. The view fields below keep only the views that got a listener, so that
 * unbind can detach exactly those.
 */
public class DCreateFixtureActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a second unbind call detects that null.
   */
  private DCreateFixtureActivity target;

  /**
   * Each of these four fields holds a view that received a listener, so unbind can remove that
   * listener. Views that are only assigned to activity fields are not kept here.
   */
  private View view7f0a0c7b;

  private View view7f0a0c7a;

  private View view7f0a0aa6;

  private View view7f0a0c7d;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   * Call it after setContentView, or the first required view is missing and binding throws.
   */
  @UiThread
  public DCreateFixtureActivity_ViewBinding(DCreateFixtureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up under source in the order below. The first id that is absent, or whose
   * view has the wrong class, throws IllegalStateException naming the field in the quoted text.
   * Fields after it are left unassigned.
   */
  @UiThread
  public DCreateFixtureActivity_ViewBinding(final DCreateFixtureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and a checked cast in one step. The quoted
    // description is used only in the error message.
    target._radioGroupTournamentType = Utils.findRequiredViewAsType(source, R.id.radio_group_tournament_type, "field '_radioGroupTournamentType'", RadioGroup.class);
    // Views that also get a listener are fetched untyped first. That one instance is then stored
    // both in the typed activity field and in a tracking field for unbind.
    view = Utils.findRequiredView(source, R.id.tournament_knockout, "field '_tournament_knockout' and method 'onTournamentTypeChanged'");
    target._tournament_knockout = Utils.castView(view, R.id.tournament_knockout, "field '_tournament_knockout'", RadioButton.class);
    view7f0a0c7b = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The listener fires on both check and uncheck and drops the boolean. Switching between
        // the two radio buttons therefore calls onTournamentTypeChanged once for each button, and
        // the handler must read isChecked itself. castParam throws IllegalStateException if the
        // button is not a RadioButton.
        target.onTournamentTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onTournamentTypeChanged", 0, RadioButton.class));
      }
    });
    // Wired exactly like the knockout button, so both tournament types share one handler. The
    // handler tells them apart by the button it is given.
    view = Utils.findRequiredView(source, R.id.tournament_Pool_based_knockout, "field '_tournament_Pool_based_knockout' and method 'onTournamentTypeChanged'");
    target._tournament_Pool_based_knockout = Utils.castView(view, R.id.tournament_Pool_based_knockout, "field '_tournament_Pool_based_knockout'", RadioButton.class);
    view7f0a0c7a = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTournamentTypeChanged(Utils.castParam(p0, "onCheckedChanged", 0, "onTournamentTypeChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field '_save' and method 'submitFixture'");
    target._save = Utils.castView(view, R.id.save, "field '_save'", CardView.class);
    view7f0a0aa6 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a re-enable posted to
    // the main thread runs. A fast double tap on save therefore reaches submitFixture once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFixture();
      }
    });
    // selectEntrants is called with no arguments, and the clicked view is discarded.
    view = Utils.findRequiredView(source, R.id.select_buddies_teams, "field '_selectBuddiesTeams' and method 'selectEntrants'");
    target._selectBuddiesTeams = Utils.castView(view, R.id.select_buddies_teams, "field '_selectBuddiesTeams'", Button.class);
    view7f0a0c7d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEntrants();
      }
    });
    // From here on, views are only assigned to fields and get no listener, so unbind just nulls
    // them.
    target._reShuffle = Utils.findRequiredViewAsType(source, R.id.re_shuffle, "field '_reShuffle'", RelativeLayout.class);
    target._tournamentType_rl = Utils.findRequiredViewAsType(source, R.id.tournamentType_rl, "field '_tournamentType_rl'", RelativeLayout.class);
    target._semifinal_ll = Utils.findRequiredViewAsType(source, R.id.semifinal_ll, "field '_semifinal_ll'", LinearLayout.class);
    target._semifinal1_ll = Utils.findRequiredViewAsType(source, R.id.semifinal1_ll, "field '_semifinal1_ll'", LinearLayout.class);
    // The class checked here is LinearLayout, so the layout element with this id must be a
    // LinearLayout or a subclass of it.
    target._semifinal2_rl = Utils.findRequiredViewAsType(source, R.id.semifinal2_rl, "field '_semifinal2_rl'", LinearLayout.class);
    // These four name fields are bound to the other_3rd_4th ids. When renaming, change the layout
    // ids and the ids here together.
    target._semiTeam1Name = Utils.findRequiredViewAsType(source, R.id.other_3rd_4th_team1_name, "field '_semiTeam1Name'", TextView.class);
    target._semiTeam2Name = Utils.findRequiredViewAsType(source, R.id.other_3rd_4th_team2_name, "field '_semiTeam2Name'", TextView.class);
    target._semiTeam3Name = Utils.findRequiredViewAsType(source, R.id.other_3rd_4th_team3_name, "field '_semiTeam3Name'", TextView.class);
    target._semiTeam4Name = Utils.findRequiredViewAsType(source, R.id.other_3rd_4th_team4_name, "field '_semiTeam4Name'", TextView.class);
    target._final_rl = Utils.findRequiredViewAsType(source, R.id.final_rl, "field '_final_rl'", LinearLayout.class);
    target._finalTeam1Name = Utils.findRequiredViewAsType(source, R.id.final_1st_2nd_team1_name, "field '_finalTeam1Name'", TextView.class);
    target._finalTeam2Name = Utils.findRequiredViewAsType(source, R.id.final_1st_2nd_team2_name, "field '_finalTeam2Name'", TextView.class);
    // The cast accepts CircleImageView or a subclass, and any other image view throws.
    target._finalTeam1Icon = Utils.findRequiredViewAsType(source, R.id.final_1st_2nd_team1_icon, "field '_finalTeam1Icon'", CircleImageView.class);
    target._finalTeam2Icon = Utils.findRequiredViewAsType(source, R.id.final_1st_2nd_team2_icon, "field '_finalTeam2Icon'", CircleImageView.class);
    target._team1Icon = Utils.findRequiredViewAsType(source, R.id.team1_icon, "field '_team1Icon'", CircleImageView.class);
    target._team2Icon = Utils.findRequiredViewAsType(source, R.id.team2_icon, "field '_team2Icon'", CircleImageView.class);
    target._team3Icon = Utils.findRequiredViewAsType(source, R.id.team3_icon, "field '_team3Icon'", CircleImageView.class);
    target._team4Icon = Utils.findRequiredViewAsType(source, R.id.team4_icon, "field '_team4Icon'", CircleImageView.class);
    target._poolLabel1 = Utils.findRequiredViewAsType(source, R.id.pool_label_tv1, "field '_poolLabel1'", TextView.class);
    target._poolLabel2 = Utils.findRequiredViewAsType(source, R.id.pool_label_tv2, "field '_poolLabel2'", TextView.class);
    target._poolLabel3 = Utils.findRequiredViewAsType(source, R.id.pool_label_tv3, "field '_poolLabel3'", TextView.class);
    target._poolLabel4 = Utils.findRequiredViewAsType(source, R.id.pool_label_tv4, "field '_poolLabel4'", TextView.class);
    target._semifinal = Utils.findRequiredViewAsType(source, R.id.semifinal_tv, "field '_semifinal'", TextView.class);
    target._finalMatch = Utils.findRequiredViewAsType(source, R.id.final_tv, "field '_finalMatch'", TextView.class);
    // The three date-time fields require EditText, while the venue fields below only require
    // TextView.
    target._matchDateTimeSemi1 = Utils.findRequiredViewAsType(source, R.id.semi_1_match_dt_value, "field '_matchDateTimeSemi1'", EditText.class);
    target._matchDateTimeSemi2 = Utils.findRequiredViewAsType(source, R.id.semi_2_match_dt_value, "field '_matchDateTimeSemi2'", EditText.class);
    target._matchDateTimeFinal = Utils.findRequiredViewAsType(source, R.id.final_match_dt_value, "field '_matchDateTimeFinal'", EditText.class);
    target._semi1MatchVenue = Utils.findRequiredViewAsType(source, R.id.semi_1_venue_value, "field '_semi1MatchVenue'", TextView.class);
    target._semi2MatchVenue = Utils.findRequiredViewAsType(source, R.id.semi_2_venue_value, "field '_semi2MatchVenue'", TextView.class);
    target._finalMatchVenue = Utils.findRequiredViewAsType(source, R.id.final_venue_value, "field '_finalMatchVenue'", TextView.class);

    // Resources are taken from the root view's context, not passed in by the caller.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string resource is copied into the activity's apiKey once, at bind time.
    target.apiKey = res.getString(R.string.place_api_key);
  }

  @Override
  @CallSuper
  public void unbind() {
    DCreateFixtureActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding no longer refers to the activity even while the
    // remaining fields are being nulled.
    this.target = null;

    // Each field assigned in the constructor is nulled, so the activity keeps no view references
    // after unbind.
    target._radioGroupTournamentType = null;
    target._tournament_knockout = null;
    target._tournament_Pool_based_knockout = null;
    target._save = null;
    target._selectBuddiesTeams = null;
    target._reShuffle = null;
    target._tournamentType_rl = null;
    target._semifinal_ll = null;
    target._semifinal1_ll = null;
    target._semifinal2_rl = null;
    target._semiTeam1Name = null;
    target._semiTeam2Name = null;
    target._semiTeam3Name = null;
    target._semiTeam4Name = null;
    target._final_rl = null;
    target._finalTeam1Name = null;
    target._finalTeam2Name = null;
    target._finalTeam1Icon = null;
    target._finalTeam2Icon = null;
    target._team1Icon = null;
    target._team2Icon = null;
    target._team3Icon = null;
    target._team4Icon = null;
    target._poolLabel1 = null;
    target._poolLabel2 = null;
    target._poolLabel3 = null;
    target._poolLabel4 = null;
    target._semifinal = null;
    target._finalMatch = null;
    target._matchDateTimeSemi1 = null;
    target._matchDateTimeSemi2 = null;
    target._matchDateTimeFinal = null;
    target._semi1MatchVenue = null;
    target._semi2MatchVenue = null;
    target._finalMatchVenue = null;

    ((CompoundButton) view7f0a0c7b).setOnCheckedChangeListener(null);
    view7f0a0c7b = null;
    ((CompoundButton) view7f0a0c7a).setOnCheckedChangeListener(null);
    view7f0a0c7a = null;
    // Each tracked view's listener is removed before the reference is dropped. The anonymous
    // listeners capture target, so leaving them attached would keep the activity reachable from
    // these views.
    view7f0a0aa6.setOnClickListener(null);
    view7f0a0aa6 = null;
    view7f0a0c7d.setOnClickListener(null);
    view7f0a0c7d = null;
  }
}
