/*
 * Handles the server reply to a carrom score save and, once the server confirms it, records the
 * winner of the activity's pair through its fixture editor. Fixture type, pool number and pair id
 * pick one of three editor calls. Each nested result callback closes the dialog and finishes the
 * activity, with a saved toast only on success. A transport failure only closes the dialog and
 * keeps the activity open.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CarromScoreActivity;

import java.net.HttpURLConnection;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;
import com.google.gson.JsonObject;

/**
 * Response listener for save carrom score
 */
public class CarromScoreSaveCallback implements ResponseListener {
    /**
     * The activity is read only when a reply arrives, so the pair, pool number, list index and
     * pair id it holds at that moment decide which result is recorded.
     */
    public final UpdateTT1D107CarromScoreActivity activity;

    public CarromScoreSaveCallback(UpdateTT1D107CarromScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {

        // No message is shown and finish is not called here, so the screen stays open after a
        // transport failure.
        activity.dialogHelper.dismiss();

    }

    @Override
    public void onSuccess(JsonObject jsonObject) {

        // A missing status does nothing; a null fixture, a non-200 code or non-"success" value
        // only closes the dialog.
        if (jsonObject.has("statusDetails")) {

            // The code must equal 200 and the value must read success in any letter case, so
            // "SUCCESS" passes and "saved" does not.
            int code = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();

            if (code == HttpURLConnection.HTTP_OK &&
                    value.equalsIgnoreCase("success")) {

                if (activity.fixture != null) {
                    // Type 1 sends the pair, pool number and listIndex to setMatchResult with the
                    // pair's winner id; all other types go through the pool check below.
                    if (activity.fixture.getType() == 1) {
                        activity.fixtureEditor.setMatchResult(
                                activity.fixture,
                                activity.pair,
                                activity.poolNo, activity.listIndex,
                                activity.pair.getWinnerId(),
                                new ResultCallback() {
                                    @Override
                                    public void onSuccess(String response, int totalServerSavedMatches) {

                                        // The dialog is closed before finish so it does not
                                        // outlive the activity, and the toast uses
                                        // activity.context before the activity ends.
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();

                                    }

                                    @Override
                                    public void onError(Exception exception) {

                                        // An editor error still ends the activity, just without
                                        // the saved toast.
                                        activity.dialogHelper.dismiss();
                                        activity.finish();
                                    }
                                }
                        );
                    } else {
                        // For a type other than 1, pool 0 with a pairId of, say, 7 leads to
                        // setSemifinalResult, and pool 0 with pairId -1 leads to setFinalResult.
                        // Pool 2 leads to setMatchResult, as for type 1.
                        if (activity.poolNo == 0) {

                            if (activity.pairId != -1) {

                                // The semifinal call passes only the pair id, not the pair object,
                                // pool number or list index.
                                activity.fixtureEditor.setSemifinalResult(
                                        activity.fixture,
                                        activity.pairId,
                                        activity.pair.getWinnerId(),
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

                                // The final call needs neither pair id nor pool, only the fixture
                                // and the winner id.
                                activity.fixtureEditor.setFinalResult(
                                        activity.fixture
                                        , activity.pair.getWinnerId(),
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
                            activity.fixtureEditor.setMatchResult(
                                    activity.fixture,
                                    activity.pair,
                                    activity.poolNo, activity.listIndex,
                                    activity.pair.getWinnerId(),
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
        }


    }
}
