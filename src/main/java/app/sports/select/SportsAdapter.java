/*
 * Shows sports as selectable cards in a RecyclerView and tracks how many are selected.
 * onBindViewHolder sets each card's name, its icon and its selected or unselected look from the
 * Sports object's flag. Tapping a row calls toggleSelection, which flips the check box, moves
 * selectedCount up or down, writes the new state back to the Sports object and pushes the count to
 * the hosting activity. That last step needs the context to be a FavouriteSportsActivity. The list
 * is stored by reference, so the caller's Sports objects are changed in place.
 */
package app.sports.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.caltazo.ssp.FavouriteSportsActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.sports.Sports;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;
import app.util.AppUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class SportsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Sports> sports;
    public Context context;
    /**
     * Starts from favCount and changes by one per tap. It is never recounted from the list, so it
     * matches the real number of selections only if favCount did at the start.
     */
    public int selectedCount = 0;

    public class SportsViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public CheckBox checkBox;
        public CircleImageView icon;
        public RelativeLayout sportRow;
        public CardView card;

        public SportsViewHolder(View view) {
            super(view);

            title = view.findViewById(butterknife.R.id.title);
            checkBox = view.findViewById(R.id.checkBox);
            icon = view.findViewById(R.id.sportsIcon);
            sportRow = view.findViewById(R.id.sportViewRl);
            card = view.findViewById(R.id.sportsCardView);
        }
    }

    /**
     * favCount seeds selectedCount. For example, with 3 favourites already chosen, the first tap
     * on an unselected sport makes the count 4.
     */
    public SportsAdapter(List<Sports> sports, Context context, int favCount){
        this.sports = sports;
        this.context = context;
        this.selectedCount = favCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View view = UiHelper.inflateViewNoAttach(parent, R.layout.sports_view, null);
        // The holder looks up its child views once, so later binds reuse those references instead
        // of searching the tree again.
        return new SportsViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView.Adapter, which gives NO_ID unless stable ids are set up.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        SportsViewHolder holder = (SportsViewHolder) viewHolder;
        Sports sport = sports.get(position);
        holder.title.setText(AppUtils.capitalizeWords(sport.getName()));
        // No image load is started for a null or empty icon string.
        if(sport.getIcon() != null && !TextUtils.isEmpty(sport.getIcon())){
            Glide.with(context)
                    .load(sport.getIcon())
                    .into(holder.icon);
        }

        // The tag links the check box to the sport bound right now, because holders are reused for
        // other positions. toggleSelection reads the tag back.
        holder.checkBox.setTag(sport);

        // The look is rebuilt from the model flag on every bind, since a reused holder still shows
        // the previous sport's colours and check state.
        if(sport.isSelected()){
            holder.checkBox.setChecked(true);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.green));
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.checkBox.setChecked(false);
            holder.checkBox.setVisibility(View.GONE);
            holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            holder.title.setTextColor(context.getResources().getColor(R.color.black));
        }

        // A new listener is set on each bind and captures this holder and this sport, so a reused
        // row always toggles the sport it currently shows.
        holder.sportRow.setOnClickListener(v -> { toggleSelection(holder, sport, v); });
    }

    /**
     * Flips the check box and counts the change first, then styles the card from the new state and
     * copies it to the model. For example, with selectedCount at 2, tapping an unchecked row makes
     * it 3, and tapping it again brings it back to 2.
     */
    public void toggleSelection(SportsViewHolder holder, Sports sport, View v){
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(false);
            selectedCount--;
        } else {
            holder.checkBox.setChecked(true);
            selectedCount++;
        }

        // Any exception from here on is caught and ignored, after selectedCount has already
        // changed.
        try {
            if(holder.checkBox.isChecked()){
                holder.checkBox.setChecked(true);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.green));
                holder.title.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.checkBox.setChecked(false);
                holder.checkBox.setVisibility(View.GONE);
                holder.card.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                holder.title.setTextColor(context.getResources().getColor(R.color.black));
            }
            // The tag and the captured sport refer to the same object set at bind time, so both
            // writes set the same flag.
            Sports sports = (Sports) holder.checkBox.getTag();
            sports.setSelected(holder.checkBox.isChecked());
            sport.setSelected(holder.checkBox.isChecked());
            // Update the favourite count shown by the activity
            ((FavouriteSportsActivity) context).favSportCount = selectedCount;
            ((FavouriteSportsActivity) context).searchCount.setText(((FavouriteSportsActivity) context).favSportCount + " sports");
        } catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so items added to it appear only after the
        // adapter is notified.
        return sports.size();
    }

}
