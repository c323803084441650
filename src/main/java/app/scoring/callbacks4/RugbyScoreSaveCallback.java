/*
 * Handles the reply to saving a rugby score. After a 200 "success" status, it writes the winner of
 * the current pair into the fixture through the activity's FixtureEditor and closes the screen.
 * The fixture type, the group index and the semifinal index decide which editor call is used. Each
 * ResultCallback closes the progress dialog and finishes the activity, showing a "Match score
 * saved" toast only on success. Other replies and failures just close the dialog.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107RugbyScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;
import com.google.gson.JsonObject;

public class RugbyScoreSaveCallback implements ResponseListener{

    public final UpdateTT1D107RugbyScoreActivity activity;

    public RugbyScoreSaveCallback(UpdateTT1D107RugbyScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if(response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // Both the numeric code and the status text must agree; a 200 with any other value is
            // treated as not saved and only the dialog is dismissed.
            if(code == 200 && status.equalsIgnoreCase("success")) {

                // With no fixture loaded the save is accepted but no result is written; only the
                // dialog is dismissed and the screen is not closed.
                if(activity.fixture != null) {
                    // Type 1 fixtures always use setMatchResult with the group and match indexes,
                    // and every other type goes through the group-index checks below.
                    if(activity.fixture.getType() == 1) {
                        // The winner id is read from activity.pair at the moment this reply
                        // arrives.
                        activity.fixtureEditor.setMatchResult(activity.fixture, activity.pair, activity.groupIndex,
                                activity.matchIndex, activity.pair.getWinnerId(), new ResultCallback() {
                                    @Override
                                    public void onSuccess(String message, int number) {
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }

                                    // An editor error still finishes the activity, only without
                                    // the toast, so the screen closes either way.
                                    @Override
                                    public void onError(Exception e) {
                                        activity.dialogHelper.dismiss();
                                        activity.finish();
                                    }
                                });
                    }else {
                        // Group index 0 leads to the final or semifinal calls: a semifinal index
                        // of -1 means the final, and any other value means a semifinal. For
                        // example, type 2 with group 0 and semifinal index 1 calls
                        // setSemifinalResult with index 1, while group 2 would call setMatchResult
                        // instead.
                        if(activity.groupIndex == 0) {
                            if(activity.semifinalIndex == -1) {
                                activity.fixtureEditor.setFinalResult(activity.fixture, activity.pair.getWinnerId(),
                                        new ResultCallback() {
                                            @Override
                                            public void onSuccess(String message, int number) {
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
                            }else {
                                activity.fixtureEditor.setSemifinalResult(activity.fixture, activity.semifinalIndex,
                                        activity.pair.getWinnerId(), new ResultCallback() {
                                            @Override
                                            public void onSuccess(String message, int index) {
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
                        }else {
                            // Matches outside group 0 use the same call as type 1 fixtures, with
                            // both indexes.
                            activity.fixtureEditor.setMatchResult(activity.fixture, activity.pair, activity.groupIndex,
                                    activity.matchIndex, activity.pair.getWinnerId(), new ResultCallback() {
                                        @Override
                                        public void onSuccess(String message, int number) {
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
                    }
                } else {
                    activity.dialogHelper.dismiss();
                }
            } else {
                activity.dialogHelper.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failed request keeps the activity open and writes no result; only the dialog is
        // closed.
        activity.dialogHelper.dismiss();
    }
}
