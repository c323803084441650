/*
 * Shows a list of players or teams fetched from a challenge-invites API and hands the user's pick
 * back to the launching activity as a result. onCreate reads the filter extras, sets up the list
 * and pull-to-refresh, and calls loadInvitees. On a successful reply, loadInvitees installs either
 * a TeamAdapter or a UserAdapter. Tapping a team finishes with result code 2525, and tapping a
 * user usually finishes with 7789 and a one-item list. In one user case the rows instead carry
 * checkboxes that set each user's selected flag and keep selectedTotal, shown in searchCount, in
 * step.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.BaseActivity;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DBuddySelectionActivity extends BaseActivity {

  @BindView(R.id.recycleView)
  public RecyclerView recycleView;

  @BindView(R.id.swipeRefresh)
  public SwipeRefreshLayout _swipeRefresh;

  @BindView(R.id.errorRl)
  public RelativeLayout errorRl;

  @BindView(R.id.done)
  public Button done;

  @BindView(R.id.errorIcon)
  public ImageView errorIcon;

  @BindView(R.id.errorText)
  public TextView errorText;

  @BindView(R.id.search)
  public EditText search;

  @BindView(R.id.searchCount)
  public TextView searchCount;

  @BindView(R.id.label)
  public TextView label;

  @BindView(R.id.selectedCount)
  public LinearLayout selectedCount;

  /**
   * Defaults apply only when the intent has no extras; with extras present each of these is
   * overwritten, and a missing key yields null.
   */
  public String challengeLevel = "city";
  public String type = "Buddy";
  public String gender = "Male";
  public String sportsId;
  /**
   * Identifies the requester in the request body: the signed-in user's contact number, or else the
   * stored device id.
   */
  public String userId;

  /**
   * Count of checked users in the checkbox mode, shown in searchCount and reset to 0 on
   * pull-to-refresh.
   */
  public int selectedTotal = 0;

  /**
   * Assigned only in the users branch of loadInvitees; team lists use a local TeamAdapter and
   * leave this field untouched.
   */
  public RecyclerView.Adapter adapter;

  /**
   * When true the screen is a single-choice "Select Your Team" list with the count and done button
   * hidden, and the server request carries the flag.
   */
  public boolean onlyMyTeam;

  /**
   * Ids already invited, read without a null check during a successful load, so the extras must
   * supply it.
   */
  public List<String> inviteList;
  public String categoryId;
  /**
   * Together with categoryId and sportsName, decides whether user rows show checkboxes.
   */
  public int index;

  public String sportsName;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    setContentView(R.layout.activity_d_buddy_selection);
    ButterKnife.bind(this);

    final String deviceId = app.storage.PreferenceStore.getPreferences().getString("deviceId", null);
    // With neither a signed-in user nor a stored device id, finish only schedules closing, so the
    // rest of onCreate, including the first load, still runs.
    if (currentUser != null) {
      userId = currentUser.getContactNo();
    } else if (deviceId != null) {
      userId = deviceId;
    } else {
      finish();
    }
    // Label and visibilities are set only when extras exist; otherwise the layout's own defaults
    // stay.
    if (getIntent() != null) {
      Bundle extras = getIntent().getExtras();
      if (extras != null) {
        challengeLevel = extras.getString("challengeLevel");
        type = extras.getString("type");
        onlyMyTeam = extras.getBoolean("onlyMyTeam");
        gender = extras.getString("gender");
        sportsId = extras.getString("sportsId");
        categoryId = extras.getString("categoryId");
        sportsName = extras.getString("sportsName");
        inviteList = extras.getStringArrayList("inviteList");
        index = extras.getInt("index");
        if (onlyMyTeam){
          label.setText("Select Your Team");
          selectedCount.setVisibility(View.GONE);
          done.setVisibility(View.GONE);
        } else{
          label.setText("Invite Buddies");
          selectedCount.setVisibility(View.VISIBLE);
          done.setVisibility(View.VISIBLE);
        }
      }
    }

    //UI
    recycleView.setHasFixedSize(true);
    recycleView.setLayoutManager(new LinearLayoutManager(context));
    _swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
    _swipeRefresh.setOnRefreshListener(() -> {
      // The count belongs to the list being replaced, so it is cleared before the reload builds a
      // new adapter.
      selectedTotal = 0;
      loadInvitees();
        });

    loadInvitees();
  }

  /**
   * Shared by network failures and non-success replies: it stops the spinner, swaps the list for a
   * retry message and hides the done button.
   */
  private void showLoadError() {
    _swipeRefresh.setRefreshing(false);
    recycleView.setVisibility(View.GONE);
    errorRl.setVisibility(View.VISIBLE);
    errorText.setText("Could not load the list, please try again");
    done.setVisibility(View.GONE);
  }

  public void loadInvitees() {
    // The spinner is turned off on a 200 "success" reply; failures and other status codes turn it
    // off and show an error.
    _swipeRefresh.setRefreshing(true);
    ResponseListener listener = new ResponseListener() {
      @Override
      public void onSuccess(JsonObject response) {
        // A reply lacking statusDetails falls through every branch and leaves the screen as it
        // was, spinner included.
        if (response.has("statusDetails")) {
          int requestCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
          String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
          if (requestCode == 200 && status.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            JsonObject dataObj = response.getAsJsonObject("data");
            JsonArray allUsers = dataObj.getAsJsonArray("users");
            JsonArray allTeams = dataObj.getAsJsonArray("teams");

            if (_swipeRefresh.isRefreshing()) {
              _swipeRefresh.setRefreshing((false));
            }
            // Branch order matters: onlyMyTeam wins over type, then type "team" in any case lists
            // teams, and any other type lists users. The first two branches build identical team
            // lists.
            if(onlyMyTeam){
              if (allTeams.size() > 0) {
                List<Team> teams = new ArrayList<>();
                for (JsonElement obj : allTeams) {
                  Team team = gson.fromJson(obj.getAsJsonObject().toString(),
                      Team.class);
                  // Only the first invite id is compared with teams, ignoring case. For example,
                  // with inviteList ["T1","U2"], a team with id "t1" is skipped, while a team with
                  // id "U2" is kept.
                  if (inviteList.size() > 0){
                    if (inviteList.get(0).equalsIgnoreCase(team.getTeamId())) continue;
                    teams.add(team);
                  }else {
                    teams.add(team);
                  }
                }
                // The team adapter is local, so the adapter field keeps whatever it held before.
                TeamAdapter adapter = new TeamAdapter(teams);
                adapter.notifyDataSetChanged();
                recycleView.setAdapter(adapter);
                recycleView.setVisibility(View.VISIBLE);
                errorRl.setVisibility(View.GONE);
                done.setVisibility(View.VISIBLE);
              }
              else {
                // With no teams, the count row is hidden and a team-specific icon and message
                // replace the list.
                selectedCount.setVisibility(View.GONE);
                errorRl.setVisibility(View.VISIBLE);
                recycleView.setVisibility(View.GONE);
                errorIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_team_error));
                errorText.setText("No teams found for matching criteria to challenge");
                done.setVisibility(View.GONE);
              }
            }
            else if(type.equalsIgnoreCase("team")){
              if (allTeams.size() > 0) {
                List<Team> teams = new ArrayList<>();
                for (JsonElement obj : allTeams) {
                  Team team = gson.fromJson(obj.getAsJsonObject().toString(),
                      Team.class);
                  if (inviteList.size() > 0){
                    if (inviteList.get(0).equalsIgnoreCase(team.getTeamId())) continue;
                    teams.add(team);
                  }else {
                    teams.add(team);
                  }
                }
                TeamAdapter adapter = new TeamAdapter(teams);
                adapter.notifyDataSetChanged();
                recycleView.setAdapter(adapter);
                recycleView.setVisibility(View.VISIBLE);
                errorRl.setVisibility(View.GONE);
                done.setVisibility(View.VISIBLE);
              }
              else {
                selectedCount.setVisibility(View.GONE);
                errorRl.setVisibility(View.VISIBLE);
                recycleView.setVisibility(View.GONE);
                errorIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_team_error));
                errorText.setText("No teams found for matching criteria to challenge");
                done.setVisibility(View.GONE);
              }
            }else {
              if (allUsers.size() > 0) {
                List<User> users = new ArrayList<>();
                for (JsonElement obj : allUsers) {
                  User items = gson.fromJson(obj.getAsJsonObject().toString(),
                          User.class);
                  // Users are filtered against the whole invite list by exact contact number,
                  // unlike the first-entry, case-insensitive team filter.
                  if (!inviteList.contains(items.getContactNo())) users.add(items);
                }
                // Stored in the field so later code can reach the user list's adapter.
                adapter = new UserAdapter(users);
                adapter.notifyDataSetChanged();
                recycleView.setAdapter(adapter);
                recycleView.setVisibility(View.VISIBLE);
                errorRl.setVisibility(View.GONE);
                done.setVisibility(View.VISIBLE);
              } else {
                selectedCount.setVisibility(View.GONE);
                errorRl.setVisibility(View.VISIBLE);
                recycleView.setVisibility(View.GONE);
                errorIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_buddy_error));
                errorText.setText("No players found for matching criteria to challenge");
                done.setVisibility(View.GONE);
              }
            }
          } else {
            showLoadError();
          }
        }
      }

      @Override
      public void onFailure(Throwable throwable) {
        showLoadError();
      }
    };
    ApiService apiService = ApiClient.create(ApiService.class);
    JsonObject body = new JsonObject();

    // The filter fields are added to body after this call, and body is then attached to finalQuery
    // under "data".
    JsonObject finalQuery = UiHelper.buildJsonPairs(body, "type", type, "userId", userId);

    body.addProperty("challengeLevel", challengeLevel);
    body.addProperty("gender", gender);
    body.addProperty("sportsId",sportsId);
    body.addProperty("onlyMyTeam",onlyMyTeam);
    finalQuery.add("data", body);
    // The request is asynchronous; the listener above updates the views when it completes.
    apiService.getDemoChallengeInvites(finalQuery).enqueue(new ResponseForwarder(listener));
  }

  /**
   * Binds users to rows; depending on type, index and category, a row either returns its user at
   * once or toggles a checkbox tracked by selectedTotal.
   */
  public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {
    public List<User> users;

    public UserAdapter(List<User> users) {
      this.users = users;
      // Shows the current selectedTotal as soon as a new list is installed, for example 0 right
      // after a refresh.
      UiHelper.showIntAndString(new StringBuilder(), selectedTotal, "", searchCount);
    }

    @Override public UserAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v =
          UiHelper.inflateViewNoAttach(parent, R.layout.challenge_invites_view, null);
      return new UserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(UserAdapter.UserViewHolder userHolder, int position) {
      User items = users.get(position);
      userHolder.locationText.setText(items.getAddress());
      String userName = UiHelper.showUserNameAndPic(items,userHolder.nameText);
      // A profile picture is requested only when the name helper returns non-null and the user has
      // a picture URL. Otherwise a gender placeholder is loaded, and no image is loaded when
      // gender is null.
      if (userName != null && !TextUtils.isEmpty(items.getProfilePic())) {
        UiHelper.requestProfilePicSizedSmall(items, Glide.with(context),
            R.drawable.male_profile_avator_black_24dp)
            .into(userHolder.profileImage);
      } else {
        if (items.getGender() != null) {
          if (items.getGender().equalsIgnoreCase("Male")) {
            Glide.with(context)
                    .load(R.drawable.male_profile_avator_black_24dp)
                    .into(userHolder.profileImage);
          } else {
            Glide.with(context)
                    .load(R.drawable.female_profile_avator_black_24dp)
                    .into(userHolder.profileImage);
          }
        }
      }
      // Checkboxes appear only for type buddy or unknown, index 0, and category D101, D103, D104
      // or D105 or sport golf. For example, type "Buddy", index 0, category "D102" and sport
      // "golf" qualifies through the sport. categoryId must be non-null, while sportsName is read
      // only when no category matches.
      if (type.equalsIgnoreCase("buddy") || type.equalsIgnoreCase("unknown")){
        if (index == 0 && (categoryId.equalsIgnoreCase("D101") || categoryId.equalsIgnoreCase("D103") || categoryId
                .equalsIgnoreCase(
                        "D104") || categoryId.equalsIgnoreCase("D105") || sportsName.equalsIgnoreCase("golf"))) {
          userHolder.checkBox.setVisibility(View.VISIBLE);
          // The tag carries this row's user, so the click handlers update the object bound to the
          // row.
          userHolder.checkBox.setTag(items);
          // Restores the checked state from the model, because a recycled row may show a previous
          // position's state.
          userHolder.checkBox.setChecked(items.isSelected());
          // A row tap flips the box and moves selectedTotal by one in the same direction; for
          // example, checking a fourth user turns 3 into 4.
          userHolder.rootLayout.setOnClickListener(v -> {
            if (userHolder.checkBox.isChecked()){
              userHolder.checkBox.setChecked(false);
              selectedTotal--;
            } else {
              userHolder.checkBox.setChecked(true);
              selectedTotal++;
            }

            try {
              if (userHolder.checkBox.isChecked()){
                userHolder.checkBox.setChecked(true);
              }else {
                userHolder.checkBox.setChecked(false);
              }
              // The new state is written to the tagged user and to the bound user, which are the
              // same object here, and then the count is shown.
              User currentUser = (User) userHolder.checkBox.getTag();
              currentUser.setSelected(userHolder.checkBox.isChecked());
              items.setSelected(userHolder.checkBox.isChecked());
              searchCount.setText(""+selectedTotal);
            } catch (Exception e) {
            }
          });
          // The click has already toggled the box; flip it back and forth so the count follows the final state.
          userHolder.checkBox.setOnClickListener(v -> {
            if (userHolder.checkBox.isChecked()){
              userHolder.checkBox.setChecked(false);
              selectedTotal++;
            } else {
              userHolder.checkBox.setChecked(true);
              selectedTotal--;
            }

            try {
              if (userHolder.checkBox.isChecked()){
                userHolder.checkBox.setChecked(false);
              }else {
                userHolder.checkBox.setChecked(true);
              }
              User currentUser = (User) userHolder.checkBox.getTag();
              currentUser.setSelected(userHolder.checkBox.isChecked());
              items.setSelected(userHolder.checkBox.isChecked());
              searchCount.setText(""+selectedTotal);
            } catch (Exception e) {
            }
          });
        } else {
          // Single-choice case: tapping the row returns immediately with a list holding only this
          // user.
          userHolder.checkBox.setVisibility(View.GONE);
          ArrayList<User> selectedUser=new ArrayList<>();
          selectedUser.add(items);
          userHolder.rootLayout.setOnClickListener(v -> setSelectedUsersResult(selectedUser));
        }
      } else {
        // Any type other than buddy or unknown also returns the tapped user alone.
        userHolder.checkBox.setVisibility(View.GONE);
        ArrayList<User> selectedUser=new ArrayList<>();
        selectedUser.add(items);
        userHolder.rootLayout.setOnClickListener(v -> setSelectedUsersResult(selectedUser));
      }
    }

    @Override
    public int getItemCount() {
      return users.size();
    }

    @Override
    public long getItemId(int position) {
      // Both overrides keep the base behaviour: no stable ids and a single view type.
      return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
      return super.getItemViewType(position);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
      public TextView nameText;

      public CircleImageView profileImage;

      public TextView locationText;

      public RelativeLayout rootLayout;

      public CheckBox checkBox;

      public UserViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.name);
        profileImage = (CircleImageView) itemView.findViewById(R.id.profilePic);
        locationText = (TextView) itemView.findViewById(R.id.location);
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootRl);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
      }
    }
  }

  /**
   * Returns the users under "selectedUsers" with result code 7789 rather than RESULT_OK, so the
   * caller must check for that code, and then closes the screen.
   */
  public final void setSelectedUsersResult(ArrayList<User> items){
    Intent resultIntent = new Intent();
    Bundle b = new Bundle();
    b.putSerializable("selectedUsers",items);
    resultIntent.putExtras(b);
    setResult(7789, resultIntent);
    finish();
  }
  /**
   * Binds teams to rows, where a tap returns that team at once; the checkbox from the shared row
   * layout is never touched.
   */
  public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamViewHolder> {

    public List<Team> teams;

    public TeamAdapter(List<Team> teams) {
      this.teams = teams;
    }

    @Override public TeamAdapter.TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v =
          UiHelper.inflateViewNoAttach(parent, R.layout.challenge_invites_view, null);
      return new TeamAdapter.TeamViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TeamAdapter.TeamViewHolder teamHolder, int position) {
      Team items = teams.get(position);
      teamHolder.locationText.setText(items.getLocation());
      String teamName = UiHelper.showTeamNameAndIcon(items,teamHolder.nameText);
      // Same rule as for users: the icon is requested only with a non-null name and a non-empty
      // icon URL, and otherwise the team placeholder is shown.
      if (teamName != null && !TextUtils.isEmpty(items.getTeamIcon())) {
        UiHelper.requestTeamIconSized(items, Glide.with(context),
                R.drawable.team_icon_black_24dp)
                .into(teamHolder.profileImage);
      } else {
        Glide.with(context)
                .load(R.drawable.team_icon_black_24dp)
                .into(teamHolder.profileImage);
      }
      // items is captured at bind time, so a tap returns the team currently shown in that row.
      teamHolder.rootLayout.setOnClickListener(v -> setSelectedTeamsResult(items));
    }

    /**
     * Sends the team under "myTeam" together with the onlyMyTeam flag and result code 2525, so the
     * caller can see which mode produced the pick.
     */
    private void setSelectedTeamsResult(Team myTeam) {
      Intent resultIntent = new Intent();
      Bundle b = new Bundle();
      b.putBoolean("onlyMyTeam",onlyMyTeam);
      b.putSerializable("myTeam",myTeam);
      resultIntent.putExtras(b);
      setResult(2525, resultIntent);
      finish();
    }

    @Override
    public int getItemCount() {
      return teams.size();
    }

    @Override
    public long getItemId(int position) {
      return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
      return super.getItemViewType(position);
    }

    /**
     * Looks up the same ids as UserViewHolder, since both adapters inflate challenge_invites_view.
     */
    public class TeamViewHolder extends RecyclerView.ViewHolder {
      public TextView nameText;

      public CircleImageView profileImage;

      public TextView locationText;

      public RelativeLayout rootLayout;

      public CheckBox checkBox;

      public TeamViewHolder(View itemView) {
        super(itemView);
        nameText = (TextView) itemView.findViewById(R.id.name);
        profileImage = (CircleImageView) itemView.findViewById(R.id.profilePic);
        locationText = (TextView) itemView.findViewById(R.id.location);
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.rootRl);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
      }
    }
  }
}
