/*
 * Fills in the sender name and avatar of a received media message in the team chat, using a user
 * lookup reply. On success the user is parsed from the reply's data and the name and picture views
 * are made visible. The picture is loaded from the user's profile picture URL through Glide, or,
 * if there is no URL, taken from a gender-based default drawable.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltazo.ssp.R;
import com.caltazo.ssp.TeamChatView;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;

public class TeamChatUserCallback implements ResponseListener {

    public final TeamChatView.MessagesAdapter.ReceivedMediaViewHolder holder;

    public TeamChatUserCallback(TeamChatView.MessagesAdapter.ReceivedMediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        if (jsonObject.has("statusDetails")) {
            int statusCode = UiHelper.getNestedJsonInt(jsonObject, "statusDetails", "code");
            String statusString = UiHelper.getNestedJsonString(jsonObject, "statusDetails", "value");
            if (statusCode == 200 && statusString.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                User user = (User) UiHelper.parseJsonField(jsonObject, "data", gson, User.class);
                UiHelper.showUserName(user, holder.userName);
                holder.userName.setVisibility(View.VISIBLE);
                holder.profilePic.setVisibility(View.VISIBLE);
                // If profilePic is null or empty, a built-in drawable is used instead of a network
                // load.
                if (user.getProfilePic() != null && !user.getProfilePic().isEmpty()) {
                    RequestManager glide = Glide.with(holder.adapter.chatView.context);
                    RequestBuilder<Drawable> b = UiHelper.requestProfilePicSizedSmall(user, glide, R.drawable.male_profile_avator_black_24dp);
                    b.into(holder.profilePic);
                } else {
                    // With a null gender no image is set, so the view may keep one left from an
                    // earlier bind of this holder.
                    if (user.getGender() != null) {
                        // A gender of Male, in any letter case, gets the male avatar; any other
                        // non-null gender gets the female one.
                        if (user.getGender().equalsIgnoreCase("Male")) {
                            holder.profilePic.setImageDrawable(holder.adapter.chatView.getResources().getDrawable(R.drawable.male_profile_avator_black_24dp));
                        } else {
                            holder.profilePic.setImageDrawable(holder.adapter.chatView.getResources().getDrawable(R.drawable.female_profile_avator_black_24dp));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
