/*
 * Shows the current user's challenges in a swipe-to-refresh list, fetching them on a background
 * thread each time the fragment resumes or is pulled to refresh; results come back through
 * ChallengesLoadCallback. A popup filter maps a menu item to an action name and error icon, and
 * filterChallenges() builds a fresh ChallengesAdapter over the matching items or shows the error
 * view. The adapter binds each challenge JSON object to a row. Tapping a row either opens a picker
 * of applicants or teams whose choice is confirmed and sent through acceptChallenge(), or opens
 * the challenge's profile screen. The static accessors hand the fragment's context and
 * dialogHelper to the adapter and to helpers outside this class.
 */
package com.caltazo.ssp.fragments.dashboard.challenges;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.ChallengeProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.base.BaseFragment;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import app.dashboard.challenges.ChallengeAcceptCallback;
import app.dashboard.challenges.ChallengesLoadCallback;
import app.dashboard.challenges.ChallengeQrDialogListener;
import app.ui.search.TeamsSearchDialog;
import app.ui.search.UsersSearchDialog;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.dialog.DialogHelper;
import app.network.callbacks.SportsApiCalls;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import java.util.ArrayList;

public class ChallengesFragment extends BaseFragment {

  @BindView(R.id.errorIcon)
  public ImageView _errorIcon;
  @BindView(R.id.errorRl)
  public RelativeLayout _errorRl;
  @BindView(R.id.swipeRefreshLayout)
  public SwipeRefreshLayout _swipeRefreshLayout;
  /**
   * Replaced by a new adapter each time a filter is applied.
   */
  public RecyclerView.Adapter adapter;
  @BindView(R.id.filter)
  public ImageView filter;
  /**
   * Starts as an empty array in onCreateView and is what every filter reads from.
   */
  public JsonArray challenges;
  @BindView(R.id.recycleView)
  public RecyclerView recycleView;

  /**
   * Sends the status "accepted" for one participant, which is a user's contact number or a team id
   * depending on the caller.
   */
  public static void acceptChallenge(ChallengesFragment fragment, String challengeId, String participantId) {
    SportsApiCalls.updateChallengeEntry(challengeId, participantId, "accepted",
        new ChallengeAcceptCallback(fragment, challengeId));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Fetches again on every resume; AsyncTask.execute runs the request off the main thread on the
    // shared serial executor. Without a complete profile, no request is made and the error view is
    // shown.
    if (AppUtils.isProfileComplete(currentUser)) {
      AsyncTask.execute(() -> SportsApiCalls.fetchChallengeMatches(currentUser.getContactNo(),
          new ChallengesLoadCallback(this)));
    } else {
      showError();
    }
  }

  /**
   * "both" in any letter case shows the whole list; any other value keeps items whose "action"
   * matches it ignoring case, so "Thrown" keeps items with action "thrown". An empty result in
   * either case ends in showError().
   */
  public void filterChallenges(String action) {
    if (action.equalsIgnoreCase("both")) {
      if (challenges.size() > 0) {
        adapter = new ChallengesAdapter(challenges);
        adapter.notifyDataSetChanged();
        recycleView.setAdapter(adapter);
        recycleView.setVisibility(View.VISIBLE);
        _errorRl.setVisibility(View.GONE);
        return;
      }
    } else {
      JsonArray filtered = new JsonArray();
      if (challenges != null && challenges.size() > 0) {
        for (JsonElement element : challenges) {
          // Every element must be an object with a string "action", or Gson throws here.
          if (element.getAsJsonObject().get("action").getAsString().equalsIgnoreCase(action)) {
            filtered.add(element);
          }
        }
      }
      if (filtered.size() > 0) {
        adapter = new ChallengesAdapter(filtered);
        adapter.notifyDataSetChanged();
        recycleView.setAdapter(adapter);
        recycleView.setVisibility(View.VISIBLE);
        _errorRl.setVisibility(View.GONE);
        return;
      }
    }
    showError();
  }

  /**
   * The swipe-refresh handler, with the same profile gate and background fetch as onResume().
   */
  public void refreshChallenges() {
    if (AppUtils.isProfileComplete(currentUser)) {
      AsyncTask.execute(() -> SportsApiCalls.fetchChallengeMatches(currentUser.getContactNo(),
          new ChallengesLoadCallback(this)));
    } else {
      showError();
    }
  }

  /**
   * Stops the refresh spinner so that an empty or failed load does not leave it running, then
   * swaps the list for the error view.
   */
  public final void showError() {
    if (_swipeRefreshLayout.isRefreshing()) {
      _swipeRefreshLayout.setRefreshing(false);
    }
    recycleView.setVisibility(View.GONE);
    _errorRl.setVisibility(View.VISIBLE);
  }

  /**
   * This and the accessors below each return the same shared context or dialogHelper; the adapter
   * and helpers use them to reach those fields.
   */
  public static Context iconContext(ChallengesFragment fragment) {
    return fragment.context;
  }

  public static Context placeholderContext(ChallengesFragment fragment) {
    return fragment.context;
  }

  public static Context contextOf(ChallengesFragment fragment) {
    return fragment.context;
  }

