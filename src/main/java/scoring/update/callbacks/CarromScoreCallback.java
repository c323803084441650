/*
 * Handles the reply to saving a carrom match score and, once the server confirms it, sends the
 * fixture pair's winner through the activity's pairSelector. The fixture type, pool number and
 * pair id choose one of three submissions: recordResult, submitSemifinalResult or
 * submitFinalResult. Each submission's ResultCallback closes the activity's loader and finishes
 * the activity, and shows a "Match score saved" toast only on success. A reply without
 * statusDetails leaves the loader open.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107CarromScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;
import com.google.gson.JsonObject;

public class CarromScoreCallback implements ResponseListener {
    public final DUpdateTT1D107CarromScoreActivity activity;

    public CarromScoreCallback(DUpdateTT1D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject object) {
        // The result is recorded only when statusDetails reports code 200 with the value
        // "success", compared ignoring case. Any other status only closes the loader, with no
        // message, and the activity stays open.
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && status.equalsIgnoreCase("success")) {
                // With no fixture loaded, nothing is recorded, the loader is closed and the screen
                // stays open.
                if (activity.fixture != null) {
                    // A type 1 fixture always goes through recordResult with poolNo and
                    // resultCount, whatever poolNo or pairId hold.
                    if (activity.fixture.getType() == 1) {
                        // fixturePair must be non-null here, because its winner id is read before
                        // recordResult is called.
                        activity.pairSelector.recordResult(activity.fixture, activity.fixturePair, activity.poolNo, activity.resultCount, activity.fixturePair.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String message, int code) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }

                            // On error the loader is closed and the activity finishes without any
                            // message, so a failed record and a saved one both leave the screen.
                            @Override
                            public void onError(Exception exception) {
                                activity.dialogHelper.dismiss();
                                activity.finish();
                            }
                        });
                    } else {
                        // For other types, a poolNo of 0 chooses between submitSemifinalResult,
                        // when pairId is not -1, and submitFinalResult, when it is -1. Any other
                        // poolNo uses recordResult, as type 1 does. Example: a type 2 fixture with
                        // poolNo 0 and pairId 3 submits a semifinal result for pair 3, and with
                        // pairId -1 it submits a final.
                        if(activity.poolNo == 0){
                            if(activity.pairId != -1){
                                activity.pairSelector.submitSemifinalResult(activity.fixture, activity.pairId, activity.fixturePair.getWinnerId(), new ResultCallback() {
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
                                // The final submission sends only the fixture and the winner id;
                                // pairId, which is -1 here, is not passed.
                                activity.pairSelector.submitFinalResult(activity.fixture, activity.fixturePair.getWinnerId(), new ResultCallback() {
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
                            // A nonzero pool records its result the same way a type 1 fixture
                            // does, passing the same pool number and resultCount.
                            activity.pairSelector.recordResult(activity.fixture, activity.fixturePair, activity.poolNo, activity.resultCount, activity.fixturePair.getWinnerId(), new ResultCallback() {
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
                } else {
                    activity.dialogHelper.dismiss();
                }
            } else {
                activity.dialogHelper.dismiss();
            }
        }
    }

    /**
     * A transport failure closes the loader but keeps the activity open, unlike an error from a
     * result submission, which finishes it.
     */
    @Override
    public void onFailure(Throwable throwable) {
        activity.dialogHelper.dismiss();
    }
}
