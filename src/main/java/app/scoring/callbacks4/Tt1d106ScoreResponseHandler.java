/*
 * Handles the reply to a score request from UpdateTT1D106ScoreActivity. On a status of code 200
 * and value success, it stores the winner of the activity's fixturePair through scoreManager. Type
 * 1 fixtures, and other fixtures with a nonzero poolNo, use setMatchResult with pool and pending
 * count. With poolNo 0, setSemifinalResult is used when pairId is not -1, and setFinalResult is
 * used otherwise. Every save callback dismisses dialogHelper, shows a toast and finishes the
 * activity. The handler reads fixture, fixturePair, poolNo, pairId and pendingCount from the
 * activity when the reply arrives, so these must be set by then.
 */
package app.scoring.callbacks4;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.models.tournaments.fixtures.Fixture;
import com.caltazo.ssp.scoring.tournaments.update.UpdateTT1D106ScoreActivity;

import app.network.callbacks.ResponseListener;

public class Tt1d106ScoreResponseHandler implements ResponseListener {
    private final UpdateTT1D106ScoreActivity activity;

    public Tt1d106ScoreResponseHandler(final UpdateTT1D106ScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // A missing statusDetails object, a code other than 200 or a value other than "success"
        // only hides the progress helper. The activity stays open.
        if (response.has("statusDetails")) {
            // Both code and value must be present inside statusDetails, because they are read
            // without a presence check.
            int statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String statusValue = response.getAsJsonObject("statusDetails").get("value").getAsString();
            // The value compare ignores case, so "Success" or "SUCCESS" with code 200 also leads
            // to a save.
            if (statusCode == 200 && statusValue.equalsIgnoreCase("success")) {
                // The winner id passed to every saver comes from activity.fixturePair as it is at
                // reply time, not from anything in the response.
                Fixture fixture = activity.fixture;
                // With no fixture on the activity, none of the savers below runs.
                if (fixture != null) {
                    // Type 1 fixtures always store the pair result with its pool and pending count
                    if (fixture.getType() == 1) {
                        // The return after this call stops the poolNo checks below from making a
                        // second save for the same reply.
                        activity.scoreManager.setMatchResult(
                                activity.fixture,
                                activity.fixturePair,
                                activity.poolNo,
                                activity.pendingCount,
                                activity.fixturePair.getWinnerId(),
                                new app.scoring.fixtures.save.ResultCallback() {
                                    @Override
                                    public void onSuccess(String message, int fixtureId) {
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                        // Finishing closes the score screen once the save has been
                                        // reported.
                                        activity.finish();
                                    }

                                    @Override
                                    public void onError(Exception exception) {
                                        // Both outcomes finish the activity; only the toast tells
                                        // them apart.
                                        activity.dialogHelper.dismiss();
                                        Toast.makeText(activity.context, "Failed to save match result", Toast.LENGTH_SHORT).show();
                                        activity.finish();
                                    }

                                });
                        return;
                    }
                    // Only fixtures other than type 1 reach this check. For example, poolNo 0 with
                    // pairId 3 calls setSemifinalResult for pair 3; poolNo 0 with pairId -1 calls
                    // setFinalResult; poolNo 2 skips this block and calls setMatchResult with pool
                    // 2.
                    if (activity.poolNo == 0) {
                        if (activity.pairId != -1) {
                            // The semifinal saver takes the pair id rather than the fixturePair
                            // object, and it takes no pool or pending count.
                            activity.scoreManager.setSemifinalResult(
                                    activity.fixture,
                                    activity.pairId,
                                    activity.fixturePair.getWinnerId(),
                                    new app.scoring.fixtures.save.ResultCallback() {
                                        @Override
                                        public void onSuccess(String message, int fixtureId) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                        @Override
                                        public void onError(Exception exception) {
                                            activity.dialogHelper.dismiss();
                                            Toast.makeText(activity.context, "Failed to save match result", Toast.LENGTH_SHORT).show();
                                            activity.finish();
                                        }

                                    });
                            // Returning here keeps the final saver below from also running for a
                            // semifinal pair.
                            return;
                        }
                        // Reached only with poolNo 0 and pairId -1; the final is stored with just
                        // the fixture and the winner id.
                        activity.scoreManager.setFinalResult(activity.fixture, activity.fixturePair.getWinnerId(), new app.scoring.fixtures.save.ResultCallback() {

                            @Override
                            public void onSuccess(String message, int fixtureId) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }

                            @Override
                            public void onError(Exception error) {
                                activity.dialogHelper.dismiss();
                                Toast.makeText(activity.context, "Failed to save match result", Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }

                        });
                        return;
                    }
                    // Pool matches of non-type-1 fixtures use the same arguments as the type 1
                    // call above, so both paths save the result in the same way.
                    activity.scoreManager.setMatchResult(activity.fixture,
                            activity.fixturePair,
                            activity.poolNo,
                            activity.pendingCount,
                            activity.fixturePair.getWinnerId(),
                            new app.scoring.fixtures.save.ResultCallback() {
                                @Override
                                public void onSuccess(String message, int fixtureId) {
                                    activity.dialogHelper.dismiss();
                                    Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT).show();
                                    activity.finish();
                                }

                                @Override
                                public void onError(Exception error) {
                                    activity.dialogHelper.dismiss();
                                    Toast.makeText(activity.context, "Failed to save match result", Toast.LENGTH_SHORT).show();
                                    activity.finish();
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
    public void onFailure(Throwable t) {
        // A failed request only closes the helper; nothing is saved and the activity stays open.
        activity.dialogHelper.dismiss();
    }
}
