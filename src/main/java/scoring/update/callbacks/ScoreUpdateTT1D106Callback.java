/*
 * Saves a finished match result once the score update reply is confirmed. It chooses one of three
 * save calls on the activity's fixtureResultHandler from the fixture type, pool number and pair
 * id. Every save outcome closes dialogHelper, shows a toast and finishes the activity. Replies
 * that fail the status check and transport failures only close dialogHelper. The winner always
 * comes from fixturePair.getWinnerId() at the moment the reply arrives.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D106ScoreActivity;

public class ScoreUpdateTT1D106Callback implements ResponseListener {
    private final DUpdateTT1D106ScoreActivity activity;

    public ScoreUpdateTT1D106Callback(DUpdateTT1D106ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // A reply without "statusDetails" only closes the loader; the activity stays open.
        if (jsonObject.has("statusDetails")) {
            // Once statusDetails is present, code and value are read without has() checks, so the
            // object must carry both.
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();
            String status = jsonObject.getAsJsonObject("statusDetails").get("value")
                    .getAsString();

            // Both checks must pass: a 200 with any value other than "success" (in any letter
            // case) only closes the loader.
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                // When fixture is null no save starts, and the return below skips the trailing
                // dismiss call, so dialogHelper is not closed on this path.
                if (activity.fixture != null) {
                    // Type 1 fixtures always go through recordResult with poolNo and
                    // defaultCounter, whatever pairId holds.
                    if (activity.fixture.getType() == 1) {
                        activity.fixtureResultHandler.recordResult(
                                activity.fixture, activity.fixturePair, activity.poolNo,
                                activity.defaultCounter, activity.fixturePair.getWinnerId(),
                                new ResultCallback() {
                                    @Override
                                    public void onSuccess(String content, int code) {
                                        // Every save callback here closes the loader before
                                        // calling finish().
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context,
                                                "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }

                                    // On a failed save the loader is closed, the user is told,
                                    // and the screen still finishes.
                                    @Override
                                    public void onError(Exception e) {
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context,
                                                "Failed to save match result", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }
                                }
                        );
                    } else {
                        // For other fixture types, pool 0 with a pair id other than -1 goes to
                        // submitSemifinalResult, which takes the pair id instead of the pair
                        // object and counter. For example, poolNo 0 with pairId 3 takes this
                        // branch, poolNo 0 with pairId -1 takes the next one, and poolNo 2 with
                        // any pair id takes the last.
                        if (activity.poolNo == 0 && activity.pairId != -1) {
                            activity.fixtureResultHandler.submitSemifinalResult(
                                    activity.fixture, activity.pairId, activity.fixturePair.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String content, int code) {
                                            // Semifinal saves end with the same toasts and finish
                                            // as the other two save calls, so the user sees no
                                            // difference between branches.
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context,
                                                    "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context,
                                                    "Failed to save match result", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }
                                    }
                            );
                        } else if (activity.poolNo == 0 && activity.pairId == -1) {
                            // Pool 0 with pairId -1 submits a final result, which needs only the
                            // fixture and the winner id.
                            activity.fixtureResultHandler.submitFinalResult(
                                    activity.fixture, activity.fixturePair.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String content, int code) {
                                            // The final save closes the screen the same way, and
                                            // its failure toast reads "Failed to save match
                                            // result" like the others.
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context,
                                                    "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context,
                                                    "Failed to save match result", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }
                                    }
                            );
                        } else {
                            // Any non-zero pool number falls back to recordResult, the same call
                            // used for type 1 fixtures.
                            activity.fixtureResultHandler.recordResult(
                                    activity.fixture, activity.fixturePair, activity.poolNo,
                                    activity.defaultCounter, activity.fixturePair.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String content, int code) {
                                            // The pool-result fallback shares the exact toasts and
                                            // finish of the type 1 branch.
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context,
                                                    "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context,
                                                    "Failed to save match result", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }
                                    }
                            );
                        }
                    }
                }
                // This return keeps the trailing dismiss from closing the loader while a save is
                // running, since each ResultCallback closes it instead.
                return;
            }
        }
        // This line is reached when statusDetails is missing or fails the check.
        activity.dialogHelper.dismiss();
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A network failure closes the loader but leaves the activity open, unlike a failed save,
        // which finishes it.
        activity.dialogHelper.dismiss();
    }
}
