/*
 * Handles the reply to saving a cricket score. Once statusDetails shows code 200 with the value
 * "success", ignoring case, it sends the fixture pair's winner through the activity's scoreSyncer.
 * The fixture type, poolNo and pairId choose between recordResult, submitSemifinalResult and
 * submitFinalResult. Each of their callbacks closes the loader and finishes the activity, with a
 * "Match score saved" toast only on success. Any other status, or a missing fixture, closes the
 * loader and keeps the activity open.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;
import com.google.gson.JsonObject;

public class CricketWinnerCallback implements ResponseListener {
    public final DUpdateTT1D107CricketScoreActivity activity;

    public CricketWinnerCallback(DUpdateTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject object) {
        // A reply without statusDetails dismisses nothing, so the loader stays up.
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                if(activity.fixture != null){
                    // A type 1 fixture always goes through recordResult, with extraCount, the pair
                    // type stored when the match loaded, as its count argument.
                    if(activity.fixture.getType() == 1){
                        // scoreSyncer and fixturePair must already be set by the match-loading
                        // reply, since neither is checked here.
                        activity.scoreSyncer.recordResult(activity.fixture, activity.fixturePair, activity.poolNo, activity.extraCount, activity.fixturePair.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String message, int code) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }

                            // An error still finishes the activity, only without the toast.
                            @Override
                            public void onError(Exception exception) {
                                activity.dialogHelper.dismiss();
                                activity.finish();
                            }
                        });
                    }else{
                        // Other types branch on poolNo. A poolNo of 0 with a pairId other than -1
                        // submits a semifinal result for that pair, and 0 with pairId -1 submits a
                        // final; any other poolNo records the result as type 1 does. Example:
                        // poolNo 0 with pairId 2 calls submitSemifinalResult for pair 2.
                        if(activity.poolNo == 0){
                            if(activity.pairId != -1){
                                    activity.scoreSyncer.submitSemifinalResult(activity.fixture, activity.pairId, activity.fixturePair.getWinnerId(), new ResultCallback() {
                                                @Override
                                                public void onSuccess(String message, int code) {
                                                    activity.dialogHelper.dismiss();
                                                    Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                                    activity.finish();
                                                }

                                                @Override
                                                public void onError(Exception exception) {
                                                    activity.dialogHelper.dismiss();
                                                    activity.finish();
                                                }
                                            }
                                    );
                            }else{
                                // The final submission passes no pair id, only the fixture and the
                                // winner.
                                activity.scoreSyncer.submitFinalResult(activity.fixture, activity.fixturePair.getWinnerId(), new ResultCallback() {
                                            @Override
                                            public void onSuccess(String message, int code) {
                                                activity.dialogHelper.dismiss();
                                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                                activity.finish();
                                            }

                                            @Override
                                            public void onError(Exception exception) {
                                                activity.dialogHelper.dismiss();
                                                activity.finish();
                                            }
                                        }
                                );
                            }

                        }else{
                            // A nonzero poolNo records the result within that pool, the same way
                            // as a type 1 fixture.
                            activity.scoreSyncer.recordResult(activity.fixture, activity.fixturePair, activity.poolNo, activity.extraCount, activity.fixturePair.getWinnerId(), new ResultCallback() {
                                @Override
                                public void onSuccess(String message, int code) {
                                    activity.dialogHelper.dismiss();
                                    Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                    activity.finish();
                                }

                                @Override
                                public void onError(Exception exception) {
                                    activity.dialogHelper.dismiss();
                                    activity.finish();
                                }
                            });
                        }
                    }
                }else{
                    activity.dialogHelper.dismiss();
                }
            } else {
                activity.dialogHelper.dismiss();
            }
        }
    }

    /**
     * A transport failure closes the loader but, unlike a submission error, keeps the activity
     * open.
     */
    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }
}
