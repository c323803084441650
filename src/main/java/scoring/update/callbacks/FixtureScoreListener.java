/*
 * Handles the reply to a badminton score save, then records the winner through the activity's
 * scoreSyncer. For a successful reply with a fixture loaded, it picks one of three save calls by
 * fixture type, pool number and pair id, each given the pair's winner id. Every save callback
 * closes the dialog and finishes the activity; only the success callback first shows a "Match
 * score saved" toast. The early return leaves the dialog open until that callback fires, while
 * every other reply closes it at the end and keeps the screen open.
 */
package scoring.update.callbacks;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT1D107BadmintonScoreActivity;

import app.network.callbacks.ResponseListener;
import app.scoring.fixtures.save.ResultCallback;

public class FixtureScoreListener implements ResponseListener {
  /**
   * Supplies the fixture, pair, pool number, start index, pair id and scoreSyncer read below.
   */
  public final DUpdateTT1D107BadmintonScoreActivity activity;

  @Override
  public void onFailure(Throwable t) {
    // A network failure closes the dialog and keeps the screen open, unlike a scoreSyncer error,
    // which also finishes the activity.
    activity.dialogHelper.dismiss();
  }

  @Override
  public void onSuccess(JsonObject response) {
    // A reply without "statusDetails", or with any code other than 200 and value "success", only
    // closes the loading dialog: no message is shown and the screen stays open.
    if (response.has("statusDetails")) {
      int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
      String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
      if (code == 200 && value.equalsIgnoreCase("success")) {
        // With no fixture loaded, control falls through to the final dismiss and nothing is saved.
        if (activity.fixture != null) {
          // A type 1 fixture always goes to recordResult with its pool number and start index; any
          // other type is routed by pool number below.
          if (activity.fixture.getType() == 1) {
            activity.scoreSyncer
                .recordResult(
                    activity.fixture,
                    activity.fixturePair,
                    activity.poolNo,
                    activity.startIndex,
                    activity.fixturePair.getWinnerId(),
                    new ResultCallback() {
                      @Override
                      public void onSuccess(String message, int code) {
                        activity.dialogHelper.dismiss();
                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT)
                            .show();
                        activity.finish();
                      }

                      @Override
                      public void onError(Exception e) {
                        activity.dialogHelper.dismiss();
                        activity.finish();
                      }
                    });
          } else {
            // Pool 0 goes to submitSemifinalResult when a pair id is set, and to submitFinalResult
            // when pairId is -1; for example, poolNo 0 and pairId 3 takes the semifinal call.
            if (activity.poolNo == 0) {
              if (activity.pairId != -1) {
                activity.scoreSyncer.submitSemifinalResult(
                    activity.fixture,
                    activity.pairId,
                    activity.fixturePair.getWinnerId(),
                    new ResultCallback() {
                      @Override
                      public void onSuccess(String message, int code) {
                        activity.dialogHelper.dismiss();
                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT)
                            .show();
                        activity.finish();
                      }

                      @Override
                      public void onError(Exception e) {
                        activity.dialogHelper.dismiss();
                        activity.finish();
                      }
                    });
              } else {
                activity.scoreSyncer.submitFinalResult(
                    activity.fixture,
                    activity.fixturePair.getWinnerId(),
                    new ResultCallback() {
                      @Override
                      public void onSuccess(String message, int code) {
                        activity.dialogHelper.dismiss();
                        Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT)
                            .show();
                        activity.finish();
                      }

                      @Override
                      public void onError(Exception e) {
                        activity.dialogHelper.dismiss();
                        activity.finish();
                      }
                    });
              }
            } else {
              // A nonzero pool, for example poolNo 2, is recorded the same way as a type 1
              // fixture.
              activity.scoreSyncer.recordResult(
                  activity.fixture,
                  activity.fixturePair,
                  activity.poolNo,
                  activity.startIndex,
                  activity.fixturePair.getWinnerId(),
                  new ResultCallback() {
                    @Override
                    public void onSuccess(String message, int code) {
                      activity.dialogHelper.dismiss();
                      Toast.makeText(activity.context, "Match score saved", Toast.LENGTH_SHORT)
                          .show();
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
          // Returning here leaves the dialog for the chosen save callback to close; without it,
          // the dialog would close at once while the save is still pending.
          return;
        }
      }
    }
    activity.dialogHelper.dismiss();
  }

  public FixtureScoreListener(DUpdateTT1D107BadmintonScoreActivity activity) {
    this.activity = activity;
  }
}
