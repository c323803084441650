// Stand-in for ir.mirrajabi:searchdialog (not served): receives the items left after filtering.
package ir.mirrajabi.searchdialog.core;

import java.util.ArrayList;

public interface FilterResultListener<T> {
    void onFilter(ArrayList<T> items);
}
