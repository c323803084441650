/*
 * Fills the D105 score screen from a load reply. After a 200 "success" reply it reads data.score.
 * A JSON null, a score that parses to null, or a card with zero attempts opens the attempts
 * dialog, while a card with attempts shows the table list with a new adapter. The parsed score,
 * score card, attempts count and card list are stored in activity fields, and the adapter then
 * receives them. Failures and non-success replies do nothing.
 */
package app.scoring.callbacks3;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.models.scores.challenge.ChallengeScore;
import com.caltazo.ssp.scoring.challenges.updates.UpdateD105Activity;

import app.network.callbacks.ResponseListener;

public class D105LoadCallback implements ResponseListener {
    // Members
    public final UpdateD105Activity activity;

    // Constructor
    public D105LoadCallback(UpdateD105Activity arg){
        this.activity=arg;
    }

    // Overridden Methods from Interface ResponseListener
    @Override
    public void onSuccess(JsonObject statusObject){
        if(statusObject.has("statusDetails")){
            int code=statusObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status=statusObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if(code==200&&status.equalsIgnoreCase("success")){
                Gson gson=new Gson();
                JsonObject dataObject=statusObject.getAsJsonObject("data");
                JsonElement scoreElement=dataObject.get("score");
                // A JSON null "score" goes straight to the attempts dialog without any parsing.
                if(scoreElement.isJsonNull()){
                    UpdateD105Activity.showAttemptsDialog(activity);
                }else{
                    // The score object is turned back into text and parsed by Gson into a
                    // ChallengeScore.
                    activity.challengeScore=gson.fromJson(dataObject.getAsJsonObject("score").toString(),ChallengeScore.class);
                    if(activity.challengeScore!=null){
                        activity.scoreCard=activity.challengeScore.getD105ScoreCard();
                        // A null score card falls through with neither a dialog nor a list.
                        if(activity.scoreCard!=null){
                            activity.attempts=activity.scoreCard.getAttempts();
                            activity.scoreCards=activity.scoreCard.getScoreCardD105s();
                            // For example, 3 attempts shows the list and passes 3 to the adapter,
                            // while 0 attempts opens the dialog instead.
                            if(activity.attempts!=0){
                                activity._d105RecycleView.setVisibility(View.VISIBLE);
                                UpdateD105Activity.TableAdapter attemptsAdapter=activity.new TableAdapter(activity.scoreCards,activity.context,activity.attempts);
                                attemptsAdapter.notifyDataSetChanged();
                                activity._d105RecycleView.setAdapter(attemptsAdapter);
                            }else{
                                UpdateD105Activity.showAttemptsDialog(activity);
                            }
                        }
                    }else{
                        UpdateD105Activity.showAttemptsDialog(activity);
                    }
                }
            }
        }
    }
    @Override
    public void onFailure(Throwable err){

    }
}
