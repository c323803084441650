/*
 * Completes a cricket score save once the server accepts the score, passing the winner of
 * activity.fixturePair18 to one of the scoreSheetHelper result calls. Fixture type 1 or a non-zero
 * pairId goes through setMatchResult with the fixture, pair, pairId and poolNo. Otherwise, a
 * pairIndex other than -1 goes to setSemifinalResult and -1 goes to setFinalResult. Each result
 * callback dismisses the dialogHelper loader and finishes the activity, adding a "Match score
 * saved" toast on success.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D107CricketScoreActivity;

import app.scoring.fixtures.save.ResultCallback;
import app.network.callbacks.ResponseListener;

public class CricketScoreResponseListener implements ResponseListener {
    public final UpdateTT1D107CricketScoreActivity activity;

    public CricketScoreResponseListener(UpdateTT1D107CricketScoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(JsonObject response) {

        //statusDetails key is missing from response
        if (!response.has("statusDetails")) {
            return;
        }

        int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
        String value = response.getAsJsonObject("statusDetails").get("value").getAsString();

        //not a successful response
        if (code != 200 || !value.equalsIgnoreCase("success")) {
            // An error status closes the loader here, since no result call follows that would
            // close it.
            activity.dialogHelper.dismiss();
            return;
        }

        //no fixture loaded
        if (activity.fixture == null) {
            // With no fixture the method returns before any result call, and this path does not
            // dismiss the loader.
            return;
        }

        //callback passed to setMatchResult
        ResultCallback scoreCallback = null;

        // The type check comes first. For example, a type 1 fixture with pairId 0 still takes this
        // branch and ends at setMatchResult below.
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
            // Outside type 1, a non-zero pairId is enough to use setMatchResult. pairIndex is read
            // only when pairId is 0.
            if (activity.pairId != 0) {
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
                // A pairIndex of -1 leads to setFinalResult. Any other value, such as 0, is passed
                // to setSemifinalResult as given.
                if (activity.pairIndex != -1) {
                    activity.scoreSheetHelper.setSemifinalResult(activity.fixture, activity.pairIndex, activity.fixturePair18.getWinnerId(), new ResultCallback() {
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
                    // This return skips the setMatchResult call at the end, so only one result
                    // save is sent.
                    return;
                }

                else {
                    activity.scoreSheetHelper.setFinalResult(activity.fixture, activity.fixturePair18.getWinnerId(), new ResultCallback() {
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

        // Only the type 1 and non-zero pairId paths reach this line, and both set scoreCallback,
        // so it is non-null here. fixturePair18 must be non-null here and in the semifinal and
        // final calls, because getWinnerId is called on it.
        activity.scoreSheetHelper.setMatchResult(activity.fixture, activity.fixturePair18, activity.pairId, activity.poolNo,
                activity.fixturePair18.getWinnerId(), scoreCallback);
    }

    /**
     * A network failure only closes the loader and leaves the activity open.
     */
    @Override
    public void onFailure(Throwable t) {
        //dismiss loader
        activity.dialogHelper.dismiss();
    }
}
