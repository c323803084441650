/*
 * Loads a sport list when the view is built, lets the user pick a sport from a searchable dialog,
 * and asks the server to create a demo direct-scoring challenge for it. The reply is parsed into a
 * Challenge plus lists of users and teams. The challenge's category id decides which scoring
 * activity opens, and for D107 the sport name decides as well; every activity gets the same three
 * extras. The sports field is shared with HomeFragment_ViewBinding, whose direct-scoring tap opens
 * the picker only when that list is non-empty. Calls go showSportsPicker, then requestChallenge,
 * then the listener once the response arrives.
 */
package com.caltazo.ssp.fragments.dashboard.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.challenges.Challenge;
import com.caltazo.ssp.models.sports.Sports;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD101Activity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD102Activity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD103Activity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD104Activity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD105Activity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD106Activity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107ArcheryScoringActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BadmintonScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BaseballActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BasketballActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107BeachVolleyballScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CarromScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107CricketScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107KabaddiScoringActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107RugbyScoringActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107SquashScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TableTennisScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107TennisScoreActivity;
import com.caltazo.ssp.scoring.challenges.demos.updates.DUpdateD107VolleyballScoreActivity;

import app.ui.util.UiHelper;
import app.base.AccountFragment;
import app.dashboard.home.SportsCallback;
import app.api.client.ApiClient;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.search.SportsSearchDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Relies on currentUser, context and host inherited from AccountFragment; requestChallenge reads
 * currentUser, so it has to be set before a sport is picked.
 */
public class HomeFragment extends AccountFragment {

