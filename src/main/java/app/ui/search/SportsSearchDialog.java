package app.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.caltazo.ssp.R;

import i.a.a.c.b_2;
import i.a.a.c.c_2;
import i.a.a.c.d_2;
import i.a.a.c.e_2;

import java.util.ArrayList;

/**
 * Search dialog listing sports; items are shown through SportsListAdapter.
 */
public class SportsSearchDialog<T extends e_2> extends b_2<T> {
    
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

    public SportsSearchDialog(Context mContext, String title, String hint, Filter filter, ArrayList<T> items, d_2<T> listener) {
        // The filter argument is not passed on; the three trailing nulls go to the superclass as
        // they stand.
        super(mContext, items, null, null, null);

        this.title = title;
        this.hint = hint;
        this.listener = listener;


    }

    @Override
    public void g(View contentView) {

        // Window and cancel setup come before the views are looked up and filled in.
        a()
                .n(contentView);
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

        // The adapter is built on the superclass list d, so it starts with the full, unfiltered
        // items.
        adapter = new SportsListAdapter<>(getContext(), R.layout.sports_search_dialog, d);

        adapter.itemClickListener = listener;
        // The dialog reference is passed back to itemClickListener with each tapped item.
        adapter.dialog = this;

        // On each filter result, the current search text is stored first, so the rebind highlights
        // against the same text that produced the list.
        f = new c_2<T>() {
            @Override
            public void a(ArrayList<T> filtered) {
                ((SportsListAdapter) e_4).filterText = txtSearch.getText().toString();
                ((SportsListAdapter) e_4).items = filtered;
                e_4.notifyDataSetChanged();
            }
        };

        // Assigned last, after f is set; f reads e_4 only when it runs, so this order holds only
        // if the filter does not run during setup.
        e_4 = adapter;
    }

    @Override
    public int d(){
        // The layout returned here must contain rv_items, txt_search, txt_title and
        // dummy_background, which are looked up in g.
        return R.layout.search_dialog_compat;
    }

    @Override
    public int e() {return R.id.rv_items;}

    @Override
    public int f() {return R.id.txt_search;}
}
