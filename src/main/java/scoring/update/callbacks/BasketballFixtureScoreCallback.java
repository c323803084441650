/*
 * Saves the outcome of a basketball fixture once the score-save request reports code 200 with
 * value success, handing the winner id of activity.fixturePair6 to one of three matchDetailsHelper
 * calls chosen from the fixture type, poolNo and pairId. When the helper reports back, the
 * progress dialog is dismissed and the activity is finished, with a "Match score saved" toast only
 * on success. Every other outcome (no statusDetails, a non-success status, a null fixture or a
 * network failure) only dismisses the dialog, leaving the screen open and nothing recorded.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BasketballScoreActivity;

import com.google.gson.JsonObject;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;

public class BasketballFixtureScoreCallback implements ResponseListener {
    /**
     * The activity supplies all the state used here: fixture, fixturePair6, poolNo, groupIndex,
     * pairId, context, dialogHelper and matchDetailsHelper.
     */
    public final DUpdateTT1D107BasketballScoreActivity activity;

    public BasketballFixtureScoreCallback(DUpdateTT1D107BasketballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A response without statusDetails falls through to the final else, which only dismisses
        // the dialog.
        if (response.has("statusDetails")) { // checking if key is present or not
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both checks must pass: code 200 with value "Success" proceeds, while code 200 with
            // value "failed" goes to the dismiss-only branch below.
            if (code == 200 && status.equalsIgnoreCase("success")) { // checking status of the request

                // With no fixture there is nothing to record the result against, so the dialog is
                // dismissed and the activity stays open.
                if (activity.fixture != null) {
                    // Type 1 always uses recordResult, whatever poolNo and pairId hold; other
                    // types are routed by poolNo and pairId below.
                    if (activity.fixture.getType() == 1) {
                        // The winner id is read from fixturePair6 at the moment of this call and
                        // sent with the pool number and group index.
                        activity.matchDetailsHelper.recordResult(
                                activity.fixture,
                                activity.fixturePair6,
                                activity.poolNo,
                                activity.groupIndex,
                                activity.fixturePair6.getWinnerId(),
                                new ResultCallback() {
                                    @Override
                                    public void onSuccess(String msg, int type) {
                                        // The dialog is dismissed before finish() so it is not
                                        // left showing over a finishing activity.
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        // On error the screen still closes, just without the
                                        // confirmation toast.
                                        activity.dialogHelper.dismiss();
                                        activity.finish();
                                    }

                                }
                        );
                    } else {
                        // Routing for types other than 1: poolNo 0 with pairId 3 calls
                        // submitSemifinalResult with pair 3, poolNo 0 with pairId -1 calls
                        // submitFinalResult, and poolNo 2 calls recordResult.
                        if (activity.poolNo == 0) {
                            if (activity.pairId != -1) {
                                // The pair is passed by pairId here, not by the fixturePair6
                                // object, and no pool or group index is sent.
                                activity.matchDetailsHelper.submitSemifinalResult(
                                        activity.fixture,
                                        activity.pairId,
                                        activity.fixturePair6.getWinnerId(),
                                        new ResultCallback() {
                                            @Override
                                            public void onSuccess(String msg, int type) {
                                                activity.dialogHelper.dismiss();
                                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                                activity.finish();
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                activity.dialogHelper.dismiss();
                                                activity.finish();
                                            }

                                        }
                                );
                            } else {
                                // Only the fixture and the winner id are sent; submitFinalResult
                                // takes no pair, pool or group.
                                activity.matchDetailsHelper.submitFinalResult(
                                        activity.fixture,
                                        activity.fixturePair6.getWinnerId(),
                                        new ResultCallback() {
                                            @Override
                                            public void onSuccess(String msg, int type) {
                                                activity.dialogHelper.dismiss();
                                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                                activity.finish();
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                activity.dialogHelper.dismiss();
                                                activity.finish();
                                            }
                                        }
                                );
                            }
                        } else {
                            // A non-zero pool is recorded with the same call and arguments as the
                            // type 1 branch.
                            activity.matchDetailsHelper.recordResult(
                                    activity.fixture,
                                    activity.fixturePair6,
                                    activity.poolNo,
                                    activity.groupIndex,
                                    activity.fixturePair6.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String msg, int type) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            activity.dialogHelper.dismiss();
                                            activity.finish();
                                        }
                                    }
                            );
                        }
                    }
                } else {
                    activity.dialogHelper.dismiss();
                }
            } else {
                activity.dialogHelper.dismiss();
            }
        } else {
            activity.dialogHelper.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A network failure only closes the dialog; the activity stays open and nothing is
        // recorded.
        activity.dialogHelper.dismiss();
    }

}
