/*
 * Shows notifications in a RecyclerView and loads more as the list is scrolled to its end.
 * onCreate wires the list, asks for the unread count and requests page 0 with
 * NotificationsCallback; later pages go through NotificationsPageCallback, guarded by the loading
 * and isLastPage flags. The adapter picks a row type from each notification's type and module,
 * then binds tap, long press and accept or reject buttons that call the server. A successful
 * mark-as-read is followed by a fresh unread count. The adapter holds the same list object as
 * notifications, so a change made through one is seen by the other.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.caltazo.ssp.models.notifications.Notifications;
import com.caltazo.ssp.models.users.User;

import app.api.client.ApiClient;
import app.base.BaseActivity;
import app.callbacks.NotificationAcceptCallback;
import app.callbacks.NotificationActionListener;
import app.callbacks.NotificationDeleteCallback;
import app.callbacks.NotificationRejectCallback;
import app.callbacks.TeamNotificationRejectCallback;
import app.callbacks.NotificationUnreadCallback;
import app.callbacks.NotificationUsersListener;
import app.callbacks.NotificationsCallback;
import app.callbacks.NotificationsPageCallback;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's notifications, a page at a time: team ownership offers and tournament invitations
 * can be accepted or rejected in place, the others open nothing. A long press deletes one.
 */
public class NotificationActivity extends BaseActivity {

    public RecyclerView recycleView;
    public View _progress;
    public TextView unReadCounts;
    public TextView noNotifications;
    public NotificationAdapter adapter;

