/*
 * Completes one notification row once the server returns the users and tournament behind it. On a
 * success status it appends every user in data.users to the activity's shared users list. It then
 * parses data.tournament and sets the row's accept and reject buttons: hidden for a scheduled
 * tournament, otherwise shown with "Accept" and "Reject" text. Other statuses and failures leave
 * the row untouched.
 */
package app.callbacks;

import android.view.View;

import app.network.callbacks.ResponseListener;

import com.google.gson.Gson;
import com.caltazo.ssp.NotificationActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.tournaments.Tournaments;
import com.caltazo.ssp.models.users.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class NotificationUsersListener implements ResponseListener {
    public final NotificationActivity.NotificationAdapter.NotificationViewHolder holder;

    @Override
    public void onSuccess(JsonObject response) {
        if(response.has("statusDetails")) {
            int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = response.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code==200 && value.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                JsonObject data = response.getAsJsonObject("data");
                JsonArray users = data.getAsJsonArray("users");
                // The size check only skips the loop. Users from each row's reply build up in one
                // activity-wide list rather than per row.
                if(users.size()>0){
                    for (JsonElement item : users) {
                        holder.adapter.activity.users.add(gson.fromJson(item.getAsJsonObject().toString(), User.class));
                    }
                }

                // The tournament must be a JSON object here. Its isScheduledTournament flag
                // decides which button state the row gets.
                Tournaments tournaments = gson.fromJson(data.getAsJsonObject("tournament").toString(), Tournaments.class);
                if(tournaments!=null) {
                    if (tournaments.isScheduledTournament()) {
                        holder.acceptButton.setVisibility(View.GONE);
                        holder.rejectButton.setVisibility(View.GONE);
                    }else{
                        holder.acceptButton.setVisibility(View.VISIBLE);
                        holder.rejectButton.setVisibility(View.VISIBLE);
                        holder.acceptButton.setText("Accept");
                        // Text and the notiAccept colour are set on every call rather than relying
                        // on whatever the holder currently shows.
                        holder.acceptButton.setTextColor(holder.adapter.activity.getResources().getColor(R.color.notiAccept));
                        holder.rejectButton.setText("Reject");

                    }
                    // The actions layout is made visible in both branches, so a scheduled
                    // tournament still shows the layout, with its buttons hidden.
                    holder.actionsLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    public NotificationUsersListener(NotificationActivity.NotificationAdapter.NotificationViewHolder holder) {
        this.holder = holder;

    }
}
