/*
 * Binds searchable items to RecyclerView rows and treats each item as a Sports entry. A row shows
 * the item's icon, loaded through Glide, and its title, highlighted against filterText. The owning
 * dialog writes items, filterText, itemClickListener and dialog into the public fields, then calls
 * notifyDataSetChanged to rebind. A row click then reports the dialog, the item and its position
 * to itemClickListener.
 */
package app.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.sports.Sports;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;
import java.util.List;

public class SportsListAdapter<T extends Searchable> extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * The constructor replaces this list with its argument; getItemCount calls size() on it, so
     * the list passed in must not be null.
     */
    public List<T> items = new ArrayList<>();
    public SportsOnItemClickListener<T> listener;
    public int layoutId;

    public boolean highlightMatches = true;
    /**
     * Color.parseColor parses this on every highlighted bind; an invalid string makes it throw
     * IllegalArgumentException.
     */
    public String highlightColor = "#FF2DE22A";
    public String filterText;

    public SearchResultListener itemClickListener;
    public BaseSearchDialogCompat dialog;

    public SportsListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
        this.listener = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutId, parent, false);
        view.setTag(new SportsViewHolder(view));
        return (SportsViewHolder) view.getTag();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SportsViewHolder viewHolder = (SportsViewHolder) holder;
        T item = items.get(position);
        // This hook runs before the row's views are filled, so any text or image it sets on them
        // is replaced below.
        if (listener != null) {
            listener.onItemClick(viewHolder, item, position);
        }

        LinearLayout mainLay = viewHolder.findView(R.id.root);
        TextView textView = viewHolder.findView(R.id.text);

        CircleImageView logo = viewHolder.findView(R.id.image);

        // Items must be Sports; any other Searchable type makes this cast throw
        // ClassCastException.
        Sports temp = (Sports) item;

        com.bumptech.glide.Glide.with(context)
                .load(temp.getIcon())
                .into(logo);

        CharSequence s = item.getTitle();

        // Example: while filterText is still null, before any filter result, the raw title is
        // shown without styling.
        if (filterText != null && highlightMatches)
            s = ir.mirrajabi.searchdialog.StringsHelper.highlightLCS(item.getTitle(), filterText,
                    Color.parseColor(highlightColor));

        textView.setText(s);

        if (itemClickListener != null) {
            // The handler captures this bind's item and position; while itemClickListener is null,
            // no handler is attached here.
            viewHolder.view.setOnClickListener(v -> itemClickListener.onSelected(dialog, item, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface SportsOnItemClickListener<T> {
        void onItemClick(SportsViewHolder viewHolder, T item, int position);
    }

    public static class SportsViewHolder extends RecyclerView.ViewHolder {

        public View view;

        public SportsViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public <T extends View> T findView(int id) {
            return view.findViewById(id);
        }
    }
}
