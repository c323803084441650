/*
 * Shows a search dialog over searchable items, with the library base dialog handling the filtering
 * and these overrides supplying its layout, list and search box ids. getView builds a
 * TeamsListAdapter on the base items and routes row clicks to the caller's selection listener. It
 * also installs a filter listener that pushes each filtered list and the current search text into
 * that adapter, then rebinds it.
 */
package app.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.caltazo.ssp.R;

import app.util.AppUtils;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.FilterResultListener;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;

public class TeamsSearchDialog<T extends Searchable> extends BaseSearchDialogCompat<T> {

    public String title, hint;
    public SearchResultListener<T> listener;

    /**
     * Shows a basic search dialog
     *
     * @param mContext           Context
     * @param title              Search dialog title
     * @param items              Items to show
     * @param filter             Filter (not used)
     * @param listener           Item selected listener
     */

    public TeamsSearchDialog(Context mContext, String title, String hint, Filter filter, ArrayList<T> items, SearchResultListener<T> listener) {
        // Only items goes to the base class; the other three arguments are passed as null.
        super(mContext, items, null, null, null);

        this.title = title;
        this.hint = hint;
        this.listener = listener;
    }

    @Override
    public void getView(View contentView) {

        getDelegate()
                .setContentView(contentView);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Lets the back key cancel the dialog; tapping dummy_background below also dismisses it.
        setCancelable(true);

        TextView txtTitle = contentView.findViewById(R.id.txt_title);
        EditText txtSearch = contentView.findViewById(R.id.txt_search);
        TeamsListAdapter adapter;

        // Only the title is capitalized; the hint is shown exactly as given.
        String capitalizedTitle = AppUtils.capitalizeWords(title);

        txtTitle.setText(capitalizedTitle);
        txtSearch.setHint(hint);

        contentView.findViewById(R.id.dummy_background).setOnClickListener(v -> dismiss());

        // The adapter starts on the superclass list items, which holds all items.
        adapter = new TeamsListAdapter<>(getContext(), R.layout.sports_search_dialog, items);

        // Row clicks go straight to the caller's listener, with this dialog passed as the dialog
        // argument.
        adapter.itemClickListener = listener;
        adapter.dialog = this;

        filterResultListener = new FilterResultListener<T>() {
            @Override
            public void onFilter(ArrayList<T> filtered) {
                // Both fields are written before notifyDataSetChanged, so the rebind sees the
                // current search text together with the filtered list it produced.
                adapter.filterText = txtSearch.getText().toString();
                adapter.items = filtered;
                adapter.notifyDataSetChanged();
            }
        };

        // Set after filterResultListener; it reads adapter only when it runs.
        this.adapter = adapter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.search_dialog_compat;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rv_items;
    }

    @Override
    public int getSearchBoxId() {
        // This must be the same EditText that getView reads as txt_search, because the highlight
        // text comes from that field.
        return R.id.txt_search;
    }

}
