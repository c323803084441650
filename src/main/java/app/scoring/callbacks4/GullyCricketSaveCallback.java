/*
 * Handles the reply to a gully cricket score save and, on success, records the match winner
 * through the activity's FixtureEditor. A type 1 fixture or a nonzero pool uses setMatchResult
 * with the pool and match index. Pool 0 uses setSemifinalResult when a pair id is set and
 * setFinalResult when the pair id is -1. Each result callback closes the dialog and finishes the
 * activity, and only success shows the saved toast.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107GullyCricketScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;

public class GullyCricketSaveCallback extends Object implements ResponseListener {

    public final UpdateTT1D107GullyCricketScoreActivity activity;

    public GullyCricketSaveCallback(UpdateTT1D107GullyCricketScoreActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                if (activity.fixture != null) {
                    // Type 1 is checked first, so a type 1 fixture always goes to setMatchResult
                    // even when poolNo is 0.
                    if (activity.fixture.getType() == 1) {
                        // The winner id is read from the fixture pair stored by the data
                        // callback's team pair branch.
                        activity.pendingCall.setMatchResult(activity.fixture, activity.fixturePair19, activity.poolNo, activity.matchIndex, activity.fixturePair19.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String message, int status) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT)
                                        .show();
                                activity.finish();
                            }

                            @Override
                            public void onError(Exception e) {
                                // An error also finishes the activity, but without the toast.
                                activity.dialogHelper.dismiss();
                                activity.finish();
                            }
                        });
                        // Each branch returns after starting its call, so no second result method
                        // runs for the same save.
                        return;
                    }
                    // For example, poolNo 0 with pairId 2 reaches setSemifinalResult for pair 2,
                    // poolNo 0 with pairId -1 reaches setFinalResult, and poolNo 3 reaches
                    // setMatchResult.
                    if (activity.poolNo == 0) {
                        if (activity.pairId != -1) {
                            activity.pendingCall.setSemifinalResult(activity.fixture, activity.pairId, activity.fixturePair19.getWinnerId(), new ResultCallback() {
                                @Override
                                public void onSuccess(String message, int status) {
                                    activity.dialogHelper.dismiss();
                                    Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT)
                                            .show();
                                    activity.finish();
                                }

                                @Override
                                public void onError(Exception e) {
                                    activity.dialogHelper.dismiss();
                                    activity.finish();
                                }
                            });
                            return;
                        }
                        // The final result takes only the fixture and winner id, with no pair,
                        // pool or index.
                        activity.pendingCall.setFinalResult(activity.fixture, activity.fixturePair19.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String message, int status) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT)
                                        .show();
                                activity.finish();
                            }

                            @Override
                            public void onError(Exception e) {
                                activity.dialogHelper.dismiss();
                                activity.finish();
                            }
                        });
                        return;
                    }
                    // Any pool other than 0 records the result with the pool number and the match
                    // index kept from the data callback.
                    activity.pendingCall.setMatchResult(activity.fixture, activity.fixturePair19, activity.poolNo, activity.matchIndex, activity.fixturePair19.getWinnerId(), new ResultCallback() {
                        @Override
                        public void onSuccess(String message, int status) {
                            activity.dialogHelper.dismiss();
                            Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT)
                                    .show();
                            activity.finish();
                        }

                        @Override
                        public void onError(Exception e) {
                            activity.dialogHelper.dismiss();
                            activity.finish();
                        }
                    });
                }
            } else {
                // A non-success status only closes the dialog; a response without a status block
                // leaves it open.
                activity.dialogHelper.dismiss();
            }
        }

    }
    @Override public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }
}