    /**
     * Sports offered in the picker. It is reset to an empty list on every view creation and
     * replaced by the reordered list in showSportsPicker. The direct-scoring click handler reads
     * its size to choose between opening the picker and fetching again.
     */
    public ArrayList<Sports> sports;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.home_new_fragment, container, false);
        // ButterKnife.bind builds HomeFragment_ViewBinding for this fragment, which is where the
        // five click handlers on this layout are attached.
        ButterKnife.bind(this, view);

        // The list is replaced before the fetch starts, so a recreated view never offers sports
        // from an earlier load, and the picker handler sees size zero until entries are added.
        sports = new ArrayList<>();
        // Passes false as the callback's flag here; the direct-scoring click handler passes true
        // when it has to fetch again because the list is still empty.
        SportsApiCalls.fetchGroupSummaries(false, false, new SportsCallback(this, false));

        return view;
    }

    /**
     * Builds a request body from the picked id under sportId, the current user's id under userId,
     * and the challenge type, then sends it. The listener opens the matching scoring screen. The
     * only caller shown, the picker dialog, passes a Sports id as groupId and "buddy" as the type.
     */
    public final void requestChallenge(String groupId, String challengeType) {

        // currentUser must be non-null here, or getUserId throws before any request is made.
        String userId = currentUser.getUserId();

        // A failure only shows a short toast. A success goes through the status checks before
        // anything is parsed. Any reply that fails those checks ends without feedback or a screen.
        final ResponseListener listener = new ResponseListener() {
            @Override
            public void onFailure(Throwable t) {
                // Network and conversion failures end here; no retry is made and the fragment's
                // state is left unchanged.
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JsonObject response) {
                // A null body, or one lacking statusDetails, ends the callback. When statusDetails
                // is present it has to hold both code and value, since each is read and converted
                // without a presence check.
                if (response != null && response.has("statusDetails")) {
                    int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    // Both checks must pass. Code 200 with value SUCCESS in any letter case
                    // proceeds. Code 200 with value error, or code 201 with value success, falls
                    // through and nothing happens.
                    if (code == 200 && value.equalsIgnoreCase("success")) {
                        // data is expected to contain a directScoring object plus users and teams
                        // arrays; each is read without checking that it exists.
                        JsonObject object = response.getAsJsonObject("data");

                        // This instance does all the parsing; the extras below use fresh Gson
                        // instances for serializing the lists.
                        Gson gson = new Gson();

                        // Challenge is parsed by turning directScoring back into JSON text. It
                        // must be Serializable, because it goes into the Bundle through
                        // putSerializable.
                        Challenge challenge = gson.fromJson(object.getAsJsonObject("directScoring").toString(), Challenge.class);
                        ArrayList<User> arrayUsers = new ArrayList<>();
                        ArrayList<Team> arrayTeams = new ArrayList<>();
                        JsonArray array = object.getAsJsonArray("users");
                        // An empty users array leaves arrayUsers empty, which later serializes to
                        // the string [] in the extras.
                        if (array.size() > 0) {
                            for (JsonElement e : array) {
                                // Each element has to be a JSON object; getAsJsonObject throws
                                // IllegalStateException on a primitive or array element.
                                User _user = gson.fromJson(e.getAsJsonObject().toString(), User.class);
                                arrayUsers.add(_user);
                            }
                        }

                        // teams is handled exactly like users. An empty teams array also yields []
                        // in the extras.
                        JsonArray array2 = object.getAsJsonArray("teams");
                        if (array2.size() > 0) {
                            for (JsonElement e : array2) {
                                Team _team = gson.fromJson(e.getAsJsonObject().toString(), Team.class);
                                arrayTeams.add(_team);
                            }
                        }

                        // When directScoring is the JSON literal null, Gson yields a null
                        // challenge and no screen opens.
                        if (challenge != null) {

                            // The category checks are separate if statements, not an else chain.
                            // Because getCategoryId is compared with equals against distinct
                            // literals, at most one block runs for any challenge. getCategoryId
                            // must be non-null.
                            if (challenge.getCategoryId().equals("D101")) {
                                // D101 needs at least two accepted entries: with getAccepted of
                                // size 1 the user sees the toast, with size 2 or more the scoring
                                // screen opens. getAccepted must be non-null.
                                if (challenge.getAccepted().size() >= 2) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD101Activity.class);
                                    Bundle args = new Bundle();
                                    // Every launch builds the same three extras: the challenge as
                                    // a Serializable under challenge, and users and teams as JSON
                                    // array strings, so the receiving activity gets text rather
                                    // than objects.
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);
                                } else {
                                    Toast.makeText(host, "some thing went wrong", Toast.LENGTH_SHORT).show();
                                }
                            } if (challenge.getCategoryId().equals("D102")) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD102Activity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);


                            }

                            // D103 follows the D101 rule: two or more accepted entries open the
                            // screen, fewer show the toast.
                            if (challenge.getCategoryId().equals("D103")) {
                                if (challenge.getAccepted().size() >= 2) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD103Activity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);
                                } else {
                                    Toast.makeText(host, "some thing went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }

                            // D104 uses the same two-accepted threshold and the same toast.
                            if (challenge.getCategoryId().equals("D104")) {
                                if (challenge.getAccepted().size() >= 2) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD104Activity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);
                                } else {
                                    Toast.makeText(host, "some thing went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }

                            // D105 uses the same two-accepted threshold and the same toast.
                            if (challenge.getCategoryId().equals("D105")) {
                                if (challenge.getAccepted().size() >= 2) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD105Activity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);
                                } else {
                                    Toast.makeText(host, "some thing went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }
                            // D106, like D102, opens its screen however many entries have
                            // accepted.
                            if (challenge.getCategoryId().equals("D106")) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD106Activity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);


                            }
                            // D107 picks the activity by sport name, compared against whole names
                            // ignoring case. So Tennis does not match Table Tennis, and volleyball
                            // matches Volleyball but not Beach Volleyball. getSportsName must be
                            // non-null. A name that matches none of the checks, Golf included,
                            // opens nothing. No accepted-count check applies to D107.
                            if (challenge.getCategoryId().equals("D107")) {
                                if (challenge.getSportsName().equalsIgnoreCase("Carrom Board")) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD107CarromScoreActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);
                                }
                                // Each remaining sport name is its own if, like the category
                                // checks. Since the names are distinct, only one activity starts
                                // for a given challenge.
                                if (challenge.getSportsName().equalsIgnoreCase("Rugby")) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD107RugbyScoringActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);
                                }
                                if (challenge.getSportsName().equalsIgnoreCase("Kabbadi")) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD107KabaddiScoringActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);
                                }
                                if (challenge.getSportsName().equalsIgnoreCase("Badminton")) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD107BadmintonScoreActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);

                                } if (challenge.getSportsName().equalsIgnoreCase("Basketball")) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD107BasketballActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);

                                } if (challenge.getSportsName().equalsIgnoreCase("Squash")) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD107SquashScoreActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);

                                }if (challenge.getSportsName().equalsIgnoreCase("Table Tennis")) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD107TableTennisScoreActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);

                                }  if (challenge.getSportsName().equalsIgnoreCase("Volleyball")) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD107VolleyballScoreActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);

                                }  if (challenge.getSportsName().equalsIgnoreCase("Beach Volleyball")) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD107BeachVolleyballScoreActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);

                                }  if (challenge.getSportsName().equalsIgnoreCase("Tennis")) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD107TennisScoreActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);

                                }

                                // Either name, in any letter case, opens the same baseball scoring
                                // activity.
                                if (challenge.getSportsName().equalsIgnoreCase("Baseball")||challenge.getSportsName().equalsIgnoreCase("Softball")) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD107BaseballActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);

                                }

                                if (challenge.getSportsName().equalsIgnoreCase("Archery")) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD107ArcheryScoringActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);

                                }
                                if (challenge.getSportsName().equalsIgnoreCase("Golf")) {
                                    // Golf opens no scoring screen
                                }

                                // Cricket and Gully Cricket share one cricket scoring activity.
                                if (challenge.getSportsName().equalsIgnoreCase("Cricket") || challenge.getSportsName().equalsIgnoreCase("Gully Cricket") ) {
                                    Intent in_ = new Intent(host
                                            , DUpdateD107CricketScoreActivity.class);
                                    Bundle args = new Bundle();
                                    args.putSerializable("challenge", challenge);
                                    args.putString("users", new Gson().toJson(arrayUsers));
                                    args.putString("teams", new Gson().toJson(arrayTeams));
                                    in_.putExtras(args);
                                    startActivity(in_);

                                }

                            }
                        }


                    }
                }
            }
        };

        // ApiClient.create is asked for a service instance each time a challenge is requested.
        ApiService api = ApiClient.create(ApiService.class);
        JsonObject bodyObj, dataObj;

        // dataObj goes to buildJsonPairs together with the sportId and userId pairs. It receives
        // challengeType afterwards and is finally stored under data in the returned body. All of
        // this finishes before enqueue, so the request carries the complete object.
        dataObj = new JsonObject();
        bodyObj = UiHelper.buildJsonPairs(dataObj,
                "sportId", groupId,
                "userId", userId);


        dataObj.addProperty("challengeType", challengeType);
        bodyObj.add("data", dataObj);

        // enqueue returns at once, and the listener above, wrapped in ResponseForwarder, handles
        // the outcome later. requestChallenge therefore returns before any screen opens.
        api.createDemoChallengeDirectScoring(bodyObj).enqueue(new ResponseForwarder(listener));
    }

    /**
     * Sorts sports, reorders it with Sports._setDigitSportsToLast, and shows a search dialog over
     * the result. Choosing an item requests a buddy challenge for that sport and closes the
     * dialog. The binding calls this only when sports is non-empty. The reordered list is written
     * back to the field, so later openings start from it.
     */
    public final void showSportsPicker() {
        // Sorts in place by the natural order of Sports, which Collections.sort requires to be
        // Comparable.
        Collections.sort(sports);
        // The cast requires the helper to return an ArrayList. Reassigning the field means the
        // binding's size check sees the reordered list.
        sports = (ArrayList<Sports>) Sports._setDigitSportsToLast(sports);

        new SportsSearchDialog<Sports>(host, "Sports Selection", "Search sports...", null, sports, (dialog, item, position) -> {
            // The chosen item's sports id becomes groupId, and so the sportId value in the request
            // body.
            requestChallenge(item.getSportsId(), "buddy");
            dialog.dismiss();
        }).show();
    }

}
