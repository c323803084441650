/*
 * Handles the server reply to a beach volleyball score save, then records the winner through the
 * activity's presenter. The route depends on the fixture. Type 1 fixtures, and any fixture with a
 * nonzero pool, go through recordResult. Pool 0 goes to submitSemifinalResult when pairId is not
 * -1, or to submitFinalResult when it is -1. Each route ends the same way: it closes the progress
 * dialog and finishes the activity, with a saved toast only on success.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BeachVolleyballScoreActivity;

import com.google.gson.JsonObject;
import app.scoring.fixtures.save.ResultCallback;
import app.network.callbacks.ResponseListener;

public class BeachVolleyballSaveCallback implements ResponseListener {
    public final DUpdateTT1D107BeachVolleyballScoreActivity activity;

    public BeachVolleyballSaveCallback(DUpdateTT1D107BeachVolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply without statusDetails leaves the dialog open and the activity running.
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // With a success status but no fixture, nothing is submitted and the dialog also
                // stays open.
                if (activity.fixture != null) {
                    if (activity.fixture.getType() == 1) {
                        // recordResult also takes the current fixture pair, the pool number and
                        // the activity's pendingCount, and the winner always comes from the
                        // current fixture pair.
                        activity.presenter.recordResult(activity.fixture, activity.currentFixturePair, activity.poolNo, activity.pendingCount,
                                activity.currentFixturePair.getWinnerId(), new ResultCallback() {
                                    @Override
                                    public void onSuccess(String matchStatus, int winningTeamPairId) {
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        // An error from the presenter still finishes the activity,
                                        // just without the saved toast.
                                        activity.dialogHelper.dismiss();
                                        activity.finish();
                                    }
                                });
                    } else {
                        // Example: a fixture of type 2 with poolNo 0 and pairId 3 takes the
                        // semifinal branch. The same fixture with pairId -1 takes the final
                        // branch, and with poolNo 2 it falls through to recordResult.
                        if (activity.poolNo == 0) {
                            if (activity.pairId != -1) {
                                // The semifinal route needs the pair id but not the pool number or
                                // the pending count.
                                activity.presenter.submitSemifinalResult(activity.fixture, activity.pairId,
                                        activity.currentFixturePair.getWinnerId(), new ResultCallback() {
                                            @Override
                                            public void onSuccess(String matchStatus, int winningTeamPairId) {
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
                                // The final route passes only the fixture and the winner.
                                activity.presenter.submitFinalResult(activity.fixture, activity.currentFixturePair.getWinnerId(),
                                        new ResultCallback() {
                                            @Override
                                            public void onSuccess(String matchStatus, int winningTeamPairId) {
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

                        } else {
                            // This is the same call as the type 1 branch, reached by fixtures not
                            // of type 1 outside pool 0.
                            activity.presenter.recordResult(activity.fixture, activity.currentFixturePair, activity.poolNo, activity.pendingCount,
                                    activity.currentFixturePair.getWinnerId(), new ResultCallback() {
                                        @Override
                                        public void onSuccess(String matchStatus, int winningTeamPairId) {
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
                }
            } else {
                // A status other than 200 with success only closes the dialog, and the activity
                // stays open.
                activity.dialogHelper.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A network failure closes the dialog without finishing the activity.
        activity.dialogHelper.dismiss();
    }
}