  public static DialogHelper playersAlertHelper(ChallengesFragment fragment) {
    return fragment.dialogHelper;
  }

  public static Context hostContext(ChallengesFragment fragment) {
    return fragment.context;
  }

  public static DialogHelper teamsAlertHelper(ChallengesFragment fragment) {
    return fragment.dialogHelper;
  }

  public static Context profileContext(ChallengesFragment fragment) {
    return fragment.context;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Registers the fragment for options-menu callbacks from its host.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
    View view = inflater.inflate(R.layout.challenges_fragment, group, false);
    // Binding must come before the lines below, because they all use fields that ButterKnife fills
    // in.
    ButterKnife.bind(this, view);
    recycleView.setHasFixedSize(true);
    recycleView.setLayoutManager(new LinearLayoutManager(context));
    recycleView.addItemDecoration(new SpacingItemDecoration(12));
    // An empty array here means a filter used before the first load shows the error view.
    challenges = new JsonArray();
    // The starting icon matches the "Both" filter.
    _errorIcon.setBackgroundResource(R.drawable.ic_no_challenge_both);
    _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
    _swipeRefreshLayout.setOnRefreshListener(this::refreshChallenges);
    return view;
  }

  /**
   * Each known menu item sets its own empty-state icon before filtering; for example,
   * R.id.received sets the received icon and filters by "Received". An unknown id returns false so
   * the popup's other handling can take it.
   */
  public boolean onFilterItemClick(MenuItem item) {
    int itemId = item.getItemId();
    String action;
    if (itemId != R.id.both) {
      if (itemId != R.id.received) {
        if (itemId != R.id.thrown) {
          return false;
        }
        _errorIcon.setBackgroundResource(R.drawable.ic_no_challenge_thrown_error);
        action = "Thrown";
      } else {
        _errorIcon.setBackgroundResource(R.drawable.ic_no_challenge_error);
        action = "Received";
      }
    } else {
      _errorIcon.setBackgroundResource(R.drawable.ic_no_challenge_both);
      action = "Both";
    }
    filterChallenges(action);
    return true;
  }

  /**
   * Binds one row per JSON object in items and routes row taps to either the accept flow or the
   * profile screen.
   */
  public class ChallengesAdapter extends RecyclerView.Adapter<ChallengesAdapter.ChallengeViewHolder> {
    public JsonArray items;

    public class ChallengeViewHolder extends RecyclerView.ViewHolder {

      public TextView sportName;
      public CircleImageView icon;
      public TextView type;
      public TextView location;
      public RelativeLayout itemGridViewRl;
      public TextView name;
      public TextView createdOn;

      public ChallengeViewHolder(View itemView) {
        super(itemView);
        this.sportName = (TextView) itemView.findViewById(R.id.sportName);
        this.name = (TextView) itemView.findViewById(R.id.name);
        this.createdOn = (TextView) itemView.findViewById(R.id.createdOn);
        this.icon = (CircleImageView) itemView.findViewById(R.id.icon);
        this.type = (TextView) itemView.findViewById(R.id.type);
        this.location = (TextView) itemView.findViewById(R.id.location);
        this.itemGridViewRl = (RelativeLayout) itemView.findViewById(R.id.itemGridViewRl);
      }
    }

    /** The fragment that holds this adapter (the dialog listeners start screens through it). */
    public final ChallengesFragment fragment = ChallengesFragment.this;

    public ChallengesAdapter(JsonArray dataSet) {
      // Keeps the array it is given, so the caller's array and this adapter share the same
      // elements.
      items = dataSet;
    }

    /**
     * Closes the picker first, then asks for confirmation; "Confirm" accepts on behalf of the
     * chosen user's contact number.
     */
    public void confirmUserAccept(String challengeId, BaseSearchDialogCompat dialog, User user, int position) {
      dialog.dismiss();
      new MaterialDialog.Builder(ChallengesFragment.this.getActivity())
          .title("Accept Challenge")
          .content("On accept, challenge will create for given date,time and location.")
          .positiveText("Confirm")
          .negativeText("Decline")
          .onPositive((materialDialog, which) -> ChallengesFragment.acceptChallenge(ChallengesFragment.this,
              challengeId, user.getContactNo()))
          .onNegative((materialDialog, which) -> materialDialog.dismiss())
          .show();
    }

    /**
     * Same flow as confirmUserAccept, but the chosen team's id is sent as the participant.
     */
    public void confirmTeamAccept(String challengeId, BaseSearchDialogCompat dialog, Team team, int position) {
      dialog.dismiss();
      new MaterialDialog.Builder(ChallengesFragment.this.getActivity())
          .title("Accept Challenge")
          .content("On accept, challenge will create for given date,time and location.")
          .positiveText("Confirm")
          .negativeText("Decline")
          .onPositive((materialDialog, which) -> ChallengesFragment.acceptChallenge(ChallengesFragment.this,
              challengeId, team.getTeamId()))
          .onNegative((materialDialog, which) -> materialDialog.dismiss())
          .show();
    }

