/*
 * Runs after the table tennis fixture reply arrives and records the winner of the current pair
 * through the activity's scoreHelper. The call chosen depends on the fixture: type 1 fixtures and
 * fixtures with a non-zero pool number save a match result for that pool and score index, while
 * pool 0 of other types saves a semifinal result when pairId is set and a final result otherwise.
 * Each save reports through a ResultCallback that dismisses the activity's dialog, shows a short
 * message and finishes the activity, whether the save worked or not.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TableTennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;

public class TableTennisFixtureCallback implements ResponseListener {
    /**
     * Screen that supplies the fixture, pair, pool, score index, pairId, scoreHelper and
     * dialogHelper used below, and is finished once a save reports back.
     */
    public final UpdateTT1D107TableTennisScoreActivity activity;

    public TableTennisFixtureCallback(UpdateTT1D107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // Without statusDetails nothing happens here, and the dialog stays open.
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            // Only a 200 code together with a "success" value (case ignored) moves on to saving
            // the result; any other response dismisses the loader, shows a message and the screen stays open.
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Fixture fixture = activity.fixture;
                // Null here means no fixture is loaded, so nothing can be saved and the screen
                // stays open after the message.
                if (fixture != null) {
                    // Determine winner id and save result...
                    if (fixture.getType() == 1) {
                        // The winner comes from fixturePair12; poolNo and scoreIndex tell
                        // setMatchResult where in the fixture the pair sits.
                        activity.scoreHelper.setMatchResult(activity.fixture, activity.fixturePair12, activity.poolNo, activity.scoreIndex,
                                activity.fixturePair12.getWinnerId(),
                                new ResultCallback() {
                                    @Override
                                    public void onSuccess(String message, int size) {
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        // Finishing closes the scoring screen once the save has
                                        // been confirmed.
                                        activity.finish();
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Failed to save match result", Toast.LENGTH_SHORT).show();
                                        // The error path also finishes the activity, so a failed
                                        // save still leaves the screen; only the message differs.
                                        activity.finish();
                                    }
                                });
                    } else if (activity.poolNo == 0) {
                        // A pairId of -1 means no pair is chosen, which selects the final instead
                        // of a semifinal; for example pool 0 with pairId 2 saves the semifinal for
                        // pair 2.
                        if (activity.pairId != -1) {
                            activity.scoreHelper.setSemifinalResult(activity.fixture,
                                    activity.pairId,
                                    activity.fixturePair12.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String message, int size) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context, "Failed to save match result", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }
                                    });
                        } else {
                            // setFinalResult takes no pool or pair, only the fixture and the
                            // winner id.
                            activity.scoreHelper.setFinalResult(activity.fixture,
                                    activity.fixturePair12.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String message, int size) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context, "Failed to save match result", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }
                                    });
                            return;
                        }
                    } else {
                        // Any pool other than 0 on a fixture that is not type 1, for example pool
                        // 3, saves a match result for that pool and score index.
                        activity.scoreHelper.setMatchResult(activity.fixture, activity.fixturePair12, activity.poolNo, activity.scoreIndex,
                                activity.fixturePair12.getWinnerId(),
                                new ResultCallback() {
                                    @Override
                                    public void onSuccess(String message, int size) {
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Failed to save match result", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }
                                });
                    }
                } else {
                    activity.dialogHelper.dismiss();
                    Toast.makeText(activity.context, "Failed to save match score", Toast.LENGTH_SHORT).show();
                }
            } else {
                activity.dialogHelper.dismiss();
                Toast.makeText(activity.context, "Failed to save match score", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed request only dismisses the dialog, with no message, and the activity stays
        // open.
        activity.dialogHelper.dismiss();
    }
}
