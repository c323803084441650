/*
 * Shows a searchable list of users passed in as a JSON extra and opens a profile screen when a row
 * is tapped. onCreate binds the views, parses the extra with Gson into buddies, and attaches an
 * adapter. Each change in the search box builds a new adapter over either the matching subset or
 * the full list. The inner adapter draws each row's name and picture and sends taps to
 * onBuddyClicked, which compares contact numbers to choose the user's own profile or someone
 * else's.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.BaseActivity;
import app.ui.util.UiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ReactedBuddiesActivity extends BaseActivity {
    /**
     * Replaced on every search change. It stays null after onCreate if no list was parsed, until
     * the first keystroke creates one.
     */
    public RecyclerView.Adapter adapter;
    /**
     * The full, unfiltered list. Searching only reads it, so clearing the search box restores
     * every entry.
     */
    public List<User> buddies;
    @BindView(R.id.label)
    public TextView label;

    /**
     * An inner class, so rows can use the activity's currentUser, context and startActivity.
     */
    public class BuddiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<User> buddies;

        public BuddiesAdapter(List<User> buddies) {
            this.buddies = buddies;
        }

        @Override
        public int getItemCount() {
            return buddies.size();
        }

        @Override
        public long getItemId(int i) {
            return super.getItemId(i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because onCreateViewHolder only creates BuddyViewHolder.
            BuddyViewHolder buddyViewHolder = (BuddyViewHolder) viewHolder;
            User buddy = buddies.get(i);
            UiHelper.showUserName(buddy, buddyViewHolder.nameView);
            // Clears any picture left from a recycled row. If the user has no picture and no
            // gender, the row stays blank.
            buddyViewHolder.profileImageView.setImageDrawable(null);
            // With no picture, "Male" in any letter case shows the male placeholder, and any other
            // non-null gender shows the female one. With a picture, Glide loads it, using the male
            // drawable as the fallback.
            if (buddy.getProfilePic() == null || TextUtils.isEmpty(buddy.getProfilePic())) {
                if (buddy.getGender() != null) {
                    if (buddy.getGender().equalsIgnoreCase("Male")) {
                        buddyViewHolder.profileImageView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        buddyViewHolder.profileImageView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            } else {
                ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(buddy, Glide.with(ReactedBuddiesActivity.this),
                        R.drawable.male_profile_avator_black_24dp)).into(buddyViewHolder.profileImageView);
            }
            // Set on every bind, so a recycled row replaces its old listener with one that
            // captures the current user.
            buddyViewHolder.itemLayout.setOnClickListener(view -> onBuddyClicked(buddy, view));
        }

        public void onBuddyClicked(User buddy, View view) {
            // A case-insensitive match with the signed-in user's contact number opens
            // MyProfileActivity instead of the buddy profile.
            if (currentUser.getContactNo().equalsIgnoreCase(buddy.getContactNo())) {
                startActivity(new Intent(getApplicationContext(), MyProfileActivity.class));
                return;
            }
            String buddyContactNo = buddy.getContactNo();
            if (buddyContactNo.equals(currentUser.getContactNo())) {
                Intent myProfile = new Intent(context, MyProfileActivity.class);
                startActivity(myProfile);
                return;
            }
            // Any other user opens BuddiesProfileActivity, with the contact number passed under
            // the "contactNo" key.
            Intent profile = new Intent(context, BuddiesProfileActivity.class);
            UiHelper.putBundleExtra("contactNo", buddyContactNo, profile);
            startActivity(profile);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new BuddyViewHolder(UiHelper.inflateViewNoAttach(viewGroup, R.layout.reacted_buddies, null));
        }

        public class BuddyViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout itemLayout;
            public TextView nameView;
            public CircleImageView profileImageView;

            /**
             * The views are looked up once per holder, and onBindViewHolder then reuses them for
             * each item.
             */
            public BuddyViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.name);
                profileImageView = (CircleImageView) view.findViewById(R.id.profilePic);
                itemLayout = (RelativeLayout) view.findViewById(R.id.itemGridViewRl);
            }
        }
    }

    @BindView(R.id.recycleView)
    public RecyclerView recyclerView;

    @BindView(R.id.search)
    public EditText search;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_reacted_buddies);
        ButterKnife.bind(this);
        buddies = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Falls back to "Buddies" when the extras have no title.
                label.setText(extras.getString("title", "Buddies"));
                // A missing "reactedBuddies" extra gives a null string, which Gson parses to null.
                // The list then stays empty and no adapter is set.
                List<User> list = new Gson().fromJson(extras.getString("reactedBuddies"),
                        new TypeToken<List<User>>() {}.getType());
                // Only a non-null parse replaces the empty list.
                if (list != null) {
                    buddies = list;
                    adapter = new BuddiesAdapter(buddies);
                    adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(adapter);
                }
            }
        }
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String trimmedSearch = charSequence.toString();
                // Empty text shows the full list again. Otherwise only the users whose names
                // contain the text are kept.
                if (trimmedSearch.length() > 0) {
                    // Builds ".*<text>.*" from the lowercased input. The text is quoted, so
                    // regex characters are matched literally; for example "a.c" does not match
                    // "abc", and a "(" is searched for as it is.
                    String pattern = ".*" + Pattern.quote(trimmedSearch.toLowerCase()) + ".*";
                    ArrayList<User> filteredBuddies = new ArrayList<>();
                    for (User buddy : buddies) {
                        // Pattern.matches must match the whole name, so the ".*" on each side
                        // makes this a substring test. With both sides lowercased, "ann" matches
                        // "Joanna".
                        if (Pattern.matches(pattern, buddy.getName().toLowerCase())) {
                            filteredBuddies.add(buddy);
                        }
                    }
                    adapter = new BuddiesAdapter(filteredBuddies);
                } else {
                    adapter = new BuddiesAdapter(buddies);
                }
                // A fresh adapter is attached on each change, instead of updating the existing
                // one.
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);
            }
        });
    }
}
