/*
 * Shows the winner of one challenge match in a card. onCreate binds the winner views, hides the
 * card and calls SportsApiCalls.removeChallengeMatch with an inline ResponseListener. On a success
 * response, the listener parses users and teams into the activity's lists and reads the D102 score
 * card from the parsed ChallengeScore. It then finds the winner with getUser and only then shows
 * the card, with the winner's name and either a profile picture or a gender avatar.
 */
package com.caltazo.ssp.scoring.challenges.demos.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.d102.D102ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.broadcast.player.BroadcastPlayerActivity;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class DViewD102Activity extends BroadcastPlayerActivity {


    @BindView(R.id.winnerLabel)
    public TextView _winnerLabel;
    @BindView(R.id.winnerName)
    public TextView _winnerName;
    @BindView(R.id.winnerProfile)
    public CircleImageView _winnerProfile;
    @BindView(R.id.winnerCardView)
    public CardView _winnerCardView;
    public String matchId;
    public String challengeId;
    public List<User> users;
    public List<Team> teams;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_view_d102);

        ButterKnife.bind(this);

        // The card stays hidden unless a winner is found in a successful response; on failure or
        // any other status it never shows.
        _winnerCardView.setVisibility(View.GONE);
        // Replaces the inherited context field with the application context.
        context = getApplicationContext();
        users = new ArrayList<>();
        teams = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("matchId") != null)
                matchId = broadcastId = intent.getStringExtra("matchId");
            if (intent.getStringExtra("challengeId") != null)
                challengeId = intent.getStringExtra("challengeId");
            // Sent whenever an intent exists, even if either extra was missing and its field is
            // still null.
            SportsApiCalls.removeChallengeMatch(matchId, challengeId, new ResponseListener() {
                @Override
                public void onSuccess(JsonObject response) {
                    if (response.has("statusDetails")) {
                        int code = UiHelper.getNestedJsonInt(response, "statusDetails", "code");
                        String value = UiHelper.getNestedJsonString(response, "statusDetails", "value");

                        // Only code 200 with value "success" in any letter case goes on; every
                        // other status is ignored and the card stays hidden.
                        if (code == 200 && value.equalsIgnoreCase("success")) {
                            Gson gson = new Gson();
                            JsonObject data = response.getAsJsonObject("data");
                            User user = null;

                            JsonElement scoreElement = data.get("score");
                            // A JSON null score skips all parsing, users and teams included, so
                            // the card stays hidden.
                            if (!scoreElement.isJsonNull()) {
                                ChallengeScore challengeScore = gson.fromJson(data.getAsJsonObject("score"), ChallengeScore.class);
                                JsonArray jsonArrayUsers = data.getAsJsonArray("users");
                                if (jsonArrayUsers.size() > 0) {
                                    for (JsonElement jsonElement : jsonArrayUsers) {
                                        // Each parsed user is appended to the users list that
                                        // getUser searches below.
                                        UiHelper.parseAndAddToList(jsonElement, gson, User.class, users);
                                    }
                                }
                                JsonArray jsonArrayTeams = data.getAsJsonArray("teams");
                                if (jsonArrayTeams.size() > 0) {
                                    for (JsonElement jsonElement : jsonArrayTeams) {
                                        UiHelper.parseAndAddToList(jsonElement, gson, Team.class, teams);
                                    }
                                }

                                if (challengeScore != null) {
                                    D102ScoreCard d102ScoreCard = challengeScore.getD102ScoreCard();
                                    if (d102ScoreCard != null) {

                                        // The winner id is matched against users' contact numbers;
                                        // if nothing matches, the card stays hidden.
                                        user = getUser(d102ScoreCard.getWinnerId());
                                        if (user != null) {
                                            _winnerCardView.setVisibility(View.VISIBLE);
                                            // Glide loads the profile picture only when
                                            // showUserNameAndPic returns non-null and the user has
                                            // a non-empty picture; otherwise a gender avatar is
                                            // used.
                                            if (UiHelper.showUserNameAndPic(user, _winnerName) != null
                                                    && !TextUtils.isEmpty(user.getProfilePic())) {
                                                Glide.with(DViewD102Activity.this).load(user.getProfilePic()).into(_winnerProfile);
                                            } else {
                                                // "Male" in any letter case picks the male avatar,
                                                // and any other non-null gender picks the female
                                                // one; a null gender leaves the image unchanged.
                                                if (user.getGender() != null) {
                                                    if (user.getGender().equalsIgnoreCase("Male"))
                                                        _winnerProfile.setImageResource(R.drawable.male_profile_avator_black_24dp);
                                                    else
                                                        _winnerProfile.setImageResource(R.drawable.female_profile_avator_black_24dp);

                                                }
                                            }

                                        }

                                    }
                                }


                            }


                        }
                    }
                }

                // Failures are ignored, so the winner card stays hidden.
                @Override
                public void onFailure(Throwable t) {

                }
            });
        }
    }

    // Users are matched by their contact number
    public User getUser(String userId) {
        // Returns the first user in list order with a matching contact number; a null or empty
        // list, or no match, gives null.
        if (users != null && !users.isEmpty()) {
            for (User obj : users) {
                if (obj.getContactNo().equals(userId)) {
                    return obj;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
