/*
 * Shows a demo marathon-style tournament as a two-column grid of score cards, one per participant.
 * onCreateView reads the tournament and users from the arguments and requests the tournament match
 * through SportsApiCalls with a Tt5ScoreCallback. Each onResume also requests the tournament
 * schedule with a Tt5CompletedCallback. Both callbacks receive this fragment, whose public
 * score-card and adapter fields are left open to them. ScoreCardAdapter matches each card to a
 * user and shows its rank and its time or a disqualified mark, and tapping any part of a card
 * opens the score activity through openScoreView.
 */
package com.caltazo.ssp.fragments.tournament.demos;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.tt5.MarathonScoreCard;
import com.caltazo.ssp.models.scores.tt5.TT5ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.view.DViewTT5ScoreActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import app.base.AccountFragment;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.network.callbacks.SportsApiCalls;
import app.tournament.callbacks.Tt5CompletedCallback;
import app.tournament.callbacks.Tt5ScoreCallback;
import app.ui.util.UiHelper;

import java.util.List;

public class DTT5Fragment extends AccountFragment {


  @BindView(R.id.tt5RecycleView)
  public RecyclerView _tt5RecycleView;

  public Tournaments tournament;
  public RecyclerView.Adapter adapter;

  /**
   * Neither score field is assigned in this class; they are public for the callbacks given this
   * fragment.
   */
  public TT5ScoreCard scoreCard;
  public List<MarathonScoreCard> marathonScoreCards;
  public List<User> users;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tournament_dtt5, container, false);
    ButterKnife.bind(this, view);

    // Uses the logged-in user's contact number when there is a current user, falling back to the
    // stored device id.
    String deviceId = prefs.getPreferences().getString("deviceId", null);
    String contactNumber = currentUser != null ? currentUser.getContactNo() : deviceId;

    _tt5RecycleView.setHasFixedSize(true);
    // Cards sit two per row, with 12 units of spacing from SpacingItemDecoration.
    _tt5RecycleView.setLayoutManager(new GridLayoutManager(context, 2));
    _tt5RecycleView.addItemDecoration(new SpacingItemDecoration(12));

    if (getArguments() != null) {
      final Bundle arguments = getArguments();
      this.tournament = (Tournaments) arguments.getSerializable("tournament");
      String s = arguments.getString("users");
      this.users =
          new Gson().fromJson(s, new TypeToken<List<User>>() {
          }.getType());
      s = arguments.getString("teams");
      List<Team> teams =
          new Gson().fromJson(s, new TypeToken<List<Team>>() {
          }.getType());
      String tournamentId = tournament.getTournamentId();
      // Passes the tournament id in both id parameters.
      SportsApiCalls.fetchTournamentMatch(tournamentId,
          tournament.getTournamentId(),
          new Tt5ScoreCallback(this));
    }
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including the first one after onCreateView, so returning from the
    // score activity requests the schedule again.
    SportsApiCalls.fetchTournamentSchedule(tournament.getTournamentId(),
        new Tt5CompletedCallback(this));
  }

  public class ScoreCardAdapter extends RecyclerView.Adapter {

    public List<MarathonScoreCard> data;

    public ScoreCardAdapter(List<MarathonScoreCard> data) {
      this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = UiHelper.inflateViewNoAttach(parent, R.layout.tt5_score_view, null);
      return new ScoreCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
      ScoreCardViewHolder holder = (ScoreCardViewHolder) h;

      // Cards are listed in the order given, and the row number shown is the position, not a value
      // from the card.
      MarathonScoreCard card = data.get(position);
      String userId = card.getUserId();
      User user = null;
      // Cards are matched to users by contact number. An unmatched card has its name and picture
      // cleared.
      if (users != null && !users.isEmpty())
        for (User u : users)
          if (u.getContactNo().equals(userId)) {
            user = u;
            break;
          }

      if (user != null) {
        // A null name or an empty picture selects a gender avatar, where "Male" in any case is
        // male and anything else female; otherwise Glide loads the picture.
        String name = UiHelper.showUserNameAndPic(user, holder.nameView);
        if (name == null || TextUtils.isEmpty(user.getProfilePic()))
          if (user.getGender().equalsIgnoreCase("Male"))
            holder.profilePic.setImageResource(R.drawable.male_profile_avator_black_24dp);
          else
            holder.profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
        else
          Glide.with(context.getApplicationContext())
              .load(user.getProfilePic())
              .into(holder.profilePic);
      } else {
        holder.nameView.setText("");
        // Clearing the Glide request stops an earlier load into this recycled view from landing
        // after the image is reset.
        Glide.with(context.getApplicationContext()).clear(holder.profilePic);
        holder.profilePic.setImageDrawable(null);
      }

      holder.viewScoreView.setVisibility(View.VISIBLE);
      // Positions are zero-based, so the first card shows 1.
      holder.viewScoreView.setText(String.valueOf(position + 1));
      holder.scorePicker.setVisibility(View.VISIBLE);
      if (card.isDisqualified()) {
        holder.scorePicker.setText("Disqualified");
        holder.scorePicker.setTextColor(getResources().getColor(R.color.googleLogoRed));
      } else {
        // A value of Long.MAX_VALUE is shown as a zeroed time instead of being formatted as a
        // duration.
        if (card.getPoints() == Long.MAX_VALUE)
          holder.scorePicker.setText("00.00.00.000");
        else
          holder.scorePicker.setText(String.valueOf(AppUtils.formatDuration(card.getPoints())));
      }

      // Every clickable part of the card leads to the same score screen for the whole tournament.
      holder.nameView.setOnClickListener(view -> openScoreView());
      holder.scorePicker.setOnClickListener(view -> openScoreView());
      holder.cardLayout.setOnClickListener(view -> openScoreView());
      holder.profilePic.setOnClickListener(view -> openScoreView());
      holder.scorePicker.setOnClickListener(view -> openScoreView());
    }

    @Override
    public int getItemCount() {
      return data.size();
    }

    public class ScoreCardViewHolder extends RecyclerView.ViewHolder {

      public TextView nameView;
      public TextView viewScoreView;
      public TextView scorePicker;
      public RelativeLayout cardLayout;
      public CircleImageView profilePic;

      public ScoreCardViewHolder(View v) {
        super(v);
        this.nameView = v.findViewById(R.id.name);
        this.viewScoreView = v.findViewById(R.id.viewScore);
        this.scorePicker = v.findViewById(R.id.scorePicker);
        this.cardLayout = v.findViewById(R.id.tt5ViewRl);
        this.profilePic = v.findViewById(R.id.profilePic);
      }
    }
  }

  /**
   * Starts DViewTT5ScoreActivity with only the tournament id as the "tournamentId" extra.
   */
  public void openScoreView() {
    Intent viewScoreIntent = new Intent(context, DViewTT5ScoreActivity.class);
    viewScoreIntent.putExtra("tournamentId", tournament.getTournamentId());
    startActivity(viewScoreIntent);
  }
}
