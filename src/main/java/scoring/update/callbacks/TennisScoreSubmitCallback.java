/*
 * Completes a tennis score submission by choosing how to record the result against the loaded
 * fixture once the server confirms the score. A fixture of type 1 goes to recordResult with the
 * current pair, pool number and tempScore. Other fixtures branch on activity.poolNo: round 0
 * submits the final or a semifinal, depending on pairId, and any other value goes to recordResult.
 * Each recording call answers through a ResultCallback that dismisses the shared dialog helper and
 * finishes the activity, adding a "Match score saved" toast on success. Paths that record nothing
 * dismiss the dialog and keep the screen open.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TennisScoreActivity;

public class TennisScoreSubmitCallback implements ResponseListener {
    public final DUpdateTT1D107TennisScoreActivity activity;

    public TennisScoreSubmitCallback(DUpdateTT1D107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A request failure only dismisses the dialog; nothing is recorded against the fixture and
        // the screen stays open.
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // The follow-up save runs only when statusDetails has code 200 and a value of "success"
        // (case ignored). Any other reply dismisses the progress indicator and leaves the screen
        // open.
        if (jsonObject.has("statusDetails")) {
            final int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            final String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // With no fixture loaded there is nothing to record against, so a successful
                // submit only dismisses the progress indicator.
                if (activity.fixture != null) {
                    // Type 1 fixtures ignore poolNo and pairId entirely and go straight to
                    // recordResult with the current pair, pool number, tempScore and the pair's
                    // winner.
                    if (activity.fixture.getType() == 1) {
                        activity.resultHandler.recordResult(activity.fixture, activity.fixturePair23, activity.poolNo, activity.tempScore, activity.fixturePair23.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String message, int status) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }

                            @Override
                            public void onError(Exception e) {
                                activity.dialogHelper.dismiss();
                                activity.finish();
                            }
                        });
                    } else {
                        // For fixtures of any other type, poolNo chooses the path. 0 goes to the
                        // final or a semifinal, and every other value, negatives included, falls
                        // to the default recordResult call. Example: poolNo 2 passes 2 as the pool
                        // number, along with tempScore and the pair's winner.
                        switch (activity.poolNo) {
                            case 0:
                                // Round 0: a semifinal number of -1 means the final is being saved
                                if (activity.pairId == -1) {
                                    activity.resultHandler.submitFinalResult(activity.fixture, activity.fixturePair23.getWinnerId(), new ResultCallback() {
                                        @Override
                                        public void onSuccess(String message, int status) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            activity.dialogHelper.dismiss();
                                            activity.finish();
                                        }
                                    });
                                } else {
                                    // Any pairId other than -1 is passed on as the semifinal
                                    // number; for example, pairId 1 submits semifinal 1 with the
                                    // current pair's winner.
                                    activity.resultHandler.submitSemifinalResult(activity.fixture, activity.pairId, activity.fixturePair23.getWinnerId(), new ResultCallback() {
                                        @Override
                                        public void onSuccess(String message, int status) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            activity.dialogHelper.dismiss();
                                            activity.finish();
                                        }
                                    });
                                }

                                // The break keeps round 0 from falling into the default
                                // recordResult call, which would send a second result for the same
                                // match.
                                break;
                            default:
                                // This is the same call, with the same arguments, as the type 1
                                // branch, so a non-zero pool is recorded the same way for either
                                // fixture type.
                                activity.resultHandler.recordResult(activity.fixture, activity.fixturePair23, activity.poolNo, activity.tempScore, activity.fixturePair23.getWinnerId(), new ResultCallback() {
                                    @Override
                                    public void onSuccess(String message, int status) {
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        activity.dialogHelper.dismiss();
                                        activity.finish();
                                    }
                                });
                        }
                    }
                    // Returning here keeps the dialog open until the chosen ResultCallback
                    // answers; only that callback dismisses it and finishes the activity.
                    return;
                }
            }
        }
        // Reached when the reply lacks statusDetails, reports another status, or no fixture is
        // loaded.
        activity.dialogHelper.dismiss();
    }

}
