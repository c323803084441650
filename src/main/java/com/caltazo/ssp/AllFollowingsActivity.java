/*
 * Lists the accounts that the user given by the "buddyId" intent extra follows, in a three-column
 * grid with pull-to-refresh, a name filter and tap-through to profiles. onCreate binds views,
 * reads the signed-in user through UiHelper and starts loadFollowings. That request posts the id;
 * a good reply is appended to the shared followings list, sorted and shown through a fresh
 * FollowingsAdapter. The refresh listener and search watcher both read and replace state around
 * that same list and the adapter field. Bad statuses, empty results and network failures all end
 * in showError.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.api.client.ApiClient;
import app.util.SpacingItemDecoration;
import app.ui.util.UiHelper;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class AllFollowingsActivity extends AppCompatActivity {
    public Context context;
    /**
     * Sorted results of the last load. It is cleared on refresh, appended to by the response
     * callback and filtered by the search box.
     */
    public List<User> followings;
    /**
     * Swapped for a new FollowingsAdapter on every load and every search change.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Used by openProfile to detect the user's own entry by contact number.
     */
    public User currentUser;
    @BindView(R.id.recycleView)
    public RecyclerView recyclerView;
    @BindView(R.id.search)
    public EditText search;
    /**
     * Id of the user whose followings are requested; read from the launching intent.
     */
    public String buddyId;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;
    @BindView(R.id.errorRl)
    public RelativeLayout _errorRl;

    /**
     * Stops the spinner if it is active, hides the grid and reveals the error layout. It runs for
     * a non-success status, an empty data array or an onFailure callback.
     */
    public static void showError(AllFollowingsActivity ac) {
        if (ac._swipeRefreshLayout.isRefreshing())
            ac._swipeRefreshLayout.setRefreshing(false);
        ac.recyclerView.setVisibility(View.GONE);
        ac._errorRl.setVisibility(View.VISIBLE);

    }

    /**
     * Fills view_all_buddies cells from the list it is handed, by reference, so it reflects that
     * list's contents when notified.
     */
    public class FollowingsAdapter extends RecyclerView.Adapter {
        public List<User> items;

        public FollowingsAdapter(List<User> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = UiHelper.inflateViewNoAttach(parent, R.layout.view_all_buddies, null);
            return new FollowingsAdapter.FollowingsViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            // RecyclerView's default here means no stable ids.
            return super.getItemId(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h1, int i1) {
            final FollowingsAdapter.FollowingsViewHolder holder = (FollowingsAdapter.FollowingsViewHolder) h1;
            final User buddy = items.get(i1);
            UiHelper.showUserName(buddy, holder.nameView);
            // A recycled holder may still show another user's picture, so the image is reset
            // before deciding what to show.
            holder.profileImageView.setImageDrawable(null);
            if (buddy.getProfilePic() == null || TextUtils.isEmpty(buddy.getProfilePic())) {
                // With no picture URL, a gender equal to "Male" ignoring case gets the male avatar
                // and any other non-null gender the female one. With a null gender the image stays
                // blank.
                if (buddy.getGender() != null) {
                    if (buddy.getGender().equalsIgnoreCase("Male"))
                        holder.profileImageView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    else
                        holder.profileImageView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            } else {
                // A non-empty URL is loaded by Glide, scoped to this activity.
                com.bumptech.glide.Glide.with(AllFollowingsActivity.this).load(buddy.getProfilePic()).into(holder.profileImageView);
            }
            holder.itemLayout.setOnClickListener((view) -> {
                openProfile(buddy, view);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * A matching contact number means the tapped entry is the signed-in user, so
         * MyProfileActivity opens. Otherwise BuddiesProfileActivity opens with the tapped number
         * in "contactNo".
         */
        public void openProfile(User buddy, View view) {
            if (buddy.getContactNo().equals(currentUser.getContactNo())) {
                Intent intent = new Intent(context, MyProfileActivity.class);
                startActivity(intent);
            } else {
                String buddyContact = buddy.getContactNo();
                Intent intent = new Intent(context, BuddiesProfileActivity.class);
                UiHelper.putBundleExtra("contactNo", buddyContact, intent);
                startActivity(intent);
            }
        }

        /**
         * Caches the three child views of a cell so binding does not search the tree again.
         */
        public class FollowingsViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public CircleImageView profileImageView;
            public RelativeLayout itemLayout;
            public FollowingsViewHolder(View v) {
                super(v);
                nameView = v.findViewById(R.id.name);
                profileImageView = v.findViewById(R.id.profilePic);
                itemLayout = v.findViewById(R.id.itemGridViewRl);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        // Must come before ButterKnife.bind so the annotated ids can be found.
        setContentView(R.layout.activity_all_followings);
        ButterKnife.bind(this);
        this.context = getApplicationContext();
        // Reads the stored "user" entry through UiHelper and casts it to User.
        this.currentUser = (User) UiHelper.readStoredPreference(context, "user");
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            // The request later calls trim on this, so the caller is expected to pass "buddyId".
            this.buddyId = extras.getString("buddyId");
        }
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(12));
        // Must exist before loadFollowings, whose callback adds to it.
        this.followings = new ArrayList<>();
        this._swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // Because loadFollowings only appends, the list is emptied and the old adapter notified
        // first. A pull then shows each followed account once rather than twice.
        this._swipeRefreshLayout.setOnRefreshListener(() -> {
            // Load items
            followings.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            loadFollowings();
        });
        loadFollowings();
        this.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString();
                // Any non-empty text filters the list; clearing the box rebuilds an adapter over
                // the full followings list.
                if(key.length() > 0) {
                    // The query becomes ".*" + quoted lowercase key + ".*", so characters in the
                    // query are matched literally.
                    String pattern = ".*" + Pattern.quote(key.toLowerCase()) + ".*";
                    ArrayList<User> temp = new ArrayList<User>();
                    for (User user : followings) {
                        // The whole lowercased name must match the pattern. With ".*" on both
                        // ends, this means it only has to contain the key.
                        if (Pattern.matches(pattern, user.getName().toLowerCase())) {
                            temp.add(user);
                        }
                    }
                    // The copy holds just the matches, so followings itself is left intact for
                    // later searches.
                    adapter = new AllFollowingsActivity.FollowingsAdapter(temp);
                } else {
                    adapter = new AllFollowingsActivity.FollowingsAdapter(followings);
                }
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void loadFollowings() {
        // Turned off again by the success path or by showError.
        _swipeRefreshLayout.setRefreshing(true);
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject object) {
                // The reply must carry "statusDetails" with code 200 and a value of "success" in
                // any case, and a non-empty "data" array. Anything else shows the error state.
                if (object.has("statusDetails")) {
                    int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && status.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonArray data = object.getAsJsonArray("data");
                        if (data.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);

                            for (JsonElement element : data) {
                                // Each element becomes a User through Gson's field mapping.
                                User following = gson.fromJson(element.getAsJsonObject().toString(), User.class);
                                followings.add(following);
                            }
                            // Uses User's natural ordering, which then carries into filtered
                            // results.
                            Collections.sort(followings);
                            adapter = new AllFollowingsActivity.FollowingsAdapter(followings);
                            adapter.notifyDataSetChanged();
                            recyclerView.setAdapter(adapter);

                            if (_swipeRefreshLayout.isRefreshing())
                                _swipeRefreshLayout.setRefreshing(false);
                            recyclerView.setVisibility(View.VISIBLE);
                            _errorRl.setVisibility(View.GONE);
                            return;

                        }
                    }
                }
                showError(AllFollowingsActivity.this);
            }

            @Override
            public void onFailure(Throwable throwable) {
                showError(AllFollowingsActivity.this);
            }
        };
        // Posts {"data": {"buddyId": trimmed id}} to the followings endpoint without blocking. The
        // listener above receives the outcome through ResponseForwarder.
        ApiService api = ApiClient.create(ApiService.class);
        JsonObject requestWrapper = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("buddyId", this.buddyId.trim());
        requestWrapper.add("data", data);
        api.getUserFollowings(requestWrapper).enqueue(new ResponseForwarder(responseListener));
    }
}
