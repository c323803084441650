/*
 * Shows one team's details from fragment arguments and lets the viewer exit the team or choose its
 * captain. onCreateView works out the viewer's id, decodes the team and its user list, fills the
 * text views and picks which buttons appear. The matching binding class opens the dialogs that
 * call onExitConfirmed and onCaptainSelected. Those callbacks read the team, users and
 * currentUserId fields set here, and assignCaptain posts the choice and updates the captain row
 * only on a success reply.
 */
package com.caltazo.ssp.fragments.teams;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import app.ui.util.UiHelper;
import e.t.a.iq.teams.DTeamRemovalCallback;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.api.client.ApiClient;
import app.base.AccountFragment;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DTeamInfoFragment extends AccountFragment {

    @BindView(R.id.teamNameValue)
    public TextView teamNameValue;
    @BindView(R.id.createdOnValue)
    public TextView createdOnValue;
    @BindView(R.id.statusValue)
    public TextView statusValue;
    @BindView(R.id.sportsValue)
    public TextView sportsValue;
    @BindView(R.id.managerValue)
    public TextView managerValue;
    @BindView(R.id.locationValue)
    public TextView locationValue;
    @BindView(R.id.playerValue)
    public TextView playerValue;
    @BindView(R.id.captainValue)
    public TextView captainValue;

    @BindView(R.id.exitTeam)
    public Button exitTeam;
    @BindView(R.id.assign)
    public Button assign;

    /**
     * Activity captured in onCreateView; the binding class builds its dialogs with it, so button
     * handlers depend on onCreateView having run.
     */
    public Context context2;
    /**
     * Read from the "team" argument; when it is absent, every detail view keeps its layout text.
     */
    public Team team;

    /**
     * Decoded from the JSON "teamUsers" argument; Gson returns null for a missing string, and
     * findUserByContact and the assign click both accept a null list.
     */
    public ArrayList<User> users;
    /**
     * The signed-in user's contact number, else the stored deviceId; null when there is neither.
     */
    public String currentUserId;

    /**
     * True only when the team's createdBy equals currentUserId; it decides whether the viewer gets
     * the captain button or the exit button.
     */
    public boolean isCreator = false;
    public boolean isMember = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(
                R.layout.dteam_info_fragment,
                container,
                false);

        ButterKnife.bind(this, rootView);

        context2 = getActivity();

        SharedPreferences pref2 = prefs.getPreferences();
        final String deviceId = pref2.getString("deviceId", null);

        if(currentUser != null){
            currentUserId = currentUser.getContactNo();
        }else if(deviceId != null){
            currentUserId = deviceId;
        }

        Bundle bundle = this.getArguments();
        if (bundle != null) {


            team = (Team) bundle.getSerializable("team");
            Sports sports = (Sports)bundle.getSerializable("sports");
            String usrs = bundle.getString("teamUsers");

            Gson gson = new Gson();

            Type userListType = new TypeToken<List<User>>() {
            }.getType();

            users = gson.fromJson(usrs, userListType);

            if(team != null){

                UiHelper.showTeamName(team, teamNameValue);

                sportsValue.setText(AppUtils.capitalizeWords(team.getSportsName()));

                if (team.isActive()) {
                    statusValue.setText("Active");
                    statusValue.setTextColor(getResources().getColor(R.color.green));
                } else {
                    statusValue.setText("Inactive");
                    statusValue.setTextColor(getResources().getColor(R.color.googleLogoRed));
                }

                // String.equals(null) is false, so a viewer with neither an account nor a device
                // id is never treated as the creator.
                isCreator = team.getCreatedBy().equals(currentUserId);

                team.getTeamMembers();

                // Creators get the captain button and no exit button; everyone else never sees the
                // captain button, and exit appears only when isMember is true.
                if (isCreator) {
                    assign.setVisibility(View.VISIBLE);
                    exitTeam.setVisibility(View.GONE);
                }else{
                    assign.setVisibility(View.GONE);
                    if(isMember){
                        exitTeam.setVisibility(View.VISIBLE);
                    }else{
                        exitTeam.setVisibility(View.GONE);
                    }
                }

                createdOnValue.setText(com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(team.getCreatedOn()), com.github.thunder413.datetimeutils.DateTimeStyle.MEDIUM));

                // The button label set here also serves as state: onCaptainSelected compares it
                // with "Assign Captain" to word its progress message.
                if(team.getCaptain() == null) {

                    assign.setText("Assign Captain");
                    captainValue.setText("Not yet assigned");
                    captainValue.setTextColor(getResources().getColor(R.color.red_border));

                }else{

                    assign.setText("Change Captain");

                    // The captain is stored as a contact number and matched against the decoded
                    // users; with no match the captain row keeps its layout text.
                    User user = findUserByContact(users, team.getCaptain());

                    if(user != null){
                        UiHelper.showUserName(user, captainValue);
                        captainValue.setTextColor(getResources().getColor(R.color.green));
                    }
                }

                locationValue.setText(team.getLocation());

                if(team.getTeamMembers() != null){
                    playerValue.setText(team.getTeamMembers().size()+" players");
                }

                findUserByContact(users, team.getCreatedBy());

                managerValue.setText("Guest");

            }
        }

        return rootView;
    }


    /**
     * Linear scan that returns the first user whose contact number equals contactNo, so duplicates
     * resolve to the earliest entry; returns null for a null or empty list or when nothing
     * matches.
     */
    public User findUserByContact(List<User> users, String contactNo){

        if(users != null){
            if(!users.isEmpty()){
                for(User user: users){
                    if(user.getContactNo().equals(contactNo))
                        return user;
                }

            }
        }
        return null;
    }

    public static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * Positive choice of the exit dialog: closes it, then passes this team's id and currentUserId
     * to SportsApiCalls.addTeamMember, with a DTeamRemovalCallback built on this fragment handling
     * the reply.
     */
    public void onExitConfirmed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();

        SportsApiCalls.addTeamMember(team.getTeamId(), currentUserId, new DTeamRemovalCallback(DTeamInfoFragment.this));
    }

    public void onCaptainSelected(ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat dialog, User user, int which) {
        dialog.dismiss();

        // Example: with no captain yet the label reads "Assign Captain", giving "Assigning team
        // captain"; once a captain exists the label reads "Change Captain", giving "Changing team
        // captain".
        String message = assign.getText().toString().equals("Assign Captain") ? "Assigning team captain" : "Changing team captain";

        assignCaptain(user, message);
    }


    /**
     * Sends {"data":{"teamId","captainId"}} to assignDemoTeamCaptain, using the picked user's
     * contact number as captainId; the progress dialog opened first is dismissed on either
     * outcome.
     */
    public final void assignCaptain(User captain, final String message){

        dialogHelper.showProgress(message, false);
        String teamId = team.getTeamId();
        String captainId = captain.getContactNo();

        ResponseListener responseListener = new ResponseListener(){

            @Override
            public void onFailure(Throwable throwable) {
                dialogHelper.dismissProgress();
            }

            @Override
            public void onSuccess(JsonObject response) {
                dialogHelper.dismissProgress();

                // The screen changes only when statusDetails.code is 200 and statusDetails.value
                // matches "success" in any case; any other reply, like a failure, just closes the
                // progress dialog and shows no message.
                int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                String value = UiHelper.getNestedJsonString(response, "statusDetails","value");

                if(statusCode == 200 && value.equalsIgnoreCase("success")){
                    assign.setText("Change Captain");
                    UiHelper.showUserName(captain, captainValue);
                    captainValue.setTextColor(getResources().getColor(R.color.green));
                    return;
                }
            }
        };

        ApiService apiService = ApiClient.create(ApiService.class);

        JsonObject data = new JsonObject();

        JsonObject outerObject = new JsonObject();

        UiHelper.putTrimmedValues(teamId, data, "teamId", captainId, "captainId");

        outerObject.add("data", data);

        apiService.assignDemoTeamCaptain(outerObject).enqueue(new ResponseForwarder(responseListener));
    }
}
