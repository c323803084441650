/*
 * Handles the server's reply to a tennis score submission and, once the server accepts it, records
 * the winner through the activity's pendingRequest with one of three result calls chosen from the
 * fixture and pool. Fixture type 1 and any non-zero pool save a match result with the activity's
 * tempScore; pool 0 saves a semifinal result when a pair id is set and a final result otherwise.
 * Every call reads the winner from fixturePair23, closes the dialog when it ends, and finishes the
 * activity, with a toast only after a completed save.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107TennisScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;

public class TennisScoreSubmitCallback implements ResponseListener {
    public final UpdateTT1D107TennisScoreActivity activity;

    public TennisScoreSubmitCallback(UpdateTT1D107TennisScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        // A reply without statusDetails, or with any code other than 200 and value "success", only
        // dismisses the dialog the caller opened.
        if (jsonObject.has("statusDetails")) {
            int statusDetailsCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusDetailsValue = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
            // A null fixture also only dismisses the dialog, because every branch below reads the
            // fixture.
            if (statusDetailsCode == 200 && statusDetailsValue.equalsIgnoreCase("success") && this.activity.fixture != null) {
                // Type is checked before pool, so a type-1 fixture in pool 0 still goes to
                // setMatchResult, not to a semifinal or final.
                if (this.activity.fixture.getType() == 1) {
                    this.activity.pendingRequest.setMatchResult(this.activity.fixture, this.activity.fixturePair23, this.activity.poolNo, this.activity.tempScore, this.activity.fixturePair23.getWinnerId(), new ResultCallback() {
                        @Override
                        public void onSuccess(String result, int i) {
                            activity.dialogHelper.dismiss();
                            Toast.makeText(TennisScoreSubmitCallback.this.activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                            TennisScoreSubmitCallback.this.activity.finish();
                        }

                        @Override
                        public void onError(Exception e) {
                            activity.dialogHelper.dismiss();
                            TennisScoreSubmitCallback.this.activity.finish();
                        }
                    });
                } else if (this.activity.poolNo == 0) {
                    if (this.activity.pairId != -1) {
                        // The semifinal call takes only the pair id and the winner, not the pair
                        // object, pool or tempScore.
                        this.activity.pendingRequest.setSemifinalResult(this.activity.fixture, this.activity.pairId, this.activity.fixturePair23.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String result, int i) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(TennisScoreSubmitCallback.this.activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                TennisScoreSubmitCallback.this.activity.finish();
                            }

                            @Override
                            public void onError(Exception e) {
                                activity.dialogHelper.dismiss();
                                TennisScoreSubmitCallback.this.activity.finish();
                            }
                        });
                    } else {
                        // The final call identifies the match by the fixture alone, with no pair
                        // id or pool.
                        this.activity.pendingRequest.setFinalResult(this.activity.fixture, this.activity.fixturePair23.getWinnerId(), new ResultCallback() {
                            @Override
                            public void onSuccess(String result, int i) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(TennisScoreSubmitCallback.this.activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                TennisScoreSubmitCallback.this.activity.finish();
                            }

                            @Override
                            public void onError(Exception e) {
                                activity.dialogHelper.dismiss();
                                TennisScoreSubmitCallback.this.activity.finish();
                            }
                        });
                    }
                } else {
                    // Any non-zero pool, for example pool 2 on a fixture of type 3, lands here and
                    // saves the same way as the type-1 branch.
                    this.activity.pendingRequest.setMatchResult(this.activity.fixture, this.activity.fixturePair23, this.activity.poolNo, this.activity.tempScore, this.activity.fixturePair23.getWinnerId(), new ResultCallback() {
                        @Override
                        public void onSuccess(String result, int i) {
                            activity.dialogHelper.dismiss();
                            Toast.makeText(TennisScoreSubmitCallback.this.activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                            TennisScoreSubmitCallback.this.activity.finish();
                        }

                        @Override
                        public void onError(Exception e) {
                            activity.dialogHelper.dismiss();
                            TennisScoreSubmitCallback.this.activity.finish();
                        }
                    });
                }
            } else {
                activity.dialogHelper.dismiss();
            }
        } else {
            activity.dialogHelper.dismiss();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A network failure only closes the dialog, so the activity stays open.
        activity.dialogHelper.dismiss();
    }
}
