// Stand-in for ir.mirrajabi:searchdialog (not served): an item the search dialog can list.
package ir.mirrajabi.searchdialog.core;

public interface Searchable {
    String getTitle();
}
