/*
 * Lets the user pick buddies (users) or teams to invite to a tournament, then shows a three-column
 * grid of candidates with selection state. onCreate reads the mode, tournament id and
 * already-invited ids from the intent, then calls loadInvitees, which posts the tournament id to
 * the server and refills the shared users and teams lists. The search watcher and the load
 * callback each build a fresh UserAdapter or TeamAdapter over those lists. Item clicks flip a
 * model's selected flag and adjust the shared selectedTotal counter, which drives the count label
 * and the invite button. A background contact sync reads the phone book once READ_CONTACTS is
 * granted, normalising each number to E.164.
 */
package com.caltazo.ssp;

import app.storage.PreferenceStore;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.caltazo.ssp.models.UserContact;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.teams.Team;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.BaseActivity;
import app.dialog.DialogHelper;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.network.callbacks.ResponseListener;
import app.api.client.ApiClient;
import app.permissions.Permissions;
import app.ui.util.UiHelper;
import app.util.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Both adapters and all callbacks are inner classes, so they read and write these public fields
 * directly instead of receiving them as arguments.
 */
public class TournamentInviteToActivity extends BaseActivity {

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; a grant arriving
     * with this code starts a contact sync.
     */
    private static final int REQUEST_CONTACTS = 1;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id._swipeRefresh)
    public SwipeRefreshLayout _swipeRefresh;
    @BindView(R.id._errorLayout)
    public RelativeLayout _errorLayout;
    @BindView(R.id._errorIcon)
    public ImageView _errorIcon;
    @BindView(R.id._message)
    public TextView _message;
    @BindView(R.id.search)
    public EditText search;
    @BindView(R.id.searchCount)
    public TextView searchCount;
    @BindView(R.id.selectedCount)
    public LinearLayout selectedCount;
    @BindView(R.id.invite)
    public Button invite;
    @BindView(R.id.label)
    public TextView label;
    @BindView(R.id.inviteBuddies)
    public TextView inviteBuddies;
    /**
     * Replaced wholesale on every load and every search keystroke rather than updated in place.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Master list of candidate users, cleared and refilled by each loadInvitees; filtered lists
     * hold the same User objects, so a selection flag set through a filtered adapter is still set
     * when the full list is shown again.
     */
    public List<User> users;
    /**
     * Master list of candidate teams, kept the same way as users and filled in every mode, not
     * only in team mode.
     */
    public List<Team> teams;
    /**
     * Sent as the only field of the request body; it stays null when the intent has no such extra.
     */
    public String tournamentId;
    /**
     * Every equalsIgnoreCase check treats any value other than "buddy" as team mode, but the
     * empty-teams message in loadInvitees shows only when the value equals "team" exactly.
     */
    public String inviteType = "buddy";
    /**
     * Holds contact numbers for users and team ids for teams; loadInvitees pre-selects matching
     * entries and the adapters draw them as already invited.
     */
    public ArrayList<String> invitedIds;
    @BindView(R.id.syncContacts)
    public TextView syncContacts;
    @BindView(R.id.sync_ll)
    public LinearLayout sync_ll;
    public Configurations configurations;
    public UserContact userContact;

    /**
     * Counts the selected entries across the whole list, not just the filtered view; reset to
     * invitedIds.size() at each load, then moved by one on every item click.
     */
    public int selectedTotal = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        setContentView(R.layout.activity_tournament_invite_to);
        ButterKnife.bind(this);

        // The cast assumes the preference store holds a Configurations object under this key.
        configurations = (Configurations) PreferenceStore.getObject("configurations");

        recycleView.setHasFixedSize(true);
        // Three candidates per row; the same layout manager serves both adapters.
        recycleView.setLayoutManager(new GridLayoutManager(context, 3));
        recycleView.addItemDecoration(new SpacingItemDecoration(12));


        users = new ArrayList<>();
        teams = new ArrayList<>();

        if (getIntent() != null) {
            if (getIntent().getStringExtra("tournamentMode") != null) {
                inviteType = getIntent().getStringExtra("tournamentMode");
            }
            if (getIntent().getStringExtra("tournamentLevel") != null) {
                getIntent().getStringExtra("tournamentLevel");
            }
            if (getIntent().getStringExtra("tournamentId") != null) {
                tournamentId = getIntent().getStringExtra("tournamentId");
            }
            // Ids chosen earlier come back through the intent so they start selected; their count
            // seeds selectedTotal so the label and button match them before any click.
            if (getIntent().getExtras().containsKey("invitedIds")) {
                invitedIds = getIntent().getStringArrayListExtra("invitedIds");
                selectedTotal = invitedIds.size();
            } else {
                invitedIds = new ArrayList<>();
            }
        }
        // Only the exact mode string "buddy" (any case) gets the buddy wording; any other mode
        // gets the team wording.
        if (inviteType.equalsIgnoreCase("buddy")) {
            label.setText("Invite Buddies");
            search.setHint("Search buddies...");
        } else {
            label.setText("Invite Teams");
            search.setHint("Search teams...");
        }
        // Setting colors for swipe refresh layout
        _swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.green));
        // A pull reruns the full load, which clears both lists and resets the counter, so picks
        // made only by clicking and not in invitedIds are dropped.
        _swipeRefresh.setOnRefreshListener(() -> loadInvitees());
        loadInvitees();

        // Filtering rebuilds the adapter on each edit instead of filtering inside an existing
        // adapter.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                String text = s.toString();

                if (inviteType.equalsIgnoreCase("buddy")) {

                    // An empty query shows the full master list again, with whatever selection
                    // flags its objects carry.
                    if (text.length() <= 0) {
                        adapter = new UserAdapter(users);
                    } else {
                        text = text.toLowerCase();
                        // Pattern.quote makes the typed text literal, so characters such as "." or
                        // "(" match only themselves, and the ".*" on each side turns the
                        // whole-string match into a substring test: "an" matches "joanna".
                        String regex = ".*" + Pattern.quote(text) + ".*";
                        List<User> filtered = new ArrayList<>();
                        for (User user : users) {
                            // Pattern.matches must match the whole name, which is why the regex is
                            // padded; both sides are lower-cased, so the match ignores case.
                            if (Pattern.matches(regex, user.getName().toLowerCase()))
                                filtered.add(user);
                        }
                        // Constructing the adapter also rewrites the count label from
                        // selectedTotal.
                        adapter = new UserAdapter(filtered);
                    }


                } else {

                    if (text.length() <= 0) {
                        adapter = new TeamAdapter(teams);
                    } else {
                        text = text.toLowerCase();
                        // Same literal substring test as in buddy mode, applied to team names.
                        String regex = ".*" + Pattern.quote(text) + ".*";
                        List<Team> filtered = new ArrayList<>();
                        for (Team team : teams) {
                            if (Pattern.matches(regex, team.getTeamName().toLowerCase()))
                                filtered.add(team);
                        }
                        adapter = new TeamAdapter(filtered);
                    }
                }
                // setAdapter is what redraws the grid; notifying the new adapter before it is
                // attached has no visible effect by itself.
                adapter.notifyDataSetChanged();
                recycleView.setAdapter(adapter);


            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

    }

    /**
     * Prompts only when READ_CONTACTS is missing; the answer arrives in
     * onRequestPermissionsResult, which starts the sync on a grant.
     */
    public final void requestContactsPermission() {
        if (!Permissions.hasPermissions(context, Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        }
    }


    /** "Sync contacts": reads the phone book once READ_CONTACTS is granted. */
    public void syncContacts() {
        // With the permission already granted the sync runs at once; otherwise the prompt's result
        // decides in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            new ContactSyncTask().execute();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        }
    }

    // The invite callbacks close the loading dialog through these.
    public static DialogHelper getPresenter(TournamentInviteToActivity activity) {
        return activity.dialogHelper;
    }

    /**
     * Returns the same dialogHelper instance as getPresenter; the four accessors differ only in
     * name.
     */
    public static DialogHelper getPresenterForTeams(TournamentInviteToActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getPresenterForUsers(TournamentInviteToActivity activity) {
        return activity.dialogHelper;
    }

    public static DialogHelper getPresenterForSync(TournamentInviteToActivity activity) {
        return activity.dialogHelper;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first result is checked because only one permission is ever requested with this
        // code; a denial or any other code goes to the base class.
        if (requestCode == REQUEST_CONTACTS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new ContactSyncTask().execute();
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * onPreExecute shows a blocking spinner on the UI thread, doInBackground reads and normalises
     * phone numbers off the UI thread, and onPostExecute removes the spinner.
     */
    public class ContactSyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Kept as a field so onPostExecute can dismiss the dialog that onPreExecute showed.
         */
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(TournamentInviteToActivity.this);
            // Not cancelable, so the user cannot dismiss it before the background read finishes.
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Syncing your Contacts");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("It may take up to 60 seconds. Please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {


            // The region used to parse numbers comes from the network country, then the SIM
            // country if the network value is null, and from the locale only when there is no
            // TelephonyManager.
            String country = null;
            String currentLocale = Locale.getDefault().getCountry();
            TelephonyManager manager = (TelephonyManager) getSystemService(context.TELEPHONY_SERVICE);
            if (manager != null) {
                country = manager.getNetworkCountryIso();
                if (country == null) {
                    country = manager.getSimCountryIso();
                }
            } else {
                country = currentLocale;
            }

            try {
                // Each row of this URI is one phone number of one contact, so a contact with two
                // numbers yields two rows; a null projection returns every column.
                Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                // An empty phone book skips the loop entirely.
                if (cursor != null && cursor.getCount() > 0) {

                    String phoneNumber = null;
                    String contactId = null;
                    String name = null;
                    List<String> contactNumbers = new ArrayList<>();

                    if (cursor.moveToFirst()) {
                        contactId = cursor.getString(cursor.getColumnIndex(BaseColumns._ID));

                        do {
                            // The per-row try lets a number the parser rejects be skipped without
                            // ending the loop.
                            try {
                                phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                                // Parsing with the upper-cased default region lets national
                                // numbers without a leading "+" gain that country's code: with
                                // region "US", "(415) 555-0123" becomes "+14155550123".
                                String e164ContactNo = phoneNumberUtil.format(phoneNumberUtil.parse(phoneNumber, country.toUpperCase()), PhoneNumberUtil.PhoneNumberFormat.E164);

                                name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                                // Comparing the normalised form means the same number stored in
                                // two formats, such as with and without spaces, is counted once.
                                if (!contactNumbers.contains(e164ContactNo)) {
                                    contactNumbers.add(e164ContactNo);
                                    userContact = new UserContact();
                                }
                            } catch (Exception e) {
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        public void onPostExecute(Void response) {
            super.onPostExecute(response);

            // The guard keeps dismiss from running when the dialog was never shown or is already
            // gone.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // This prompts only when READ_CONTACTS is missing, so after a sync that ran with the
            // permission it does nothing.
            requestContactsPermission();
        }

    }

    /**
     * Asks the server for the invitable users and teams of this tournament and rebuilds the list.
     * Both the users and teams branches run whatever the invite type, but the TeamAdapter is
     * attached only outside buddy mode.
     */
    public void loadInvitees() {
        // The counter restarts from the pre-invited ids, since the response rebuilds every
        // selection flag from invitedIds alone.
        selectedTotal = invitedIds.size();
        // Cleared in place, so an attached adapter built over these same lists shares them until
        // the response attaches a new one.
        users.clear();
        teams.clear();
        ResponseListener getTournamentInviteListener = new ResponseListener() {

            @Override
            public void onSuccess(JsonObject result) {

                // The refresh spinner is stopped first in both the success and failure paths.
                if (_swipeRefresh.isRefreshing()) {
                    _swipeRefresh.setRefreshing(false);
                }
                // Expects statusDetails with code and value plus data with users and teams arrays;
                // any other status leaves both lists empty and the screen as it was.
                if (result.has("statusDetails")) {
                    int code = result.getAsJsonObject("statusDetails").get("code").getAsInt();
                    String value = result.getAsJsonObject("statusDetails").get("value").getAsString();

                    // Success needs both a 200 code and the value "success" in any case.
                    if (code == 200 && value.equalsIgnoreCase("success")) {


                        Gson gson = new Gson();

                        JsonArray userArray = result.getAsJsonObject("data").getAsJsonArray("users");
                        if (userArray.size() > 0) {

                            for (JsonElement userContact : userArray) {
                                User user = gson.fromJson(userContact.getAsJsonObject().toString(), User.class);


                                // Users are matched to invitedIds by contact number, not by any
                                // user id.
                                if (invitedIds != null && !invitedIds.isEmpty()) {
                                    if (invitedIds.contains(user.getContactNo()))
                                        user.setSelected(true);
                                }

                                users.add(user);
                            }

                            // Attached in every mode when users exist; in team mode with two teams
                            // the team branch below attaches a TeamAdapter over it, so the teams
                            // are what shows.
                            adapter = new UserAdapter(users);
                            adapter.notifyDataSetChanged();
                            recycleView.setAdapter(adapter);
                            invite.setVisibility(View.VISIBLE);
                            _errorLayout.setVisibility(View.GONE);
                            _swipeRefresh.setVisibility(View.VISIBLE);
                        } else {
                            // Empty users only change the screen in buddy mode, where the sync row
                            // and error are shown and inviting is hidden.
                            if (inviteType.equals("buddy")) {

                                sync_ll.setVisibility(View.VISIBLE);
                                _errorLayout.setVisibility(View.VISIBLE);
                                _message.setText("You don't have players.");
                                _errorIcon.setImageResource(R.drawable.ic_buddy_error);
                                invite.setVisibility(View.GONE);
                            }
                        }
                        // Teams are parsed in every mode, so switching the adapter later never
                        // needs another request.
                        JsonArray teamArray = result.getAsJsonObject("data").getAsJsonArray("teams");
                        if (teamArray.size() > 0) {

                            for (JsonElement team : teamArray) {
                                Team objTeam = gson.fromJson(team.getAsJsonObject().toString(), Team.class);

                                if (invitedIds != null && !invitedIds.isEmpty()) {
                                    // Teams are matched to invitedIds by team id.
                                    if (invitedIds.contains(objTeam.getTeamId()))
                                        objTeam.setSelected(true);
                                }

                                teams.add(objTeam);
                            }

                            // Only team mode puts the team grid on screen; in buddy mode the
                            // parsed teams just sit in the list.
                            if (!inviteType.equalsIgnoreCase("buddy")) {
                                adapter = new TeamAdapter(teams);
                                adapter.notifyDataSetChanged();
                                recycleView.setAdapter(adapter);
                                invite.setVisibility(View.VISIBLE);
                                _errorLayout.setVisibility(View.GONE);
                                _swipeRefresh.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An exact, case-sensitive compare, unlike the equalsIgnoreCase checks
                            // elsewhere.
                            if (inviteType.equals("team")) {
                                _errorLayout.setVisibility(View.VISIBLE);
                                _message.setText("You don't have players teams.");
                                _errorIcon.setImageResource(R.drawable.ic_team_error);
                                invite.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failure only stops the spinner and shows a toast; both lists stay empty from
                // the clear at the start of the load.
                if (_swipeRefresh.isRefreshing()) {
                    _swipeRefresh.setRefreshing(false);
                }

                Toast.makeText(TournamentInviteToActivity.this, "Some thing went wrong.Please try after some time", Toast.LENGTH_SHORT).show();
            }


        };

        // Builds a body of the form {"data":{"tournamentId":...}}; a null id is written as JSON
        // null by Gson.
        ApiService service = ApiClient.create(ApiService.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tournamentId", tournamentId);
        JsonObject finalResult = new JsonObject();
        finalResult.add("data", jsonObject);

        // The call runs asynchronously; the listener above handles both outcomes on its return.
        service.getTournamentInvites(finalResult).enqueue(new ResponseForwarder(getTournamentInviteListener));
    }

    /**
     * Binds users from whichever list it is given, full or filtered, and shares selectedTotal and
     * invitedIds with the activity.
     */
    public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

        public List<User> users;

        public class UserViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public CheckBox checkBox;
            public RelativeLayout rootLayout;
            public CircleImageView iconView;
            public CardView cardView;

            public UserViewHolder(View view) {
                super(view);

                titleView = (TextView) view.findViewById(R.id.title);
                checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                iconView = (CircleImageView) view.findViewById(R.id.sportsIcon);
                rootLayout = (RelativeLayout) view.findViewById(R.id.sportViewRl);
                cardView = (CardView) view.findViewById(R.id.sportsCardView);
            }
        }

        public UserAdapter(List<User> userList) {
            this.users = userList;

            // Writes the count label at construction: 0 gives "0 buddy", 1 gives "1 buddy", 2
            // gives "2 players".
            if (selectedTotal > 1)
                UiHelper.showAppendedText(new StringBuilder().append(selectedTotal), " players", searchCount);
            else
                UiHelper.showAppendedText(new StringBuilder().append(selectedTotal), " buddy", searchCount);
        }

        @Override
        public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Both adapters inflate the same item layout and look up the same view ids.
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.tournament_invite_to, null);

            return new UserViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final UserViewHolder holder, final int position) {

            final User user = users.get(position);

            // A network picture is requested only when the helper returns a name and the user has
            // a non-empty profile picture.
            String fullname = UiHelper.showUserNameAndPic(user, holder.titleView);

            if (fullname != null && !TextUtils.isEmpty(user.getProfilePic())) {
                RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestProfilePicSizedSmall(user, Glide.with(getApplicationContext()), R.drawable.male_profile_avator_black_24dp);
                requestBuilder.thumbnail(0.7F);
                requestBuilder.into(holder.iconView);
            } else {
                // Without a picture the avatar comes from gender; any value other than exactly
                // "Male" gets the female one.
                if (user.getGender() != null) {
                    if (user.getGender().equals("Male"))
                        holder.iconView.setImageResource(R.drawable.male_profile_avator_black_24dp);
                    else
                        holder.iconView.setImageResource(R.drawable.female_profile_avator_black_24dp);
                }
            }


            // The tag carries the bound user so the click handler can read back the model for this
            // holder.
            holder.checkBox.setTag(user);

            // Three states: selected and already invited is grey and disabled; unselected is white
            // with the checkbox hidden; selected in this session is green. Bind rebuilds every
            // state from the model because holders are recycled.
            if (user.isSelected() && invitedIds.contains(user.getContactNo())) {
                // A disabled view does not fire its click listener, so already-invited rows cannot
                // be toggled.
                holder.rootLayout.setEnabled(false);
                holder.checkBox.setChecked(true);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.unReadGrey));
                holder.titleView.setTextColor(getResources().getColor(R.color.white));
            } else if (!user.isSelected()) {
                holder.rootLayout.setEnabled(true);
                holder.checkBox.setChecked(false);
                holder.checkBox.setVisibility(View.GONE);
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                holder.titleView.setTextColor(getResources().getColor(R.color.black));
            } else {
                holder.rootLayout.setEnabled(true);
                holder.checkBox.setChecked(true);
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                holder.titleView.setTextColor(getResources().getColor(R.color.white));
            }


            // Toggles the checkbox and moves the counter by one, then repaints and writes the new
            // state back into the model so a later bind or filter shows it.
            holder.rootLayout.setOnClickListener((View view) -> {


                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    selectedTotal--;
                } else {
                    holder.checkBox.setChecked(true);
                    selectedTotal++;
                }
                try {
                    // Repaints from the checkbox state just set, using the same colours as the
                    // bind states.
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
                    // The tag and the captured user are the same object here, so both calls set
                    // one flag.
                    User selectedUser = (User) holder.checkBox.getTag();
                    selectedUser.setSelected(holder.checkBox.isChecked());
                    user.setSelected(holder.checkBox.isChecked());

                    // Uses the same plural rule as the constructor, so 1 stays "1 buddy" and 3
                    // becomes "3 players".
                    if (selectedTotal > 1)
                        searchCount.setText(new StringBuilder().append(selectedTotal).append(" players"));
                    else
                        searchCount.setText(new StringBuilder().append(selectedTotal).append(" buddy"));

                    // The invite button is hidden once nothing is selected, including the
                    // pre-invited entries counted in selectedTotal.
                    if (selectedTotal > 0) {
                        invite.setVisibility(View.VISIBLE);
                    } else {
                        invite.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {

                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts the list this adapter was given, which is the filtered list during a search.
            return users.size();
        }

        @Override
        public long getItemId(int i) {
            // Defers to the base class, which returns NO_ID unless stable ids are turned on.
            return super.getItemId(i);
        }
    }

    /**
     * Mirrors UserAdapter for teams, keyed by team id, with the labels "team" and "teams".
     */
    public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamViewHolder> {

        public List<Team> teams;

        public class TeamViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public CheckBox checkBox;
            public RelativeLayout rootLayout;
            public CircleImageView iconView;
            public CardView cardView;

            public TeamViewHolder(View view) {
                super(view);

                titleView = (TextView) view.findViewById(R.id.title);
                checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                iconView = (CircleImageView) view.findViewById(R.id.sportsIcon);
                rootLayout = (RelativeLayout) view.findViewById(R.id.sportViewRl);
                cardView = (CardView) view.findViewById(R.id.sportsCardView);
            }
        }

        public TeamAdapter(List<Team> teamList) {
            this.teams = teamList;

            // 0 gives "0 team", 1 gives "1 team", 3 gives "3 teams".
            if (selectedTotal > 1)
                UiHelper.showAppendedText(new StringBuilder().append(selectedTotal), " teams", searchCount);
            else
                UiHelper.showAppendedText(new StringBuilder().append(selectedTotal), " team", searchCount);
        }

        @Override
        public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.tournament_invite_to, null);

            return new TeamViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final TeamViewHolder viewHolder, int i) {

            final Team team = teams.get(i);

            // Team icons load through Glide when the helper returns a name and an icon URL exists.
            if (UiHelper.showTeamNameAndIcon(team, viewHolder.titleView) != null && !TextUtils.isEmpty(team.getTeamIcon())) {
                RequestBuilder requestBuilder = (RequestBuilder) UiHelper.requestTeamIconSized(team, Glide.with(getApplicationContext()), R.drawable.team_icon_black_24dp);
                requestBuilder.thumbnail(0.7F);
                requestBuilder.into(viewHolder.iconView);
            } else {
                // The placeholder also goes through Glide, so a load is always issued for the
                // holder and replaces any earlier request on this view.
                RequestBuilder requestBuilder = Glide.with(getApplicationContext()).load(R.drawable.team_icon_black_24dp);
                requestBuilder.thumbnail(0.7F);
                requestBuilder.into(viewHolder.iconView);
            }

            // The tag carries the bound team for the click handler.
            viewHolder.checkBox.setTag(team);

            // Same three visual states as users, with already-invited matched on team id.
            if (team.isSelected() && invitedIds.contains(team.getTeamId())) {
                viewHolder.rootLayout.setEnabled(false);
                viewHolder.checkBox.setChecked(true);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.unReadGrey));
                viewHolder.titleView.setTextColor(getResources().getColor(R.color.white));
            } else if (!team.isSelected()) {
                viewHolder.rootLayout.setEnabled(true);
                viewHolder.checkBox.setChecked(false);
                viewHolder.checkBox.setVisibility(View.GONE);
                viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                viewHolder.titleView.setTextColor(getResources().getColor(R.color.black));
            } else {
                viewHolder.rootLayout.setEnabled(true);
                viewHolder.checkBox.setChecked(true);
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                viewHolder.titleView.setTextColor(getResources().getColor(R.color.white));
            }


            viewHolder.rootLayout.setOnClickListener((View view) -> {

                // Here the toggle and counter change sit inside the try as well.
                try {
                    if (viewHolder.checkBox.isChecked()) {
                        viewHolder.checkBox.setChecked(false);
                        selectedTotal--;
                    } else {
                        viewHolder.checkBox.setChecked(true);
                        selectedTotal++;

                    }

                    if (viewHolder.checkBox.isChecked()) {
                        viewHolder.checkBox.setChecked(true);
                        viewHolder.checkBox.setVisibility(View.VISIBLE);
                        viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.green));
                        viewHolder.titleView.setTextColor(getResources().getColor(R.color.white));

                    } else {
                        viewHolder.checkBox.setChecked(false);
                        viewHolder.checkBox.setVisibility(View.GONE);
                        viewHolder.cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
                        viewHolder.titleView.setTextColor(getResources().getColor(R.color.black));
                    }
                    // The tag and the captured team are the same object, so both calls set one
                    // flag.
                    Team selectedTeam = (Team) viewHolder.checkBox.getTag();
                    selectedTeam.setSelected(viewHolder.checkBox.isChecked());
                    team.setSelected(viewHolder.checkBox.isChecked());

                    // Same plural rule as the constructor label.
                    if (selectedTotal > 1)
                        searchCount.setText(new StringBuilder().append(selectedTotal).append(" teams"));
                    else
                        searchCount.setText(new StringBuilder().append(selectedTotal).append(" team"));

                    // The invite button is hidden when the counter reaches zero.
                    if (selectedTotal > 0) {
                        invite.setVisibility(View.VISIBLE);
                    } else {
                        invite.setVisibility(View.GONE);
                    }

                } catch (Exception ex) {

                }
            });
        }

        @Override
        public int getItemCount() {
            // Size of the list this adapter was given, full or filtered.
            return teams.size();
        }

        @Override
        public long getItemId(int i) {
            return super.getItemId(i);
        }


    }
}
