/*
 * Handles the reply to saving a baseball tournament score, then records the fixture pair's winner
 * through matchScoreHolder. Type 1 fixtures and fixtures with a non-zero poolNo use setMatchResult
 * with the pair, the pool number and the pending count. When poolNo is 0, a pairId other than -1
 * goes to setSemifinalResult, and -1 goes to setFinalResult. Each of the three result callbacks
 * dismisses the progress dialog and finishes the activity, adding a toast only on success. All
 * inputs are fields of the shared activity, so they must be set before this reply arrives.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BaseballActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;

/**
 * Handles the server reply to a baseball score save and then records the match winner in one of
 * three ways, chosen from the fixture type, the pool number and the pair id.
 */
public class BaseballMatchSaveCallback implements ResponseListener {
    /**
     * Supplies the fixture, fixturePair, poolNo, pendingCount, pairId, the holder and the dialog.
     * fixturePair must not be null whenever fixture is set, because every branch reads its winner
     * id.
     */
    public final UpdateTT1D107BaseballActivity activity;

    public BaseballMatchSaveCallback(UpdateTT1D107BaseballActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply without "statusDetails" does nothing here; one with any code or value other than
        // 200 and "success" only closes the dialog. No message is shown and the screen stays open.
        if (response.has("statusDetails")) {
            // Both fields are required: a statusDetails missing code or value throws here, and the
            // dialog is then never dismissed.
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusMessage = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
                // With no fixture loaded the score is saved but no winner is recorded and the
                // activity is not finished.
                if (activity.fixture != null) {
                    // Fixtures of type 1 always store the winner together with the pair.
                    if (activity.fixture.getType() == 1) {
                        // Type 1 fixtures and pooled fixtures take the same call, which passes the
                        // pair, pool number and pending count along with the winner id.
                        activity.matchScoreHolder.setMatchResult(activity.fixture, activity.fixturePair, activity.poolNo, activity.pendingCount, activity.fixturePair.getWinnerId(), new ResultCallback() {
                            // The message and score arguments are not used; success alone closes
                            // the dialog and the screen.
                            @Override
                            public void onSuccess(String message, int score) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }

                            @Override
                            public void onError(Exception e) {
                                activity.dialogHelper.dismiss();
                                // The activity is finished even when recording the winner fails,
                                // so the user is never left on a screen whose score is already
                                // saved.
                                activity.finish();
                            }
                        });
                    } else if (activity.poolNo == 0) {
                        // A pairId of -1 marks that no pair was chosen.
                        if (activity.pairId != -1) {
                            // For example, a type 2 fixture with poolNo 0 and pairId 3 records the
                            // winner against pair 3; poolNo and pendingCount are not passed.
                            activity.matchScoreHolder.setSemifinalResult(activity.fixture, activity.pairId, activity.fixturePair.getWinnerId(), new ResultCallback() {
                                @Override
                                public void onSuccess(String message, int score) {
                                    activity.dialogHelper.dismiss();
                                    Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                    activity.finish();
                                }

                                @Override
                                public void onError(Exception e) {
                                    // If the semifinal result cannot be recorded, the activity
                                    // still finishes, but no toast is shown.
                                    activity.dialogHelper.dismiss();
                                    activity.finish();
                                }
                            });
                        } else {
                            // For example, a type 2 fixture with poolNo 0 and pairId -1 lands
                            // here; only the fixture and the winner id are passed.
                            activity.matchScoreHolder.setFinalResult(activity.fixture, activity.fixturePair.getWinnerId(), new ResultCallback() {
                                @Override
                                public void onSuccess(String message, int score) {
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
                        // Non-type-1 fixtures whose poolNo is anything but 0, including a negative
                        // value, reach this branch and make the same call as the type 1 branch.
                        activity.matchScoreHolder.setMatchResult(activity.fixture, activity.fixturePair, activity.poolNo, activity.pendingCount, activity.fixturePair.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String message, int score) {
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
                    // With no fixture, the dialog closes but no toast is shown and the activity is
                    // not finished.
                    activity.dialogHelper.dismiss();
                }
            } else {
                // Reached when the code is not 200 or the value is not "success"; nothing is
                // recorded.
                activity.dialogHelper.dismiss();
            }
        }
    }

    /**
     * A transport failure only closes the dialog; no winner is recorded and the activity is not
     * finished.
     */
    @Override
    public void onFailure(Throwable error) {
        activity.dialogHelper.dismiss();
    }
}
