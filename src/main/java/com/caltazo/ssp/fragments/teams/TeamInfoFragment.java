/*
 * Shows one team's details from the fragment arguments: gender, sport, creation date, location,
 * member count, manager, captain and a won/lost/drawn summary drawn as percentage wheels.
 * onCreateView binds the views, decodes the arguments and uses the current user's contact number
 * to decide whether the captain control or the exit button is visible. Tapping the captain control
 * filters and sorts the member list and shows a search dialog, and the chosen user is sent to the
 * server by assignCaptain. Tapping exit asks for confirmation before a network call whose result
 * goes to a TeamRemovalCallback.
 */
package com.caltazo.ssp.fragments.teams;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.teams.TeamSummery;
import com.caltazo.ssp.models.users.User;

import com.github.thunder413.datetimeutils.DateTimeUtils;
import com.github.thunder413.datetimeutils.DateTimeStyle;
import app.base.AccountFragment;
import e.t.a.iq.teams.TeamRemovalCallback;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.client.ApiClient;
import app.ui.search.UsersSearchDialog;
import app.ui.util.UiHelper;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Show the team details
 */
public class TeamInfoFragment extends AccountFragment {

  public Team team;
  public TeamSummery teamSummery;
  @BindView(R.id.teamGender)
  public TextView _teamGender;
  @BindView(R.id.sportName)
  public TextView _sportName;
  @BindView(R.id.createdOn)
  public TextView _createdOn;
  @BindView(R.id.manager)
  public TextView _manager;
  @BindView(R.id.location)
  public TextView _location;
  @BindView(R.id.players)
  public TextView _players;
  @BindView(R.id.captain)
  public TextView _captain;
  @BindView(R.id.exitTeam)
  public Button exitTeam;
  @BindView(R.id.assign)
  public TextView assign;
  /**
   * Team users decoded from the teamUsers JSON argument; onTeamCaptainChange may remove the
   * current user from this list and sorts it in place.
   */
  public ArrayList<User> users;

  @BindView(R.id.playedWheel)
  public CircularProgressBar _playedWheel;
  @BindView(R.id.wonWheel)
  public CircularProgressBar _wonWheel;
  @BindView(R.id.lostWheel)
  public CircularProgressBar _lostWheel;
  @BindView(R.id.drawWheel)
  public CircularProgressBar _drawWheel;

  @BindView(R.id.playedCount)
  public TextView _playedCount;
  @BindView(R.id.wonCount)
  public TextView _wonCount;
  @BindView(R.id.lastCount)
  public TextView _lastCount;
  @BindView(R.id.drawCount)
  public TextView _drawCount;

