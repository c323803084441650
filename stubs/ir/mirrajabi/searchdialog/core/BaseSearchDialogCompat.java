// Stand-in for ir.mirrajabi:searchdialog (not served): a dialog with a search box over a list.
// Subclasses give the layout and the ids of the search box and list, and fill the view in
// getView(); typing filters the items by title (case-insensitive) and hands the result to
// filterResultListener.
package ir.mirrajabi.searchdialog.core;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

public abstract class BaseSearchDialogCompat<T extends Searchable> extends AppCompatDialog {
    protected ArrayList<T> items;
    protected Filter filter;
    protected RecyclerView.Adapter adapter;
    protected FilterResultListener<T> filterResultListener;

    public BaseSearchDialogCompat(Context context, ArrayList<T> items, Filter filter,
                                  RecyclerView.Adapter adapter, FilterResultListener<T> filterResultListener) {
        super(context);
        this.items = items != null ? items : new ArrayList<T>();
        this.filter = filter;
        this.adapter = adapter;
        this.filterResultListener = filterResultListener;
    }

    protected abstract void getView(View view);

    protected abstract int getLayoutResId();

    protected abstract int getSearchBoxId();

    protected abstract int getRecyclerViewId();

    public ArrayList<T> getItems() {
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(getLayoutResId(), null);
        setContentView(view);
        getView(view);
        RecyclerView recyclerView = view.findViewById(getRecyclerViewId());
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
        EditText searchBox = view.findViewById(getSearchBoxId());
        if (searchBox != null) {
            searchBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    filterItems(s.toString());
                }
            });
        }
    }

    /** Keeps the items whose title contains the query and hands them to filterResultListener. */
    public void filterItems(String query) {
        String q = query.toLowerCase(Locale.ROOT).trim();
        ArrayList<T> filtered = new ArrayList<>();
        for (T item : items) {
            String title = item.getTitle();
            if (q.isEmpty() || (title != null && title.toLowerCase(Locale.ROOT).contains(q))) {
                filtered.add(item);
            }
        }
        if (filterResultListener != null) {
            filterResultListener.onFilter(filtered);
        }
    }
}
