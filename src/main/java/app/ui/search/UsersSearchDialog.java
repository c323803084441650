package app.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.caltazo.ssp.R;

import app.util.AppUtils;

import i.a.a.c.b_2;
import i.a.a.c.d_2;
import i.a.a.c.e_2;

import java.util.ArrayList;

/**
 * Search dialog listing users through UsersListAdapter; the title is shown with capitalised words.
 */
public class UsersSearchDialog<T extends e_2> extends b_2<T> {

    public String title, hint;
    public d_2<T> listener;

    /**
     * Shows a basic search dialog
     *
     * @param mContext           Context
     * @param title              Search dialog title
     * @param items              Items to show
     * @param filter             Filter (not used)
     * @param listener           Item selected listener
     */

    public UsersSearchDialog(Context mContext, String title, String hint, Filter filter, ArrayList<T> items, d_2<T> listener) {
        // The filter argument is not passed on; the three trailing nulls go to the superclass as
        // they stand.
        super(mContext, items, null, null, null);

        this.title = title;
        this.hint = hint;
        this.listener = listener;
    }

    @Override
    public void g(View contentView) {

        a()
                .n(contentView);
        // A transparent window background lets the layout's own backdrop show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(true);

        TextView txtTitle = contentView.findViewById(R.id.txt_title);
        EditText txtSearch = contentView.findViewById(R.id.txt_search);
        UsersListAdapter adapter;

        // Only the title is capitalised; the hint is shown unchanged.
        String str = AppUtils.capitalizeWords(title);

        txtTitle.setText(str);
        txtSearch.setHint(hint);

        // Tapping dummy_background closes the dialog.
        contentView.findViewById(R.id.dummy_background).setOnClickListener(v -> dismiss());

        // The adapter starts on the superclass list d, so all users are shown before any search.
        adapter = new UsersListAdapter<>(getContext(), R.layout.sports_search_dialog, d);

        adapter.itemClickListener = listener;
        adapter.dialog = this;

        // Each filter result is routed to updateResults with the search box captured here.
        f = filtered -> updateResults(txtSearch, filtered);

        // Set after f; f reads e_4 only when it runs.
        e_4 = adapter;
    }

    /**
     * Stores the search text before swapping the list, so the rebind highlights against the same
     * text. Requires e_4 to be a UsersListAdapter.
     */
    public void updateResults(EditText txtSearch, ArrayList<T> filtered) {
        ((UsersListAdapter) e_4).filterText = txtSearch.getText().toString();
        ((UsersListAdapter) e_4).items = filtered;
        e_4.notifyDataSetChanged();
    }

    @Override
    public int d(){
        // This layout must provide txt_title, txt_search, rv_items and dummy_background.
        return R.layout.search_dialog_compat;
    }

    @Override
    public int e() {return R.id.rv_items;}

    @Override
    public int f() {return R.id.txt_search;}

}
