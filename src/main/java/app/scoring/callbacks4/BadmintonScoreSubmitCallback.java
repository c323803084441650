/*
 * Handles the server's reply to a badminton score submission and, when the reply carries code 200
 * with a "success" value and the activity has a fixture, records the winner of
 * activity.fixturePair16 through the activity's presenter. The fixture type, pool number and pair
 * id choose which presenter call is made. Each call gets a ResultCallback that closes the progress
 * dialog and reports the outcome with a toast. Every other outcome, including a transport failure,
 * only dismisses the dialog and keeps the screen open.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BadmintonScoreActivity;

import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;

/**
 * Holds only the activity; all the state it reads (fixture, pair, pool number, counter, pair id,
 * presenter, dialog) lives on that activity.
 */
public class BadmintonScoreSubmitCallback implements ResponseListener {

    public final UpdateTT1D107BadmintonScoreActivity activity;

    public BadmintonScoreSubmitCallback(UpdateTT1D107BadmintonScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A reply without statusDetails is handled like a rejection: only the dialog is dismissed.
        if (response.has("statusDetails")) {
            JsonObject statusDetails = response.getAsJsonObject("statusDetails");
            int code = statusDetails.get("code").getAsInt();
            String value = statusDetails.get("value").getAsString();
            // All three conditions must hold. For example, code 200 with "Success" and a non-null
            // fixture proceeds, while code 200 with "error" or a null fixture falls to the else
            // branch below.
            if (code == 200 && value.equalsIgnoreCase("success") && activity.fixture != null) {
                // Type 1 fixtures always use setMatchResult with the pool number and counter,
                // whatever poolNo and pairId hold.
                if (activity.fixture.getType() == 1) {
                    activity.presenter.setMatchResult(activity.fixture, activity.fixturePair16, activity.poolNo, activity.counter, activity.fixturePair16.getWinnerId(), new ResultCallback() {
                        @Override
                        public void onSuccess(String s, int i) {
                            activity.dialogHelper.dismiss();
                            Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                            // The activity is closed on both success and error, so every
                            // saved-result path leaves the screen; only the toast tells them apart.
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
                    // For other types, a non-zero pool number selects the same pool-result call as
                    // type 1; poolNo 0 moves on to the knockout checks below.
                    if (activity.poolNo != 0) {
                        activity.presenter.setMatchResult(activity.fixture, activity.fixturePair16, activity.poolNo, activity.counter, activity.fixturePair16.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String s, int i) {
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
                    } else if (activity.pairId == -1) {
                        // With poolNo 0, a pair id of -1 selects the final result. For example,
                        // type 2, poolNo 0 and pairId -1 call setFinalResult with only the fixture
                        // and the winner.
                        activity.presenter.setFinalResult(activity.fixture, activity.fixturePair16.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String s, int i) {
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
                        // Any other pair id with poolNo 0 goes to setSemifinalResult with that
                        // pair id. For example, pairId 3 records the winner for pair 3.
                        activity.presenter.setSemifinalResult(activity.fixture, activity.pairId, activity.fixturePair16.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String s, int i) {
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
                }
            } else {
                // A non-success status or a null fixture saves nothing and leaves the activity
                // open.
                activity.dialogHelper.dismiss();
            }
        } else {
            activity.dialogHelper.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable error) {
        // A transport failure only closes the dialog; no toast is shown and the activity stays
        // open.
        activity.dialogHelper.dismiss();
    }
}
