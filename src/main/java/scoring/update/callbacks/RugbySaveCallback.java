/*
 * Handles the response to saving a rugby score. On a 200 "success" status with a loaded fixture,
 * it passes the pair's winner to the activity's FixtureResultHandler and picks the call by fixture
 * type and pool number. Each result callback dismisses the dialog and closes the activity, but
 * only success shows the "Match score saved" toast. It reads the fixture, pair, groupIndex and
 * resultHandler that RugbyLoadCallback and its team-pair listener set on the activity.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107RugbyScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.savers.FixtureResultHandler;
import app.scoring.fixtures.save.ResultCallback;

public class RugbySaveCallback implements ResponseListener {
    public final DUpdateTT1D107RugbyScoreActivity activity;

    public RugbySaveCallback(DUpdateTT1D107RugbyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonResponse) {
        if (jsonResponse.has("statusDetails")) {
            int _code = jsonResponse.getAsJsonObject("statusDetails").get("code").getAsInt();
            String _value = jsonResponse.getAsJsonObject("statusDetails").get("value").getAsString();
            // Nothing further happens without status 200 "success" and a loaded fixture. Without
            // the status or the fixture the spinner is dismissed; the screen stays open.
            if (_code == 200 && _value.equalsIgnoreCase("success")) {
                if (activity.fixture != null) {
                    // resultHandler is assigned in RugbyLoadCallback only when the load response
                    // carried a tournament.
                    FixtureResultHandler resultsHelper = activity.resultHandler;
                    // Type 1 fixtures always go to recordResult, whatever the pool; for example,
                    // type 1 with poolNo 0 still records through the pair, pool and group index.
                    if (activity.fixture.getType() == 1) {
                        resultsHelper.recordResult(
                                activity.fixture,
                                activity.pair,
                                activity.poolNo,
                                activity.groupIndex,
                                activity.pair.getWinnerId(),
                                new ResultCallback() {
                                    @Override
                                    public void onSuccess(String matchId,int resultId) {
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Match score saved",
                                                Toast.LENGTH_SHORT).show();
                                        // The activity closes after the dialog is cleared, so the
                                        // toast is shown against the context that is finishing.
                                        activity.finish();
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        activity.dialogHelper.dismiss();
                                        // An error also closes the screen, but it shows no toast.
                                        activity.finish();
                                    }
                                });
                    } else if (activity.poolNo == 0) {
                        // A pairId of -1 marks the final: with poolNo 0 and pairId 3 the semifinal
                        // call gets pair 3, while with pairId -1 submitFinalResult is used.
                        if (activity.pairId != -1) {
                            resultsHelper.submitSemifinalResult(
                                    activity.fixture,
                                    activity.pairId,
                                    activity.pair.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String matchId,int resultId) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context, "Match score saved",
                                                    Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            activity.dialogHelper.dismiss();
                                            activity.finish();
                                        }
                                    });
                        } else{
                            // The final is identified by the fixture alone, so neither the pair id
                            // nor the pool is passed.
                            resultsHelper.submitFinalResult(
                                    activity.fixture,
                                    activity.pair.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String matchId,int resultId) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context, "Match score saved",
                                                    Toast.LENGTH_SHORT).show();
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
                        // Any other fixture type with a non-zero pool, for example type 2 with
                        // poolNo 3, records a pool result the same way type 1 does.
                        resultsHelper.recordResult(
                                activity.fixture,
                                activity.pair,
                                activity.poolNo,
                                activity.groupIndex,
                                activity.pair.getWinnerId(),
                                new ResultCallback() {
                                    @Override
                                    public void onSuccess(String matchId,int resultId) {
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Match score saved",
                                                Toast.LENGTH_SHORT).show();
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
                    // With no fixture, nothing is saved; the dialog is cleared and the screen
                    // stays open.
                    activity.dialogHelper.dismiss();
                }
                // Returning here skips the dismissal below, so when a save was started the dialog
                // stays up until its result callback clears it.
                return;
            }
        }
        // This is reached when statusDetails is absent or the status is not 200 "success".
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onFailure(Throwable e) {
        // A transport failure clears the dialog and leaves the screen open for another attempt.
        activity.dialogHelper.dismiss();
    }
}
