/*
 * Handles later pages of notifications for NotificationActivity, whose adapter was already built
 * by NotificationsCallback. Successful responses are decoded into a local list and unseen users
 * are added. The page counter then advances or the last-page flag is set, and the new rows are
 * appended with an insert notification rather than a full rebuild. An empty page shows the empty
 * state and stops further paging; a non-success status only hides the progress indicator, and a
 * failure does nothing.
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

import java.util.ArrayList;
import java.util.List;

public class NotificationsPageCallback implements ResponseListener {
    public final NotificationActivity activity;

    public NotificationsPageCallback(NotificationActivity activity) {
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
                activity.isLastPage = true;
            } else {
                // Decoding into a local list first keeps the activity's list unchanged until
                // paging state is settled. It also lets the size of the inserted range be known.
                List<Notifications> list = new ArrayList<>();
                for (JsonElement element : notificationsList) {
                    Notifications notification = gson.fromJson(element.getAsJsonObject().toString(), Notifications.class);
                    list.add(notification);
                }
                for (JsonElement element : jsonObject.getAsJsonObject("data").getAsJsonArray("users")) {
                    User user = gson.fromJson(element.getAsJsonObject().toString(), User.class);
                    // A substring test on the comma-separated string keeps users from being
                    // re-added. For example, with contactNumbers "111,222," a user whose number is
                    // 222 is skipped.
                    if (!activity.contactNumbers.contains(user.getContactNo())) {
                        activity.users.add(user);
                        activity.contactNumbers += user.getContactNo() + ",";
                    }
                }
                // Only a full page advances pageNumber; for example, pageSize 10 with 10 items
                // moves page 1 to 2, while 7 items marks the end.
                if (activity.pageSize == list.size()) {
                    activity.pageNumber++;
                } else {
                    activity.isLastPage = true;
                }
                activity._progress.setVisibility(View.GONE);
                int insertStart = activity.notifications.size();
                activity.notifications.addAll(list);
                // Notifies the inserted range, starting at the size before the items were added.
                activity.adapter.notifyItemRangeInserted(insertStart, list.size());
                activity.recycleView.scrollToPosition(activity.scrollPosition);
            }
        } else {
            // A non-success status leaves isLastPage and pageNumber as they were, and adds no
            // rows.
            activity._progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