    /**
     * The same list object backs the adapter; removing an item here or in the adapter affects
     * both.
     */
    public List<Notifications> notifications = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public String contactNumbers = "";
    /**
     * Every request asks for 10 items; pageNumber is the page a scroll request asks for, and once
     * isLastPage is true scrolling requests nothing more.
     */
    public int pageSize = 10;
    public int pageNumber = 0;
    public boolean isLastPage = false;
    public boolean loading = false;
    public int scrollPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        recycleView = findViewById(R.id.notificationRecycler);
        _progress = findViewById(R.id.progress);
        unReadCounts = findViewById(R.id.unReadCounts);
        noNotifications = findViewById(R.id.noNotifications);
        findViewById(R.id.backArrow).setOnClickListener(v -> finish());

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);
        adapter = new NotificationAdapter(notifications);
        recycleView.setAdapter(adapter);
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Updated on every scroll, before any load check.
                scrollPosition = layoutManager.findFirstVisibleItemPosition();
                // Loads more when the last row is visible: with 10 items, last visible index 9 >=
                // 9 triggers it. loading blocks a second request while one is in flight, and an
                // empty list never triggers, so the first load is left to onCreate.
                if (!isLastPage && !loading && layoutManager.findLastVisibleItemPosition() >= notifications.size() - 1
                        && notifications.size() > 0) {
                    loading = true;
                    _progress.setVisibility(View.VISIBLE);
                    SportsApiCalls.fetchContactPage(currentUser.getContactNo(), pageNumber, pageSize, new ResponseListener() {
                        @Override
                        public void onSuccess(JsonObject resultObject) {
                            // Cleared on either outcome so a later scroll can request again.
                            loading = false;
                            new NotificationsPageCallback(NotificationActivity.this).onSuccess(resultObject);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // Only the spinner is hidden; pageNumber is unchanged, so the next
                            // scroll asks for the same page again.
                            loading = false;
                            _progress.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        loadUnreadCount();
        // The first request always asks for page 0, whatever pageNumber holds.
        SportsApiCalls.fetchContactPage(currentUser.getContactNo(), 0, pageSize, new NotificationsCallback(this));
    }

    public void loadUnreadCount() {
        // The server expects the contact number wrapped as {"data": {"contactNo": ...}}, the same
        // wrapper the other requests here use.
        JsonObject data = new JsonObject();
        data.addProperty("contactNo", currentUser.getContactNo());
        JsonObject body = new JsonObject();
        body.add("data", data);
        ApiClient.create(ApiService.class).getUnreadCounts(body)
                .enqueue(new ResponseForwarder(new NotificationUnreadCallback(this)));
    }

    public void showNoNotifications() {
        _progress.setVisibility(View.GONE);
        // The spinner is always hidden; the empty message replaces the list only when nothing was
        // loaded.
        if (notifications.isEmpty()) {
            noNotifications.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
        }
    }

    /** Tells the server the notification is read, then refreshes the unread count. */
    public void markNotificationHandled(String notificationId) {
        JsonObject data = new JsonObject();
        data.addProperty("notificationId", notificationId);
        JsonObject body = new JsonObject();
        body.add("data", data);
        ApiClient.create(ApiService.class).markNotificationAsRead(body).enqueue(new ResponseForwarder(new ResponseListener() {
            // The unread count is fetched again only after a successful mark; a failure leaves the
            // count as it was.
            @Override
            public void onSuccess(JsonObject resultObject) {
                loadUnreadCount();
            }

            @Override
            public void onFailure(Throwable t) {
            }
        }));
    }

    /** An acted-on invitation is done with: it is marked read like the others. */
    public void removeNotification(String notificationId) {
        // The item stays in notifications; it is only marked read.
        markNotificationHandled(notificationId);
    }

    /**
     * Binds each row by its view type, adding tap, long-press and accept or reject handlers to
     * rows from the shared list.
     */
    public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int TYPE_PLAIN = 0;
        public static final int TYPE_TOURNAMENT = 1;
        public static final int TYPE_TEAM = 2;

        public final List<Notifications> items;
        /**
         * Both fields refer to the enclosing activity.
         */
        public final NotificationActivity activity = NotificationActivity.this;
        public final NotificationActivity notificationActivity = NotificationActivity.this;

        public NotificationAdapter(List<Notifications> items) {
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            Notifications n = items.get(position);
            if (Notifications.NOTIFICATION_TYPE_ACTIONABLE.equalsIgnoreCase(n.getNotificationType())) {
                if ("tournaments".equalsIgnoreCase(n.getModuleName())) {
                    return TYPE_TOURNAMENT;
                }
                if ("teams".equalsIgnoreCase(n.getModuleName())) {
                    return TYPE_TEAM;
                }
            }
            return TYPE_PLAIN;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // All types share one layout and differ only in holder class; team and plain rows both
            // use NotificationHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false);
            if (viewType == TYPE_TOURNAMENT) {
                return new NotificationViewHolder(view);
            }
            return new NotificationHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Notifications n = items.get(position);
            BaseHolder base = (BaseHolder) holder;
            base.title.setText(n.getTitle());
            base.content.setText(n.getNotificationConfig() != null ? n.getNotificationConfig().getContent() : "");
            // Read notifications are drawn faded.
            base.itemView.setAlpha(n.isReaded() ? 0.6f : 1f);
            base.itemView.setOnLongClickListener(v -> {
                JsonObject data = new JsonObject();
                data.addProperty("notificationId", n.getNotificationId());
                JsonObject body = new JsonObject();
                body.add("data", data);
                // The row is removed and the list redrawn before the delete request goes out, so
                // it disappears whatever the server answers; this in the lambda is the adapter.
                items.remove(n);
                notifyDataSetChanged();
                ApiClient.create(ApiService.class).deleteNotification(body)
                        .enqueue(new ResponseForwarder(new NotificationDeleteCallback(this)));
                return true;
            });
            base.itemView.setOnClickListener(v -> {
                // Only the first tap on an unread item changes it and calls the server; later taps
                // do nothing.
                if (!n.isReaded()) {
                    n.setReaded(true);
                    notifyDataSetChanged();
                    markNotificationHandled(n.getNotificationId());
                }
            });
            // Once an invitation has a status, its text replaces the buttons and no button
            // handlers are set.
            if (n.getActionableStatus() != null) {
                base.actionLayout.setVisibility(View.GONE);
                base.status.setVisibility(View.VISIBLE);
                base.status.setText(n.getActionableStatus().getText());
                return;
            }
            // Holders are reused for other rows, so every branch sets status and button visibility
            // again rather than relying on an earlier bind.
            base.status.setVisibility(View.GONE);
            if (holder instanceof NotificationViewHolder) {
                final NotificationViewHolder h = (NotificationViewHolder) holder;
                // Buttons stay hidden until the tournament fetched here reaches
                // NotificationUsersListener with this holder; the fetch runs on every bind.
                h.actionsLayout.setVisibility(View.GONE);
                SportsApiCalls.fetchTournament(n.getModuleId(), new NotificationUsersListener(h));
                h.acceptButton.setOnClickListener(v -> {
                    dialogHelper.showLoadingDialog("Please wait...", false);
                    // Tournament invitations answer through deleteNotification with "accepted" or
                    // "rejected"; team offers below use updateNotification with "accept" or
                    // "reject".
                    SportsApiCalls.deleteNotification(n.getNotificationId(), "accepted", new NotificationActionListener(h, n));
                });
                h.rejectButton.setOnClickListener(v -> {
                    dialogHelper.showLoadingDialog("Please wait...", false);
                    SportsApiCalls.deleteNotification(n.getNotificationId(), "rejected", new NotificationRejectCallback(h, n));
                });
            } else if (getItemViewType(position) == TYPE_TEAM) {
                final NotificationHolder h = (NotificationHolder) holder;
                // Team offers show their buttons at once, with no fetch first.
                h.actionLayout.setVisibility(View.VISIBLE);
                h.acceptButton.setOnClickListener(v -> {
                    dialogHelper.showLoadingDialog("Please wait...", false);
                    SportsApiCalls.updateNotification(n.getNotificationId(), "accept", new NotificationAcceptCallback(h, n));
                });
                h.rejectButton.setOnClickListener(v -> {
                    dialogHelper.showLoadingDialog("Please wait...", false);
                    SportsApiCalls.updateNotification(n.getNotificationId(), "reject", new TeamNotificationRejectCallback(h, n));
                });
            } else {
                base.actionLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class BaseHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final TextView content;
            public final TextView status;
            public final ImageView icon;
            public final Button acceptButton;
            public final Button rejectButton;
            public final LinearLayout actionLayout;
            public final LinearLayout actionsLayout;

            public BaseHolder(View view) {
                super(view);
                title = view.findViewById(R.id.notificationTitle);
                content = view.findViewById(R.id.notificationContent);
                status = view.findViewById(R.id.notificationStatus);
                icon = view.findViewById(R.id.notificationIcon);
                acceptButton = view.findViewById(R.id.acceptButton);
                rejectButton = view.findViewById(R.id.rejectButton);
                actionLayout = view.findViewById(R.id.actionLayout);
                // Both names refer to the same view, so hiding actionsLayout also hides
                // actionLayout.
                actionsLayout = actionLayout;
            }
        }

        /** A tournament invitation; its buttons show once the tournament is loaded. */
        public class NotificationViewHolder extends BaseHolder {
            public final NotificationAdapter adapter = NotificationAdapter.this;

            public NotificationViewHolder(View view) {
                super(view);
            }
        }

        /** A plain notification or a team ownership offer. */
        public class NotificationHolder extends BaseHolder {
            public final NotificationAdapter outerAdapter = NotificationAdapter.this;

            public NotificationHolder(View view) {
                super(view);
            }
        }
    }
}
