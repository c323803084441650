/*
 * Handles the reply after a basketball score is submitted. On a 200 "success" status it records
 * the winner of the selected fixture pair through the activity's fixtureEditor, and hides the
 * dialog and closes the screen once that save reports back. The fixture type and pool number pick
 * the save: type 1 or any pool but 0 saves a pool match result, while pool 0 saves a semifinal
 * pair result or the final. A failed call, a missing fixture or a non-success status only hides
 * the dialog and leaves the screen open.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BasketballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;

public class BasketballScoreCallback implements ResponseListener {

    /**
     * Supplies the fixture, pair, pool and winner, and owns the dialog and screen this callback
     * closes; its fields are read when the reply arrives, not when the callback is built.
     */
    private final UpdateTT1D107BasketballScoreActivity activity;

    public BasketballScoreCallback(UpdateTT1D107BasketballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply without "statusDetails" only hides the dialog; the screen stays open.
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = response.getAsJsonObject("statusDetails").get("value").getAsString();

            // The code must be exactly 200 and the value "success" in any case, such as "SUCCESS";
            // a 200 with any other value falls to the else branch and only hides the dialog.
            if (code == 200 && message.equalsIgnoreCase("success")) {
                if (activity.fixture != null) {
                    // Type 1 is checked before the pool, so a type 1 fixture saves through
                    // setMatchResult even when poolNo is 0.
                    if (activity.fixture.getType() == 1) {
                        // Saves this pair's winner in poolNo together with pendingFixtureIndex;
                        // the dialog stays up until the save reports back through the callback.
                        activity.fixtureEditor.setMatchResult(
                                activity.fixture,
                                activity.selectedFixturePair,
                                activity.poolNo,
                                activity.pendingFixtureIndex,
                                activity.selectedFixturePair.getWinnerId(),
                                new ResultCallback() {
                                    @Override
                                    public void onSuccess(String message, int type) {
                                        activity.dialogHelper.hide();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }
                                    // A failed save still hides the dialog and closes the screen,
                                    // but shows no toast.
                                    @Override
                                    public void onError(Exception e) {
                                        activity.dialogHelper.hide();
                                        activity.finish();
                                    }
                                });
                    } else if(activity.poolNo == 0){
                        // Pool 0: a set pair id saves that pair's result, otherwise the fixture's final result
                        if(activity.pairId != -1) {
                            // Example: a type 2 fixture in pool 0 with pairId 3 saves pair 3's
                            // winner here, while pairId -1 sends it to setFinalResult below.
                            activity.fixtureEditor.setSemifinalResult(activity.fixture, activity.pairId,
                                    activity.selectedFixturePair.getWinnerId(), new ResultCallback() {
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
                            // The final is saved from the fixture and winner alone; neither the
                            // pair nor the pool is passed.
                            activity.fixtureEditor.setFinalResult(activity.fixture, activity.selectedFixturePair.getWinnerId(), new ResultCallback() {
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
                        activity.fixtureEditor.setMatchResult(
                                activity.fixture,
                                activity.selectedFixturePair,
                                activity.poolNo,
                                activity.pendingFixtureIndex,
                                activity.selectedFixturePair.getWinnerId(),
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
                } else {
                    // Without a fixture nothing is saved; the dialog is hidden and the screen
                    // stays open.
                    activity.dialogHelper.hide();
                }
            } else {
                // Non-success status: the dialog is hidden and the screen stays open with nothing
                // saved.
                activity.dialogHelper.hide();
            }
        } else {
            activity.dialogHelper.hide();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A failed request only hides the dialog; no result is saved and the screen stays open.
        activity.dialogHelper.hide();
    }
}
