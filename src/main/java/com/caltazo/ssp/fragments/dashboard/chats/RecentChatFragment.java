/*
 * Lists the user's recent buddy and team conversations, fetched as JSON, with pull-to-refresh and
 * a reload whenever a "recent-conversation" broadcast arrives. loadRecentChats posts
 * {"data":{"contactNo":...}} to getRecentConversations. On a reply whose statusDetails has code
 * 200, value "success" and a non-empty data array, a new RecentChatAdapter replaces the old one.
 * Every other outcome goes to showEmptyState, which installs an empty adapter and shows the error
 * view. The receiver is registered in onResume and unregistered in onDestroy, and tapping a row
 * opens BuddyChatView or TeamChatView by the row's id.
 */
package com.caltazo.ssp.fragments.dashboard.chats;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.BuddyChatView;
import com.caltazo.ssp.R;
import com.caltazo.ssp.TeamChatView;

import app.api.client.ApiClient;
import app.base.AccountFragment;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.ui.util.UiHelper;
import app.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.github.thunder413.datetimeutils.DateTimeStyle;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecentChatFragment extends AccountFragment {

    /**
     * Replaced with a new adapter on every load or empty state rather than updated in place.
     */
    public RecyclerView.Adapter adapter;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;

    @BindView(R.id.errorLayout)
    public RelativeLayout _errorLayout;

    @BindView(R.id.message)
    public TextView _message;

    @BindView(R.id.buddiesRecycleView)
    public RecyclerView _buddiesRecycleView;

    public RecentChatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recent_chats_fragment, container, false);

        ButterKnife.bind(this, view);

        _buddiesRecycleView.setHasFixedSize(true);
        _buddiesRecycleView.setLayoutManager(new LinearLayoutManager(context));

        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));

        // Refresh does not clear any data. It notifies the current adapter and then reloads, and
        // the reload swaps in a new adapter.
        _swipeRefreshLayout.setOnRefreshListener(() -> {

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            refreshChats();
        });

        // Starts hidden; the load result or showEmptyState decides whether it appears.
        _errorLayout.setVisibility(View.GONE);

        if (currentUser != null) {
            loadRecentChats();
        } else {
            showEmptyState();
        }

        return view;
    }

    /**
     * Applies the same signed-in check as onCreateView before loading.
     */
    public final void refreshChats() {
        if (currentUser != null) {
            loadRecentChats();
        } else {
            showEmptyState();
        }
    }

    /**
     * Installs an empty adapter so that rows from an earlier load disappear. The message set here
     * can be overwritten by the caller, as onFailure does.
     */
    public void showEmptyState() {
        // stop the pull-to-refresh spinner if it is still running
        if (_swipeRefreshLayout.isRefreshing()) {
            _swipeRefreshLayout.setRefreshing(false);
        }

        _errorLayout.setVisibility(View.VISIBLE);
        _message.setText("No conversation exists");

        adapter = new RecentChatAdapter(new JsonArray());
        adapter.notifyDataSetChanged();
        // setHasStableIds must be called before the adapter gets observers, which happens in
        // setAdapter; otherwise RecyclerView throws.
        adapter.setHasStableIds(true);
        _buddiesRecycleView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onResume and uses the same context.
        context.unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens only for the "recent-conversation" action while the fragment has been resumed.
        context.registerReceiver(receiver, new IntentFilter("recent-conversation"));
    }

    // reloads the conversation list when a "recent-conversation" broadcast arrives
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent receivedIntent) {

            // Each broadcast reloads the whole list from the server, and the result replaces the
            // adapter.
            loadRecentChats();
        }
    };

    /**
     * Requires a signed-in user, because the user's contact number is read and trimmed without a
     * null check.
     */
    public void loadRecentChats() {

        String userId = currentUser.getContactNo();
        ResponseListener recentChatsListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject response) {
                // The spinner is stopped first, whatever the reply turns out to be.
                if (_swipeRefreshLayout.isRefreshing()) {
                    _swipeRefreshLayout.setRefreshing(false);
                }

                // For example, {"statusDetails":{"code":200,"value":"SUCCESS"},"data":[...]} fills
                // the list, because the value is compared ignoring case; code 200 with "failed",
                // or a reply without statusDetails, shows the empty state.
                if (response.has("statusDetails")) {
                    int   statusCode = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = response.getAsJsonObject("statusDetails").get("value").getAsString();

                    if (statusCode == 200 && status.equalsIgnoreCase("success")) {
                        JsonArray chats = response.getAsJsonArray("data");

                        if (chats.size() > 0) {
                            _errorLayout.setVisibility(View.GONE);
                            adapter = new RecentChatAdapter(chats);
                            adapter.notifyDataSetChanged();
                            // Called before setAdapter, as RecyclerView requires.
                            adapter.setHasStableIds(true);
                            _buddiesRecycleView.setAdapter(adapter);
                        } else {
                            showEmptyState();
                        }
                    } else {
                        showEmptyState();
                    }
                } else {
                    showEmptyState();
                }
            }

            // On failure the spinner is stopped, old rows are removed and the error view is
            // shown with a load error message.
            @Override
            public void onFailure(Throwable throwable) {
                showEmptyState();
                // Set after showEmptyState because that method first writes "No conversation
                // exists".
                _message.setText("Unable to load conversations");
            }
        };

        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject payload = new JsonObject();
        JsonObject mainRequest = new JsonObject();

        // The contact number is trimmed of surrounding whitespace before it is sent.
        payload.addProperty("contactNo", userId.trim());
        mainRequest.add("data", payload);

        // The call is queued instead of run inline. ResponseForwarder passes the outcome to the
        // listener's onSuccess or onFailure.
        apiService.getRecentConversations(mainRequest).enqueue(new ResponseForwarder(recentChatsListener));

    }

    /**
     * Each element of chats is an object read for the keys unReadCounts, timestamp, lastMsgType,
     * lastMsg, type, name, icon, gender and id.
     */
    public class RecentChatAdapter extends RecyclerView.Adapter<RecentChatAdapter.RecentChatViewHolder> {

        public JsonArray chats;

        public RecentChatAdapter(JsonArray chats) {
            this.chats = chats;
        }

        @Override
        public long getItemId(int p1) {
            return p1;
        }

        /**
         * Every position gets its own view type, just as in the contacts adapter.
         */
        @Override
        public int getItemViewType(int p1) {
            return p1;
        }

        @Override
        public int getItemCount() {
            return chats.size();
        }

        @Override
        public RecentChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.recent_chats_card_view, null);

            return new RecentChatViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecentChatViewHolder holder, int position) {
            // Clears every field before binding, so that branches which set nothing, such as a
            // null gender or an unknown type, leave blanks rather than old values.
            holder.profilePicView.setImageBitmap(null);
            holder.lastDateView.setText("");
            holder.lastTimeView.setText("");
            holder.lastMsgView.setText("");
            holder.unreadCountView.setText("");
            holder.tagView.setText("");
            holder.nameView.setText("");

            JsonObject chatData = chats.get(position).getAsJsonObject();

            RecentChatViewHolder chatViewHolder = holder;

            chatViewHolder.unreadCountView.setVisibility(View.INVISIBLE);

            // Written early and written again below only when the count is above zero; otherwise
            // the badge stays invisible.
            chatViewHolder.unreadCountView.setText(String.valueOf(chatData.get("unReadCounts").getAsInt()));

            String date;

            // The timestamp is in epoch milliseconds. Today shows "Today", the previous day shows
            // "Yesterday", and any other day shows a medium-style date.
            if (DateUtils.isToday(new Date(chatData.get("timestamp").getAsLong()).getTime())) {
                date = "Today";
            } else if (com.github.thunder413.datetimeutils.DateTimeUtils.isYesterday(new Date(chatData.get("timestamp").getAsLong()))) {
                date = "Yesterday";
            } else {
                date = com.github.thunder413.datetimeutils.DateTimeUtils.formatWithStyle(new Date(chatData.get("timestamp").getAsLong()), DateTimeStyle.MEDIUM);
            }
            chatViewHolder.lastDateView.setText(date);
            // Twelve-hour time; for example, 14:05 shows as "02:05 PM" in an English locale.
            String time = new SimpleDateFormat("hh:mm aa").format(new Date(chatData.get("timestamp").getAsLong()));
            chatViewHolder.lastTimeView.setText(time);

            // "text" is matched ignoring case and shows the message itself. "image" must match
            // exactly to show "Photo", and any other value, including "IMAGE", shows "Video".
            if (chatData.get("lastMsgType").getAsString().equalsIgnoreCase("text")) {
                chatViewHolder.lastMsgView.setText(chatData.get("lastMsg").getAsString());
            } else if (chatData.get("lastMsgType").getAsString().equals("image")) {
                chatViewHolder.lastMsgView.setText("Photo");
            } else {
                chatViewHolder.lastMsgView.setText("Video");
            }

            // The badge is visible only for a positive unread count.
            if (chatData.get("unReadCounts").getAsInt() > 0) {
                chatViewHolder.unreadCountView.setText(String.valueOf(chatData.get("unReadCounts").getAsInt()));
                chatViewHolder.unreadCountView.setVisibility(View.VISIBLE);
            } else {
                chatViewHolder.unreadCountView.setVisibility(View.INVISIBLE);
            }

            // The same type value drives both the tag text and the buddy or team branch below.
            chatViewHolder.tagView.setText(AppUtils.capitalizeWords(chatData.get("type").getAsString()));

            // The match ignores case; a type that is neither buddy nor team leaves the name and
            // picture cleared and sets no click listener.
            if (chatData.get("type").getAsString().equalsIgnoreCase("buddy")) {

                chatViewHolder.nameView.setText(chatData.get("name").getAsString());



                // An icon that is a JsonNull value goes to the fallback avatar. If gender is null, no
                // image is set at all, and the row keeps the cleared bitmap.
                if (!(chatData.get("icon") instanceof JsonNull)) {
                    // Glide is tied to the application context here, not to the fragment.
                    UiHelper.loadUrlFromJson(chatData, "icon", Glide.with(RecentChatFragment.this.context.getApplicationContext())).into(chatViewHolder.profilePicView);
                } else if (chatData.get("gender") != null && !chatData.get("gender").isJsonNull()) {
                    if (chatData.get("gender").getAsString().equalsIgnoreCase("Male")) {
                        chatViewHolder.profilePicView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        chatViewHolder.profilePicView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }

                // Only buddyId is passed here, while ContactFragment.openChat also sends the name,
                // gender and icon.
                chatViewHolder.rootLayout.setOnClickListener(view -> {

                    Intent buddyIntent = new Intent(RecentChatFragment.this.context, BuddyChatView.class);
                    buddyIntent.putExtra("buddyId", chatData.get("id").getAsString());
                    startActivity(buddyIntent);
                });
            } else if (chatData.get("type").getAsString().equalsIgnoreCase("team")) {
                chatViewHolder.nameView.setText(chatData.get("name").getAsString());

                // A missing icon key gives null, which is not an instance of JsonNull, so that
                // case also takes the load branch.
                if (!(chatData.get("icon") instanceof JsonNull)) {
                    UiHelper.loadUrlFromJson(chatData, "icon", Glide.with(RecentChatFragment.this.context.getApplicationContext())).into(chatViewHolder.profilePicView);
                } else {
                    chatViewHolder.profilePicView.setImageResource(R.drawable.team_icon_black_24dp);
                }

                // Team rows open TeamChatView with the id under "teamId".
                chatViewHolder.rootLayout.setOnClickListener(view -> {

                    Intent teamIntent = new Intent(RecentChatFragment.this.context, TeamChatView.class);
                    teamIntent.putExtra("teamId", chatData.get("id").getAsString());
                    startActivity(teamIntent);
                });
            }

        }

        /**
         * Looks up each child view once per holder; leftLayout is looked up along with the rest.
         */
        public class RecentChatViewHolder extends RecyclerView.ViewHolder {

            public TextView lastDateView, lastTimeView, lastMsgView, unreadCountView, nameView, tagView;
            public CircleImageView profilePicView;
            public RelativeLayout leftLayout, rootLayout;

            public RecentChatViewHolder(View itemView) {
                super(itemView);

                rootLayout = itemView.findViewById(R.id.rootRl);
                lastDateView = itemView.findViewById(R.id.lastDate);
                leftLayout = itemView.findViewById(R.id.leftRl);
                lastTimeView = itemView.findViewById(R.id.lastTime);
                unreadCountView = itemView.findViewById(R.id.unReadCounts);
                profilePicView = itemView.findViewById(R.id.profilePic);
                nameView = itemView.findViewById(R.id.name);
                tagView = itemView.findViewById(R.id.tag);
                lastMsgView = itemView.findViewById(R.id.lastMsg);
            }
        }
    }
}
