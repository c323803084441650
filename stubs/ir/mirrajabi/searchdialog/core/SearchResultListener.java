// Stand-in for ir.mirrajabi:searchdialog (not served): called when a listed item is picked.
package ir.mirrajabi.searchdialog.core;

public interface SearchResultListener<T> {
    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
