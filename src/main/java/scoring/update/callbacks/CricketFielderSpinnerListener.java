/*
 * Keeps DUpdateTT23D107CricketScoreActivity.fielderName in step with the spinner. It looks up the
 * User at the selected position and copies that user's name.
 */
package scoring.update.callbacks;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.caltazo.ssp.models.users.User;
import com.caltazo.ssp.scoring.tournaments.demos.update.DUpdateTT23D107CricketScoreActivity;

import java.util.ArrayList;

/**
 * Records the name of the fielder chosen in the spinner.
 */
public class CricketFielderSpinnerListener implements AdapterView.OnItemSelectedListener {
  public final DUpdateTT23D107CricketScoreActivity activity;
  /**
   * A raw list that must hold User objects in the same order as the spinner's items.
   */
  public final ArrayList users;
  /**
   * The spinner read for the current position. onItemSelected does not use its position argument.
   */
  public final AppCompatSpinner spinner;

  public CricketFielderSpinnerListener(
      DUpdateTT23D107CricketScoreActivity activity,
      ArrayList users,
      AppCompatSpinner spinner) {
    this.activity = activity;
    this.users = users;
    this.spinner = spinner;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    // Uses the spinner's own position to index users, so the list must follow the spinner's item
    // order. A non-User element fails the cast.
    activity.fielderName = ((User) users.get(spinner.getSelectedItemPosition())).getName();
  }

  /**
   * When nothing is selected, fielderName keeps its last value.
   */
  @Override
  public void onNothingSelected(AdapterView<?> parent) {}
}
