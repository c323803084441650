/*
 * Lists a sports page's teams in pages of pageSize. loadPage posts the page id with nextPage as
 * the index and hands the reply to the given listener. The scroll listener asks for the next page
 * only when scrolling down with the last row in view. While a page is on its way, a null entry at
 * the end of the adapter's list serves both as the loading row and as the sign that a request is
 * in flight. Reply handlers must create adapter, drop the loading row, advance nextPage and set
 * loading when no pages remain. Until then, no further page is asked for.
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
import com.caltazo.ssp.models.teams.Team;

import java.util.ArrayList;
import java.util.List;

import app.api.client.ApiClient;
import app.base.BaseActivity;
import app.callbacks.AllPageTeamsCallback;
import app.callbacks.TeamsPageCallback;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All teams of a sports page ("pageId"), a page of pageSize at a time: TeamsPageCallback shows the
 * first page, AllPageTeamsCallback appends the next ones while the list is scrolled to its end
 * (a null row stands at the end while a page is on its way). loading becomes true once the last
 * page has come.
 */
public class AllPageTeamsActivity extends BaseActivity {

    public RecyclerView _teamRecyclerView;
    public RelativeLayout _errorLayout;
    public TextView _errorText;
    public LinearLayoutManager layoutManager;
    public TeamsAdapter adapter;
    public List<Team> teams = new ArrayList<>();
    public String pageId;
    /**
     * nextPage is sent as the index of each request. Nothing in this class advances it.
     */
    public int nextPage = 0;
    public int pageSize = 20;
    /**
     * Once true, scrolling never starts another request.
     */
    public boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_page_teams);
        _teamRecyclerView = findViewById(R.id.teamRecyclerView);
        _errorLayout = findViewById(R.id.errorLayout);
        _errorText = findViewById(R.id.errorText);
        findViewById(R.id.backArrow).setOnClickListener(v -> finish());
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        _teamRecyclerView.setLayoutManager(layoutManager);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageId = bundle.getString("pageId");
        }
        _teamRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 leaves out upward scrolls and zero-offset calls. A null adapter means the
                // first page has not been shown yet. A null last item means a request is already
                // running. Example: with 20 teams and row 19 in view, 19 >= 20 - 1 holds and the
                // next page is asked for.
                if (dy > 0 && !loading && adapter != null && !adapter.teams.isEmpty()
                        && adapter.teams.get(adapter.teams.size() - 1) != null
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    // The loading row goes in before the request, so the next scroll event sees a
                    // null last item and does not ask again.
                    adapter.addLoadingItem();
                    loadPage(new AllPageTeamsCallback(AllPageTeamsActivity.this));
                }
            }
        });
        // The first page is requested with nextPage still 0.
        loadPage(new TeamsPageCallback(this));
    }

    /** teams/get-page-teams {pageId, index, itemsPerIndex}; index is nextPage. */
    public void loadPage(ResponseListener listener) {
        // The request body has the form {"data": {pageId, index, itemsPerIndex}}.
        JsonObject data = new JsonObject();
        data.addProperty("pageId", pageId);
        data.addProperty("index", nextPage);
        data.addProperty("itemsPerIndex", pageSize);
        JsonObject body = new JsonObject();
        body.add("data", data);
        ApiClient.create(ApiService.class).getPageTeams(body).enqueue(new ResponseForwarder(listener));
    }

    public void showList() {
        _teamRecyclerView.setVisibility(View.VISIBLE);
        _errorLayout.setVisibility(View.GONE);
        _errorText.setVisibility(View.GONE);
    }

    /**
     * This is static and takes the activity explicitly, so callers that hold only a reference can
     * switch the screen to its error state.
     */
    public static void showError(final AllPageTeamsActivity activity) {
        activity._teamRecyclerView.setVisibility(View.GONE);
        activity._errorLayout.setVisibility(View.VISIBLE);
        activity._errorText.setVisibility(View.VISIBLE);
        activity._errorText.setText("No teams found!");
    }

    /** A null item is the loading row at the end of the list. */
    public class TeamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Team> teams;

        public TeamsAdapter(List<Team> teams) {
            this.teams = teams;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the loading row and type 1 a team; onCreateViewHolder relies on these
            // values.
            return teams.get(position) == null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // The loading row binds no data, so an empty anonymous subclass is enough to
                // satisfy the abstract ViewHolder.
                return new RecyclerView.ViewHolder(UiHelper.inflateViewWithAttach(parent, R.layout.progress_item, parent, false)) { };
            }
            return new TeamViewHolder(UiHelper.inflateViewWithAttach(parent, R.layout.page_profile_team_view_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The loading row has nothing to bind. Returning here also keeps a null team from
            // being read.
            if (!(holder instanceof TeamViewHolder)) {
                return;
            }
            TeamViewHolder teamHolder = (TeamViewHolder) holder;
            Team team = teams.get(position);
            teamHolder.teamName.setText(AppUtils.capitalizeWords(team.getTeamName()));
            // A null or empty icon shows the default team drawable directly. Otherwise that
            // drawable is the placeholder while Glide loads the icon.
            if (team.getTeamIcon() != null && !team.getTeamIcon().isEmpty()) {
                Glide.with(context).load(team.getTeamIcon()).placeholder(R.drawable.team_icon_white_24dp).into(teamHolder.teamPhoto);
            } else {
                teamHolder.teamPhoto.setImageResource(R.drawable.team_icon_white_24dp);
            }
            // The listener is reset on each bind, so a recycled row opens the team it currently
            // shows.
            teamHolder.teamLayout.setOnClickListener(v -> teamHolder.openTeam(team, v));
        }

        @Override
        public int getItemCount() {
            return teams.size();
        }

        public void addLoadingItem() {
            teams.add(null);
            // Only the new last position is announced, so rows already shown are not rebound.
            notifyItemInserted(teams.size() - 1);
        }

        public void removeLoadingItem() {
            // On an empty list the position is -1, so nothing is removed. With no trailing null
            // the list is left alone, so extra calls do no harm.
            int position = teams.size() - 1;
            if (position >= 0 && teams.get(position) == null) {
                teams.remove(position);
                notifyItemRemoved(position);
            }
        }

        public class TeamViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView teamPhoto;
            public TextView teamName;
            public RelativeLayout teamLayout;

            public TeamViewHolder(View view) {
                super(view);
                teamLayout = view.findViewById(R.id.teamLayout);
                teamPhoto = view.findViewById(R.id.teamPhoto);
                teamName = view.findViewById(R.id.teamName);
            }

            public void openTeam(Team team, View view) {
                Intent intent = new Intent(context, TeamProfileActivity.class);
                // TeamProfileActivity receives only the team id under "teamId".
                intent.putExtra("teamId", team.getTeamId());
                startActivity(intent);
            }
        }
    }
}
