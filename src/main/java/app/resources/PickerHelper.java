package app.resources;

import java.util.ArrayList;

/**
 * Callbacks of the multi-select picker (MultiSelectDialog).
 */
public final class PickerHelper {

    private PickerHelper() {
    }

    public interface PickerListener {
        /** The ticked items' ids and names, and the names joined with ", ". */
        void onSelected(ArrayList<String> selectedIds, ArrayList<String> selectedNames, String dataString);

        /**
         * Called from MultiSelectDialog's negative button; closing the dialog any other way does
         * not call it.
         */
        void onCancel();
    }
}
