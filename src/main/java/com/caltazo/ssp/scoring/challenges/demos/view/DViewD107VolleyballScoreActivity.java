/*
 * Shows a volleyball score view for a challenge match while playing its broadcast, fixed to
 * portrait. onCreate binds the header and team views, makes empty user, team and round lists and a
 * horizontal RecyclerView, then reads matchId and challengeId from the launching intent. The match
 * id also becomes the inherited broadcastId, and a challenge id triggers removeChallengeMatch with
 * a DemoVolleyballScoreCallback holding this activity. RoundsAdapter turns each Rounds entry into
 * either a header row or a set row, reading the activity's leftTeamCard, rightTeamCard and teams
 * through getActivity and findTeamById.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d107.volleyball.D107VolleyballScoreCard;
import com.caltazo.ssp.models.scores.d107.volleyball.Rounds;
import com.caltazo.ssp.models.scores.d107.volleyball.VolleyballScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.broadcast.player.BroadcastPlayerActivity;
import app.network.callbacks.SportsApiCalls;
import app.scoring.callbacks2.DemoVolleyballScoreCallback;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DViewD107VolleyballScoreActivity extends BroadcastPlayerActivity {


	@BindView(R.id.headerLabel)
	public TextView _headerLabel;
	@BindView(R.id.teamNameLeft)
	public TextView _teamNameLeft;
	@BindView(R.id.teamLeftTotal)
	public TextView _teamLeftTotal;
	@BindView(R.id.teamLeftAction)
	public ImageView _teamLeftAction;
	@BindView(R.id.teamLeftActionLabel)
	public TextView _teamLeftActionLabel;
	@BindView(R.id.teamRightAction)
	public ImageView _teamRightAction;
	@BindView(R.id.teamRightActionLabel)
	public TextView _teamRightActionLabel;
	@BindView(R.id.teamNameRight)
	public TextView _teamNameRight;
	@BindView(R.id.teamRightTotal)
	public TextView _teamRightTotal;
	@BindView(R.id.volleyballRecycleView)
	public RecyclerView _volleyballRecycleView;
	
	/**
	 * Score state shared with the adapter: the header row reads leftTeamCard and rightTeamCard,
	 * and shows a side's team name only while that side's card is non-null.
	 */
	public D107VolleyballScoreCard scoreCard;
	public VolleyballScoreCard leftTeamCard;
	public VolleyballScoreCard rightTeamCard;
	public List<User> users;
	public List<Team> teams;
	public List<Rounds> rounds;
	public DViewD107VolleyballScoreActivity.RoundsAdapter roundsAdapter;
	public String challengeId;
	public String matchId;
	public String pendingMatchId;
	public ChallengeScore challengeScore;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
		setContentView(R.layout.activity_view_d107_volleyball_score);
		ButterKnife.bind(this);
		
		// Starting with empty lists lets findTeamById and the adapter run before any data is
		// filled in; findTeamById returns null on an empty team list.
		users = new ArrayList<>();
		teams = new ArrayList<>();
		rounds = new ArrayList<>();
		
		// Horizontal and not reversed, so entries lay out left to right in list order.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
		_volleyballRecycleView.setLayoutManager(layoutManager);
		_volleyballRecycleView.setHasFixedSize(true);
		
		if (getIntent() != null) {
			
			// Each extra is read only when present, so a missing extra leaves its field null.
			if (getIntent().getStringExtra("matchId") != null) {
				matchId = getIntent().getStringExtra("matchId");
				// The match id is copied into the inherited broadcastId.
				broadcastId = matchId;
			}
			
			if (getIntent().getStringExtra("challengeId") != null) {
				challengeId = getIntent().getStringExtra("challengeId");
			}
			
			// The remove call runs only with a challenge id; matchId may still be null here if its
			// extra was absent.
			if (((challengeId) != null)) {
				SportsApiCalls.removeChallengeMatch(matchId, challengeId, new DemoVolleyballScoreCallback(this));
			}
		}
	}
	
	/**
	 * Adapter over a list of Rounds; it keeps the list reference it is given, and the context
	 * argument is not stored.
	 */
	public class RoundsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		
		public List<Rounds> rounds;
		
		public RoundsAdapter(List<Rounds> rounds, final Context context) {
			this.rounds = rounds;
		}
		
		@Override
		public int getItemCount() {
			return rounds.size();
		}
		
		/**
		 * Type 1 marks a table-header entry and type 2 any other entry; onCreateViewHolder and
		 * onBindViewHolder switch on the same two numbers.
		 */
		@Override
		public int getItemViewType(int atPosition) {
			
			Rounds rounds = this.rounds.get(atPosition);
			if (rounds.isTableHeader()) {
				return 1;
			}
			else {
				return 2;
			}
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
			if (itemViewType == 1) {
				
				View view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_header_view, parent, false);
				return new HeaderViewHolder(view);
			}
			else if (itemViewType == 2) {
				
				View view = UiHelper.inflateViewWithAttach(parent, R.layout.squash_table_data_view, parent, false);
				return new DataViewHolder(view);
			}
			// getItemViewType only yields 1 or 2, so this null is not reached through this
			// adapter.
			return null;
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			
			Rounds data = rounds.get(position);
			
			switch (holder.getItemViewType()) {
				
				// Header row: a fixed label plus the two team names, each looked up by the team id
				// of the matching score card.
				case 1:
					
					HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
					headerHolder.headerLabelView.setText("Teams");
					if (getActivity().leftTeamCard != null) {
						UiHelper.showTeamName(getActivity().findTeamById(getActivity().leftTeamCard.getTeamId()), headerHolder.team1View);
					}
					if (getActivity().rightTeamCard != null) {
						Team rightTeam = getActivity().findTeamById(getActivity().rightTeamCard.getTeamId());
						if (rightTeam != null) UiHelper.showTeamName(rightTeam, headerHolder.team2View);
					}
					
					break;
				case 2:
					
					DataViewHolder dataHolder = (DataViewHolder) holder;
					// The label is given the adapter position, not a set counter; with a header at
					// position 0, the first set entry sits at position 1.
					UiHelper.showStringPlusInt("Set ", position, dataHolder.attemptView);
					UiHelper.showVolleyballChallengedByPoints(data, dataHolder.team1ScoreView);
					UiHelper.showVolleyballChallengedToPoints(data, dataHolder.team2ScoreView);
					
					// Action icons in set rows are hidden on every bind.
					dataHolder.teamLeftActionView.setVisibility(View.GONE);
					dataHolder.teamRightActionView.setVisibility(View.GONE);
					
					break;
			}
		}
		
		public class HeaderViewHolder extends RecyclerView.ViewHolder {
			
			public TextView headerLabelView;
			public TextView team1View;
			public TextView team2View;
			
			public HeaderViewHolder(final View itemView) {
				super(itemView);
				headerLabelView = (TextView) itemView.findViewById(R.id.headerLabel);
				team1View = (TextView) itemView.findViewById(R.id.team1);
				team2View = (TextView) itemView.findViewById(R.id.team2);
			}
		}
		
		public class DataViewHolder extends RecyclerView.ViewHolder {
			
			public TextView attemptView;
			public TextView team1ScoreView;
			public TextView team2ScoreView;
			public ImageView teamLeftActionView;
			public ImageView teamRightActionView;
			
			public DataViewHolder(final View itemView) {
				super(itemView);
				attemptView = (TextView) itemView.findViewById(R.id.attempt);
				team1ScoreView = (TextView) itemView.findViewById(R.id.team1Score);
				team2ScoreView = (TextView) itemView.findViewById(R.id.team2Score);
				teamLeftActionView = (ImageView) itemView.findViewById(R.id.teamLeftAction);
				teamRightActionView = (ImageView) itemView.findViewById(R.id.teamRightAction);
			}
		}

		/**
		 * Returns the enclosing activity so the adapter can read its team cards and call
		 * findTeamById.
		 */
		private DViewD107VolleyballScoreActivity getActivity() {
			return DViewD107VolleyballScoreActivity.this;
		}
	}
	
	/**
	 * Linear search by team id. Returns null when the list is empty or nothing matches; the left
	 * header passes that result straight to showTeamName.
	 */
	public Team findTeamById(final String id) {
		if (teams != null && !teams.isEmpty()) {
			for (Team user : teams) {
				// The first team whose id equals the argument wins if ids repeat; equals is called
				// on each team's id, so the argument itself may be null.
				if (user.getTeamId().equals(id)) {
					return user;
				}
			}
		}
		return null;
	}
	
	@Override
	public void onBackPressed() {
		// finish() follows the superclass back handling so the activity closes on back.
		super.onBackPressed();
		finish();
	}
}
