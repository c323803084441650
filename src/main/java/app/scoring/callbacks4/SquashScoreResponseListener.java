/*
 * Completes a squash score save once the server accepts the score, passing the winner of
 * activity.fixturePair21 to one of the scoreSheet result calls. Fixture type 1 or a non-zero
 * poolNo goes to setMatchResult with the fixture, pair, poolNo and tempCounter. Otherwise, a
 * pairId other than -1 goes to setSemifinalResult and -1 goes to setFinalResult. The dialogHelper
 * loader is dismissed on each early return, on network failure and in every result callback, and
 * the result callbacks also finish the activity.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107SquashScoreActivity;

import app.scoring.fixtures.save.ResultCallback;
import app.network.callbacks.ResponseListener;

public class SquashScoreResponseListener implements ResponseListener {
    public final UpdateTT1D107SquashScoreActivity activity;

    public SquashScoreResponseListener(UpdateTT1D107SquashScoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(JsonObject response) {

        //statusDetails key is missing from response
        if (!response.has("statusDetails")) {
            // The loader is closed on this path too, because no result call follows that would
            // close it.
            activity.dialogHelper.dismiss();
            return;
        }

        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

        //not a successful response
        if (code != 200 || !value.equalsIgnoreCase("success")) {
            activity.dialogHelper.dismiss();
            return;
        }

        //no fixture loaded
        if (activity.fixture == null) {
            // With no fixture there is nothing to attach a result to, so the loader is closed and
            // no save is sent.
            activity.dialogHelper.dismiss();
            return;
        }

        //callback passed to setMatchResult
        ResultCallback scoreCallback = null;

        // The type check wins over poolNo. A type 1 fixture with poolNo 0 still uses
        // setMatchResult.
        if (activity.fixture.getType() == 1) {
            scoreCallback = new ResultCallback() {
                @Override
                public void onSuccess(String message, int code) {
                    activity.dialogHelper.dismiss();
                    Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }

                @Override
                public void onError(Exception e) {
                    activity.dialogHelper.dismiss();
                    activity.finish();
                }
            };
        }
        else {
            // Outside type 1, a non-zero poolNo selects setMatchResult. pairId is read only when
            // poolNo is 0.
            if (activity.poolNo != 0) {
                scoreCallback = new ResultCallback() {
                    @Override
                    public void onSuccess(String message, int code) {
                        activity.dialogHelper.dismiss();
                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        activity.dialogHelper.dismiss();
                        activity.finish();
                    }
                };
            }

            else {
                // A pairId of -1 leads to setFinalResult. Any other value, such as 2, is handed to
                // setSemifinalResult as its pair argument.
                if (activity.pairId != -1) {
                    activity.scoreSheet.setSemifinalResult(activity.fixture, activity.pairId, activity.fixturePair21.getWinnerId(), new ResultCallback() {
                        @Override
                        public void onSuccess(String message, int code) {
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
                    // This return stops the final setMatchResult call from also running, so only
                    // one result save is sent.
                    return;
                }

                else {
                    activity.scoreSheet.setFinalResult(activity.fixture, activity.fixturePair21.getWinnerId(), new ResultCallback() {
                        @Override
                        public void onSuccess(String message, int code) {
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
                    return;
                }
            }
        }

        // Only the type 1 and non-zero poolNo branches reach this line, and both set
        // scoreCallback, so it is non-null here. fixturePair21 must be non-null for getWinnerId.
        activity.scoreSheet.setMatchResult(activity.fixture, activity.fixturePair21, activity.poolNo, activity.tempCounter,
                activity.fixturePair21.getWinnerId(), scoreCallback);
    }

    /**
     * A network failure only closes the loader and keeps the activity open.
     */
    @Override
    public void onFailure(Throwable t) {
        //dismiss loader
        activity.dialogHelper.dismiss();
    }
}
