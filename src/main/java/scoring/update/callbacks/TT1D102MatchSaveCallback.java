/*
 * Completes a D102 score save. After the server accepts the score, it passes the winner from
 * scoreCard to tournamentState and shows the outcome. The route depends on the fixture. Type 1
 * fixtures, and any poolNo other than 0, use recordResult with fixturePair2 and matchIndex. For
 * other fixtures, poolNo 0 uses submitSemifinalResult when pairId is set, and submitFinalResult
 * otherwise. Each ResultCallback closes dialogHelper and passes "success" or "error" to
 * showSaveResult. A failed status or a null fixture only closes the dialog.
 */
package scoring.update.callbacks;

import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D102ScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;

import com.google.gson.JsonObject;

/**
 * Once the D102 score is saved, records the winner in the fixture and reports "success" or
 * "error" through showSaveResult.
 */
public class TT1D102MatchSaveCallback implements ResponseListener {

    /**
     * The screen whose fixture, score card and tournament state this callback reads.
     */
    public final DUpdateTT1D102ScoreActivity activity;

    public TT1D102MatchSaveCallback(DUpdateTT1D102ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        // A network failure only closes the dialog and shows no save result.
        activity.dialogHelper.dismiss();

    }

    @Override
    public void onSuccess(JsonObject responseObj) {
        if(responseObj.has("statusDetails")) {
            int statusCode = responseObj.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusVal = responseObj.getAsJsonObject("statusDetails").get("value").getAsString();

            if (statusCode == 200 && statusVal.equalsIgnoreCase("success")) {

                // With no fixture, nothing is recorded and control falls through to the dismiss at
                // the end, with no message.
                if (activity.fixture != null) {
                    // Type 1 fixtures always use recordResult, with the round number and match
                    // index taken from the pair lookup.
                    if (activity.fixture.getType() == 1) {
                        // The winner comes from scoreCard, and fixturePair2 and matchIndex must
                        // already be set by the load callback.
                        activity.tournamentState.recordResult(activity.fixture, activity.fixturePair2, activity.poolNo, activity.matchIndex, activity.scoreCard.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String resultCode, int value) {
                                activity.dialogHelper.dismiss();
                                activity.showSaveResult("success");
                            }

                            @Override
                            public void onError(Exception e) {
                                activity.dialogHelper.dismiss();

                                activity.showSaveResult("error");
                            }
                        });
                    }
                    else if (activity.poolNo == 0) {
                        // Round 0 closes either a single pair or the whole fixture
                        if (activity.pairId != -1) {
                            activity.tournamentState.submitSemifinalResult(activity.fixture,activity.pairId,activity.scoreCard.getWinnerId(), new ResultCallback() {
                                @Override
                                public void onSuccess(String resultCode, int value) {
                                    activity.dialogHelper.dismiss();
                                    activity.showSaveResult("success");
                                }

                                @Override
                                public void onError(Exception e) {
                                    activity.dialogHelper.dismiss();

                                    activity.showSaveResult("error");
                                }
                            });

                        } else {
                            activity.tournamentState.submitFinalResult(activity.fixture, activity.scoreCard.getWinnerId(), new ResultCallback() {
                                @Override
                                public void onSuccess(String resultCode, int value) {
                                    activity.dialogHelper.dismiss();
                                    activity.showSaveResult("success");
                                }

                                @Override
                                public void onError(Exception e) {
                                    activity.dialogHelper.dismiss();

                                    activity.showSaveResult("error");

                                }
                            });

                        }
                    } else {

                        // All other rounds record the pair result, the same way as type 1.
                        activity.tournamentState.recordResult(activity.fixture, activity.fixturePair2, activity.poolNo, activity.matchIndex, activity.scoreCard.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String resultCode, int value) {
                                activity.dialogHelper.dismiss();
                                activity.showSaveResult("success");
                            }

                            @Override
                            public void onError(Exception e) {
                                activity.dialogHelper.dismiss();

                                activity.showSaveResult("error");
                            }
                        });
                    }
                    // Returning here leaves the dialog open until the chosen ResultCallback
                    // dismisses it.
                    return;


                }

            }
        }
        // Reached on a missing status block, a rejected status, or a null fixture.
        activity.dialogHelper.dismiss();
    }
}
