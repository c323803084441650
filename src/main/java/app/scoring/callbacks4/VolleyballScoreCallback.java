/*
 * Handles the reply after a volleyball score is submitted. On a 200 "success" status it records
 * the winner of fixturePair24 through the activity's scoreHelper. The fixture type and pool number
 * choose between a pool match result, a semifinal pair result and the final. Each save, whether it
 * succeeds or fails, hides the dialog and closes the screen. A non-success status or a failed call
 * only hides the dialog.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107VolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;

public class VolleyballScoreCallback implements ResponseListener {

    /**
     * Read when the reply arrives; supplies the fixture, pair, pool, strokeCount and winner, and
     * owns the dialog and screen this callback closes.
     */
    private final UpdateTT1D107VolleyballScoreActivity activity;

    public VolleyballScoreCallback(UpdateTT1D107VolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = response.getAsJsonObject("statusDetails").get("value").getAsString();

            // Requires code exactly 200 and a value of "success" in any letter case, such as
            // "Success".
            if (code == 200 && message.equalsIgnoreCase("success")) {
                if (activity.fixture != null) {
                    // Type 1 is tested before the pool, so a type 1 fixture in pool 0 still saves
                    // through setMatchResult.
                    if (activity.fixture.getType() == 1) {
                        // strokeCount goes in the argument after poolNo, and the winner comes from
                        // fixturePair24 itself.
                        activity.scoreHelper.setMatchResult(
                                activity.fixture,
                                activity.fixturePair24,
                                activity.poolNo,
                                activity.strokeCount,
                                activity.fixturePair24.getWinnerId(),
                                new ResultCallback() {
                                    @Override
                                    public void onSuccess(String message, int type) {
                                        activity.dialogHelper.hide();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }
                                    // A failed save also hides the dialog and closes the screen;
                                    // only the toast is skipped.
                                    @Override
                                    public void onError(Exception e) {
                                        activity.dialogHelper.hide();
                                        activity.finish();
                                    }
                                });
                    } else if(activity.poolNo == 0){
                        // Pool 0: a set pair id saves that pair's result, otherwise the fixture's final result
                        if(activity.pairId != -1) {
                            // Example: a type 3 fixture in pool 0 with pairId 2 saves pair 2's
                            // winner here, while pairId -1 goes to setFinalResult below.
                            activity.scoreHelper.setSemifinalResult(activity.fixture, activity.pairId,
                                    activity.fixturePair24.getWinnerId(), new ResultCallback() {
                                        @Override
                                        public void onSuccess(String message, int type) {
                                            activity.dialogHelper.hide();
                                            Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            activity.dialogHelper.hide();
                                            activity.finish();
                                        }
                                    });
                        }else {
                            // The final takes only the fixture and the winner; the pair, pool and
                            // strokeCount are not passed.
                            activity.scoreHelper.setFinalResult(activity.fixture, activity.fixturePair24.getWinnerId(), new ResultCallback() {
                                @Override
                                public void onSuccess(String message, int type) {
                                    activity.dialogHelper.hide();
                                    Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                    activity.finish();
                                }

                                @Override
                                public void onError(Exception e) {
                                    activity.dialogHelper.hide();
                                    activity.finish();
                                }
                            });
                        }
                    } else {
                        // A non-type-1 fixture in any pool but 0 saves with the same arguments as
                        // the type 1 branch.
                        activity.scoreHelper.setMatchResult(
                                activity.fixture,
                                activity.fixturePair24,
                                activity.poolNo,
                                activity.strokeCount,
                                activity.fixturePair24.getWinnerId(),
                                new ResultCallback() {
                                    @Override
                                    public void onSuccess(String message, int type) {
                                        activity.dialogHelper.hide();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }
                                    @Override
                                    public void onError(Exception e) {
                                        activity.dialogHelper.hide();
                                        activity.finish();
                                    }
                                });
                    }
                }
            } else {
                // Non-success status: the dialog is hidden and the screen stays open with nothing
                // saved.
                activity.dialogHelper.hide();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed request hides the dialog; no result is saved and the screen stays open.
        activity.dialogHelper.hide();
    }
}
