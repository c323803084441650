/*
 * Saves a table tennis match result after a confirmed score update reply. It picks recordResult,
 * submitSemifinalResult or submitFinalResult on the activity's matchInfo from the fixture type,
 * pool number and pair id. Each save outcome dismisses the object returned by one of the
 * activity's static getters and finishes the activity, and only successes show a toast.
 * Unconfirmed replies, replies with no fixture, and transport failures instead dismiss the object
 * from getPoolPresenter.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;
import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107TableTennisScoreActivity;

public class TableTennisScoreUpdateCallback implements ResponseListener {
    private final DUpdateTT1D107TableTennisScoreActivity activity;

    public TableTennisScoreUpdateCallback(DUpdateTT1D107TableTennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code")
                    .getAsInt();

            String status = jsonObject.getAsJsonObject("statusDetails").get("value")
                    .getAsString();

            // Only code 200 with value "success" (in any letter case) proceeds; anything else
            // closes the loader and leaves the screen open.
            if (statusCode == 200 && status.equalsIgnoreCase("success")) {

                // Without a loaded fixture the reply is dropped and the loader closed.
                if (activity.fixture != null) {
                    // Type 1 fixtures always use recordResult with poolNo and scoreIndex,
                    // regardless of pairId.
                    if (activity.fixture.getType() == 1) {
                        // The winner id is read from fixturePair12 when the reply arrives, and
                        // every branch passes that same value.
                        activity.matchInfo.recordResult(
                                activity.fixture, activity.fixturePair12,
                                activity.poolNo,
                                activity.scoreIndex,
                                activity.fixturePair12.getWinnerId(),
                                new ResultCallback() {
                                    @Override
                                    public void onSuccess(String message, int code) {
                                        // On a saved type 1 result the user sees "Match score
                                        // saved" before the activity finishes.
                                        DUpdateTT1D107TableTennisScoreActivity.getRoundPresenter(activity).dismiss();
                                        Toast.makeText(activity.context,
                                                "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        // A failed save finishes the screen without any toast,
                                        // unlike the success path.
                                        DUpdateTT1D107TableTennisScoreActivity.getSetPresenter(activity).dismiss();
                                        activity.finish();
                                    }
                                });
                    } else {
                        // For other types the choice follows poolNo and pairId. poolNo 0 with
                        // pairId 5 submits a semifinal result for pair 5, poolNo 0 with pairId -1
                        // submits the final, and any other poolNo, say 2, records a pool result.
                        if (activity.poolNo == 0 && activity.pairId != -1) {
                            // The semifinal call takes the pair id and winner, not the pair object
                            // or scoreIndex.
                            activity.matchInfo.submitSemifinalResult(
                                    activity.fixture, activity.pairId, activity.fixturePair12.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String message, int code) {
                                            // Each callback calls a different static getter on the
                                            // activity before dismiss, while the toast and finish
                                            // are the same in every success path.
                                            DUpdateTT1D107TableTennisScoreActivity.getWinnerPresenter(activity).dismiss();
                                            Toast.makeText(activity.context,
                                                    "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            DUpdateTT1D107TableTennisScoreActivity.getFixturePresenter(activity).dismiss();
                                            activity.finish();
                                        }
                                    });
                        } else if (activity.poolNo == 0 && activity.pairId == -1) {
                            // The final needs only the fixture and the winner id.
                            activity.matchInfo.submitFinalResult(
                                    activity.fixture, activity.fixturePair12.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String message, int code) {
                                            DUpdateTT1D107TableTennisScoreActivity.getTournamentPresenter(activity).dismiss();
                                            Toast.makeText(activity.context,
                                                    "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            // Every error path dismisses and then finishes the
                                            // activity, so a failed save still closes the screen.
                                            DUpdateTT1D107TableTennisScoreActivity.getStandingsPresenter(activity).dismiss();
                                            activity.finish();
                                        }
                                    });
                        } else {
                            // This fallback is the same recordResult call as the type 1 branch,
                            // with poolNo and scoreIndex.
                            activity.matchInfo.recordResult(
                                    activity.fixture, activity.fixturePair12,
                                    activity.poolNo,
                                    activity.scoreIndex,
                                    activity.fixturePair12.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String message, int code) {
                                            // Pool results report success with the same toast text
                                            // as the other branches.
                                            DUpdateTT1D107TableTennisScoreActivity.getStrokePresenter(activity).dismiss();
                                            Toast.makeText(activity.context,
                                                    "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            DUpdateTT1D107TableTennisScoreActivity.getUndoPresenter(activity).dismiss();
                                            activity.finish();
                                        }
                                    });
                        }

                    }
                    // Returning keeps the dismiss below from running while a save is pending,
                    // because the save callbacks handle closing from here on.
                    return;
                }
            }
        }
        // This line is reached for a missing or unconfirmed statusDetails and for a null fixture,
        // and the screen stays open.
        DUpdateTT1D107TableTennisScoreActivity.getPoolPresenter(activity).dismiss();
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Transport failures close through the same getter and also leave the activity open.
        DUpdateTT1D107TableTennisScoreActivity.getPoolPresenter(activity).dismiss();
    }


}
