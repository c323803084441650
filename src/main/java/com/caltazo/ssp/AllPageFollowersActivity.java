/*
 * Shows a page's followers in a three-column grid and filters them by name as the user types in
 * the search box. onCreate reads the "pageId" extra and requests the page through
 * SportsApiCalls.fetchPage, and AllPageFollowersCallback handles the reply. The search handler
 * works only on the followers list, so it does nothing until that list has entries. Tapping a
 * follower opens either the signed-in user's own profile or that follower's profile by contact
 * number.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

import app.base.BaseActivity;
import app.network.callbacks.SportsApiCalls;
import app.util.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import app.callbacks.AllPageFollowersCallback;

public class AllPageFollowersActivity extends BaseActivity {
    @BindView(R.id.followerRecyclerView) public RecyclerView _followerRecyclerView;
    @BindView(R.id.search) public EditText _search;
    @BindView(R.id.followerError_rl) public RelativeLayout _followerError_rl;
    @BindView(R.id.errorText) public TextView _errorText;
    public GridLayoutManager layoutManager;
    public FollowerAdapter adapter;

    public String pageId;

    /**
     * Full follower list; search builds filtered adapters from it but never changes it.
     */
    public List<User> followers;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_page_followers);
        ButterKnife.bind(this);

        followers = new ArrayList<>();
        _followerRecyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this, 3);
        _followerRecyclerView.setLayoutManager(layoutManager);
        _followerRecyclerView.addItemDecoration(new SpacingItemDecoration(8));
        Intent intent = getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                pageId = bundle.getString("pageId");
            }
            // The fetch runs whenever an intent exists, even one with no extras that leaves pageId
            // null; followers is emptied first so the reply starts from nothing.
            followers.clear();
            SportsApiCalls.fetchPage(pageId, new AllPageFollowersCallback(this));
        }
    }
    /**
     * Hides the grid and shows the error panel; showFollowersList undoes this.
     */
    public static void showNoFollowers(final AllPageFollowersActivity activiy) {
        activiy._followerRecyclerView.setVisibility(View.GONE);
        activiy._followerError_rl.setVisibility(View.VISIBLE);
        activiy._errorText.setText("You don&apos;t have followers!");
    }

    public final void showFollowersList() {
        _followerRecyclerView.setVisibility(View.VISIBLE);
        _followerError_rl.setVisibility(View.GONE);
    }

    public class FollowerAdapter extends RecyclerView.Adapter<FollowerAdapter.FollowerViewHolder> {
        public List<User> items;

        public FollowerAdapter(List<User> items) {
            this.items = items;
        }

        @Override
        public FollowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_profile_follower_item, null, false);
            return new FollowerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FollowerViewHolder holder, int position) {
            final User user = items.get(position);
            holder.name.setText(user.getName());
            if (user.getProfilePic() != null && !user.getProfilePic().isEmpty()) {
                Glide.with(context).load(user.getProfilePic()).placeholder(R.drawable.male_profile_avator_black_24dp)
                            .into(holder.photo);
            } else {
                Glide.with(context).load(R.drawable.male_profile_avator_black_24dp)
                        .into(holder.photo);
            }
            // A follower whose contact number equals the signed-in user's opens MyProfileActivity
            // with no extras; anyone else opens BuddiesProfileActivity with their number under
            // "contactNo".
            holder.layout.setOnClickListener(view -> {
                if(currentUser.getContactNo().equals(user.getContactNo())){
                    Intent intent = new Intent(AllPageFollowersActivity.this, MyProfileActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(AllPageFollowersActivity.this, BuddiesProfileActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("contactNo", user.getContactNo());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class FollowerViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout layout;
            public CircleImageView photo;
            public TextView name;

            public FollowerViewHolder(View view) {
                super(view);
                layout = (RelativeLayout)view.findViewById(R.id.followerLayout);
                photo = (CircleImageView)view.findViewById(R.id.followerPhoto);
                name = (TextView)view.findViewById(R.id.followerName);
            }
        }
    }

    /**
     * Runs on each text change in the search box through the binding's TextWatcher. An empty
     * trimmed query restores the full list. A query with no matches shows the error panel with the
     * query and returns without touching the adapter. Otherwise a new adapter over the matches
     * replaces the old one and the grid shows again.
     */
    @OnTextChanged(R.id.search) public void onTextChanged() {
        String searchedText = _search.getText().toString().trim();
        // With no followers loaded, typing changes nothing on screen.
        if (followers.size() > 0) {
            FollowerAdapter tempAdapter;
            if(searchedText.length() > 0){
                List<User> filteredUsers = new ArrayList<>();
                // Case-insensitive "contains" match on the follower's name
                String prefixedPattern = ".*" + Pattern.quote(searchedText.toLowerCase()) + ".*";

                for (User user : followers) {
                    // Pattern.quote makes symbols in the query match literally, and the leading
                    // and trailing .* turn the whole-string match of Pattern.matches into a
                    // substring test: "an" matches "Daniel" once both are lowercased. Followers
                    // with a null name are skipped.
                    if (user.getName() != null && Pattern.matches(prefixedPattern, user.getName().toLowerCase())) {
                        filteredUsers.add(user);
                    }
                }

                if (filteredUsers.size() > 0) {
                    tempAdapter = new FollowerAdapter(filteredUsers);
                } else {
                    _followerRecyclerView.setVisibility(View.GONE);
                    _errorText.setText("No followers found for matching ' " + searchedText + " '");
                    _followerError_rl.setVisibility(View.VISIBLE);
                    return;
                }

            } else {

                tempAdapter = new FollowerAdapter(followers);
            }

            // The grid refreshes when setAdapter installs the new adapter.
            adapter = tempAdapter;
            adapter.notifyDataSetChanged();
            _followerRecyclerView.setAdapter(adapter);
            showFollowersList();
        }
    }
}
