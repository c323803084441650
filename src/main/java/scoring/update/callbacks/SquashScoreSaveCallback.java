/*
 * On a success reply to the squash score save, records the result on the activity's fixture
 * through fixtureResultHandler and then closes the screen. One of three handler calls is chosen,
 * each passing fixturePair11's winner id. recordResult is used for fixture type 1 or any pool
 * other than 0; submitSemifinalResult is used for pool 0 with a pairId; submitFinalResult is used
 * for pool 0 without one. Every ResultCallback dismisses the progress dialog and finishes the
 * activity, showing a toast only on success. Any other reply only dismisses the dialog.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107SquashScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;

import com.google.gson.JsonObject;

public class SquashScoreSaveCallback implements ResponseListener {

    public final DUpdateTT1D107SquashScoreActivity activity;

    public SquashScoreSaveCallback(DUpdateTT1D107SquashScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        // Only a network failure reaches here; a non-success status is dismissed the same way in
        // onSuccess and leaves the screen open.
        activity.dialogHelper.dismiss();

    }

    @Override
    public void onSuccess(JsonObject responseObj) {
        if(responseObj.has("statusDetails")) {
            int statusCode = responseObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusVal = responseObj.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusVal.equalsIgnoreCase("success")) {
                // Without a fixture nothing is recorded and the screen stays open with the dialog
                // dismissed, even though the save succeeded.
                if (activity.fixture != null) {
                    // Type is tested before the pool, so a type 1 fixture goes to recordResult
                    // even when poolNo is 0.
                    if (activity.fixture.getType() == 1) {
                        activity.fixtureResultHandler.recordResult(activity.fixture, activity.fixturePair11, activity.poolNo, activity.unusedCounter, activity.fixturePair11.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String resultCode, int value) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                // finish comes after dismiss, so the dialog is closed before the
                                // activity goes away.
                                activity.finish();
                            }

                            @Override
                            public void onError(Exception e) {
                                activity.dialogHelper.dismiss();
                                // A failed record still finishes the activity, only without the
                                // confirmation toast.
                                activity.finish();

                            }
                        });
                    }
                    else if (activity.poolNo == 0) {
                        // Pool 0 closes either a single pair or the whole fixture
                        if (activity.pairId != -1) {
                            // A pairId of -1 means no single pair. Any other value sends
                            // fixturePair11's winner for that pair.
                            activity.fixtureResultHandler.submitSemifinalResult(activity.fixture,activity.pairId,activity.fixturePair11.getWinnerId(), new ResultCallback() {
                                @Override
                                public void onSuccess(String resultCode, int value) {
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
                            // No pool or pair number is sent here; fixturePair11's winner is
                            // submitted against the fixture as a whole.
                            activity.fixtureResultHandler.submitFinalResult(activity.fixture, activity.fixturePair11.getWinnerId(), new ResultCallback() {
                                @Override
                                public void onSuccess(String resultCode, int value) {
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

                        // Pools other than 0 use the same recordResult call as type 1 fixtures,
                        // with the same arguments.
                        activity.fixtureResultHandler.recordResult(activity.fixture, activity.fixturePair11, activity.poolNo, activity.unusedCounter, activity.fixturePair11.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String resultCode, int value) {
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


                    // Returning skips the dismiss below. Each ResultCallback dismisses the dialog
                    // itself once the handler answers, so the dialog stays up while the result is
                    // recorded.
                    return;
                }

            }
        }
        // This is reached when statusDetails is missing, the status is not 200 with "success", or
        // the fixture is null. The dialog closes but the activity stays open.
        activity.dialogHelper.dismiss();
    }
}
