/*
 * Shows broadcasts in a list that grows as the user scrolls to the bottom. onCreate reads type and
 * buddyId, attaches an adapter over the shared broadcasts list, and asks for the first page.
 * loadPage chooses the endpoint, shows _progress and hands the reply to the given listener. The
 * scroll listener treats a visible _progress as a request in flight and stops for good once
 * noMoreData is true. Whatever handles replies must therefore hide _progress, add to broadcasts
 * and advance skip, or no further page is asked for.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caltazo.ssp.models.broadcast.Broadcast;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.api.client.ApiClient;
import app.base.BaseActivity;
import app.callbacks.BroadcastFetchCallback;
import app.callbacks.BroadcastPageCallback;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;
import app.util.AppUtils;

/**
 * Lists broadcasts page by page: every broadcast when the caller passes type "All", otherwise the
 * broadcasts of the user in "buddyId" (the caller's own with type "my"). A row opens the broadcast.
 * BroadcastFetchCallback takes the first page, BroadcastPageCallback each further page.
 */
public class AllBroadcastActivity extends BaseActivity {

    public ProgressBar _progress;
    public RecyclerView recyclerView;
    /**
     * This same list object is passed to the adapter, so items added here appear once the adapter
     * is notified.
     */
    public ArrayList<Broadcast> broadcasts = new ArrayList<>();
    public RecyclerView.Adapter defaultAdapter;
    public boolean noMoreData = false;
    /**
     * pageSize is sent with every request in both branches of loadPage, so changing it changes
     * every page's length.
     */
    public int pageSize = 10;
    /**
     * skip is sent as the position of each request. Nothing in this class advances it, so without
     * a change elsewhere the same page would be asked for again.
     */
    public int skip = 0;
    public String buddyId;
    public String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_broadcast);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            buddyId = extras.getString("buddyId");
            type = extras.getString("type");
        }

        _progress = findViewById(R.id.progress);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.backArrow).setOnClickListener(v -> finish());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        defaultAdapter = new BroadcastListAdapter(broadcasts);
        recyclerView.setAdapter(defaultAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The next page is asked for when the last row shows and no request is running.
                if (!noMoreData && _progress.getVisibility() != View.VISIBLE
                        && layoutManager.findLastVisibleItemPosition() >= broadcasts.size() - 1) {
                    loadPage(new BroadcastPageCallback(AllBroadcastActivity.this));
                }
            }
        });

        // The first request goes out at once with skip still 0, before any scrolling.
        loadPage(new BroadcastFetchCallback(this));
    }

    /** Asks for the page at skip: broadcasts/get-broadcasts for "All", else the user's broadcasts. */
    public void loadPage(ResponseListener listener) {
        // This is set before the request is sent, so scroll events that arrive meanwhile do not
        // start a second request.
        _progress.setVisibility(View.VISIBLE);
        // type is compared ignoring case. A missing or empty buddyId also falls back to the full
        // list; for example, type "my" with no buddyId shows every broadcast.
        if ("All".equalsIgnoreCase(type) || TextUtils.isEmpty(buddyId)) {
            SportsApiCalls.fetchPagedItems("list", skip, pageSize, listener);
        } else {
            // The user's request body has the form {"data": {contactNo, index, itemsPerIndex}},
            // with index taken from skip.
            JsonObject data = new JsonObject();
            data.addProperty("contactNo", buddyId);
            data.addProperty("index", skip);
            data.addProperty("itemsPerIndex", pageSize);
            JsonObject body = new JsonObject();
            body.add("data", data);
            // A service is created for this call, and ResponseForwarder routes its reply to the
            // listener chosen by the caller.
            ApiClient.create(ApiService.class).getUserBroadcasts(body).enqueue(new ResponseForwarder(listener));
        }
    }

    public class BroadcastListAdapter extends RecyclerView.Adapter<BroadcastListAdapter.BroadcastViewHolder> {
        public ArrayList<Broadcast> items;

        public BroadcastListAdapter(ArrayList<Broadcast> items) {
            this.items = items;
        }

        @Override
        public BroadcastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated without attaching, because RecyclerView attaches item views
            // itself.
            return new BroadcastViewHolder(UiHelper.inflateViewNoAttach(parent, R.layout.broadcast_bottom_list, null));
        }

        @Override
        public void onBindViewHolder(BroadcastViewHolder holder, int position) {
            Broadcast broadcast = items.get(position);
            holder.titleView.setText(AppUtils.capitalizeWords(broadcast.getTitle()));
            // A null time gives the date followed by a single space, rather than the word null.
            holder.dateTimeView.setText(broadcast.getDate() + " " + (broadcast.getTime() == null ? "" : broadcast.getTime()));
            holder.locationView.setText(broadcast.getLocation());
            // TextUtils.isEmpty covers both null and empty snapshots, which both show default_bg.
            if (TextUtils.isEmpty(broadcast.getSnapshot())) {
                Glide.with(AllBroadcastActivity.this).load(R.drawable.default_bg).into(holder.pictureView);
            } else {
                Glide.with(AllBroadcastActivity.this).load(broadcast.getSnapshot()).into(holder.pictureView);
            }
            // The listener is reset on every bind, so a recycled row opens the broadcast it
            // currently shows.
            holder.cardLayout.setOnClickListener(v -> {
                Intent intent = new Intent(AllBroadcastActivity.this, ViewRandomBroadcastActivity.class);
                intent.putExtra("broadcastId", broadcast.getBroadcastId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class BroadcastViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public ImageView pictureView;
            public TextView dateTimeView;
            public TextView locationView;
            public RelativeLayout cardLayout;

            public BroadcastViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                pictureView = itemView.findViewById(R.id.broadcastPic);
                dateTimeView = itemView.findViewById(R.id.dateTime);
                locationView = itemView.findViewById(R.id.location);
                cardLayout = itemView.findViewById(R.id.broadcastCardRelativeLayout);
            }
        }
    }
}
