// Stand-in for ir.mirrajabi:searchdialog (not served): the ready-made search dialog; the app only
// holds and dismisses it, so it adds nothing to BaseSearchDialogCompat here.
package ir.mirrajabi.searchdialog;

import android.content.Context;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;

public abstract class SimpleSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat<T> {
    public SimpleSearchDialogCompat(Context context, ArrayList<T> items) {
        super(context, items, null, null, null);
    }
}
