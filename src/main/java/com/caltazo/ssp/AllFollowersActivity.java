/*
 * Shows the followers of the user whose id comes in the "buddyId" intent extra, in a three-column
 * grid with pull-to-refresh, a name search box and tap-through to profiles. onCreate binds the
 * views, reads the signed-in user from stored preferences and calls loadFollowers. loadFollowers
 * posts the id to the followers endpoint; on a good reply it fills the shared users list, sorts it
 * and sets a new FollowersAdapter. The search watcher and the refresh listener work on that same
 * list, so every adapter shown wraps either users itself or a filtered copy of it. A failed or
 * empty reply ends in showError.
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
import app.storage.PreferenceStore;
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

public class AllFollowersActivity extends AppCompatActivity {
    public Context context;
    /**
     * Full sorted result of the last load. Only loadFollowers fills it, the refresh listener
     * clears it, and the search filter reads it.
     */
    public List<User> users;
    /**
     * Replaced by a new adapter on each load and each search keystroke rather than updated in
     * place.
     */
    public RecyclerView.Adapter adapter;
    /**
     * openProfile compares this user's contact number with each entry's to tell the user's own
     * entry from others.
     */
    public User currentUser;
    public PreferenceStore preferences;
    @BindView(R.id.recycleView)
    public RecyclerView recyclerView;

    /**
     * Id sent in the followers request, taken from the launching intent.
     */
    public String buddyId;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;
    @BindView(R.id.errorRl)
    public RelativeLayout _errorRl;
    @BindView(R.id.search)
    public EditText search;


    /**
     * Error state used for a bad status, an empty data array or a network failure. It stops the
     * refresh spinner if it is running, hides the grid and shows the error layout.
     */
    public static void showError(AllFollowersActivity ac) {

        if (ac._swipeRefreshLayout.isRefreshing())
            ac._swipeRefreshLayout.setRefreshing(false);
        ac.recyclerView.setVisibility(View.GONE);
        ac._errorRl.setVisibility(View.VISIBLE);

    }

    /**
     * Binds each User to a view_all_buddies cell with a name, an avatar and a click that opens a
     * profile. It keeps the list it is given rather than a copy, so changes to that list appear
     * after notifyDataSetChanged.
     */
    public class FollowersAdapter extends RecyclerView.Adapter {
        public List<User> items;

        public FollowersAdapter(List<User> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = UiHelper.inflateViewNoAttach(parent, R.layout.view_all_buddies, null);
            return new AllFollowersActivity.FollowersAdapter.FollowersViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            // Defers to RecyclerView's default, which reports no stable id.
            return super.getItemId(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h1, int i1) {
            final AllFollowersActivity.FollowersAdapter.FollowersViewHolder holder = (AllFollowersActivity.FollowersAdapter.FollowersViewHolder) h1;
            final User buddy = items.get(i1);
            UiHelper.showUserName(buddy, holder.nameView);
            // Cells are recycled, so the old picture is cleared first. Otherwise a user with no
            // picture and no gender would keep the previous user's image.
            holder.profileImageView.setImageDrawable(null);
            if (buddy.getProfilePic() == null || TextUtils.isEmpty(buddy.getProfilePic())) {
                // With no picture, "Male" in any letter case gives the male avatar and any other
                // gender the female one. A null gender leaves the image empty.
                if (buddy.getGender() != null) {
                    if (buddy.getGender().equalsIgnoreCase("Male"))
                        holder.profileImageView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    else
                        holder.profileImageView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            } else {
                // Glide loads the picture URL, with the request tied to this activity's lifecycle.
                com.bumptech.glide.Glide.with(AllFollowersActivity.this).load(buddy.getProfilePic()).into(holder.profileImageView);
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
         * If the entry has the same contact number as the stored user, MyProfileActivity opens.
         * Any other entry opens BuddiesProfileActivity with that number under "contactNo". Both
         * intents are built with the application context and started from the activity.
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
         * Looks up the name, picture and clickable container once for each inflated cell.
         */
        public class FollowersViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public CircleImageView profileImageView;
            public RelativeLayout itemLayout;

            public FollowersViewHolder(View v) {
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
        // The layout must be set before ButterKnife.bind, because bind looks up the annotated
        // views inside it.
        setContentView(R.layout.activity_all_followers);
        ButterKnife.bind(this);
        this.context = getApplicationContext();
        this.preferences = new PreferenceStore(context);
        // The stored "user" preference, cast to User. openProfile needs it later.
        this.currentUser = (User) preferences.get("user");
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            // loadFollowers trims this value, so the launching intent must supply "buddyId".
            this.buddyId = extras.getString("buddyId");
        }
        this.recyclerView.setHasFixedSize(true);
        // Three columns, with 12 of spacing per item from SpacingItemDecoration.
        this.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(12));
        // Created before the first load because the response callback appends to it.
        this.users = new ArrayList<>();
        this._swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // A refresh empties the list and notifies the current adapter before reloading. This is
        // needed because loadFollowers appends rather than replaces; without the clear, each pull
        // would list every follower again.
        this._swipeRefreshLayout.setOnRefreshListener(() -> {
            // Load items
            users.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            loadFollowers();

        });
        loadFollowers();
        this.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString();
                // An empty box shows the full list again through a new adapter over users.
                if(key.length()>0) {
                    // The query becomes ".*" + lowercase key + ".*", so "Al" matches any name
                    // containing "al". The key is quoted, so characters such as "(" or "+" match
                    // literally.
                    String pattern = ".*" + Pattern.quote(key.toLowerCase()) + ".*";
                    ArrayList<User> temp = new ArrayList<User>();
                    for (User user : users) {
                        // Pattern.matches needs the whole name to match, which the leading and
                        // trailing ".*" allow. Both the key and the name are lowercased, so
                        // matching ignores case.
                        if (Pattern.matches(pattern, user.getName().toLowerCase())) {
                            temp.add(user);
                        }
                    }
                    // The filtered list is built fresh on each keystroke, so a search never alters
                    // users itself.
                    adapter = new FollowersAdapter(temp);
                } else {
                    adapter = new FollowersAdapter(users);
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

    public void loadFollowers() {
        // The spinner stays on for the whole request. Either the success path or showError turns
        // it off.
        _swipeRefreshLayout.setRefreshing(true);
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonObject object) {
                // Success needs a "statusDetails" object with code 200 and a value of "success" in
                // any case, plus a non-empty "data" array. Every other reply falls through to
                // showError.
                if (object.has("statusDetails")) {
                    int code = object.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String status = object.getAsJsonObject("statusDetails").get("value").getAsString();
                    if (code == 200 && status.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        JsonArray data = object.getAsJsonArray("data");
                        if (data.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);

                            for (JsonElement element : data) {
                                // Gson maps each array element onto a User by field name.
                                User buddy = gson.fromJson(element.getAsJsonObject().toString(), User.class);
                                users.add(buddy);
                            }
                            // Sorted by User's own compareTo, so the grid and any filtered view
                            // follow that order.
                            Collections.sort(users);
                            adapter = new FollowersAdapter(users);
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
                showError(AllFollowersActivity.this);
            }

            @Override
            public void onFailure(Throwable throwable) {
                showError(AllFollowersActivity.this);
            }
        };
        // The request body is {"data": {"buddyId": trimmed id}}. It is sent asynchronously, with
        // the listener above wrapped in ResponseForwarder.
        ApiService api = ApiClient.create(ApiService.class);
        JsonObject requestWrapper = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("buddyId", this.buddyId.trim());
        requestWrapper.add("data", data);
        api.getUserFollowers(requestWrapper).enqueue(new ResponseForwarder(responseListener));
    }
}
