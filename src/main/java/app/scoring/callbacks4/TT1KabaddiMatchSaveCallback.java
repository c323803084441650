/*
 * Reacts to a kabaddi match save by passing the winner to scorePresenter through one of three
 * calls, chosen by fixture type, poolNo and pairId. Each ResultCallback closes the dialog and
 * finishes the activity, and shows a saved toast only on success. A failed request, a non-success
 * status or a null fixture only close the dialog and keep the screen open. A reply without
 * statusDetails changes nothing.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107KabaddiScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;
import com.google.gson.JsonObject;

/**
 * Same routing as the beach volleyball save, using poolNo and pairId; on success, failure or error
 * in the winner update, the activity finishes.
 */
public class TT1KabaddiMatchSaveCallback implements ResponseListener {
    /**
     * The activity supplies fixture, fixturePair20, poolNo, pairId, leftPoints and the presenter;
     * this callback only reads them and never writes back.
     */
    public final UpdateTT1D107KabaddiScoreActivity activity;

    public TT1KabaddiMatchSaveCallback(UpdateTT1D107KabaddiScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String message = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && message.equalsIgnoreCase("success")) {
                // A null fixture skips every winner update; only the dialog closes and the
                // activity stays open.
                if (activity.fixture != null) {
                    // Fixture type 1 always goes to setMatchResult, whatever poolNo and pairId
                    // hold.
                    if (activity.fixture.getType() == 1) {
                        // leftPoints goes into the slot the beach volleyball save fills with
                        // matchIndex.
                        activity.scorePresenter.setMatchResult(activity.fixture, activity.fixturePair20, activity.poolNo, activity.leftPoints, activity.fixturePair20.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String s, int fixtures) {
                                // On success the dialog closes, a confirmation toast appears and
                                // the activity finishes; the two ResultCallback arguments are not
                                // read.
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
                        // poolNo 0 marks the knockout stage; pairId -1 is the final and any other
                        // value is the semifinal index.
                        if (activity.poolNo == 0) {
                            // For example, a type other than 1 with poolNo 0 and pairId -1 goes to
                            // setFinalResult. With poolNo 0 and pairId 1 it goes to
                            // setSemifinalResult with 1. With poolNo 3 it goes to setMatchResult.
                            if (activity.pairId == -1) {
                                // The final passes only the fixture and the winner id; no pool,
                                // pair or points values are sent.
                                activity.scorePresenter.setFinalResult(activity.fixture, activity.fixturePair20.getWinnerId(), new ResultCallback() {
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
                                // pairId is passed through unchanged as the semifinal index,
                                // together with the winner id from fixturePair20.
                                activity.scorePresenter.setSemifinalResult(activity.fixture, activity.pairId, activity.fixturePair20.getWinnerId(), new ResultCallback() {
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
                            // A pool match outside the knockout stage uses the same call as type
                            // 1, with a different presenter closing on the result.
                            activity.scorePresenter.setMatchResult(activity.fixture, activity.fixturePair20, activity.poolNo, activity.leftPoints, activity.fixturePair20.getWinnerId(), new ResultCallback() {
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
                } else {
                    // With no fixture, only the dialog closes, and no toast or finish follows.
                    activity.dialogHelper.dismiss();
                }
            } else {
                // A non-success status closes the dialog but keeps the screen open, unlike the
                // winner-update paths, which always finish.
                activity.dialogHelper.dismiss();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // The request failed before any winner update, so only the progress indicator closes.
        activity.dialogHelper.dismiss();
    }
}
