/*
 * Fills ViewD103Activity from a D103 challenge score response. After the status check it stores
 * the mode as challengeType, appends users and teams to the activity's lists, and parses the score
 * into activity.challengeScore. When a D103 score card is present, its list of score cards goes to
 * a ScoreAdapterD103 on the activity's recycler view. A bad status, a null score, a missing score
 * card, or onFailure each end in showMatchNotStarted.
 */
package app.scoring.challenge.response;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.models.scores.challenge.d103.D103ScoreCard;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.challenges.view.ViewD103Activity;

import app.network.callbacks.ResponseListener;

public class D103ScoreResponseHandler implements ResponseListener {

    public final ViewD103Activity activity;

    public D103ScoreResponseHandler(ViewD103Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        ViewD103Activity.showMatchNotStarted(activity);
    }

    @Override
    public void onSuccess(JsonObject res) {
        if (res.has("statusDetails")) {
            int statusCode = res.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = res.getAsJsonObject("statusDetails").get("value").getAsString();

            // The code and the value must both match, with the value compared ignoring case.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = res.getAsJsonObject("data");
                // Mode, users and teams are stored before the score is checked. A response with a
                // null score still leaves them on the activity.
                activity.challengeType = data.get("mode").getAsString();

                JsonArray usersArrJson = data.getAsJsonArray("users");
                if (usersArrJson.size() > 0) {
                    for (JsonElement ele : usersArrJson) {
                        // Each element is turned back into a JSON string and parsed as a User,
                        // then appended to the existing list.
                        activity.users.add(
                                gson.fromJson(ele.getAsJsonObject().toString(), User.class));
                    }
                }

                JsonArray teamsArrJson = data.getAsJsonArray("teams");
                if (teamsArrJson.size() > 0) {
                    for (JsonElement ele : teamsArrJson) {
                        activity.teams.add(
                                gson.fromJson(ele.getAsJsonObject().toString(), Team.class));
                    }
                }

                JsonElement challengeScoreDt = data.get("score");

                // A JSON null score means no result yet and shows the not-started view.
                if (!challengeScoreDt.isJsonNull()) {
                    activity.challengeScore = gson.fromJson(
                            data.getAsJsonObject("score").toString(), ChallengeScore.class);

                    if (activity.challengeScore != null) {

                        D103ScoreCard d103ScoreCard = activity.challengeScore.getD103ScoreCard();

                        if (d103ScoreCard != null) {
                            // Hides the not-started layout and shows the scrolling container that
                            // holds the list.
                            activity._matchNotStarted_rl.setVisibility(View.GONE);
                            activity._horizontalScrollView.setVisibility(View.VISIBLE);
                            // The activity keeps the same list instance that is handed to the
                            // adapter two lines below.
                            activity.scoreCards = d103ScoreCard.getScoreCardD103s();
                            activity._d103RecycleView.setVisibility(View.VISIBLE);

                            // ScoreAdapterD103 is an inner class of the activity, so it is created
                            // through the activity instance.
                            RecyclerView.Adapter adapter = activity.new ScoreAdapterD103(activity.scoreCards);
                            // The adapter is not attached yet at this point; setAdapter below
                            // performs the first bind.
                            adapter.notifyDataSetChanged();
                            // Turns off nested scrolling, so the list moves with its enclosing
                            // scroll container instead of scrolling on its own.
                            activity._d103RecycleView.setNestedScrollingEnabled(false);
                            activity._d103RecycleView.setAdapter(adapter);
                        } else {
                            ViewD103Activity.showMatchNotStarted(activity);
                        }
                    } else {
                        ViewD103Activity.showMatchNotStarted(activity);
                    }
                } else {
                    ViewD103Activity.showMatchNotStarted(activity);
                }
            } else {
                ViewD103Activity.showMatchNotStarted(activity);
            }
        } else {
            ViewD103Activity.showMatchNotStarted(activity);
        }
    }
}
