/*
 * Reacts to the reply of a volleyball score save. On code 200 with "success" and a loaded fixture,
 * it picks one of three result calls on imageContext by fixture type, pool number and pair id,
 * always passing fixturePair13's winner id. Each result callback dismisses dialogHelper and
 * finishes the activity, and shows a toast only on success. Every other outcome falls through to
 * the single dismissal at the end of onSuccess.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;
import com.google.gson.JsonObject;

/**
 * Once the volleyball score has been accepted, saves the fixture result and closes the activity.
 * Each path dismisses its own progress dialog, and the activity finishes whether the save succeeds
 * or fails.
 */
public class TT1VolleyballMatchSaveCallback implements ResponseListener {

    public final DUpdateTT1D107VolleyballScoreActivity activity;

    public TT1VolleyballMatchSaveCallback(final DUpdateTT1D107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject json) {
        if (json.has("statusDetails")) {
            // If statusDetails lacks code or value, the chained getter throws before the
            // comparison.
            int code = json.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = json.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // With no fixture, nothing is saved and the activity stays open with the dialog
                // dismissed.
                if (activity.fixture != null) {
                    // Fixture type 1 records the result through the same call as pool matches,
                    // using pool number and counter, but with its own progress dialog.
                    if (activity.fixture.getType() == 1) {
                        // fixturePair13 must be non-null here, because its winner id is read while
                        // the arguments are built.
                        activity.imageContext.recordResult(activity.fixture, activity.fixturePair13, activity.poolNo, activity.counter, activity.fixturePair13.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String newFixtures, int currentCounter) {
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
                    } else if (activity.poolNo == 0) {
                        if (activity.pairId != -1) {
                            activity.imageContext.submitSemifinalResult(activity.fixture, activity.pairId, activity.fixturePair13.getWinnerId(), new ResultCallback() {
                                @Override
                                public void onSuccess(String newFixtures, int currentCounter) {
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
                            // The final call takes neither a pair id nor a counter, only the
                            // fixture and the winner id.
                            activity.imageContext.submitFinalResult(activity.fixture, activity.fixturePair13.getWinnerId(), new ResultCallback() {
                                @Override
                                public void onSuccess(String newFixtures, int currentCounter) {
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
                        // Any other pool number is a pool match, recorded with its pool number and
                        // counter.
                        activity.imageContext.recordResult(activity.fixture, activity.fixturePair13, activity.poolNo, activity.counter, activity.fixturePair13.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String newFixtures, int currentCounter) {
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
                    // Returning here skips the dismissal below. The chosen result callback then
                    // dismisses the dialog and finishes the activity.
                    return;
                }
            }
        }
        // Reached when statusDetails is missing, the status is not a success, or fixture is null.
        // The dialog closes and the activity stays open.
        activity.dialogHelper.dismiss();
    }

    /**
     * A failed request only dismisses the progress dialog; the activity stays open so the user can
     * try again.
     */
    @Override
    public void onFailure(Throwable t) {
        activity.dialogHelper.dismiss();
    }
}
