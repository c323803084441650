/*
 * Handles the reply to an archery score save, then writes the fixture result through the
 * activity's scoringHelper. The kind of result depends on the fixture: type 1 fixtures and
 * fixtures with a pool number other than 0 record a result with pool, points and winner; with pool
 * 0, a pair id other than -1 submits a semifinal result and -1 submits the final. Each result
 * callback closes the dialog and finishes the activity, with a toast only on success. Paths that
 * send no result request fall through to a single dismiss at the end.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107ArcheryScoringActivity;

import app.scoring.fixtures.save.ResultCallback;
import app.network.callbacks.ResponseListener;
import com.google.gson.JsonObject;

public class SubmitResultCallback implements ResponseListener {

    public final DUpdateTT1D107ArcheryScoringActivity activity;

    public SubmitResultCallback(DUpdateTT1D107ArcheryScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject object) {
        // Nothing is recorded unless the response carries "statusDetails"; other responses only
        // close the loading dialog.
        if (object.has("statusDetails")) {
            int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();

            String value = object.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == 200 && value.equalsIgnoreCase("success")) {
                // With no fixture loaded the score save is kept, but no fixture result is written,
                // the loading dialog closes and the activity stays open.
                if (activity.fixture != null) {
                    // Type 1 fixtures always go to recordResult, whatever poolNo and pairId hold.
                    if (activity.fixture.getType() == 1) //Type 1
                    {
                        activity.scoringHelper.recordResult(activity.fixture, activity.fixturePair,
                                activity.poolNo, activity.pointsAwarded, activity.fixturePair.getWinnerId(),
                                new ResultCallback() {
                                    @Override
                                    public void onSuccess(String title, int code) {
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
                    } else
                    {
                        // For other fixture types, pool 0 is split by pairId: poolNo 0 with pairId
                        // 3 submits a semifinal for pair 3, poolNo 0 with pairId -1 submits the
                        // final, and poolNo 2 records a pool result.
                        if (activity.poolNo == 0)
                        {
                            if (activity.pairId != -1)
                            {
                                // The winner id is still read from fixturePair on this path, so
                                // fixturePair has to be set even though pairId chooses the pair.
                                activity.scoringHelper.submitSemifinalResult(activity.fixture, activity.pairId,
                                        activity.fixturePair.getWinnerId(), new ResultCallback() {
                                            @Override
                                            public void onSuccess(String title, int code) {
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
                            } else
                            {
                                // The final needs no pair index; only the fixture and the winner
                                // id are sent.
                                activity.scoringHelper.submitFinalResult(activity.fixture,
                                        activity.fixturePair.getWinnerId(), new ResultCallback() {
                                            @Override
                                            public void onSuccess(String title, int code) {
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
                            // A pooled fixture is recorded the same way as type 1, with poolNo and
                            // pointsAwarded passed along.
                            activity.scoringHelper.recordResult(activity.fixture, activity.fixturePair,
                                    activity.poolNo, activity.pointsAwarded, activity.fixturePair.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String title, int code) {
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
                    // Returning here keeps the closing dismiss from running while the result
                    // request is still open; its callbacks close the dialog themselves.
                    return;
                }
            }
        }
        // The one exit for every path that starts no result request.
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed save only closes the dialog; no result is recorded and the activity stays open.
        activity.dialogHelper.dismiss();
    }
}
