/*
 * Wires an UpdateD105Activity's layout to its fields and click handlers with Butterknife, and
 * holds the end-event flow that picks a winner. The constructor looks up the recycler view and
 * three buttons, stores them on the activity or on this binding, and attaches debounced listeners.
 * Ending the event checks the score cards, sorts a copy, collects the cards tied with the first
 * sorted card's distance, and opens one confirmation dialog or another depending on whether that
 * tie group has one card. unbind() undoes the wiring and may run only once.
 */
package com.caltazo.ssp.scoring.challenges.updates;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.scores.challenge.d105.ScoreCardD105;

import com.afollestad.materialdialogs.MaterialDialog;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UpdateD105Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses a null value here to detect a
     * second call.
     */
    public UpdateD105Activity target;
    /**
     * Kept only so unbind() can detach the click listeners, because the activity does not own
     * these three button views.
     */
    public View endEventView;
    public View startBroadcastView;
    public View endBroadcastView;

    public UpdateD105Activity_ViewBinding(final UpdateD105Activity updateD105Activity, View view) {
        this.target = updateD105Activity;
        // The findRequired helpers throw if the id is missing from the layout, so a layout without
        // these ids fails here rather than on a later click.
        updateD105Activity._d105RecycleView = Utils.findRequiredViewAsType(view, R.id.d105RecycleView, "field '_d105RecycleView'", RecyclerView.class);
        View endEventButton = Utils.findRequiredView(view, R.id.endEvent, "field '_endEvent' and method 'onEndEventClicked'");
        updateD105Activity._endEvent = Utils.castView(endEventButton, R.id.endEvent, "field '_endEvent'", Button.class);
        this.endEventView = endEventButton;
        // Butterknife's debouncing listener ignores rapid repeat taps, so one press does not open
        // several winner dialogs.
        endEventButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // A null or empty card list counts as missing scores, so the event cannot end with
                // nobody scored.
                List<ScoreCardD105> list = updateD105Activity.scoreCards;
                if (list == null || list.isEmpty()) {
                    updateD105Activity.showMissingScoresWarning();
                    return;
                }
                // Every card with an assigned user needs a complete set of points before the event can end.
                for (ScoreCardD105 scoreCardD105 : updateD105Activity.scoreCards) {
                    // Cards with no user id are skipped. For example, with attempts = 3, a user's
                    // card holding 2 points, or a null points list, blocks ending the event.
                    if (scoreCardD105.getUserId() != null && (scoreCardD105.getPoints() == null || scoreCardD105.getPoints().size() != updateD105Activity.attempts)) {
                        updateD105Activity.showMissingScoresWarning();
                        return;
                    }
                }
                // Sorting a copy leaves the activity's scoreCards order untouched for the rest of
                // the screen.
                final ArrayList<ScoreCardD105> arrayList = new ArrayList<>(updateD105Activity.scoreCards);
                Collections.sort(arrayList, new Comparator() {
                    @Override
                    public final int compare(Object player1, Object player2) {
                        return UpdateD105Activity.compareByDistance((ScoreCardD105) player1, (ScoreCardD105) player2);
                    }
                });
                // Collect every card tied with the best distance.
                final ArrayList<ScoreCardD105> arrayList2 = new ArrayList<>();
                // If the list is empty or the first sorted card is null, no dialog is shown and
                // the click does nothing.
                if (arrayList.size() > 0 && arrayList.get(0) != null) {
                    double MaxDistanceAchieved = arrayList.get(0).getMaxDistanceAchieved();
                    arrayList2.add(arrayList.get(0));
                    for (int i = 1; i < arrayList.size(); i++) {
                        ScoreCardD105 scoreCardD1052 = arrayList.get(i);
                        // Ties use exact double equality with the first card's distance. Sorted
                        // distances 30.0, 30.0, 25.0 give two cards here, while 30.0, 25.0 gives
                        // one.
                        if (scoreCardD1052 != null && scoreCardD1052.getMaxDistanceAchieved() == MaxDistanceAchieved) {
                            arrayList2.add(scoreCardD1052);
                        }
                    }
                    // A single card means a clear winner, and the dialog only previews it before
                    // submission.
                    if (arrayList2.size() == 1) {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(updateD105Activity);
                        // Both flags keep the dialog open until one of its buttons is pressed.
                        builder.cancelable(false);
                        builder.canceledOnTouchOutside(false);
                        final MaterialDialog buildDialog = UiHelper.buildDialog(builder, R.layout.winner_confirmation_dialog_tt4, true, builder);
                        View dialogLayout = buildDialog.getCustomView();
                        RecyclerView recyclerView = (RecyclerView) dialogLayout.findViewById(R.id.winnerRecyclerView);
                        Button button = (Button) dialogLayout.findViewById(R.id.edit);
                        final Button button2 = (Button) dialogLayout.findViewById(R.id.submit);
                        // The same winner_confirmation_dialog_tt4 layout serves both branches;
                        // only the header text, the adapter and the submit call differ.
                        UiHelper.showTextAndLayoutManager((TextView) dialogLayout.findViewById(R.id.header), "Tournament Winner", 1, false, recyclerView);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setAdapter(updateD105Activity.new PreviewAdapter(arrayList2));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View clickedView) {
                                UpdateD105Activity.dismissDistancePicker(buildDialog, clickedView);
                            }
                        });
                        // Submit hands the dialog, the flag true and the one-card list to the
                        // activity, which handles the rest.
                        button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View clickedView) {
                                updateD105Activity.confirmSubmitWithFlag(buildDialog, true, arrayList2, clickedView);
                            }
                        });
                        buildDialog.show();
                        return;
                    }
                    // With a tie, the selection starts at index 0, so before the user chooses, the
                    // first tied card in sorted order is the one selected.
                    updateD105Activity.selectedIndex = 0;
                    MaterialDialog.Builder builder2 = new MaterialDialog.Builder(updateD105Activity);
                    builder2.cancelable(false);
                    builder2.canceledOnTouchOutside(false);
                    final MaterialDialog buildDialog2 = UiHelper.buildDialog(builder2, R.layout.winner_confirmation_dialog_tt4, true, builder2);
                    View dialogLayout2 = buildDialog2.getCustomView();
                    RecyclerView recyclerView2 = (RecyclerView) dialogLayout2.findViewById(R.id.winnerRecyclerView);
                    Button button3 = (Button) dialogLayout2.findViewById(R.id.edit);
                    final Button button4 = (Button) dialogLayout2.findViewById(R.id.submit);
                    UiHelper.showTextAndLayoutManager((TextView) dialogLayout2.findViewById(R.id.header), "Winner Selection", 1, false, recyclerView2);
                    recyclerView2.setHasFixedSize(true);
                    // WinnerAdapter lists every tied card so the user can choose among them,
                    // unlike PreviewAdapter in the single-winner branch.
                    recyclerView2.setAdapter(updateD105Activity.new WinnerAdapter(arrayList2));
                    button3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View clickedView) {
                            UpdateD105Activity.dismissAttemptsDialog(buildDialog2, clickedView);
                        }
                    });
                    // The tied cards go to confirmSubmit without the flag, unlike the
                    // single-winner path.
                    button4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View clickedView) {
                            updateD105Activity.confirmSubmit(buildDialog2, arrayList2, clickedView);
                        }
                    });
                    buildDialog2.show();
                }
            }
        });
        // This view has no field on the activity; the description string names only the method, so
        // just the listener is bound.
        View startBroadcastButton = Utils.findRequiredView(view, R.id.startBroadcast, "method 'startBroadcast'");
        this.startBroadcastView = startBroadcastButton;
        startBroadcastButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                updateD105Activity.startBroadcast(clickedView);
            }
        });
        View endBroadcastButton = Utils.findRequiredView(view, R.id.endBroadcast, "method 'endBroadcast'");
        this.endBroadcastView = endBroadcastButton;
        // End broadcast calls startOrStopBroadcast(false) directly rather than a method taking the
        // view, as start broadcast does.
        endBroadcastButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                updateD105Activity.startOrStopBroadcast(false);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets the null check tell a first call from a repeat
        // call.
        UpdateD105Activity updateD105Activity = this.target;
        if (updateD105Activity != null) {
            // Clearing target before the listener cleanup means a repeat call falls through to the
            // exception below.
            this.target = null;
            updateD105Activity._d105RecycleView = null;
            updateD105Activity._endEvent = null;
            // Removing listeners drops the anonymous classes that hold the activity, so the views
            // stop referencing it after unbind.
            this.endEventView.setOnClickListener(null);
            this.endEventView = null;
            this.startBroadcastView.setOnClickListener(null);
            this.startBroadcastView = null;
            this.endBroadcastView.setOnClickListener(null);
            this.endBroadcastView = null;
            return;
        }
        // A second unbind() call reaches this line, because target was cleared by the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