  /**
   * Owner means the team creator's contact number equals the current user's; member means that
   * number appears in the team member list.
   */
  public boolean isOwner = false;
  public boolean isMember = false;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.team_info_fragment, container, false);
    // Binding must come before the argument handling below, which writes into the bound views.
    ButterKnife.bind(this, root);
    Bundle bundle = getArguments();
    if (bundle != null) {
      team = (Team) bundle.getSerializable("team");
      Sports sports = (Sports) bundle.getSerializable("sports");
      String _users = bundle.getString("teamUsers");
      Type _type = new TypeToken<List<User>>() {}.getType();
      // When teamUsers is absent, Gson returns null, so users stays null and the lookups below
      // find nobody.
      users = new Gson().fromJson(_users, _type);
      teamSummery = (TeamSummery) bundle.getSerializable("teamSummery");
      // The wheels are only filled when at least one game was played, which also keeps
      // calculatePercent from dividing by zero; otherwise they keep their layout state.
      if (teamSummery != null && teamSummery.getPlayed() > 0) {
        //init team summery
        _playedWheel.setProgress(100);
        _playedCount.setText(Integer.toString(teamSummery.getPlayed()));
        int winPercent = calculatePercent(teamSummery.getPlayed(),teamSummery.getWon());
        _wonWheel.setProgress(winPercent);
        _wonCount.setText(Integer.toString(teamSummery.getWon()));
        int lostPercent = calculatePercent(teamSummery.getPlayed(),teamSummery.getLost());
        _lostWheel.setProgress(lostPercent);
        _lastCount.setText(Integer.toString(teamSummery.getLost()));
        int drawPercent = calculatePercent(teamSummery.getPlayed(),teamSummery.getDrawn());
        _drawWheel.setProgress(drawPercent);
        _drawCount.setText(Integer.toString(teamSummery.getDrawn()));
      }
      if (team != null) {
        _teamGender.setText(team.getGender());
        _sportName.setText(team.getSportsName());
        isOwner = team.getCreatedBy().equals(currentUser.getContactNo());
        List<String> teamMembers = team.getTeamMembers();
        //check if user is member
        if (teamMembers != null) {
          isMember = teamMembers.contains(currentUser.getContactNo());
        }
        // Owners may change the captain but never see exit; non-owners never see the captain
        // control and see exit only when they are listed members.
        if (isOwner) {
          assign.setVisibility(View.VISIBLE);
          exitTeam.setVisibility(View.GONE);
        } else {
          assign.setVisibility(View.GONE);
          if(isMember) {
            exitTeam.setVisibility(View.VISIBLE);
          } else{
            exitTeam.setVisibility(View.GONE);
          }
        }
        // createdOn is turned into a Date from its number, read as milliseconds since the epoch,
        // and shown in medium style.
        _createdOn.setText(DateTimeUtils.formatWithStyle(new Date(team.getCreatedOn()), DateTimeStyle.MEDIUM));
        if (team.getCaptain() == null) {
          assign.setText("Assign");
          _captain.setText("Not yet assigned");
        } else {
          assign.setText("Change");
          // If the captain is not among the decoded users, the captain label keeps whatever text
          // the layout gave it.
          User teamCaptain = findUser(users, team.getCaptain());
          if (teamCaptain != null) {
            UiHelper.showUserName(teamCaptain, _captain);
          }
        }
        String location = team.getLocation();
        _location.setText(location);
        if(team.getTeamMembers()!=null){
          _players.setText(team.getTeamMembers().size() + " players");
        }
        // The manager is the team creator; when not found locally, the contact is fetched from the
        // server and shown only on a 200 code with value success, and a failure leaves the label
        // unchanged.
        User manager = findUser(users, team.getCreatedBy());
        if (manager != null) {
          UiHelper.showUserName(manager, _manager);
        } else {
          SportsApiCalls.fetchContactFeed(team.getCreatedBy(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
              int statusCode = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
              String statusEntity = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
              if (statusCode == 200 && statusEntity.equalsIgnoreCase("success")) {
                User teamCreator = (User) UiHelper.parseJsonField(jsonObject, "data", new Gson(), User.class);
                if (teamCreator != null) {
                  UiHelper.showUserName(teamCreator, _manager);
                }
              }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
          });
        }
      }
    }
    return root;
  }

  @OnClick(R.id.assign)
  void onTeamCaptainChange() {
    // Nothing opens without candidates or when the team has no gender set.
    if (users == null || users.isEmpty()) {
      return;
    }
    String teamRestriction = team.getGender();
    if (teamRestriction == null) {
      return;
    }
    // For a single-gender team whose gender differs from the current user's, the current user's
    // first entry is removed from users so they do not appear in the dialog; the removal persists
    // in the field.
    if (!teamRestriction.equalsIgnoreCase("Mix")) {
      if (!team.getGender().equalsIgnoreCase(currentUser.getGender())) {
        for (int i = 0; i < users.size(); i++) {
          User _user = users.get(i);
          if (_user.getContactNo().equalsIgnoreCase(currentUser.getContactNo())) {
            users.remove(i);
            break;
          }
        }
      }
    }
    // Sorts by User's natural ordering, in place.
    Collections.sort(users);
    UsersSearchDialog<User> dialog = new UsersSearchDialog<>(context, "Captain Selection", "Search buddies...", null, users, (dialog1, user, index) -> onCaptainChosen(dialog1, user, index));
    dialog.show();
  }

  @SuppressWarnings("unused")
  public void onCaptainChosen(BaseSearchDialogCompat dialog, User user, int index) {
    dialog.dismiss();
    String message = UiHelper.textEquals(assign, "Assign Captain") ? "Assigning team captain" : "Changing team captain";
    assignCaptain(user, message);
  }

  public final void assignCaptain(User user, String message) {
    // Progress is shown before the request and hidden in both the success and failure callbacks.
    dialogHelper.showProgress(message, false);
    String teamId = team.getTeamId();
    String contactNo = user.getContactNo();
    ResponseListener listener = new ResponseListener() {
      @Override
      public void onSuccess(JsonObject jsonObject) {
        dialogHelper.hideProgress();
        int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
        String statusEntity = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
        // Only a 200 code with value success, in any letter case, updates the label and captain
        // view; other replies just close the progress.
        if (statusCode == 200 && statusEntity.equalsIgnoreCase("success")) {
          assign.setText("Change Captain");
          UiHelper.showUserName(user, _captain);
        }
      }

      @Override
      public void onFailure(Throwable throwable) {
        dialogHelper.hideProgress();
      }
    };
    ApiService service = ApiClient.create(ApiService.class);
    JsonObject data = new JsonObject();
    JsonObject payload = new JsonObject();
    // The request body nests a data object holding the team id as teamId and the chosen user's
    // contact number as captainId.
    UiHelper.putTrimmedValues(teamId, data, "teamId", contactNo, "captainId");
    payload.add("data", data);
    // Runs asynchronously; ResponseForwarder passes the outcome to the listener above.
    service.assignTeamCaptain(payload).enqueue(new ResponseForwarder(listener));
  }

  /**
   * Integer division happens before the float cast, so the result is truncated: 7 played and 3 won
   * gives 300 / 7 = 42. Zero or negative won counts return 0 without dividing; a positive count
   * with played 0 throws on the division.
   */
  public final int calculatePercent(int played, int won) {
    if (won > 0) {
      float a = (float) (won * 100 / played);
      return (int) a;
    } else {
      return 0;
    }
  }

  /**
   * Returns the first user whose contact number exactly equals phone, or null for a null or empty
   * list or no match.
   */
  public User findUser(List<User> Users, String phone) {
    if (Users != null && !Users.isEmpty()) {
      for (User u : Users) {
        if (u.getContactNo().equals(phone)) {
          return u;
        }
      }
    }
    return null;
  }

  /**
   * Asks for confirmation; only Exit proceeds to onExitConfirmed, and Cancel just closes the
   * dialog.
   */
  @OnClick(R.id.exitTeam)
  void setExitTeam() {
    new MaterialDialog.Builder(context)
        .title("Exit Team")
        .content("Are you sure you want to exit the team?")
        .positiveText("Exit")
        .negativeText("Cancel")
        .onPositive((dialog, which) -> onExitConfirmed(dialog, which))
        .onNegative((dialog, which) -> onExitCancelled(dialog, which))
        .show();
  }

  @SuppressWarnings("WeakerAccess")
  public void onExitConfirmed(MaterialDialog dialog, DialogAction which) {
    dialog.dismiss();
    // Sends the team id and the current user's contact number; the response is handled by a
    // TeamRemovalCallback holding this fragment.
    SportsApiCalls.addTeamMember(team.getTeamId(), currentUser.getContactNo(), new TeamRemovalCallback(this));
  }

  public static void onExitCancelled(MaterialDialog dialog, DialogAction which) {
    dialog.dismiss();
  }
}
