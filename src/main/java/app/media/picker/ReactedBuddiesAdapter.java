package app.media.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.core.ReactedBuddies;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;

import com.bumptech.glide.Glide;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.List;

/**
 * Shows one row per reaction. Each row displays the comment and, when a matching user is found,
 * that user's name and picture.
 */
public class ReactedBuddiesAdapter extends RecyclerView.Adapter<ReactedBuddiesAdapter.ReactionViewHolder> {
    public List<User> users;
    public List<ReactedBuddies> buddies;
    public Context context;

    public ReactedBuddiesAdapter(List<User> users, List<ReactedBuddies> buddies, Context context) {
        this.users = users;
        this.context = context;
        this.buddies = buddies;
    }

    @NonNull
    @Override
    public ReactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the received team-message layout and hides its time field, so each reaction reads
        // like a chat bubble.
        View view = UiHelper.inflateViewNoAttach(parent, R.layout.item_team_text_received, null);
        return new ReactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReactionViewHolder holder, final int position) {
        ReactedBuddies reaction = buddies.get(position);
        holder.time.setVisibility(View.GONE);
        holder.message.setText(reaction.getComment());
        // The buddy id is matched against each user's contact number. The first match wins, and a
        // reaction with no match shows an empty name and picture.
        String buddyId = reaction.getBuddyId();
        User user = null;
        if (users != null && !users.isEmpty()) {
            for (User u : users) {
                if (u.getContactNo().equals(buddyId)) {
                    user = u;
                    break;
                }
            }
        }
        holder.userName.setText(null);
        Glide.with(context).clear(holder.profilePic);
        holder.profilePic.setImageDrawable(null);
        if (user != null) {
            // The network picture is loaded only when the name helper returns non-null and the
            // user has a picture. Otherwise a gender placeholder is shown. Any gender other than
            // "Male" gets the female placeholder, and a null gender leaves the image empty.
            if (UiHelper.showUserNameAndPic(user, holder.userName) != null && !TextUtils.isEmpty(user.getProfilePic())) {
                Glide.with(context).load(user.getProfilePic()).into(holder.profilePic);
            } else if (user.getGender() != null) {
                boolean isMale = user.getGender().equals("Male");
                holder.profilePic.setImageResource(isMale ? R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows buddies; users is only a lookup table and may be null or empty.
        return buddies.size();
    }

    public class ReactionViewHolder extends RecyclerView.ViewHolder {
        public TextView time, userName;
        public EmojiconTextView message;
        public CircleImageView profilePic;

        public ReactionViewHolder(View v) {
            super(v);
            userName = v.findViewById(R.id.userName);
            message = v.findViewById(R.id.message);
            profilePic = v.findViewById(R.id.profilePic);
            time = v.findViewById(R.id.time);
        }
    }

}
