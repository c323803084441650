package app.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.caltazo.ssp.R;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.FilterResultListener;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;

/**
 * Search dialog listing sports; items are shown through SportsListAdapter.
 */
public class SportsSearchDialog<T extends Searchable> extends BaseSearchDialogCompat<T> {
    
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

    public SportsSearchDialog(Context mContext, String title, String hint, Filter filter, ArrayList<T> items, SearchResultListener<T> listener) {
        // The filter argument is not passed on; the three trailing nulls go to the superclass as
        // they stand.
        super(mContext, items, null, null, null);

        this.title = title;
        this.hint = hint;
        this.listener = listener;


    }

    @Override
    public void getView(View contentView) {

        // Window and cancel setup come before the views are looked up and filled in.
        getDelegate()
                .setContentView(contentView);
        // A transparent window background lets the layout draw its own backdrop, including
        // dummy_background.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);

        TextView txtTitle = contentView.findViewById(R.id.txt_title);
        EditText txtSearch = contentView.findViewById(R.id.txt_search);
        SportsListAdapter adapter;

        txtTitle.setText(title);
        txtSearch.setHint(hint);

        // Tapping outside the content, on dummy_background, closes the dialog.
        contentView.findViewById(R.id.dummy_background).setOnClickListener(v -> dismiss());

        // The adapter is built on the superclass list items, so it starts with the full, unfiltered
        // items.
        adapter = new SportsListAdapter<>(getContext(), R.layout.sports_search_dialog, items);

        adapter.itemClickListener = listener;
        // The dialog reference is passed back to itemClickListener with each tapped item.
        adapter.dialog = this;

        // On each filter result, the current search text is stored first, so the rebind highlights
        // against the same text that produced the list.
        filterResultListener = new FilterResultListener<T>() {
            @Override
            public void onFilter(ArrayList<T> filtered) {
                adapter.filterText = txtSearch.getText().toString();
                adapter.items = filtered;
                adapter.notifyDataSetChanged();
            }
        };

        // Assigned last, after filterResultListener is set; it reads adapter only when it runs, so this order holds only
        // if the filter does not run during setup.
        this.adapter = adapter;
    }

    @Override
    public int getLayoutResId() {
        // The layout returned here must contain rv_items, txt_search, txt_title and
        // dummy_background, which are looked up in g.
        return R.layout.search_dialog_compat;
    }

    @Override
    public int getRecyclerViewId() {return R.id.rv_items;}

    @Override
    public int getSearchBoxId() {return R.id.txt_search;}
}
