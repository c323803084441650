/*
 * Shows a three-column grid of the buddies of the contact number passed in the "buddyId" extra,
 * fetched from the server, with a search box that filters them by name. onCreate wires the views,
 * starts loadBuddies and, on every keystroke, filters the shared users list into a new
 * BuddiesAdapter. When the list belongs to the current user, invite and sync icons appear. Sync
 * asks for confirmation, checks the contacts permission, reads the phone's contacts, converts
 * their numbers to E.164, posts them to the server and reloads the grid. Tapping a cell opens
 * either the user's own profile or the buddy's profile.
 */
package com.caltazo.ssp;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.util.UiHelper;
import app.base.BaseActivity;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.api.client.ApiClient;
import app.permissions.Permissions;
import app.util.AppUtils;
import app.util.SpacingItemDecoration;
import app.dialog.DialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.configs.Invite;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * loadBuddies clears and refills the shared users list, and the search watcher filters it;
 * whenever the shown list changes, adapter is replaced rather than updated.
 */
public class AllBuddiesActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout _swipeRefreshLayout;
    @BindView(R.id.recycleView)
    public RecyclerView recyclerView;
    @BindView(R.id.errorRl)
    public RelativeLayout _errorRl;
    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.invite)
    public ImageView invite;
    @BindView(R.id.syncBuddies)
    public ImageView syncBuddies;
    /**
     * Read from the preference store in onCreate; when it or its invite is null, the invite icon
     * does nothing.
     */
    public Configurations configurations;
    public List<User> users;
    /**
     * Contact number whose buddies are listed. It is compared with the current user's contact
     * number to decide which icons show, and it is trimmed before being sent.
     */
    public String buddyId;
    public RecyclerView.Adapter adapter;
    /**
     * The same array is passed to both the permission check and the permission request.
     */
    public static final String[] contactPermissions = {
            Manifest.permission.READ_CONTACTS
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        setContentView(R.layout.activity_all_buddies);
        // Must follow setContentView so the annotated fields are found in the inflated layout;
        // they stay null before this call.
        ButterKnife.bind(this);
        configurations = (Configurations) preferenceStore.get("configurations");
        users = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        // Three cells per row, with a spacing of 12 added between items by the decoration below.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(12));
        if (getIntent() != null) {
            buddyId = getIntent().getExtras().getString("buddyId");
            // Invite and sync are offered only when the list shown is the current user's own; any
            // other buddyId hides both.
            if (currentUser.getContactNo().equals(buddyId)) {
                invite.setVisibility(View.VISIBLE);
                syncBuddies.setVisibility(View.VISIBLE);
            } else {
                invite.setVisibility(View.GONE);
                syncBuddies.setVisibility(View.GONE);
            }
        }
        _swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        // Clearing and notifying before the reload leaves the grid empty while the request runs,
        // so stale entries are not shown.
        _swipeRefreshLayout.setOnRefreshListener(() -> {
            users.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            loadBuddies();
        });
        loadBuddies();
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change builds a new adapter. Empty text restores the full users list
                // itself, not a copy, so it stays in step with later reloads.
                String textStr = s.toString();
                if (textStr.length() > 0) {
                    List<User> tempBuddiesList = new ArrayList<>();
                    // Wraps the lowercased query as ".*text.*" so Pattern.matches acts as a
                    // substring test. The query is quoted, so regex metacharacters typed by the
                    // user are matched literally.
                    String searchText = ".*" + Pattern.quote(textStr.toLowerCase()) + ".*";
                    for (User buddies : users) {
                        // Both sides are lowercased, so a query of "an" matches "Anita" and
                        // "Ryan".
                        if (Pattern.matches(searchText, buddies.getName().toLowerCase())) {
                            tempBuddiesList.add(buddies);
                        }
                    }
                    // The filtered list is a separate list, so a later successful reload replaces
                    // it with the full list whatever the search text is.
                    adapter = new BuddiesAdapter(tempBuddiesList);
                } else {
                    adapter = new BuddiesAdapter(users);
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

    @OnClick(R.id.invite)
    public void invite() {
        // The shared text is the invite content, then the store link, then a fixed closing line,
        // separated by blank lines.
        if (configurations != null) {
            final Invite invite = configurations.getInvite();
            if (invite != null) {
                final StringBuilder content = UiHelper.newBuilderWithString("\n");
                content.append(invite.getContent()).append("\n\n").append(invite.getPlayStoreLink()).append("\n\nShare from SportsMate App");
                AppUtils.inviteViaShare(context, content.toString());
            }
        }
    }

    @OnClick(R.id.syncBuddies)
    public void syncBuddies() {
        // A signed-in user gets a confirmation dialog; without a current user, the profile setup
        // screen opens with type "buddy" instead.
        if (currentUser != null) {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);
            String message = "People in your phone contact list who are already registered in SportsMate will show up here.\n\nCan't find a person? Try sending invitation.";
            dialogBuilder.content(message);
            dialogBuilder.positiveText("Ok");
            dialogBuilder.negativeText("Cancel");
            // Only the positive button continues to the permission check; Cancel just closes the
            // dialog.
            dialogBuilder.onPositive(this::onContactsPermissionConfirmed);
            dialogBuilder.onNegative(AllBuddiesActivity::dismissDialog);
            dialogBuilder.show();
        } else {
            final String type = "buddy";
            final Bundle bundle = UiHelper.createBundle("type", type);
            final Intent intent = new Intent(context, ProfileStepByStepActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Static so it can be passed as a method reference matching the dialog callback's two-argument
     * signature.
     */
    public static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    public void onContactsPermissionConfirmed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        // Try searching for contacts again
        ensureContactsPermission();
    }

    /**
     * If the permission is already held, sync runs at once; otherwise the request is made and
     * onRequestPermissionsResult continues the flow.
     */
    public final void ensureContactsPermission() {
        if (Permissions.hasPermissions(context, contactPermissions)) {
            syncContacts();
        } else {
            // We don't have permission so prompt the user
            Permissions.requestPermissions(activity, contactPermissions);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 3172 is handled. A grant syncs at once. A denial shows a dialog that
        // only its buttons can close, and Allow requests again, so each denial can lead back here.
        switch (requestCode) {
            case 3172:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // We have permission, do the thing!
                    syncContacts();
                } else {
                    // We don't have permission so prompt the user
                    MaterialDialog.Builder permissionDialogBuilder = new MaterialDialog.Builder(context);
                    permissionDialogBuilder.content("Please provide contact permission");
                    permissionDialogBuilder.title("SportsMate");
                    permissionDialogBuilder.positiveText("Allow");
                    permissionDialogBuilder.negativeText("Cancel");
                    permissionDialogBuilder.cancelable(false);
                    permissionDialogBuilder.canceledOnTouchOutside(false);
                    permissionDialogBuilder.onPositive((dialog, which) -> {
                        dialog.dismiss();
                        Permissions.requestPermissions(this, contactPermissions);
                    });
                    permissionDialogBuilder.onNegative((dialog, which) -> dialog.dismiss());
                    permissionDialogBuilder.show();
                }
                break;
            default:
                // Do nothing;
        }
    }

    /**
     * Collects one E.164 number per contact row, leaves out the one equal to the current user's
     * id, and posts the list with the current user's contact number. Every exception in the body
     * is swallowed, so a failure before the request is sent ends silently, with no progress dialog
     * shown.
     */
    public void syncContacts() {
        final ArrayList<String> _contactNo = new ArrayList<>();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The region used for parsing is the network country ISO, or the SIM's if that is
            // empty. The default locale's country is used only when TelephonyManager is
            // unavailable.
            String countryCode = Locale.getDefault().getCountry();
            if (tm != null) {
                countryCode = !TextUtils.isEmpty(tm.getNetworkCountryIso())
                        ? tm.getNetworkCountryIso()
                        : tm.getSimCountryIso();
            }
            ContentResolver reslover = context.getContentResolver();
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // No projection or selection, so every phone row across all contacts is read.
            Cursor contactsCursor = reslover.query(uri, null, null, null, null);
            if (contactsCursor != null) {
                // getColumnIndex returns -1 for a missing column; the getString calls on it then
                // throw, and the outer catch ends the sync.
                int indexOfNumber = contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER);
                int indexOfName = contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int number = contactsCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                PhoneNumberUtil phoneNoUtils = PhoneNumberUtil.getInstance();
                Set<String> setContacts = new HashSet<>();
                while (contactsCursor.moveToNext()) {
                    String contactNoString = contactsCursor.getString(indexOfNumber);
                    // Duplicates are removed by the normalized number, so a contact saved twice
                    // yields one entry; rows with a null normalized number are always processed.
                    // The parsing itself uses the raw NUMBER column.
                    if (contactNoString == null || setContacts.add(contactNoString)) {
                        String name = contactsCursor.getString(indexOfName);
                        String phoneNumberInput = contactsCursor.getString(number);
                        String iphoneNumberE164 = null;
                        // Numbers are sent in E.164 form so they can be matched against registered users
                        try {
                            // TelephonyManager gives lowercase ISO codes, hence toUpperCase. For
                            // example, "98765 43210" with region "in" becomes "+919876543210". A
                            // number without a leading + cannot be parsed when the region is
                            // empty.
                            Phonenumber.PhoneNumber iphoneNumberProto = phoneNoUtils.parse(phoneNumberInput, countryCode.toUpperCase());
                            iphoneNumberE164 = phoneNoUtils.format(iphoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
                        } catch (NumberParseException ignored) {
                            ignored.printStackTrace();
                        } catch (Exception ignored) {
                        }
                        if (iphoneNumberE164 != null) {
                            // A number equal to the current user's id is not sent.
                            if (!currentUser.getUserId().equals(iphoneNumberE164)) {
                                _contactNo.add(iphoneNumberE164);
                            }
                        }
                    }
                }
                // The cursor is closed before the network call, on the path where reading finished
                // normally.
                contactsCursor.close();
                dialogHelper.show("Syncing your Contacts", false);
                SportsApiCalls.syncContacts(currentUser.getContactNo(), _contactNo, new ResponseListener() {

                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // Dismisses the progress dialog shown above, then reloads so newly matched
                        // buddies appear.
                        getSyncDialog(AllBuddiesActivity.this).dismiss();
                        loadBuddies();
                        Toast.makeText(context, "Syncing your Contacts successfully", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        t.printStackTrace();
                        // Only the progress dialog is dismissed; apart from the printed stack
                        // trace, nothing reports the failure.
                        getSyncFailureDialog(AllBuddiesActivity.this).dismiss();
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Both accessors return the same dialogHelper that syncContacts showed.
     */
    public static DialogHelper getSyncDialog(AllBuddiesActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getSyncFailureDialog(AllBuddiesActivity activity) {
        return activity.dialogHelper;
    }

    public static User getCurrentUser(AllBuddiesActivity activity) {
        return activity.currentUser;
    }


    /**
     * Stops the refresh spinner, hides the grid and shows the error layout. It is used for a
     * network failure, a non-success status and an empty data array alike.
     */
    public static void showError(AllBuddiesActivity activity) {
        if (activity._swipeRefreshLayout.isRefreshing()) {
            activity._swipeRefreshLayout.setRefreshing(false);
        }
        activity.recyclerView.setVisibility(View.GONE);
        activity._errorRl.setVisibility(View.VISIBLE);
    }

    /**
     * Sends {"data":{"buddyId":...}} and fills users asynchronously; the spinner is turned on
     * first and turned off only by the listener.
     */
    public void loadBuddies() {
        users.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        _swipeRefreshLayout.setRefreshing(true);
        final ResponseListener onSubmitListener = new ResponseListener() {

            @Override
            public void onSuccess(JsonObject response) {
                // The grid is shown only when statusDetails has code 200, its value equals
                // "success" ignoring case, and data is non-empty. For example, code 200 with an
                // empty array still reaches showError.
                if (response.has("statusDetails")) {
                    final int code = response.getAsJsonObject("statusDetails").get("code").getAsInt();
                    final String result = response.getAsJsonObject("statusDetails").get("value").getAsString();
                    if ((code == 200) && (result.equalsIgnoreCase("success"))) {
                        Gson gson = new Gson();
                        final JsonArray _videosArray = response.getAsJsonArray("data");
                        if (_videosArray.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            for (JsonElement videos : _videosArray) {
                                User fixtures = gson.fromJson(videos.getAsJsonObject().toString(), User.class);
                                users.add(fixtures);
                            }
                            // Sorts by User's natural ordering, since Collections.sort requires
                            // User to be Comparable.
                            Collections.sort(users);
                            // Bound to users itself, so the clear-and-notify at the next reload
                            // empties the grid.
                            adapter = new BuddiesAdapter(users);
                            adapter.notifyDataSetChanged();
                            recyclerView.setAdapter(adapter);
                            if (_swipeRefreshLayout.isRefreshing()) {
                                _swipeRefreshLayout.setRefreshing(false);
                            }
                            recyclerView.setVisibility(View.VISIBLE);
                            _errorRl.setVisibility(View.GONE);
                            // Returning here is what keeps showError, below, for every other
                            // outcome.
                            return;
                        }
                    }
                }
                showError(AllBuddiesActivity.this);
            }

            @Override
            public void onFailure(Throwable e) {
                showError(AllBuddiesActivity.this);
            }
        };

        // The call is queued asynchronously, and ResponseForwarder hands its outcome to
        // onSubmitListener.
        ApiService apiService = ApiClient.create(ApiService.class);
        JsonObject req = new JsonObject();
        JsonObject jsonRequest = new JsonObject();
        req.addProperty("buddyId", buddyId.trim());
        jsonRequest.add("data", req);
        apiService.getBuddies(jsonRequest).enqueue(new ResponseForwarder(onSubmitListener));

    }

    /**
     * Renders whichever list it was given, keeping the reference rather than a copy, so changes to
     * that list show after a notify.
     */
    public class BuddiesAdapter extends RecyclerView.Adapter {
        public List<User> buddies;

        public class BuddyViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView profilePic;
            public TextView name;
            public RelativeLayout gridItemLayout;


            /**
             * Looks up the name, picture and clickable cell in the view_all_buddies item layout
             * once per holder.
             */
            public BuddyViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                profilePic = itemView.findViewById(R.id.profilePic);
                gridItemLayout = itemView.findViewById(R.id.itemGridViewRl);
            }


        }

        public BuddiesAdapter(List<User> buddies) {
            this.buddies = buddies;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching, because RecyclerView adds the item view to the parent
            // itself.
            View view = UiHelper.inflateViewNoAttach(parent, R.layout.view_all_buddies, null);
            return new BuddyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
            BuddyViewHolder holder = (BuddyViewHolder) holder1;
            final User buddy = buddies.get(position);
            UiHelper.showUserName(buddy, holder.name);
            // Cleared first so a recycled holder does not keep showing the previous buddy's
            // picture.
            holder.profilePic.setImageDrawable(null);
            if (buddy.getProfilePic() == null || TextUtils.isEmpty(buddy.getProfilePic())) {
                // A missing or empty picture falls back to a placeholder chosen by gender. Any
                // value other than "Male", a null gender too, gets the female placeholder.
                if ("Male".equalsIgnoreCase(buddy.getGender())) {
                    holder.profilePic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                } else {
                    holder.profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            } else {
                ((RequestBuilder) UiHelper.requestProfilePicSizedSmall(buddy, Glide.with(AllBuddiesActivity.this), R.drawable.male_profile_avator_black_24dp)).into(holder.profilePic);
            }
            // The listener captures the buddy bound now, so it stays correct until the holder is
            // rebound.
            holder.gridItemLayout.setOnClickListener(v -> openBuddyProfile(buddy, v));
        }

        public void openBuddyProfile(User user, View view) {
            // The user's own cell opens MyProfileActivity; any other cell opens
            // BuddiesProfileActivity with the "contactNo" extra.
            if (getCurrentUser(AllBuddiesActivity.this).getContactNo().equalsIgnoreCase(user.getContactNo())) {
                startActivity(new Intent(getApplicationContext(), MyProfileActivity.class));
            } else {
                final String contactNo = user.getContactNo();
                final Intent intent = new Intent(context, BuddiesProfileActivity.class);
                UiHelper.putBundleExtra("contactNo", contactNo, intent);
                startActivity(intent);
            }
        }

        @Override
        public int getItemCount() {
            return buddies.size();
        }

        @Override
        public long getItemId(int position) {
            // Default behaviour, so items have no stable ids.
            return super.getItemId(position);
        }
    }
}
