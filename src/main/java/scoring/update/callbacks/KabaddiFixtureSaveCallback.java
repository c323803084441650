/*
 * Handles the server's reply to saving a kabaddi match score. On success, it passes the selected
 * pair's winner to one of the score helper's result methods. Type 1 fixtures, and any pool other
 * than 0, go through recordResult. With pool 0, a pairId other than -1 selects the semifinal and
 * -1 selects the final. Each ResultCallback dismisses the loader and closes the screen whatever
 * its outcome, with a toast only on success. Every path that starts no result call dismisses the
 * loader instead.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107KabaddiScoreActivity;

import com.google.gson.JsonObject;

public class KabaddiFixtureSaveCallback implements ResponseListener {
    /**
     * The activity's selectedFixture, selectedPair, poolNo, pairId and matchIndex are read when
     * the reply arrives, so they must still describe the match just saved.
     */
    public final DUpdateTT1D107KabaddiScoreActivity activity;

    public KabaddiFixtureSaveCallback(DUpdateTT1D107KabaddiScoreActivity activity) {
        this.activity = activity;
    }

    /**
     * statusDetails must hold both code and value. Only code 200 with value "success", compared
     * without case, reaches the result calls. Every other reply falls through to the single
     * dismiss at the end.
     */
    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200) {
                if (value.equalsIgnoreCase("success")) {
                    // With no fixture attached, only the loader is dismissed and the screen stays open.
                    if (activity.selectedFixture != null) {
                        // A type 1 fixture always goes to recordResult, whatever poolNo holds.
                        if (activity.selectedFixture.getType() == 1) {
                            // recordResult gets the fixture, the selected pair, the pool number,
                            // matchIndex and the winner id. The screen finishes whether the call
                            // succeeds or fails.
                            activity.scoreHelper.recordResult(
                                    activity.selectedFixture,
                                    activity.selectedPair,
                                    activity.poolNo,
                                    activity.matchIndex,
                                    activity.selectedPair.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String query, int queryType) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            // A failed result call gives no message, but still
                                            // closes the loader and the screen.
                                            activity.dialogHelper.dismiss();
                                            activity.finish();
                                        }
                                    }
                            );
                        } else {
                            // With poolNo 0, pairId decides the call. For example, pairId 3
                            // submits a semifinal, while -1 submits the final.
                            if (activity.poolNo == 0) {
                                if (activity.pairId != -1) {
                                    // The semifinal identifies the match by pairId. The winner
                                    // still comes from selectedPair.
                                    activity.scoreHelper.submitSemifinalResult(
                                            activity.selectedFixture,
                                            activity.pairId,
                                            activity.selectedPair.getWinnerId(),
                                            new ResultCallback() {
                                                @Override
                                                public void onSuccess(String query, int queryType) {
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
                                    // The final is sent with only the fixture and the winner id,
                                    // with no pair id or pool number.
                                    activity.scoreHelper.submitFinalResult(
                                            activity.selectedFixture,
                                            activity.selectedPair.getWinnerId(),
                                            new ResultCallback() {
                                                @Override
                                                public void onSuccess(String query, int queryType) {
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
                                // A non-type-1 fixture in a nonzero pool, for example pool 1, is
                                // recorded the same way as a type 1 fixture.
                                activity.scoreHelper.recordResult(
                                        activity.selectedFixture,
                                        activity.selectedPair,
                                        activity.poolNo,
                                        activity.matchIndex,
                                        activity.selectedPair.getWinnerId(),
                                        new ResultCallback() {
                                            @Override
                                            public void onSuccess(String query, int queryType) {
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
                    // Returning here keeps the success path from reaching the dismiss below while
                    // a result call is still pending.
                    return;
                }
            }
        }
        // Reached when statusDetails is missing, the code is not 200, or the value is not
        // "success". In each of these cases only the loader closes.
        activity.dialogHelper.dismiss();
    }

    /**
     * A request that fails to complete dismisses the loader and leaves the screen open.
     */
    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }
}
