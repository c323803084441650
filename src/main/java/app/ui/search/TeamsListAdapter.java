/*
 * Binds searchable items to RecyclerView rows and treats each item as a Team entry. A row shows a
 * team icon, loaded through Glide when the item has a non-empty icon value and otherwise taken
 * from a bundled team drawable. Next to it is the title, passed through AppUtils.capitalizeWords
 * and highlighted against filterText. The search dialog writes filterText, items,
 * itemClickListener and dialog into the public fields and calls notifyDataSetChanged to rebind.
 * Clicking a row passes the dialog, item and position to itemClickListener.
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
import com.caltazo.ssp.models.teams.Team;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.AppUtils;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;
import java.util.List;

public class TeamsListAdapter<T extends Searchable> extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public List<T> items = new ArrayList<>();
    public TeamsOnItemClickListener<T> listener;
    public int layoutId;

    public boolean highlightMatches = true;
    /**
     * This ARGB color string is parsed on each highlighted bind; an invalid string makes
     * Color.parseColor throw IllegalArgumentException.
     */
    public String highlightColor = "#FF2DE22A";
    public String filterText;

    public SearchResultListener itemClickListener;
    public BaseSearchDialogCompat dialog;

    public TeamsListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
        this.listener = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutId, parent, false);
        view.setTag(new TeamsViewHolder(view));
        return (TeamsViewHolder) view.getTag();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeamsViewHolder viewHolder = (TeamsViewHolder) holder;
        T item = items.get(position);

        // This hook runs before the row's views are filled, so any text or image it sets on them
        // is replaced below.
        if (listener != null) {
            listener.onItemClick(viewHolder, item, position);
        }

        LinearLayout mainLay = viewHolder.findView(R.id.root);
        TextView textView = viewHolder.findView(R.id.text);

        CircleImageView logo = viewHolder.findView(R.id.image);

        // Items must be Team; any other Searchable type throws ClassCastException here. A null
        // item skips the icon step but still reaches item.getTitle below.
        Team temp = (Team) item;

        if (temp != null) {
            // A null value and an empty string both fall back to the bundled drawable, so Glide
            // only receives a non-empty value.
            if (temp.getTeamIcon() != null && !temp.getTeamIcon().isEmpty()) {
                com.bumptech.glide.Glide.with(context)
                        .load(temp.getTeamIcon())
                        .into(logo);
            } else {
                logo.setImageDrawable(context.getResources().getDrawable(R.drawable.team_icon_black_24dp));
            }
        }

        // The title is capitalized before highlighting, so highlightLCS builds its styled text
        // from the same string that is displayed.
        String capitalizedTitle = AppUtils.capitalizeWords(item.getTitle());
        CharSequence displayText = capitalizedTitle;

        // While filterText is null, as it is before the first filter result, the plain capitalized
        // title is shown.
        if (filterText != null && highlightMatches) {
            displayText = ir.mirrajabi.searchdialog.StringsHelper.highlightLCS(capitalizedTitle, filterText,
                    Color.parseColor(highlightColor));
        }

        textView.setText(displayText);

        if (itemClickListener != null) {
            // The handler captures this bind's item and position; while itemClickListener is null,
            // no handler is attached.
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

    public interface TeamsOnItemClickListener<T> {
        void onItemClick(TeamsViewHolder viewHolder, T item, int position);
    }

    public static class TeamsViewHolder extends RecyclerView.ViewHolder {

        public View view;

        public TeamsViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public <T extends View> T findView(int id) {
            return view.findViewById(id);
        }
    }
}
