/*
 * Lets the user pick followers of a page from a three-column grid, filter them by name and save
 * the picks. onCreate reads the preselected contact numbers and the page id from the intent, then
 * fetchFollowers requests the page through SportsApiCalls with a PageFollowersCallback holding
 * this activity. Selection is kept in three places: each User's selected flag, the
 * selectedBuddyIds list of contact numbers and selectedCount. toggleSelection updates all three
 * together. Each search keystroke builds a new BuddyAdapter over either the filtered list or the
 * full list.
 */
package com.caltazo.ssp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.PageFollowersCallback;
import app.base.BaseActivity;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;

import butterknife.BindView;

import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import e.l.b.d.h.a.PlaceResultHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PageFollowerSelection extends BaseActivity {
    @BindView(R.id.editSearchBuddy)
    public EditText editSearchBuddy;
    @BindView(R.id.search)
    public ImageView search;
    @BindView(R.id.clear)
    public ImageView clear;
    @BindView(R.id.selectedText)
    public TextView selectedText;
    @BindView(R.id.searchCount)
    public TextView searchCount;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;
    @BindView(R.id.recycleView)
    public RecyclerView _recycleView;
    @BindView(R.id.save)
    public Button save;
    @BindView(R.id.errorLayout)
    public RelativeLayout _errorLayout;

    @BindView(R.id.message)
    public TextView _message;

    /**
     * Replaced on every search keystroke. The save handler reads this adapter's buddies, so it
     * only sees the list currently shown.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Starts at the size of the preselected list and then moves by one per toggle. It is never
     * recounted from the users.
     */
    public int selectedCount = 0;

    public String pageId;
    /**
     * Matched against User.getContactNo() in onBindViewHolder, so these are contact numbers, not
     * page ids. This is null when the extra is absent, until a follower is toggled.
     */
    public ArrayList<String> selectedBuddyIds;
    /**
     * Holds the full unfiltered list. It is cleared before each fetch and on pull-to-refresh.
     */
    public List<User> followers;
    /**
     * Shows a dialog that cannot be dismissed by back or an outside tap, only by its OK button.
     */
    public final void showNoInternetDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content("No Internet Connection");
        builder.positiveText("Ok");
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.onPositive((dialog, which) -> dialog.dismiss());
        builder.show();
    }
    /**
     * Stops any refresh spinner and replaces the list with the error layout.
     */
    public final void showErrorState() {
        if (PageFollowerSelection.this._swipeRefreshLayout.isRefreshing()) {
            PageFollowerSelection.this._swipeRefreshLayout.setRefreshing(false);
        }
        this._recycleView.setVisibility(View.GONE);
        this._errorLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void onCreate(Bundle savedInsatnceState) {
        super.onCreate(savedInsatnceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_page_follower_selection);
        followers = new ArrayList<>();
        if (getIntent() != null) {
            selectedBuddyIds = getIntent().getStringArrayListExtra("selectedBuddyIds");
            if (selectedBuddyIds != null) {
                selectedCount = selectedBuddyIds.size();
            }
            pageId = getIntent().getStringExtra("pageId");
            // Save starts enabled only when the intent preselected at least one contact number.
            // With no intent, the button keeps its layout state.
            if (selectedCount > 0) {
                save.setEnabled(true);
            } else {
                save.setEnabled(false);
            }
        }
        _recycleView.setHasFixedSize(true);
        _recycleView.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12, _recycleView);

        // Without a network only the dialog appears, and the grid stays empty until a
        // pull-to-refresh finds a connection.
        if (PlaceResultHandler.isNetworkAvailable(context)) {
            // Loading needs a signed-in user. Without one, the error layout is shown instead.
            if (PageFollowerSelection.this.currentUser != null) {
                PageFollowerSelection.this.currentUser.getContactNo();
                fetchFollowers();
            } else {
                showErrorState();
            }
        } else {
            showNoInternetDialog();
        }

        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // The list is cleared and the current adapter notified before reloading, so stale rows
        // vanish while the new request runs.
        _swipeRefreshLayout.setOnRefreshListener(() -> {
            followers.clear();
            if (PageFollowerSelection.this.adapter != null) {
                PageFollowerSelection.this.adapter.notifyDataSetChanged();
            }
            if (PlaceResultHandler.isNetworkAvailable(PageFollowerSelection.this.context)) {
                PageFollowerSelection.this.loadFollowers();
            } else {
                showNoInternetDialog();
            }
        });
        editSearchBuddy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
                String keywords = s.toString();
                List<User> newlist = new ArrayList<>();
                // An empty query restores the full list.
                if (keywords.length() > 0) {
                    // This wraps the query as ".*query.*" in lower case for a case-insensitive
                    // "contains" match. Regex characters typed in the box are quoted, so an
                    // input like "(" is matched literally.
                    String removedSpaces = ".*" + Pattern.quote(keywords.toLowerCase()) + ".*";
                    // For example, typing "AR" becomes the pattern ".*\Qar\E.*", which keeps every
                    // name containing "ar" in any case.
                    for (User sports : followers) {
                        if (Pattern.matches(removedSpaces, sports.getName().toLowerCase())) {
                            newlist.add(sports);
                        }
                    }
                    // The adapter constructor also rewrites the selected-count label.
                    adapter = new BuddyAdapter(newlist);
                } else {
                    adapter = new BuddyAdapter(followers);
                }
                adapter.notifyDataSetChanged();
                _recycleView.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Runs the same signed-in check as onCreate and is used by pull-to-refresh.
     */
    public final void loadFollowers() {
        if (currentUser != null) {
            currentUser.getContactNo();
            fetchFollowers();
        } else {
            showErrorState();
        }
    }

    /**
     * The home arrow closes the screen. Every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Its constructor sets the count label to "N followers" when N is above 1 and to "N follower"
     * otherwise, so 0 reads "0 follower".
     */
    public class BuddyAdapter extends RecyclerView.Adapter<BuddyAdapter.BuddyViewHolder> {
        public List<User> buddies;

        public BuddyAdapter(List<User> buddies) {
            this.buddies = buddies;
            if (selectedCount > 1) {
                UiHelper.showAppendedText(new StringBuilder().append(selectedCount), " followers", searchCount);
            } else {
                UiHelper.showAppendedText(new StringBuilder().append(selectedCount), " follower", searchCount);
            }
        }

        @Override
        public BuddyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View sportsItemView = UiHelper.inflateViewNoAttach(parent, R.layout.sports_view, null);
            return new BuddyViewHolder(sportsItemView);
        }

        @Override
        public void onBindViewHolder(final BuddyViewHolder holder, final int position) {
            final User user = buddies.get(position);
            String fullName = UiHelper.showUserNameAndPic(user, holder.titleText);

            // Glide loads a small profile picture only when a name came back and the picture path
            // is non-empty. Otherwise a gender avatar is used. When gender is null, the icon is
            // not set here.
            if (fullName != null && !user.getProfilePic().isEmpty()) {
                com.bumptech.glide.RequestBuilder request = (com.bumptech.glide.RequestBuilder) UiHelper.requestProfilePicSizedSmall(user,
                        com.bumptech.glide.Glide.with(getApplicationContext()), R.drawable.male_profile_avator_black_24dp);
                request.thumbnail(0.7f);
                request.into(holder.icon);
            } else if (user.getGender() != null) {
                if (user.getGender().equals("Male")) {
                    holder.icon.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    holder.icon.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }

            // The tag lets toggleSelection read back the bound user.
            holder.checkBox.setTag(user);

            // A user counts as selected if flagged or if its contact number was preselected.
            // Setting the flag here lets the save handler pick up preselected users that have been
            // shown.
            if (user.isSelected() || (selectedBuddyIds != null && selectedBuddyIds.contains(user.getContactNo()))) {
                user.setSelected(true);
                holder.checkBox.setChecked(true);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                holder.titleText.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.checkBox.setChecked(false);
                holder.checkBox.setVisibility(View.GONE);
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                holder.titleText.setTextColor(getResources().getColor(R.color.black));
            }
            holder.container.setOnClickListener(view -> {
                toggleSelection(holder, user, view);
            });
        }

        /**
         * Flips the checkbox and moves selectedCount by one. It then restyles the card, copies the
         * new state to the user's flag and selectedBuddyIds, and refreshes the label and the save
         * button.
         */
        public void toggleSelection(BuddyViewHolder holder, User user, View view) {
            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);
                selectedCount--;
            } else {
                holder.checkBox.setChecked(true);
                selectedCount++;
            }

            try {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(true);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                    holder.titleText.setTextColor(getResources().getColor(R.color.white));
                } else {
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setVisibility(View.GONE);
                    holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                    holder.titleText.setTextColor(getResources().getColor(R.color.black));
                }

                User checkedBuddy = (User) holder.checkBox.getTag();
                checkedBuddy.setSelected(holder.checkBox.isChecked());
                user.setSelected(holder.checkBox.isChecked());
                if (user.isSelected()) {
                    if (selectedBuddyIds == null) {
                        selectedBuddyIds = new ArrayList<>();
                    }
                    // Skipping duplicates keeps one entry per contact number however often a user
                    // is toggled.
                    if (!selectedBuddyIds.contains(user.getContactNo())) {
                        selectedBuddyIds.add(user.getContactNo());
                    }
                } else if (selectedBuddyIds != null) {
                    selectedBuddyIds.remove(user.getContactNo());
                }

                // Selecting a third user shows "3 followers", and dropping back to one shows "1
                // follower".
                if (selectedCount > 1) {
                    searchCount.setText(selectedCount + " followers");
                } else {
                    searchCount.setText(selectedCount + " follower");
                }
                // Save is usable only while at least one user is selected.
                save.setEnabled(selectedCount > 0);
            } catch (Exception exception) {
            }
        }

        @Override
        public int getItemCount() {
            return buddies.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * Looks up the five views of the sports_view item layout once per holder.
         */
        public class BuddyViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;
            public TextView titleText;
            public CircleImageView icon;
            public RelativeLayout container;
            public CardView cardView;

            public BuddyViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.title);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
                icon = (CircleImageView) itemView.findViewById(R.id.sportsIcon);
                container = (RelativeLayout) itemView.findViewById(R.id.sportViewRl);
                cardView = (CardView) itemView.findViewById(R.id.sportsCardView);
            }

        }
    }

    /**
     * Clears old data, hides the error layout and shows the spinner before the request, so the
     * reply lands on an empty list.
     */
    public void fetchFollowers() {
        followers.clear();
        _errorLayout.setVisibility(View.GONE);
        _swipeRefreshLayout.setRefreshing(true);
        SportsApiCalls.fetchPage(pageId, new PageFollowersCallback(this));
    }
}
