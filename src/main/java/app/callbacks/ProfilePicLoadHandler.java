/*
 * Fills in the sender name and avatar of a received chat message row once that user's profile is
 * fetched. A 200 "success" reply is parsed into a User, and the name and picture views are made
 * visible. The picture comes from the user's profilePic URL through Glide, or else from a male or
 * female default drawable chosen by gender.
 */
package app.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.caltazo.ssp.R;
import com.caltazo.ssp.TeamChatView;
import com.caltazo.ssp.models.users.User;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonObject;
import app.network.callbacks.ResponseListener;

public class ProfilePicLoadHandler implements ResponseListener {

    /**
     * The row being filled; its adapter's chatView supplies the Glide context and the resources
     * for the default drawables.
     */
    public final TeamChatView.MessagesAdapter.ReceivedTextViewHolder holder;

    public ProfilePicLoadHandler(TeamChatView.MessagesAdapter.ReceivedTextViewHolder viewHolder) {

        this.holder = viewHolder;
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onSuccess(JsonObject responseJson) {

        if ( responseJson.has("statusDetails") ) {
            int code = responseJson.getAsJsonObject("statusDetails").get("code").getAsInt();
            String status = responseJson.getAsJsonObject("statusDetails").get("value").getAsString();
            if ( code == 200 && status.equalsIgnoreCase("success") ) {
                Gson gson = new Gson();
                User user = gson.fromJson(responseJson.get("data").toString(), User.class);
                holder.userName.setText(user.getName());
                holder.userName.setVisibility(View.VISIBLE);
                holder.profilePic.setVisibility(View.VISIBLE);
                // A null or empty URL falls back to the gender defaults. With a null gender, the
                // picture view keeps whatever image it already had.
                if (user.getProfilePic() != null && !user.getProfilePic().isEmpty()) {
                    ((RequestBuilder) Glide.with(holder.adapter.chatView.context)
                            .load(user.getProfilePic())
                            .placeholder(R.drawable.male_profile_avator_black_24dp)).into(holder.profilePic);
                } else {
                    if (user.getGender() != null) {
                        // Only "Male", in any case, picks the male avatar; every other non-null
                        // gender gets the female one.
                        if ( user.getGender().equalsIgnoreCase("Male") )
                            holder.profilePic.setImageDrawable(holder.adapter.chatView.getResources().getDrawable(R.drawable.male_profile_avator_black_24dp));
                        else
                            holder.profilePic.setImageDrawable(holder.adapter.chatView.getResources().getDrawable(R.drawable.female_profile_avator_black_24dp));
                    }
                }
            }
        }
    }
}
