/*
 * Builds an AlertDialog multi-choice list from items, with names and checked as parallel arrays
 * indexed by item position. The dialog itself writes each tick or untick into checked, the click
 * handler only enforces the limit, and the positive button walks checked to collect ids and names
 * in list order.
 */
package app.resources;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * A multi-select picker over SportItems: the items in preSelectedIds start ticked, at most
 * maxSelectionLimit may be ticked, and the positive button hands the ticked items to
 * submitListener (the negative one calls its onCancel).
 */
public class MultiSelectDialog extends DialogFragment {
    public String title;
    public float titleSize;
    public String positiveText = "Ok";
    public String negativeText = "Cancel";
    public ArrayList<String> preSelectedIds = new ArrayList<>();
    public ArrayList<String> previousSelectedIds = new ArrayList<>();
    public ArrayList<SportItem> items = new ArrayList<>();
    public ArrayList<SportItem> tempItems = new ArrayList<>();
    /**
     * Zero or a negative value means no limit.
     */
    public int maxSelectionLimit;
    public PickerHelper.PickerListener submitListener;

    /**
     * Fields must be set before the dialog is shown, and items must not change while it is open,
     * because checked and names are indexed by the positions taken here.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] names = new String[items.size()];
        final boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).name;
            checked[i] = preSelectedIds.contains(items.get(i).sportId);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> {
                    // The dialog has already stored the new state in checked when this runs, so
                    // the count includes the item just ticked. With a limit of 3 and three ticked,
                    // ticking a fourth gives count 4 > 3, so that tick is undone in both the array
                    // and the list view.
                    int count = 0;
                    for (boolean c : checked) {
                        if (c) count++;
                    }
                    if (isChecked && maxSelectionLimit > 0 && count > maxSelectionLimit) {
                        checked[which] = false;
                        ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                    }
                })
                .setPositiveButton(positiveText, (dialog, which) -> {
                    // With nothing ticked, the listener gets two empty lists and an empty string.
                    ArrayList<String> ids = new ArrayList<>();
                    ArrayList<String> selectedNames = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        if (checked[i]) {
                            ids.add(items.get(i).sportId);
                            selectedNames.add(items.get(i).name);
                        }
                    }
                    if (submitListener != null) {
                        submitListener.onSelected(ids, selectedNames, android.text.TextUtils.join(", ", selectedNames));
                    }
                })
                .setNegativeButton(negativeText, (dialog, which) -> {
                    if (submitListener != null) {
                        submitListener.onCancel();
                    }
                })
                .create();
    }
}
