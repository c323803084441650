/*
 * Shows a sports page's tournaments. onCreate sets up the list and reads pageId, and onResume
 * posts that id to fetch the tournaments, passing the reply to AllPageTournamentCallback. onCreate
 * sets no adapter, so the list stays empty until adapter is built, for instance as a
 * TournamentsAdapter, and attached. showError swaps the list for the error layout. A row opens the
 * tournament's profile when it has an id.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.tournaments.Tournaments;

import java.util.ArrayList;
import java.util.List;

import app.api.client.ApiClient;
import app.base.BaseActivity;
import app.callbacks.AllPageTournamentCallback;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All tournaments of a sports page ("pageId"), the list screen beside AllPageChallengeActivity;
 * AllPageTournamentCallback fills it from pages/get-tournaments.
 */
public class AllPageTournamentActivity extends BaseActivity {

    /**
     * The list and error views keep their broadcast-named ids and fields, but here they hold
     * tournaments.
     */
    public RecyclerView _broadcastRecyclerView;
    public RelativeLayout _broadcastError_rl;
    public TextView _errorText;
    public RecyclerView.Adapter adapter;
    public List<Tournaments> tournaments = new ArrayList<>();
    public String pageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_page_tournament);
        _broadcastRecyclerView = findViewById(R.id.broadcastRecyclerView);
        _broadcastError_rl = findViewById(R.id.broadcastError_rl);
        _errorText = findViewById(R.id.errorText);
        findViewById(R.id.backArrow).setOnClickListener(v -> finish());
        _broadcastRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageId = bundle.getString("pageId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, like the page's challenge list.
        if (pageId != null) {
            // The request body has the form {"data": {pageId}} with no paging, so the whole list
            // comes in one reply. A missing pageId sends nothing.
            JsonObject data = new JsonObject();
            data.addProperty("pageId", pageId);
            JsonObject request = new JsonObject();
            request.add("data", data);
            ApiClient.create(ApiService.class).getPageTournaments(request).enqueue(new ResponseForwarder(new AllPageTournamentCallback(this)));
        }
    }

    /**
     * Unlike the teams screen, this leaves _errorText's visibility as the layout sets it and only
     * changes its text.
     */
    public static void showError(final AllPageTournamentActivity activity) {
        activity._broadcastRecyclerView.setVisibility(View.GONE);
        activity._broadcastError_rl.setVisibility(View.VISIBLE);
        activity._errorText.setText("No tournaments found!");
    }

    public class TournamentsAdapter extends RecyclerView.Adapter<TournamentsAdapter.TournamentViewHolder> {
        public List<Tournaments> tournaments;

        public TournamentsAdapter(List<Tournaments> tournaments) {
            this.tournaments = tournaments;
        }

        @Override
        public TournamentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows reuse the team item layout, which is why the holder's fields carry team names.
            return new TournamentViewHolder(UiHelper.inflateViewWithAttach(parent, R.layout.page_profile_team_view_item, parent, false));
        }

        @Override
        public void onBindViewHolder(TournamentViewHolder holder, int position) {
            Tournaments tournament = tournaments.get(position);
            holder.teamName.setText(AppUtils.capitalizeWords(tournament.getTournamentName()));
            // A null or empty icon shows the default tournament drawable directly. Otherwise that
            // drawable is the placeholder while Glide loads.
            if (tournament.getTournamentIcon() != null && !tournament.getTournamentIcon().isEmpty()) {
                Glide.with(context).load(tournament.getTournamentIcon()).placeholder(R.drawable.tournament_round_icon).into(holder.teamPhoto);
            } else {
                holder.teamPhoto.setImageResource(R.drawable.tournament_round_icon);
            }
            holder.teamLayout.setOnClickListener(v -> holder.openTournament(tournament, v));
        }

        @Override
        public int getItemCount() {
            return tournaments.size();
        }

        public class TournamentViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView teamPhoto;
            public TextView teamName;
            public RelativeLayout teamLayout;

            public TournamentViewHolder(View view) {
                super(view);
                teamLayout = view.findViewById(R.id.teamLayout);
                teamPhoto = view.findViewById(R.id.teamPhoto);
                teamName = view.findViewById(R.id.teamName);
            }

            public void openTournament(Tournaments tournament, View view) {
                // A tournament without an id opens nothing when its row is tapped.
                if (tournament.getTournamentId() != null) {
                    Intent intent = new Intent(AllPageTournamentActivity.this, TournamentProfileActivity.class);
                    intent.putExtra("tournamentId", tournament.getTournamentId());
                    startActivity(intent);
                }
            }
        }
    }
}
