package app.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.caltazo.ssp.R;

import app.util.AppUtils;

import i.a.a.c.b_2;
import i.a.a.c.c_2;
import i.a.a.c.d_2;
import i.a.a.c.e_2;

import java.util.ArrayList;

/**
 * Search dialog listing teams through TeamsListAdapter; the title is shown with capitalised words.
 */
public class TeamsSearchDialog<T extends e_2> extends b_2<T> {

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

    public TeamsSearchDialog(Context mContext, String title, String hint, Filter filter, ArrayList<T> items, d_2<T> listener) {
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
        TeamsListAdapter adapter;

        // Only the title is capitalised; the hint is shown as given.
        String str = AppUtils.capitalizeWords(title);

        txtTitle.setText(str);
        txtSearch.setHint(hint);

        // Tapping dummy_background closes the dialog.
        contentView.findViewById(R.id.dummy_background).setOnClickListener(v -> dismiss());

        // The adapter starts on the superclass list d, which holds all items.
        adapter = new TeamsListAdapter<>(getContext(), R.layout.sports_search_dialog, d);

        adapter.itemClickListener = listener;
        adapter.dialog = this;

        // The search text is stored before the list is swapped, so the highlight matches the
        // filter that produced the results.
        f = new c_2<T>() {
            @Override
            public void a(ArrayList<T> filtered) {
                ((TeamsListAdapter) e_4).filterText = txtSearch.getText().toString();
                ((TeamsListAdapter) e_4).items = filtered;
                e_4.notifyDataSetChanged();
            }
        };

        // Set after f; f reads e_4 only when it runs.
        e_4 = adapter;
    }

    @Override
    public int d() {
        // This layout must provide txt_title, txt_search, rv_items and dummy_background.
        return R.layout.search_dialog_compat;
    }

    @Override
    public int e() {
        return R.id.rv_items;
    }

    @Override
    public int f() {
        return R.id.txt_search;
    }

}
