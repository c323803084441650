/*
 * Handles the server reply to an archery score save. A failed request or an unconfirmed reply only
 * closes the activity's dialog. A confirmed save goes on to record the match winner through the
 * activity's score dialog helper. The fixture type, pool number and pair id held by the activity
 * pick which helper method runs. Every nested result callback closes the dialog and finishes the
 * activity, and only a successful result shows a toast.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107ArcheryScoringActivity;

import java.net.HttpURLConnection;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;
import com.google.gson.JsonObject;

/**
 * Response listener for save Archery score
 */
public class ArcheryScoreSaveCallback implements ResponseListener {
    /**
     * All state is read from this activity when the reply arrives, not copied at construction, so
     * the fixture, pair, pool and index used are whatever the activity holds at that moment.
     */
    public final UpdateTT1D107ArcheryScoringActivity activity;

    public ArcheryScoreSaveCallback(UpdateTT1D107ArcheryScoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

        // A transport failure only closes the progress dialog. The activity is not finished and no
        // message is shown, so the screen stays open.
        activity.dialogHelper.dismiss();

    }

    @Override
    public void onSuccess(JsonObject jsonObject) {

        // A missing status, non-200 code or non-"success" value, or a null fixture, only closes the dialog.
        if (jsonObject.has("statusDetails")) {

            // Both checks must pass. For example, code 200 with value "Success" goes on, because
            // the text check ignores case, while code 200 with "failed" stops.
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == HttpURLConnection.HTTP_OK &&
                    value.equalsIgnoreCase("success")) {

                if (activity.fixture != null) {
                    // Type 1 fixtures send the pair, its pool number and lastScoreIndex to
                    // setMatchResult, together with the winner id read from fixturePair.
                    if (activity.fixture.getType() == 1) {
                        activity.scoreDialogHelper.setMatchResult(
                                activity.fixture,
                                activity.fixturePair,
                                activity.poolNo, activity.lastScoreIndex,
                                activity.fixturePair.getWinnerId(),
                                new ResultCallback() {
                                    // The dialog is dismissed while the activity still exists, and
                                    // the toast uses activity.context before finish ends the
                                    // activity.
                                    @Override
                                    public void onSuccess(String response, int totalServerSavedMatches) {

                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();

                                    }

                                    @Override
                                    public void onError(Exception exception) {

                                        // A failed result update still finishes the activity but
                                        // shows no toast, so the user gets no message in this
                                        // case.
                                        activity.dialogHelper.dismiss();
                                        activity.finish();
                                    }
                                }
                        );
                    } else {
                        // For any other type, pool 0 goes to the semifinal or final setter and a
                        // non-zero pool falls back to setMatchResult. For example, type 2 with
                        // pool 0 and pairId 4 calls setSemifinalResult, while type 2 with pool 3
                        // calls setMatchResult.
                        if (activity.poolNo == 0) {

                            // A pairId of -1 selects setFinalResult, which receives only the
                            // fixture and the winner, with no pair id, pool or index.
                            if (activity.pairId != -1) {

                                activity.scoreDialogHelper.setSemifinalResult(
                                        activity.fixture,
                                        activity.pairId,
                                        activity.fixturePair.getWinnerId(),
                                        new ResultCallback() {
                                            @Override
                                            public void onSuccess(String response, int totalServerSavedMatches) {

                                                activity.dialogHelper.dismiss();
                                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                                activity.finish();


                                            }

                                            @Override
                                            public void onError(Exception exception) {

                                                activity.dialogHelper.dismiss();
                                                activity.finish();
                                            }
                                        }
                                );
                            } else {

                                activity.scoreDialogHelper.setFinalResult(
                                        activity.fixture,
                                        activity.fixturePair.getWinnerId(),
                                        new ResultCallback() {
                                            @Override
                                            public void onSuccess(String response, int totalServerSavedMatches) {

                                                activity.dialogHelper.dismiss();
                                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                                activity.finish();


                                            }

                                            @Override
                                            public void onError(Exception exception) {

                                                activity.dialogHelper.dismiss();
                                                activity.finish();
                                            }
                                        }
                                );
                            }
                        } else {
                            // This is the same call as the type 1 branch, so a non-zero pool is
                            // handled the same way whatever the fixture type.
                            activity.scoreDialogHelper.setMatchResult(
                                    activity.fixture,
                                    activity.fixturePair,
                                    activity.poolNo, activity.lastScoreIndex,
                                    activity.fixturePair.getWinnerId(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess(String response, int totalServerSavedMatches) {

                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();

                                        }

                                        @Override
                                        public void onError(Exception exception) {

                                            activity.dialogHelper.dismiss();
                                            activity.finish();
                                        }
                                    }
                            );
                        }
                    }
                } else {
                    activity.dialogHelper.dismiss();
                }

            } else {
                activity.dialogHelper.dismiss();
            }
        } else {
            activity.dialogHelper.dismiss();
        }


    }
}
