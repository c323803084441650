/*
 * Binds searchable items to RecyclerView rows and treats each item as a User entry. A row shows a
 * picture and the item's title, run through AppUtils.capitalizeWords and highlighted against
 * filterText. The picture comes from the profile picture value through Glide when that value is
 * non-empty; otherwise a male or female drawable is chosen by gender. The search dialog sets
 * items, filterText, itemClickListener and dialog through the public fields and calls
 * notifyDataSetChanged to rebind. Each row click reports the dialog, item and position to
 * itemClickListener.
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
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.AppUtils;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;
import java.util.List;

public class UsersListAdapter<T extends Searchable> extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    public List<T> items = new ArrayList<>();
    /**
     * The constructor sets this to null; onBindViewHolder calls it only after a caller assigns it.
     */
    public UsersOnItemClickListener<T> listener;
    public int layoutId;

    public boolean highlightMatches = true;
    public String highlightColor = "#FF2DE22A";
    public String filterText;

    public SearchResultListener itemClickListener;
    public BaseSearchDialogCompat dialog;

    public UsersListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutId = layoutId;
        this.listener = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutId, parent, false);
        view.setTag(new UsersViewHolder(view));
        return (UsersViewHolder) view.getTag();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UsersViewHolder viewHolder = (UsersViewHolder) holder;
        T item = items.get(position);

        if (listener != null) {
            listener.onItemClick(viewHolder, item, position);
        }

        LinearLayout mainLay = viewHolder.findView(R.id.root);
        TextView textView = viewHolder.findView(R.id.text);

        CircleImageView logo = viewHolder.findView(R.id.image);

        // Items must be User; any other Searchable type makes this cast throw ClassCastException.
        User temp = (User) item;
        if (temp != null) {
            // A null or empty picture value falls through to the gender drawables, so Glide only
            // receives a non-empty value.
            if (temp.getProfilePic() != null && !temp.getProfilePic().isEmpty()) {
                com.bumptech.glide.Glide.with(context)
                        .load(temp.getProfilePic())
                        .into(logo);
            } else if (temp.getGender() != null) {
                // Only "male" in any letter case selects the male drawable; every other non-null
                // value selects the female one.
                if (temp.getGender().equalsIgnoreCase("Male")) {
                    logo.setImageDrawable(context.getResources().getDrawable(R.drawable.male_profile_avator_black_24dp));
                } else {
                    logo.setImageDrawable(context.getResources().getDrawable(R.drawable.female_profile_avator_black_24dp));
                }
            }
        }

        // The title is capitalized before highlighting, so the styled text is built from the same
        // string that is shown.
        String capitalizedTitle = AppUtils.capitalizeWords(item.getTitle());
        CharSequence displayText = capitalizedTitle;

        if (filterText != null && highlightMatches) {
            displayText = ir.mirrajabi.searchdialog.StringsHelper.highlightLCS(capitalizedTitle, filterText,
                    Color.parseColor(highlightColor));
        }

        textView.setText(displayText);

        if (itemClickListener != null) {
            // The click handler closes over this bind's item and position; no handler is set while
            // itemClickListener is null.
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

    public interface UsersOnItemClickListener<T> {
        void onItemClick(UsersViewHolder viewHolder, T item, int position);
    }

    public static class UsersViewHolder extends RecyclerView.ViewHolder {

        public View view;

        public UsersViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }

        public <T extends View> T findView(int id) {
            return view.findViewById(id);
        }
    }
}
