/*
 * Handles the first page of notifications for NotificationActivity. On a success status it decodes
 * every notification and user in data and appends them to the activity's lists. It also records
 * each user's contact number in a comma-separated string, decides from the page size whether more
 * pages exist, and builds a fresh NotificationAdapter. An empty notifications array, a non-success
 * status and a failure all show the empty state.
 */
package app.callbacks;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.caltazo.ssp.NotificationActivity;
import com.caltazo.ssp.models.notifications.Notifications;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;

public class NotificationsCallback implements ResponseListener {
    public final NotificationActivity activity;

    public NotificationsCallback(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject jsonObject) {
        int statusCode = jsonObject.getAsJsonObject("statusDetails").get("code").getAsInt();
        String statusMessage = jsonObject.getAsJsonObject("statusDetails").get("value").getAsString();
        if (statusCode == 200 && statusMessage.equalsIgnoreCase("success")) {
            Gson gson = new Gson();
            JsonArray notificationsList = jsonObject.getAsJsonObject("data").getAsJsonArray("notifications");
            if (notificationsList.size() == 0) {
                activity.showNoNotifications();
            } else {
                for (JsonElement element : notificationsList) {
                    Notifications notification = gson.fromJson(element.getAsJsonObject().toString(), Notifications.class);
                    activity.notifications.add(notification);
                }
                for (JsonElement element : jsonObject.getAsJsonObject("data").getAsJsonArray("users")) {
                    User user = gson.fromJson(element.getAsJsonObject().toString(), User.class);
                    // contactNumbers grows as "a,b,c," with a trailing comma.
                    // NotificationsPageCallback later tests new users against this string with
                    // contains.
                    activity.contactNumbers += user.getContactNo() + ",";
                    activity.users.add(user);
                }
                // A full page sets pageNumber to 1; for example, pageSize 10 with 10
                // notifications. Any shorter result marks the list as finished. The comparison
                // uses the activity's whole list, not just this response.
                if (activity.pageSize == activity.notifications.size()) {
                    activity.pageNumber = 1;
                } else {
                    activity.isLastPage = true;
                }
                activity._progress.setVisibility(View.GONE);
                activity.adapter = activity.new NotificationAdapter(activity.notifications);
                activity.adapter.notifyDataSetChanged();
                // Scrolls to the saved position before the new adapter is attached.
                activity.recycleView.scrollToPosition(activity.scrollPosition);
                activity.recycleView.setAdapter(activity.adapter);
            }
        } else {
            activity.showNoNotifications();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.showNoNotifications();
    }
}
