/*
 * Handles the reply to a D102 score submission and then records the winner in the fixture through
 * the activity's FixtureEditor. On a code 200 "success" reply, the fixture decides which call is
 * used: type 1 fixtures and pools other than 0 use setMatchResult with the stored pair and index.
 * In pool 0, setSemifinalResult is used when a pair id is set and setFinalResult otherwise. Each
 * editor outcome closes the dialog and passes "success" or "error" to showSaveResult. The winner
 * id always comes from the score card.
 */
package app.scoring.callbacks4;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D102ScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;

public class Tt1d102SubmitResultCallback implements ResponseListener {
    public final UpdateTT1D102ScoreActivity activity;

    public Tt1d102SubmitResultCallback(UpdateTT1D102ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject result) {
        if (result.has("statusDetails")) {
            int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = result.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                // With no fixture loaded, the dialog closes and no save message is shown.
                if (activity.fixture != null) {
                    // Type 1 is checked before the pool. For example, type 1 in pool 0 with pairId
                    // 3 goes to setMatchResult, not setSemifinalResult.
                    if (activity.fixture.getType() == 1) {
                        activity.presenter.setMatchResult(activity.fixture, activity.fixturePair14, activity.poolNo,
                                activity.currentIndex, activity.scoreCard.getWinnerId(), new ResultCallback() {
                                    @Override
                                    public void onSuccess(String contactNo, int pairIndex) {
                                        activity.dialogHelper.dismiss();
                                        activity.showSaveResult("success");
                                    }

                                    @Override
                                    public void onError(Exception exception) {
                                        activity.dialogHelper.dismiss();
                                        activity.showSaveResult("error");
                                    }
                                });
                    } else if (activity.poolNo == 0) {
                        // with a pair id the result goes to that pair, otherwise to the final
                        if (activity.pairId != -1) {
                            // For example, pool 0 with pairId 2 sends the winner to pair 2; pairId
                            // -1 goes to setFinalResult instead.
                            activity.presenter.setSemifinalResult(activity.fixture, activity.pairId, activity.scoreCard.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String contactNo, int pairIndex) {
                                            activity.dialogHelper.dismiss();
                                            activity.showSaveResult("success");
                                        }

                                        @Override
                                        public void onError(Exception exception) {
                                            activity.dialogHelper.dismiss();
                                            activity.showSaveResult("error");
                                        }
                                    });
                        } else {
                            // The final takes only the fixture and the winner, with no pool or
                            // pair index.
                            activity.presenter.setFinalResult(activity.fixture, activity.scoreCard.getWinnerId(), new ResultCallback() {
                                @Override
                                public void onSuccess(String contactNo, int pairIndex) {
                                    activity.dialogHelper.dismiss();
                                    activity.showSaveResult("success");
                                }

                                @Override
                                public void onError(Exception exception) {
                                    activity.dialogHelper.dismiss();
                                    activity.showSaveResult("error");
                                }
                            });
                        }
                    } else {
                        // A fixture that is not type 1, in any pool other than 0, gets the same
                        // call as type 1, using the fixturePair14 and currentIndex stored when the
                        // user pair was loaded.
                        activity.presenter.setMatchResult(activity.fixture, activity.fixturePair14, activity.poolNo,
                                activity.currentIndex, activity.scoreCard.getWinnerId(), new ResultCallback() {
                                    @Override
                                    public void onSuccess(String contactNo, int pairIndex) {
                                        activity.dialogHelper.dismiss();
                                        activity.showSaveResult("success");
                                    }

                                    @Override
                                    public void onError(Exception exception) {
                                        activity.dialogHelper.dismiss();
                                        activity.showSaveResult("error");
                                    }
                                });
                    }
                } else {
                    activity.dialogHelper.dismiss();
                }
            } else {
                // A status other than 200 with "success" is reported as an error.
                activity.dialogHelper.dismiss();
                activity.showSaveResult("error");
            }
        } else {
            // A reply without statusDetails is also reported as an error.
            activity.dialogHelper.dismiss();
            activity.showSaveResult("error");
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A transport failure closes the dialog and shows no save message.
        activity.dialogHelper.dismiss();
    }
}
