/*
 * Continues a beach volleyball tournament score save by writing the selected pair's winner into
 * the fixture through fixtureEditor. Type 1 fixtures, and fixtures with a non-zero poolIndex, use
 * setMatchResult with the pool and match indexes. When poolIndex is 0 on other types,
 * semifinalIndex -1 uses setFinalResult and any other value uses setSemifinalResult. Every result
 * callback dismisses the progress dialog and finishes the activity, showing a toast only on
 * success. Rejected replies, and replies that arrive with no fixture set, never finish the
 * activity.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107BeachVolleyballScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;
import com.google.gson.JsonObject;

/**
 * Once the score is saved, this records the winner in the fixture through the path that fits its
 * stage, then closes the screen whether that succeeds or fails.
 */
public class BeachVolleyballMatchSaveCallback implements ResponseListener {
    /**
     * Shared screen state: the fixture, the selected pair, poolIndex, matchIndex, semifinalIndex,
     * fixtureEditor and dialogHelper are all read from it when the reply arrives.
     */
    public final UpdateTT1D107BeachVolleyballScoreActivity activity;

    public BeachVolleyballMatchSaveCallback(UpdateTT1D107BeachVolleyballScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            // A statusDetails missing code or value throws here. A reply with no statusDetails at
            // all skips every step, so the dialog is not dismissed either.
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                // If there is no fixture, nothing is recorded and the activity stays open.
                if (activity.fixture != null) {
                    // Type 1 fixtures record every match as a pool pair, whatever poolIndex is.
                    if (activity.fixture.getType() == 1) {
                        // For example, a type 1 fixture with poolIndex 0 still comes here and
                        // passes poolIndex 0 and matchIndex to setMatchResult.
                        activity.fixtureEditor.setMatchResult(activity.fixture, activity.selectedFixturePair, activity.poolIndex, activity.matchIndex, activity.selectedFixturePair.getWinnerId(), new ResultCallback() {
                            // The string and count given to onSuccess are ignored; reaching this
                            // method is enough to close the screen.
                            @Override
                            public void onSuccess(String s, int fixtures) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }

                            @Override
                            public void onError(Exception exception) {
                                // A failed write also closes the dialog and finishes the activity;
                                // the only difference from success is that no toast is shown.
                                activity.dialogHelper.dismiss();
                                activity.finish();
                            }
                        });
                    } else {
                        // For other types, poolIndex 0 means the knockout stage: semifinalIndex -1
                        // marks the final, and any other value picks the semifinal.
                        if (activity.poolIndex == 0) {
                            // For example, type 2 with poolIndex 0 and semifinalIndex -1 records
                            // the final, while semifinalIndex 1 records semifinal 1 instead.
                            if (activity.semifinalIndex == -1) {
                                // The final is recorded from the fixture alone; no pool or match
                                // index is used.
                                activity.fixtureEditor.setFinalResult(activity.fixture, activity.selectedFixturePair.getWinnerId(), new ResultCallback() {
                                    @Override
                                    public void onSuccess(String s, int fixtures) {
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }

                                    @Override
                                    public void onError(Exception exception) {
                                        activity.dialogHelper.dismiss();
                                        activity.finish();
                                    }
                                });
                            } else {
                                // semifinalIndex is passed as it is, so any value other than -1,
                                // including another negative, goes to setSemifinalResult.
                                activity.fixtureEditor.setSemifinalResult(activity.fixture, activity.semifinalIndex, activity.selectedFixturePair.getWinnerId(), new ResultCallback() {
                                    @Override
                                    public void onSuccess(String s, int fixtures) {
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }

                                    @Override
                                    public void onError(Exception exception) {
                                        activity.dialogHelper.dismiss();
                                        activity.finish();
                                    }
                                });
                            }
                        } else {
                            // A pool match outside the knockout stage is recorded the same way as
                            // a type 1 pair.
                            activity.fixtureEditor.setMatchResult(activity.fixture, activity.selectedFixturePair, activity.poolIndex, activity.matchIndex, activity.selectedFixturePair.getWinnerId(), new ResultCallback() {
                                @Override
                                public void onSuccess(String s, int fixtures) {
                                    activity.dialogHelper.dismiss();
                                    Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                    activity.finish();
                                }

                                @Override
                                public void onError(Exception exception) {
                                    activity.dialogHelper.dismiss();
                                    activity.finish();
                                }
                            });
                        }
                    }
                }
            } else {
                // A rejected status only closes the dialog; the fixture is not touched and the
                // activity stays open.
                activity.dialogHelper.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // A transport failure closes the progress indicator but keeps the activity open so the
        // save can be tried again.
        activity.dialogHelper.dismiss();
    }
}