    /**
     * Every item must carry challengeId, challengeAction, openChallenge and challengeType.
     * Applicants are parsed only for open challenges; for example, an open "buddy" challenge in
     * the "requested" state with two users opens a picker listing those two.
     */
    public void onChallengeClick(JsonObject item, View view) {
      String c_id = item.get("challengeId").getAsString();
      String c_action = item.get("challengeAction").getAsString();
      boolean o_challenge = item.get("openChallenge").getAsBoolean();
      String c_type = item.get("challengeType").getAsString();
      ArrayList<User> users = new ArrayList<>();
      ArrayList<Team> teams = new ArrayList<>();
      if (o_challenge) {
        if (c_type.equalsIgnoreCase("buddy")) {
          for (JsonElement o : item.get("users").getAsJsonArray()) {
            // Each element is turned back into a string and parsed into a User by a new Gson
            // instance.
            User u = new Gson().fromJson(o.getAsJsonObject().toString(), User.class);
            users.add(u);
          }
        } else if (c_type.equalsIgnoreCase("team")) {
          for (JsonElement o : item.get("teams").getAsJsonArray()) {
            Team u = new Gson().fromJson(o.getAsJsonObject().toString(), Team.class);
            teams.add(u);
          }
        }
      }
      // Only open challenges in the "requested" state get the picker; for those, a type other than
      // buddy or team does nothing. Every other row opens the profile screen.
      if (c_action != null && c_action.equalsIgnoreCase("requested") && o_challenge) {
        if (c_type.equalsIgnoreCase("buddy")) {
          if (users.size() > 0) {
            UsersSearchDialog<User>
                dialog =
                new UsersSearchDialog<>(ChallengesFragment.this.getActivity(),
                    "Select User", "Search user...", null,
                    users, (searchDialog, user, position) -> confirmUserAccept(c_id, searchDialog, user, position));
            dialog.show();
          } else {
            // With no applicants, a two-button dialog offers an invite by QR, and
            // ChallengeQrDialogListener receives this adapter and the challenge id.
            ChallengesFragment.playersAlertHelper(ChallengesFragment.this)
                .showTwoButtonDialog(null, "No players applied to accept this challenge", "Okay", "Invite Via QR",
                    false, new ChallengeQrDialogListener(this, c_id));
          }
        } else if (c_type.equalsIgnoreCase("team")) {
          if (teams.size() > 0) {
            TeamsSearchDialog<Team>
                dialog =
                new TeamsSearchDialog<>(ChallengesFragment.this.getActivity(),
                    "Select Your team", "Search teams...", null,
                    teams, (searchDialog, team, position) -> confirmTeamAccept(c_id, searchDialog, team, position));
            dialog.show();
          } else {
            ChallengesFragment.teamsAlertHelper(ChallengesFragment.this)
                .showTwoButtonDialog(null, "No teams applied to accept this challenge", "Okay", "Invite Via QR",
                    false, new ChallengeQrDialogListener(this, c_id));
          }
        }
      } else {
        Intent intent = new Intent(ChallengesFragment.profileContext(ChallengesFragment.this),
            ChallengeProfileActivity.class);
        intent.putExtra("challengeId", c_id);
        ChallengesFragment.this.startActivity(intent);
      }
    }

    @Override
    public ChallengeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_all_challenges, null);
      return new ChallengeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder holder, int position) {
      JsonObject item = items.get(position).getAsJsonObject();
      // Titles are shown word-capitalized through AppUtils.
      holder.name.setText(AppUtils.capitalizeWords(item.get("title").getAsString()));
      holder.sportName.setText(item.get("sportsName").getAsString());
      // Date D and time T are shown as "D, T".
      String text = item.get("date").getAsString() + ", " + item.get("time").getAsString();
      holder.createdOn.setText(text);
      RequestBuilder<Drawable> request;
      // A JSON-null icon falls back to a bundled drawable. Otherwise the URL is loaded at 120×120
      // with a placeholder, skipping the memory cache and keeping only the transformed resource on
      // disk.
      if (!item.get("icon").isJsonNull()) {
        RequestBuilder<Drawable> iconRequest = Glide.with(ChallengesFragment.iconContext(ChallengesFragment.this))
            .load(item.get("icon").getAsString());
        iconRequest.thumbnail(0.25f);
        request = iconRequest
            .override(120, 120)
            .placeholder(R.drawable.male_profile_avator_black_24dp)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
      } else {
        request = Glide.with(ChallengesFragment.placeholderContext(ChallengesFragment.this))
            .load(R.drawable.ic_challenge_selected);
      }
      // Each bind issues a new request for the holder's icon, so a recycled row is given this
      // item's image.
      request.into(holder.icon);
      holder.type.setText(item.get("action").getAsString());
      holder.location.setText(item.get("location").getAsString());
      // The listener is set again on every bind so that it captures the item now shown in that
      // row.
      holder.itemGridViewRl.setOnClickListener(view -> onChallengeClick(item, view));
    }

    @Override
    public long getItemId(int position) {
      return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
      // The count comes straight from the held array, so a row exists for each element.
      return items.size();
    }
  }
}
