/*
 * Shows the current user's buddies in a three-column grid and lets the user tick several of them,
 * starting from the contact numbers passed in the selectedBuddyIds extra. onCreate binds views,
 * reads the preselected ids and calls loadBuddies when the network is up. The response is handled
 * by a BuddiesSelectionListener built over this activity. Typing in the search box rebuilds the
 * adapter over a filtered copy of buddies, while selectedCount and each User's selected flag are
 * shared by every adapter instance. saveClicked returns the ticked users as the selectedBuddies
 * extra with RESULT_OK.
 */
package com.caltazo.ssp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.BaseActivity;
import app.callbacks.BuddiesSelectionListener;
import app.network.callbacks.SportsApiCalls;
import app.ui.util.UiHelper;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import e.l.b.d.h.a.PlaceResultHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class BuddiesSelectionActivity extends BaseActivity {

    @BindView(R.id.recycleView)
    public RecyclerView _recycleView;
    @BindView(R.id.errorLayout)
    public RelativeLayout _errorLayout;
    @BindView(R.id.message)
    public TextView _message;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;
    @BindView(R.id.search)
    public ImageView search;
    @BindView(R.id.selectedText)
    public TextView selectedText;
    @BindView(R.id.clear)
    public ImageView clear;
    @BindView(R.id.searchCount)
    public TextView searchCount;
    @BindView(R.id.save)
    public Button save;
    @BindView(R.id.editSearchBuddy)
    public EditText editSearchBuddy;

    /**
     * In this code it is assigned only by the search watcher, so it can still be null when the
     * swipe-refresh handler runs; that handler checks for this.
     */
    public RecyclerView.Adapter adapter;
    /**
     * The full fetched list. Search results are new lists holding the same User objects, so
     * selection flags set in a filtered view remain on the users that saveClicked scans.
     */
    public List<User> buddies;
    /**
     * Starts at the number of preselected ids and moves by one per tap. It is never recomputed
     * from the list.
     */
    public int selectedCount = 0;
    /**
     * Contact numbers preselected by the caller, or null when the extra is absent. Unticking a
     * user removes that user's number, but ticking does not add one.
     */
    public ArrayList<String> selectedBuddyIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        //Initializing views
        setContentView(R.layout.activity_buddies_selection);
        ButterKnife.bind(this);

        buddies = new ArrayList<>();

        // With no extra, selectedCount stays 0 and the Save button is hidden.
        if (getIntent() != null) {
            selectedBuddyIds = getIntent().getStringArrayListExtra("selectedBuddyIds");
            if (selectedBuddyIds != null) {
                selectedCount = selectedBuddyIds.size();
            }
            if (selectedCount > 0) {
                save.setVisibility(View.VISIBLE);
            } else {
                save.setVisibility(View.GONE);
            }
        }


        //Initialize recycleview
        _recycleView.setHasFixedSize(true);
        //Sets LayoutManager which in turn shapes your RecyclerView
        _recycleView.setLayoutManager(new GridLayoutManager(context, 3));

        UiHelper.addSpacingDecoration(12, _recycleView);

        //Initiation activity loading
        boolean internetAvailable = PlaceResultHandler.isNetworkAvailable(context);
        if (internetAvailable) {
            loadBuddies();
        } else {
            showNoInternetDialog();
        }

        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // Emptying buddies and notifying the current adapter first keeps stale rows from being
        // drawn while the reload runs.
        _swipeRefreshLayout.setOnRefreshListener(() -> {
            buddies.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            boolean internetConnection = PlaceResultHandler.isNetworkAvailable(context);
            if (internetConnection) {
                loadBuddies();
            } else {
                showNoInternetDialog();
            }
        });

        editSearchBuddy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchText = s.toString();
                if (searchText.length() > 0) {
                    // The typed text is wrapped in ".*", so it matches anywhere in the name. For
                    // example "jo" becomes ".*jo.*" and matches "john". Characters other than
                    // letters and digits are escaped, so "(" or "*" match literally.
                    searchText = UiHelper.appendLowerCase(searchText.replaceAll("[^\\p{L}\\p{N}]", "\\\\$0"), UiHelper.newBuilderWithString(".*"), ".*");

                    // Names are lowercased before matching, and Pattern.matches must match the
                    // whole name, which the surrounding .* allows. With the text "ar", the name
                    // "Maria" is tested as "maria" and kept, while "John" is dropped. getName must
                    // be non-null for every buddy.
                    List<User> filteredList = new ArrayList<>();
                    for (User buddy : buddies) {
                        String sportsName = buddy.getName().toLowerCase();
                        if (Pattern.matches(searchText, sportsName)) {
                            filteredList.add(buddy);
                        }
                    }
                    // Each keystroke builds a new UserAdapter, whose constructor also refreshes
                    // the count label, and setAdapter rebinds every row. An empty box restores the
                    // full buddies list.
                    adapter = new UserAdapter(filteredList);
                } else {
                    adapter = new UserAdapter(buddies);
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
     * Requires currentUser from BaseActivity; without it the method goes straight to the error
     * layout. The refresh indicator turned on here is turned off by showError.
     */
    public final void loadBuddies() {
        if (currentUser != null) {
            String contactNo = currentUser.getContactNo();

            buddies.clear();
            _errorLayout.setVisibility(View.GONE);
            _swipeRefreshLayout.setRefreshing(true);

            SportsApiCalls.fetchContactSummary(contactNo, new BuddiesSelectionListener(this));
        } else {
            showError();
        }
    }

    /**
     * The dialog is modal: neither the back key nor a touch outside closes it, only Ok.
     */
    public final void showNoInternetDialog() {
        MaterialDialog.Builder db = new MaterialDialog.Builder(this);
        db.content("No Internet Connection");
        db.positiveText("Ok");
        db.cancelable(false);
        db.canceledOnTouchOutside(false);
        db.onPositive((dialog, which) -> dialog.dismiss());
        db.show();
    }

    /**
     * A static entry point, so code holding only an activity reference can show the error state.
     */
    public static void showErrorFor(BuddiesSelectionActivity activity) {
        activity.showError();
    }

    /**
     * Stops the refresh indicator if it is spinning, hides the grid and shows the error layout.
     */
    public final void showError() {
        if(_swipeRefreshLayout.isRefreshing()) {
            _swipeRefreshLayout.setRefreshing(false);
        }
        _recycleView.setVisibility(View.GONE);
        _errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads and writes the outer activity's selectedCount, selectedBuddyIds, searchCount and save,
     * so every adapter instance shares one selection state.
     */
    public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {
        public List<User> users;

        public UserAdapter(final List<User> users) {
            this.users = users;
            // Only counts above one use the plural: 0 gives "0 player", 1 gives "1 player" and 3
            // gives "3 players".
            if (selectedCount > 1) {
                UiHelper.showAppendedText(new StringBuilder().append(selectedCount), " players", searchCount);
            } else {
                UiHelper.showAppendedText(new StringBuilder().append(selectedCount), " player", searchCount);
            }
        }

        @Override
        public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = UiHelper.inflateViewNoAttach(parent, R.layout.sports_view, null);
            return new UserViewHolder(v);
        }

        public class UserViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public CheckBox checkBox;
            public CircleImageView iconView;
            public RelativeLayout sportViewLayout;
            public CardView cardView;

            public UserViewHolder(View v) {
                super(v);
                titleView = (TextView) v.findViewById(R.id.title);
                checkBox = (CheckBox) v.findViewById(R.id.checkBox);
                iconView = (CircleImageView) v.findViewById(R.id.sportsIcon);
                sportViewLayout = (RelativeLayout) v.findViewById(R.id.sportViewRl);
                cardView = (CardView) v.findViewById(R.id.sportsCardView);
            }
        }

        @Override
        public void onBindViewHolder(final UserViewHolder holder, final int position) {
            final User user = users.get(position);

            // The helper's return value, together with a non-empty profilePic, decides whether the
            // picture is loaded. Otherwise a placeholder is chosen by gender, and none is set when
            // gender is null.
            String profilePic = UiHelper.showUserNameAndPic(user, holder.titleView);
            if (profilePic != null && !user.getProfilePic().isEmpty()) {
                com.bumptech.glide.RequestBuilder thumbnailRequest =
                        (com.bumptech.glide.RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, com.bumptech.glide.Glide.with(getApplicationContext()), R.drawable.male_profile_avator_black_24dp);
                // Glide first shows the image at 0.7 of the target size while the full-size
                // request loads.
                thumbnailRequest.thumbnail(0.7f);
                thumbnailRequest.into(holder.iconView);
            } else {
                if (user.getGender() != null) {
                    if (user.getGender().equals("Male")) {
                        holder.iconView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    } else {
                        holder.iconView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                    }
                }
            }

            // The tag lets the click handler reach the bound User; it is the same object as user.
            holder.checkBox.setTag(user);

            // A user counts as selected if already flagged or listed in selectedBuddyIds. The flag
            // is then set, so later binds and saveClicked see it.
            if (user.isSelected() || (selectedBuddyIds != null && selectedBuddyIds.contains(user.getContactNo()))) {
                user.setSelected(true);
                holder.checkBox.setChecked(true);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                holder.titleView.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.checkBox.setChecked(false);
                holder.checkBox.setVisibility(View.GONE);
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                holder.titleView.setTextColor(getResources().getColor(R.color.black));
            }


            // Toggles the tick and moves selectedCount by one. Unticking also removes the number
            // from selectedBuddyIds so a rebind does not select the user again; ticking relies on
            // the flag instead. For example, with 2 preselected, one untick and two ticks give 3
            // and the label "3 players".
            holder.sportViewLayout.setOnClickListener(view -> {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    selectedCount--;
                    if (selectedBuddyIds != null) {
                        selectedBuddyIds.remove(user.getContactNo());
                    }
                } else {
                    holder.checkBox.setChecked(true);
                    selectedCount++;
                }

                // Styling mirrors the bind branch: a green card with white text when ticked, a
                // white card with black text when not. Any exception in this block is swallowed.
                try {
                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(true);
                        holder.checkBox.setVisibility(View.VISIBLE);
                        holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                        holder.titleView.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        holder.checkBox.setChecked(false);
                        holder.checkBox.setVisibility(View.GONE);
                        holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                        holder.titleView.setTextColor(getResources().getColor(R.color.black));
                    }

                    User taggedUser = (User) holder.checkBox.getTag();
                    taggedUser.setSelected(holder.checkBox.isChecked());
                    user.setSelected(holder.checkBox.isChecked());

                    if (selectedCount > 1) {
                        searchCount.setText(selectedCount + " players");
                    } else {
                        searchCount.setText(selectedCount + " player");
                    }

                    if (selectedCount > 0) {
                        save.setVisibility(View.VISIBLE);
                    } else {
                        save.setVisibility(View.GONE);
                    }
                } catch (Exception ignore) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        /**
         * Defers to the base class, which returns RecyclerView.NO_ID, so no stable ids are
         * provided.
         */
        @Override
        public long getItemId(final int position) {
            return super.getItemId(position);
        }
    }

    /**
     * Up navigation closes the screen. Every item is reported as handled, including ones other
     * than home.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    // Save: hands the selected buddies back to the caller (CreatePostActivity reads "selectedBuddies").
    public void saveClicked() {
        // Scans the full buddies list rather than the filtered one, so users ticked during a
        // search are included, and null entries are skipped. An empty selection still returns
        // RESULT_OK with an empty list.
        ArrayList<User> selected = new ArrayList<>();
        for (User user : buddies) {
            if (user != null && user.isSelected()) {
                selected.add(user);
            }
        }
        android.content.Intent result = new android.content.Intent();
        // The list goes in as a Serializable extra, so each User must itself be serializable when
        // the intent is marshalled.
        result.putExtra("selectedBuddies", selected);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Closes without setting a result, so the caller receives RESULT_CANCELED.
     */
    public void backPressed() {
        finish();
    }
}
