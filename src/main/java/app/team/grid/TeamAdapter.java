/*
 * Shows team members in a RecyclerView grid, each with a name and a profile picture. Every bind
 * hides the captain label and passes the user and the name view to UiHelper.showUserNameAndPic.
 * When that call returns non-null and the picture string is not empty, Glide loads the user's
 * picture. Otherwise a male or female placeholder is chosen from the gender string, or the image
 * is left untouched when the gender is null.
 */
package app.team.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltazo.ssp.R;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.util.UiHelper;

import com.bumptech.glide.Glide;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<User> users;
    public Context context;

    public class TeamViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView captainLabel;
        public CircleImageView profilePic;

        public TeamViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.name);
            captainLabel = view.findViewById(R.id.isCaptain);
            profilePic = view.findViewById(R.id.profilePic);
        }
    }

    public TeamAdapter(List<User> list, Context context){
        this.users = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View teamView = UiHelper.inflateViewNoAttach(parent, R.layout.team_grid_view, null);
        return new TeamViewHolder(teamView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        TeamViewHolder holder = (TeamViewHolder) viewHolder;
        User user = users.get(position);
        // INVISIBLE rather than GONE keeps the label's space, so every cell keeps the same layout.
        holder.captainLabel.setVisibility(View.INVISIBLE);

        // A null user leaves the cell's name and picture as the holder last had them.
        if(user != null){
            if(UiHelper.showUserNameAndPic(user, holder.name) != null && !user.getProfilePic().isEmpty()){
                // The application context is used, so the Glide request is tied to the app's
                // lifetime rather than to a screen's.
                Glide.with(context.getApplicationContext())
                        .load(user.getProfilePic())
                        .into(holder.profilePic);
            } else {
                if(user.getGender() != null){
                    // Only the exact string "Male" picks the male placeholder. Any other value,
                    // such as "male" or "Female", gets the female one.
                    boolean isMale = user.getGender().equals("Male");
                    holder.profilePic.setImageResource((isMale ? R.drawable.male_profile_avator_black_24dp : R.drawable.female_profile_avator_black_24dp));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

}
