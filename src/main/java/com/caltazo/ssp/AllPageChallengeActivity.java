/*
 * Lists the challenges of one page, whose id arrives as the "pageId" intent extra, and lets the
 * page accept the players or teams who applied to open challenges. Each time the screen resumes,
 * it clears the challenge list and posts the page id to the server. The reply goes to
 * AllPageChallengeCallback through ResponseForwarder. Each row finds its two sides by looking up
 * the challenge's accepted and invited ids in the activity's users and teams lists, so those lists
 * must be filled before rows bind for names and pictures to show. Tapping a row either opens a
 * picker of applicants and then a confirm dialog that posts an "accepted" entry, or opens the
 * challenge's profile screen.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import app.base.BaseActivity;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.SportsApiCalls;
import app.ui.search.TeamsSearchDialog;
import app.ui.search.UsersSearchDialog;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import java.util.ArrayList;
import java.util.List;
import app.callbacks.AllPageChallengeCallback;
import app.callbacks.ChallengeJoinCallback;

public class AllPageChallengeActivity extends BaseActivity {
    @BindView(R.id.broadcastRecyclerView) public RecyclerView _broadcastRecyclerView;
    @BindView(R.id.search) public EditText _search;
    @BindView(R.id.broadcastError_rl) public RelativeLayout _broadcastError_rl;
    @BindView(R.id.errorText) public TextView _errorText;
    public RecyclerView.Adapter adapter;

    /**
     * Emptied at the start of every refetch in onResume.
     */
    public List<Challenge> challenges;
    /**
     * Read once in onCreate; when there is no intent or no extras it stays null, and onResume then
     * sends no request.
     */
    public String pageId;
    /**
     * Lookup table for the contact numbers found in a challenge's accepted, invited and opposition
     * lists; row binding matches them exactly, while the applicant picker ignores case.
     */
    public List<User> users;
    /**
     * Lookup table for team ids, used in the same two ways as users.
     */
    public List<Team> teams;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_page_challenge);
        ButterKnife.bind(this);

        challenges = new ArrayList<>();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        // Item changes don't alter the RecyclerView's own size, so it can skip a full relayout
        // when the data changes.
        _broadcastRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        _broadcastRecyclerView.setLayoutManager(layoutManager);
        Intent intent = getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                pageId = bundle.getString("pageId");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume, not once in onCreate, refreshes the list when the user comes
        // back to this screen; the list is emptied first so the new reply starts from nothing.
        if(pageId != null) {
            challenges.clear();
            AllPageChallengeCallback callback = new AllPageChallengeCallback(this);
            ApiService service = ApiClient.create(ApiService.class);
            // Request body: {"data": {"pageId": ...}}
            JsonObject data = new JsonObject();
            data.addProperty("pageId", pageId);
            JsonObject request = new JsonObject();
            request.add("data", data);
            // The call is queued, and its reply reaches AllPageChallengeCallback through
            // ResponseForwarder, so nothing is shown until it arrives.
            service.getPageChallenges(request).enqueue(new ResponseForwarder(callback));
        }
    }

    /**
     * Hides the list and shows the error panel with the empty message; it is static and takes the
     * activity, so code holding only the activity, such as a callback, can call it.
     */
    public static void showNoChallenges(final AllPageChallengeActivity activity) {
        activity._broadcastRecyclerView.setVisibility(View.GONE);
        activity._broadcastError_rl.setVisibility(View.VISIBLE);
        activity._errorText.setText("You don&apos;t have Challenges!");
    }

    /**
     * Adapter over the given list of challenges; the list is kept by reference, not copied, so
     * later changes to it show up after a notify call.
     */
    public class ChallengeAdapter extends RecyclerView.Adapter<ChallengeAdapter.ChallengeViewHolder> {

        public List<Challenge> items;

        public ChallengeAdapter(List<Challenge> items) {
            this.items = items;
        }

        @Override
        public ChallengeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_challenge_item, null, false);
            return new ChallengeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ChallengeViewHolder holder, int position) {
            // Both sides stay null when there are no accepted entries; the name and icon views are
            // reset first, so a recycled row does not keep the previous challenge's players.
            final Challenge challenge = items.get(position);
            holder.playerName1.setText("");
            holder.playerName2.setText("");
            Glide.with(context).load(R.drawable.male_profile_avator_black_24dp).into(holder.playerIcon1);
            Glide.with(context).load(R.drawable.male_profile_avator_black_24dp).into(holder.playerIcon2);
            User user1 = null;
            User user2 = null;
            Team team1 = null;
            Team team2 = null;
            if (challenge.getAccepted() != null && challenge.getAccepted().size() > 0) {
                // Each id is tried both as a user contact number and as a team id; the row shows
                // whichever lookup finds a match.
                user1 = findUserByContact(challenge.getAccepted().get(0));
                team1 = findTeamById(challenge.getAccepted().get(0));
                // The opponent is the second accepted entry, or else the first invited entry other than the first accepted one
                if(challenge.getAccepted().size() > 1) {
                    user2 = findUserByContact(challenge.getAccepted().get(1));
                    team2 = findTeamById(challenge.getAccepted().get(1));
                }else {
                    if(challenge.getInvited() != null && challenge.getInvited().size() > 0) {
                        // The check ignores case: with accepted ["A"] and invited ["A","B"], the
                        // first invited entry equals the accepted one, so "B" becomes side two;
                        // with invited ["C"], "C" is used; with invited ["A"] alone, side two
                        // stays empty.
                        if (!challenge.getAccepted().get(0).equalsIgnoreCase(challenge.getInvited().get(0))) {
                            user2 = findUserByContact(challenge.getInvited().get(0));
                            team2 = findTeamById(challenge.getInvited().get(0));
                        } else {
                            if(challenge.getInvited().size() > 1) {
                                user2 = findUserByContact(challenge.getInvited().get(1));
                                team2 = findTeamById(challenge.getInvited().get(1));
                            }
                        }
                    }
                }
                // Team details are applied first and user details after, so if an id matched both,
                // the user's name and picture overwrite the team's.
                if (team1 != null) {
                    holder.playerName1.setText(team1.getTeamName());
                    if (team1.getTeamIcon() != null && !team1.getTeamIcon().isEmpty()) {
                        // The placeholder shows the default avatar while the remote icon loads.
                        Glide.with(context).load(team1.getTeamIcon())
                                .placeholder(R.drawable.male_profile_avator_black_24dp).into(holder.playerIcon1);
                    } else {
                        Glide.with(context).load(R.drawable.male_profile_avator_black_24dp).into(holder.playerIcon1);
                    }
                }
                if (team2 != null) {
                    holder.playerName2.setText(team2.getTeamName());
                    if (team2.getTeamIcon() != null && !team2.getTeamIcon().isEmpty())
                        Glide.with(context).load(team2.getTeamIcon())
                                .placeholder(R.drawable.male_profile_avator_black_24dp).into(holder.playerIcon2);
                    else
                        Glide.with(context).load(R.drawable.male_profile_avator_black_24dp).into(holder.playerIcon2);
                }
                if (user1 != null) {
                    holder.playerName1.setText(user1.getName());
                    if (user1.getProfilePic() != null && !user1.getProfilePic().isEmpty()) {
                        Glide.with(context).load(user1.getProfilePic())
                                .placeholder(R.drawable.male_profile_avator_black_24dp)
                                .into(holder.playerIcon1);
                    } else {
                        Glide.with(context).load(R.drawable.male_profile_avator_black_24dp)
                                .into(holder.playerIcon1);
                    }
                }
                if (user2 != null) {
                    holder.playerName2.setText(user2.getName());
                    if (user2.getProfilePic() != null && !user2.getProfilePic().isEmpty()) {
                        Glide.with(context).load(user2.getProfilePic())
                                .placeholder(R.drawable.male_profile_avator_black_24dp)
                                .into(holder.playerIcon2);
                    } else {
                        Glide.with(context).load(R.drawable.male_profile_avator_black_24dp)
                                .into(holder.playerIcon2);
                    }
                }
            }
            // These three fields are set for every row, including rows with no accepted entries.
            holder.location.setText(challenge.getLocation());
            holder.date.setText(challenge.getChallengeDate());
            holder.sportsName.setText(challenge.getSportsName());
            // The listener captures this row's challenge, so each rebind of a recycled row
            // installs a new listener for the new challenge.
            holder.layout.setOnClickListener(view -> {
                final ArrayList<User> appliedUsers = new ArrayList<>();
                final ArrayList<Team> appliedTeams = new ArrayList<>();
                // Applicants come from the oppositions list only for open challenges; buddy
                // challenges read its entries as contact numbers and team challenges as team ids,
                // and any other type leaves both lists empty.
                if (challenge.isOpenChallenge() && challenge.getOppositions() != null && challenge.getOppositions().size() > 0) {
                    if (challenge.getChallengeType().equalsIgnoreCase("buddy")) {
                        appliedUsers.addAll(filterUsersByContacts(AllPageChallengeActivity.this, challenge.getOppositions()));
                    } else if (challenge.getChallengeType().equalsIgnoreCase("team")) {
                        appliedTeams.addAll(filterTeamsById(AllPageChallengeActivity.this, challenge.getOppositions()));
                    }
                }
                // A requested, open challenge shows a picker of applicants of the matching type,
                // or an alert when none are in the local lists; if its type is neither buddy nor
                // team, the tap does nothing. Every other case, including a null action, opens the
                // challenge profile.
                if (challenge.getChallengeAction() != null && challenge.getChallengeAction().equalsIgnoreCase("requested") && challenge.isOpenChallenge()) {
                    if (challenge.getChallengeType().equalsIgnoreCase("buddy")) {
                        if (appliedUsers.size() > 0) {
                            UsersSearchDialog<User> usersSearchDialog = new UsersSearchDialog<>(AllPageChallengeActivity.this,
                                    "Select User", "Search user...", null, appliedUsers, (dialog, item, itemPosition) -> {
                                acceptWithUser(challenge, dialog, item, itemPosition);
                            });
                            usersSearchDialog.show();
                        } else {
                            dialogHelper.showAlert("", "No players applied to accept this challenge", "Okay", null);
                        }
                    } else if (challenge.getChallengeType().equalsIgnoreCase("team")) {
                        if (appliedTeams.size() > 0) {
                            TeamsSearchDialog<Team> teamsSearchDialog = new TeamsSearchDialog<Team>(AllPageChallengeActivity.this,
                                    "Select Your team", "Search teams...", null, appliedTeams, (dialog, item, itemPosition) -> {
                                acceptWithTeam(challenge, dialog, item, itemPosition);
                            });
                            teamsSearchDialog.show();
                        } else {
                            dialogHelper.showAlert("", "No teams applied to accept this challenge", "Okay", null);
                        }
                    }
                } else {
                    // The challenge is passed on only by its id, under the "challengeId" extra.
                    Intent intent = new Intent(AllPageChallengeActivity.this, ChallengeProfileActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("challengeId", challenge.getChallengeId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Closes the picker before showing the confirm dialog, so only one dialog is on screen.
         * Confirm sends the chosen team's id through acceptChallenge in the argument named
         * contactNo, and Decline just closes the dialog.
         */
        public void acceptWithTeam(final Challenge challenge, BaseSearchDialogCompat dialog, Team team, int position) {
            dialog.dismiss();

            new MaterialDialog.Builder(AllPageChallengeActivity.this)
                    .title("Accept Challenge")
                    .content("On accept, challenge will create for given date,time and location.")
                    .positiveText("Confirm")
                    .negativeText("Decline")
                    .onPositive((dialogInterface, which) -> acceptChallenge(AllPageChallengeActivity.this,
                            challenge.getChallengeId(), team.getTeamId()))
                    .onNegative((dialogInterface, which) -> {

                    })
                    .show();
        }

        /**
         * Same flow as acceptWithTeam, except the chosen user's contact number is sent as the
         * entry.
         */
        public void acceptWithUser(final Challenge challenge, BaseSearchDialogCompat dialog, User user, int position) {
            dialog.dismiss();

            new MaterialDialog.Builder(AllPageChallengeActivity.this)
                    .title("Accept Challenge")
                    .content("On accept, challenge will create for given date,time and location.")
                    .positiveText("Confirm")
                    .negativeText("Decline")
                    .onPositive((dialogInterface, which) -> acceptChallenge(AllPageChallengeActivity.this,
                            challenge.getChallengeId(), user.getContactNo()))
                    .onNegative((dialogInterface, which) -> {

                    })
                    .show();
        }

        /**
         * Finds the row's views once, when the holder is created, so binding doesn't search the
         * layout again.
         */
        public class ChallengeViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout layout;
            public CircleImageView playerIcon1;
            public CircleImageView playerIcon2;
            public TextView sportsName;
            public TextView playerName1;
            public TextView playerName2;
            public TextView location;
            public TextView date;

            public ChallengeViewHolder(View view) {
                super(view);
                layout = (RelativeLayout) view.findViewById(R.id.challengeLayout);
                playerIcon1 = (CircleImageView) view.findViewById(R.id.playerIcon1);
                playerIcon2 = (CircleImageView) view.findViewById(R.id.playerIcon2);
                sportsName = (TextView) view.findViewById(R.id.sportsName);
                playerName1 = (TextView) view.findViewById(R.id.playerName1);
                playerName2 = (TextView) view.findViewById(R.id.playerName2);
                location = (TextView) view.findViewById(R.id.location);
                date = (TextView) view.findViewById(R.id.date);
            }
        }
    }

    /**
     * Marks the given entry, a contact number or a team id, as "accepted" on the given challenge;
     * the result goes to ChallengeJoinCallback, which gets the activity and the challenge id.
     */
    public static void acceptChallenge(AllPageChallengeActivity activity, String challengeId, String contactNo) {
        SportsApiCalls.updateChallengeEntry(challengeId, contactNo, "accepted",
                new ChallengeJoinCallback(activity, challengeId));
    }

    /**
     * Returns, in the order of activity.users, each user whose contact number equals one of the
     * given contacts, ignoring case. The break adds each user at most once even if a contact
     * repeats, and a null or empty users list gives an empty list. Example: users [u1 "111", u2
     * "222"] with contacts ["222", "222"] gives [u2].
     */
    public static List<User> filterUsersByContacts(AllPageChallengeActivity activity, List<String> contacts) {
        List<User> filteredUsers = new ArrayList<>();
        if(activity.users != null && activity.users.size() > 0) {
            for (User user : activity.users) {
                for (String contactNo : contacts) {
                    if (user.getContactNo().equalsIgnoreCase(contactNo)) {
                        filteredUsers.add(user);
                        break;
                    }
                }
            }
        }

        return filteredUsers;
    }

    /**
     * Same as filterUsersByContacts but matches team ids, again ignoring case and keeping the
     * order of activity.teams.
     */
    public static List<Team> filterTeamsById(AllPageChallengeActivity activity, List<String> teamIds) {
        List<Team> filteredTeams = new ArrayList<>();
        if(activity.teams != null && activity.teams.size() > 0) {
            for (Team team : activity.teams) {
                for (String teamId : teamIds) {
                    if (team.getTeamId().equalsIgnoreCase(teamId)) {
                        filteredTeams.add(team);
                        break;
                    }
                }
            }
        }

        return filteredTeams;
    }

    /**
     * Returns the first user whose contact number equals the given one exactly; unlike the
     * filters, case matters here. If none matches, it returns the signed-in user when the number
     * is theirs, otherwise null. A null number returns null without reading either list.
     */
    public User findUserByContact(String contactNo) {
        if(contactNo != null) {
            User foundUser = null;

            if(users != null && !users.isEmpty()) {
                for(User user : users) {
                    if(user.getContactNo().equals(contactNo)) {
                        foundUser = user;
                        break;
                    }
                }
            }
            // Fall back to the signed-in user
            if(foundUser == null && currentUser.getContactNo().equals(contactNo)) {
                foundUser = currentUser;
            }
            return foundUser;
        }else {
            return null;
        }
    }

    /**
     * Returns the first team whose id equals the given one exactly, or null for a null id, an
     * empty list or no match; unlike findUserByContact, there is no fallback.
     */
    public Team findTeamById(String teamIdTextId) {
        if(teamIdTextId != null) {
            Team foundTeam = null;
            if (teams != null && !teams.isEmpty()) {
                for (Team team : teams) {
                    if (team.getTeamId().equals(teamIdTextId)) {
                        foundTeam = team;
                        break;
                    }
                }
            }
            return foundTeam;
        }else {
            return null;
        }
    }
}
