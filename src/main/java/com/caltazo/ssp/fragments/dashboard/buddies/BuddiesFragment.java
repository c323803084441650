/*
 * Shows the signed-in user's pending buddy requests, buddies, followers and followings, each in
 * its own grid with a matching empty-state layout. loadBuddies fetches one contact summary for the
 * user's number and fills the shared users list with full User records. It then turns each list of
 * contact numbers into User rows through filterByContactNumbers, so users must be filled before
 * any grid is built. syncContacts reads the phone's contacts, formats them as E.164 numbers,
 * uploads them and reloads the summary on success. BuddyAdapter and RequestAdapter render the rows
 * and open profiles, and RequestAdapter also sends accept and reject actions.
 */
package com.caltazo.ssp.fragments.dashboard.buddies;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.MyProfileActivity;
import com.caltazo.ssp.ProfileStepByStepActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.users.User;

import de.hdodenhof.circleimageview.CircleImageView;

import app.base.AccountFragment;
import app.dashboard.buddies.BuddiesRefreshCallback;
import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.permissions.Permissions;
import app.ui.util.UiHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Holds the bound views and the users list that loadBuddies fills, filterByContactNumbers reads
 * and the adapters are built from.
 */
public class BuddiesFragment extends AccountFragment {
    /**
     * The buddies, followers and followings grids each pair a RecyclerView with a "view all" label
     * and an error layout, and loadBuddies shows either the grid and label or the error layout,
     * never both.
     */
    @BindView(R.id.buddiesRecycleView)
    public RecyclerView buddiesRecycleView;
    @BindView(R.id.viewAllBuddies)
    public TextView viewAllBuddies;
    @BindView(R.id.buddiesErrorRl)
    public RelativeLayout buddiesErrorRl;

    @BindView(R.id.followerErrorRl)
    public RelativeLayout followerErrorRl;
    @BindView(R.id.followingErrorRl)
    public RelativeLayout followingErrorRl;

    @BindView(R.id.viewAllFollowers)
    public TextView viewAllFollowers;
    @BindView(R.id.followerRecycleView)
    public RecyclerView followerRecycleView;

    @BindView(R.id.viewAllFollowings)
    public TextView viewAllFollowings;
    @BindView(R.id.followingRecycleView)
    public RecyclerView followingRecycleView;

    /**
     * The request grid, its header layout and its count label are shown or hidden together by
     * loadBuddies, depending on whether the summary has any requests.
     */
    @BindView(R.id.buddyRequestRecycleView)
    public RecyclerView buddyRequestRecycleView;
    @BindView(R.id.requestBuddyRl)
    public RelativeLayout requestBuddyRl;
    @BindView(R.id.buddyRequestCounts)
    public TextView buddyRequestCounts;

    public Configurations configurations;
    /**
     * Every User parsed from the last summary's data.users. It is cleared at the start of each
     * loadBuddies call, so until the response arrives it is empty and filterByContactNumbers
     * returns nothing.
     */
    public List<User> users;
    /**
     * Only contacts read access is needed, and both checkContactsPermission and the permission
     * dialog request this same array.
     */
    public static final String[] PERMISSIONS = { Manifest.permission.READ_CONTACTS };

    public BuddiesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment's container,
        // not here.
        View view = inflater.inflate(R.layout.buddies_fragment, container, false);
        // Binding must run before any @BindView field below is touched, or those fields are still
        // null.
        ButterKnife.bind(this, view);
        // Whatever the preferences hold under the "configurations" key is cast to Configurations
        // when the view is created.
        configurations = (Configurations) prefs.get("configurations");

        users = new ArrayList<>();
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it can skip a full relayout of its parent.
        buddiesRecycleView.setHasFixedSize(true);
        buddiesRecycleView.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12, buddiesRecycleView);

        followerRecycleView.setHasFixedSize(true);
        followerRecycleView.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12, followerRecycleView);

        followingRecycleView.setHasFixedSize(true);
        followingRecycleView.setLayoutManager(new GridLayoutManager(context, 3));
        UiHelper.addSpacingDecoration(12, followingRecycleView);

        buddyRequestRecycleView.setHasFixedSize(true);
        // Request cards use two columns, while the other three grids use three.
        buddyRequestRecycleView.setLayoutManager(new GridLayoutManager(context, 2));
        UiHelper.addSpacingDecoration(12, buddyRequestRecycleView);

        // Loading needs the current user's contact number, so without a current user the grids
        // keep their layout defaults.
        if (currentUser != null){
            loadBuddies();
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code below is handled, and results for any other code are ignored.
        switch (requestCode) {
            // contacts permission request
            case 3172:
                // An empty grantResults array, which occurs when the request is interrupted, is
                // treated as a denial and shows the dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    syncContacts();
                } else {
                    com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context);
                    builder.title("CaltaZo");
                    builder.content("Please provide contact permission");
                    builder.positiveText("Allow");
                    builder.negativeText("Cancel");
                    // Neither the back key nor an outside tap closes the dialog, so the user must
                    // choose Allow or Cancel.
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.onPositive((dialog, which) -> {
                        dialog.dismiss();
                        // Allow asks again with the same PERMISSIONS array, while Cancel only
                        // closes the dialog and no sync happens.
                        Permissions.requestPermissions(getActivity(), PERMISSIONS);
                    });
                    builder.onNegative((dialog, which) -> dialog.dismiss());
                    builder.show();
                }
                break;
        }
    }



    /**
     * Builds the list of contact numbers to upload and sends it along with the user's own number.
     * Any exception while querying or reading ends the method quietly with nothing sent. A null
     * cursor also skips the upload entirely.
     */
    public void syncContacts(){
        ArrayList<String> contactNos = new ArrayList<String>();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The device locale is only a fallback; a non-empty network country replaces it,
            // otherwise a non-empty SIM country is used whenever a TelephonyManager exists.
            String CountryID= Locale.getDefault().getCountry();
            if (tm != null) {
                if (!TextUtils.isEmpty(tm.getNetworkCountryIso())) {
                    CountryID = tm.getNetworkCountryIso();
                } else if (!TextUtils.isEmpty(tm.getSimCountryIso())) {
                    CountryID = tm.getSimCountryIso();
                }
            }

            // A null projection returns every column of the phone data table, one row per stored
            // number, so a contact with two numbers yields two rows.
            Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,null,null, null);

            if (phones != null){
                final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                // skips rows whose normalized number was already seen
                final HashSet<String> uniqueNumbers = new HashSet<String>();
                // Column indices are looked up once, before the loop, and reused for every row.
                int colElements = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER);
                int colPhoneDisplayname = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int colPhoneNumber = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                while (phones.moveToNext()) {
                    // A number whose normalized form was already seen skips the whole row, so a
                    // contact stored twice is sent at most once; rows with a null normalized
                    // number are always processed.
                    if (phones.getString(colElements) == null || uniqueNumbers.add(phones.getString(colElements))) {
                        String value = null;
                        String name = phones.getString(colPhoneDisplayname);
                        String phoneNumberOriginal = phones.getString(colPhoneNumber);


                        try {
                            // parse reads a number without a leading plus in the region given by
                            // the upper-cased country code, and E.164 writes a plus, the country
                            // code and the national digits with no spaces. For example, region US
                            // turns "(212) 555-0100" into "+12125550100", while a number already
                            // written with a plus keeps its own country code.
                            value = phoneUtil.format(phoneUtil.parse(phoneNumberOriginal, CountryID.toUpperCase()), PhoneNumberUtil.PhoneNumberFormat.E164);
                        } catch (com.google.i18n.phonenumbers.NumberParseException e) {
                            // On a parse failure, or any other exception in the line above, value
                            // stays or becomes null, so the row is skipped without stopping the
                            // loop.
                            e.printStackTrace();
                        } catch (Exception e) {
                            value = null;
                        }

                        if (value != null) {
                            // A formatted number equal to the current user's id is left out of the
                            // upload list.
                            if (!currentUser.getUserId().equals(value)) {
                                contactNos.add(value);
                            }
                        }
                    }
                }
                // The cursor is closed once all rows are read, before the network call starts.
                phones.close();

                // The progress dialog stays up until one of the two callbacks below hides it.
                dialogHelper.showProgress("Syncing your Contacts", false);
                // The upload is sent even when contactNos is empty because no row produced a
                // usable number.
                SportsApiCalls.syncContacts(currentUser.getContactNo(), contactNos, new ResponseListener() {
                    @Override
                    public void onSuccess(JsonObject object) {
                        dialogHelper.hideProgress();
                        // Success reloads the summary so that newly matched contacts appear in the
                        // grids.
                        loadBuddies();
                        Toast.makeText(getContext(), "Syncing your Contacts successfully",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        error.printStackTrace();
                        // Failure only hides the progress dialog, with no message shown and no
                        // reload.
                        dialogHelper.hideProgress();
                    }
                });
            }
       } catch (Exception ex){

       }

    }

    //region ----- Load Buddies ------

    public void loadBuddies(){
        // Clears users first so that records from an earlier load cannot leak into this load's
        // grids. All view updates happen inside the response callback, not here.
        users.clear();

        SportsApiCalls.fetchContactSummary(currentUser.getContactNo(), new ResponseListener() {
            @Override
            public void onSuccess(JsonObject object) {
                // The grids change only when statusDetails is present with code 200 and value
                // "success" in any letter case. Otherwise every grid keeps what it showed before.
                if(object.has("statusDetails")) {
                    int code = UiHelper.getNestedJsonInt(object, "statusDetails", "code");
                    String value = UiHelper.getNestedJsonString(object, "statusDetails", "value");

                    if(code == 200 && value.equalsIgnoreCase("success")) {
                        Gson gson = new Gson();
                        // data.users holds full User objects and is parsed first, because every
                        // later section looks up its contact numbers in this list.
                        com.google.gson.JsonArray userArray = object.getAsJsonObject("data").getAsJsonArray("users");
                        if (userArray.size() > 0){
                            for(JsonElement jsonElement : userArray) {
                                UiHelper.parseAndAddToList(jsonElement, gson, User.class, users);
                            }
                        }

                        com.google.gson.JsonArray requestArray = object.getAsJsonObject("data").getAsJsonArray("requests");
                        if (requestArray.size() > 0){
                            requestBuddyRl.setVisibility(View.VISIBLE);
                            // The count comes from the size of the raw requests array, so three
                            // entries show "( 3 )".
                            buddyRequestCounts.setText(UiHelper.newBuilderWithString("( ").append(requestArray.size()).append(" )").toString());
                            buddyRequestRecycleView.setVisibility(View.VISIBLE);
                            // Each requests entry is read as a plain contact-number string and
                            // then matched against users.
                            List<String> requests = gson.fromJson(object.getAsJsonObject("data").get("requests").toString(), new com.google.gson.reflect.TypeToken<List<String>>() {}.getType());
                            List<User> requestList = filterByContactNumbers(requests);

                            // Requests are not capped, unlike the other three grids, which show at
                            // most six entries.
                            RecyclerView.Adapter buddyAdapter = new RequestAdapter(requestList);
                            buddyAdapter.notifyDataSetChanged();
                            buddyRequestRecycleView.setAdapter(buddyAdapter);
                            buddyRequestRecycleView.setVisibility(View.VISIBLE);
                        } else{
                            requestBuddyRl.setVisibility(View.GONE);
                            buddyRequestRecycleView.setVisibility(View.GONE);
                        }

                        com.google.gson.JsonArray buddiesArray = object.getAsJsonObject("data").getAsJsonArray("buddies");
                        if (buddiesArray.size() > 0){
                            List<String> buddies = gson.fromJson(object.getAsJsonObject("data").get("buddies").toString(), new com.google.gson.reflect.TypeToken<List<String>>() {}.getType());
                            // only the first six are shown
                            List<User> buddyList;
                            // Fewer than six numbers are filtered as they are. Six or more keep
                            // only indices 0 to 5, so ten buddies pass six numbers to the filter,
                            // which may return fewer if some numbers match no User.
                            if (buddies.size() < 6){
                                buddyList = filterByContactNumbers(buddies);
                            } else{
                                List<String> buddySelected = new ArrayList<>();
                                for (int i =  0 ; i < 6 ; i++){
                                    buddySelected.add(buddies.get(i));
                                }
                                buddyList = filterByContactNumbers(buddySelected);
                            }
                            RecyclerView.Adapter buddyAdapter = new BuddyAdapter(buddyList);
                            buddyAdapter.notifyDataSetChanged();
                            buddiesRecycleView.setAdapter(buddyAdapter);
                            buddiesRecycleView.setVisibility(View.VISIBLE);
                            viewAllBuddies.setVisibility(View.VISIBLE);
                            buddiesErrorRl.setVisibility(View.GONE);
                            // The sort reorders the same list object the adapter was given, so the
                            // grid shows that order. User must implement Comparable for this call
                            // to compile.
                            Collections.sort(buddyList);
                        } else{
                            viewAllBuddies.setVisibility(View.GONE);
                            buddiesRecycleView.setVisibility(View.GONE);
                            buddiesErrorRl.setVisibility(View.VISIBLE);
                        }

                        // Followers use the same six-entry cap, filter and visibility switch as
                        // buddies.
                        com.google.gson.JsonArray followerArray = object.getAsJsonObject("data").getAsJsonArray("followers");
                        if (followerArray.size() > 0){
                            List<String> followers = gson.fromJson(object.getAsJsonObject("data").get("followers").toString(), new com.google.gson.reflect.TypeToken<List<String>>() {}.getType());
                            List<User> followerList;
                            if (followers.size() < 6){
                                followerList = filterByContactNumbers(followers);
                            } else{
                                List<String> followerSelected = new ArrayList<>();
                                for (int i =  0 ; i < 6 ; i++){
                                    followerSelected.add(followers.get(i));
                                }
                                followerList = filterByContactNumbers(followerSelected);
                            }
                            RecyclerView.Adapter followerAdapter = new BuddyAdapter(followerList);
                            followerAdapter.notifyDataSetChanged();
                            followerRecycleView.setAdapter(followerAdapter);
                            followerRecycleView.setVisibility(View.VISIBLE);
                            viewAllFollowers.setVisibility(View.VISIBLE);
                            followerErrorRl.setVisibility(View.GONE);
                            Collections.sort(followerList);
                        } else{
                            viewAllFollowers.setVisibility(View.GONE);
                            followerRecycleView.setVisibility(View.GONE);
                            followerErrorRl.setVisibility(View.VISIBLE);
                        }

                        // Followings use the same six-entry cap, filter and visibility switch as
                        // buddies.
                        com.google.gson.JsonArray followingArray = object.getAsJsonObject("data").getAsJsonArray("followings");
                        if (followingArray.size() > 0){
                            List<String> followings = gson.fromJson(object.getAsJsonObject("data").get("followings").toString(), new com.google.gson.reflect.TypeToken<List<String>>() {}.getType());
                            List<User> followingList;
                            if (followings.size() < 6){
                                followingList = filterByContactNumbers(followings);
                            } else{
                                List<String> followingSelected = new ArrayList<>();
                                for (int i =  0 ; i < 6 ; i++){
                                    followingSelected.add(followings.get(i));
                                }
                                followingList = filterByContactNumbers(followingSelected);
                            }
                            RecyclerView.Adapter followingAdapter = new BuddyAdapter(followingList);
                            followingAdapter.notifyDataSetChanged();
                            followingRecycleView.setAdapter(followingAdapter);
                            followingRecycleView.setVisibility(View.VISIBLE);
                            followingErrorRl.setVisibility(View.GONE);
                            viewAllFollowings.setVisibility(View.VISIBLE);
                            Collections.sort(followingList);
                        } else{
                            followingRecycleView.setVisibility(View.GONE);
                            followingErrorRl.setVisibility(View.VISIBLE);
                            viewAllFollowings.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // A failed request changes no view, and users stays empty after the clear.
            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    // endregion

    public List<User> filterByContactNumbers(List<String> contacts) {
        // Keeps each User from users whose contact number equals an entry in contacts, in the
        // order of users rather than the order of contacts. Numbers with no matching User are
        // dropped. For example, contacts [A, B, C] with users holding C and then A returns [C, A].
        List<User> usersFiltered = new ArrayList<>();
        // A null or empty users list yields an empty result, which makes the grid empty.
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                if (contacts.contains(user.getContactNo())) {
                    usersFiltered.add(user);
                }
            }
        }
        return usersFiltered;
    }

    // region -------- Buddy Adapter ---------

    public class BuddyAdapter extends RecyclerView.Adapter<BuddyAdapter.BuddyViewHolder> {
        /**
         * Renders User rows for the buddies, followers and followings grids, and a tap on a row
         * opens that user's profile. This field shadows the fragment's users, so inside this
         * adapter users means only the rows it was given.
         */
        public List<User> users;

        public BuddyAdapter(List<User> users) {
            this.users = users;
        }

        @Override
        public BuddyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from view_all_buddies without being attached, because the
            // RecyclerView attaches the holder's view itself.
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.view_all_buddies, null);
            return new BuddyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BuddyViewHolder customViewHolder, int i) {
            final User user = users.get(i);
            UiHelper.showUserName(user, customViewHolder.name);

            // Clearing the drawable first stops a recycled holder from showing the previous user's
            // picture while Glide loads or the fallback is set.
            customViewHolder.profilePic.setImageDrawable(null);
            if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                com.bumptech.glide.Glide.with(getActivity())
                        .load(user.getProfilePic())
                        .into(customViewHolder.profilePic);
            } else {
                // Without a picture, any gender other than "Male", in any letter case, gets the
                // female avatar, a missing gender too.
                if ("Male".equalsIgnoreCase(user.getGender()))
                    customViewHolder.profilePic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                else
                    customViewHolder.profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
            }

            // The whole item layout is clickable, and the lambda captures this row's user when it
            // is bound.
            customViewHolder.itemLayout.setOnClickListener(view -> openProfile(user, view));
        }

        @Override
        public int getItemCount() {
            return (users.size());
        }

        @Override
        public long getItemId(int position) {
            // The default id is used and stable ids are not enabled, so rows are told apart by
            // position only.
            return super.getItemId(position);
        }

        public class BuddyViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public CircleImageView profilePic;
            public RelativeLayout itemLayout;

            public BuddyViewHolder(View view) {
                super(view);
                // Views are looked up once per inflated row and reused on every bind.
                this.name = (TextView) view.findViewById(R.id.name);
                this.profilePic = (CircleImageView) view.findViewById(R.id.profilePic);
                this.itemLayout = (RelativeLayout) view.findViewById(R.id.itemGridViewRl);
            }
        }

        /**
         * A user whose contact number matches the signed-in user's, ignoring letter case, opens
         * MyProfileActivity. Any other user opens BuddiesProfileActivity with the number passed
         * under the "contactNo" extra.
         */
        public void openProfile(User user, View view) {
            if (getUserForBuddyCheck(BuddiesFragment.this).getContactNo().equalsIgnoreCase(user.getContactNo())) {
                startActivity(new Intent(getActivity(), MyProfileActivity.class));
            } else {
                String contactNo = user.getContactNo();
                if (!contactNo.equals(currentUser.getContactNo())) {
                    Intent mainIntent = new Intent(context, BuddiesProfileActivity.class);
                    UiHelper.putBundleExtra("contactNo", contactNo, mainIntent);
                    startActivity(mainIntent);
                } else {
                    Intent mainIntent = new Intent(context, MyProfileActivity.class);
                    startActivity(mainIntent);
                }
            }
        }

    }

    // endregion

    // region ---- Request Adapter -----

    public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.RequestViewHolder> {
        /**
         * Renders pending buddy requests as cards with accept and reject actions. This field keeps
         * a reference to the enclosing fragment.
         */
        public final BuddiesFragment buddiesFragment = BuddiesFragment.this;
        /**
         * This field shadows the fragment's users and holds only the request rows passed in by
         * loadBuddies.
         */
        public List<User> users;

        public RequestAdapter(List<User> users) {
            this.users = users;
        }

        @Override
        public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = UiHelper.inflateViewNoAttach(parent, R.layout.buddy_request, null);
            return new RequestViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RequestViewHolder customViewHolder, int i) {
            final User user = users.get(i);
            UiHelper.showUserName(user, customViewHolder.name);

            // Uses the same image clearing and avatar fallback as BuddyAdapter, including the
            // female avatar for any gender other than "Male".
            customViewHolder.profilePic.setImageDrawable(null);
            if (user.getProfilePic() != null && !TextUtils.isEmpty(user.getProfilePic())) {
                com.bumptech.glide.Glide.with(getActivity())
                        .load(user.getProfilePic())
                        .into(customViewHolder.profilePic);
            } else {
                if ("Male".equalsIgnoreCase(user.getGender()))
                    customViewHolder.profilePic.setImageResource(R.drawable.male_profile_avator_black_24dp);
                else
                    customViewHolder.profilePic.setImageResource(R.drawable.female_profile_avator_black_24dp);
            }

            // Only the profile picture opens the profile, not the whole card.
            customViewHolder.profilePic.setOnClickListener(view -> openProfile(user, view));
            // Accept and reject each call removeBuddy with an action word, the requester's number
            // and the signed-in user's number. Each passes a new BuddiesRefreshCallback built on
            // this adapter, and the signed-in user is read at click time, not at bind time.
            customViewHolder.acceptAction.setOnClickListener(view -> SportsApiCalls.removeBuddy("accept", user.getContactNo(), getUserForAcceptAction(BuddiesFragment.this).getContactNo(), new BuddiesRefreshCallback(RequestAdapter.this)));
            customViewHolder.rejectAction.setOnClickListener(view -> SportsApiCalls.removeBuddy("reject", user.getContactNo(), getUserForRejectAction(BuddiesFragment.this).getContactNo(), new BuddiesRefreshCallback(RequestAdapter.this)));

        }

        /**
         * Follows the same rule as BuddyAdapter.openProfile, but reads the signed-in user through
         * getUserForRequestCheck.
         */
        public void openProfile(User user, View view) {
            if (getUserForRequestCheck(BuddiesFragment.this).getContactNo().equalsIgnoreCase(user.getContactNo())) {
                startActivity(new Intent(getActivity(), MyProfileActivity.class));
            } else {
                String contactNo = user.getContactNo();
                if (!contactNo.equals(currentUser.getContactNo())) {
                    Intent mainIntent = new Intent(context, BuddiesProfileActivity.class);
                    UiHelper.putBundleExtra("contactNo", contactNo, mainIntent);
                    startActivity(mainIntent);
                } else {
                    Intent mainIntent = new Intent(context, MyProfileActivity.class);
                    startActivity(mainIntent);
                }
            }
        }

        @Override
        public int getItemCount() {
            return (users.size());
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        public class RequestViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView profilePic;
            public TextView name;
            public CardView requestCard;
            public TextView acceptAction;
            public TextView rejectAction;

            public RequestViewHolder(View view) {
                super(view);
                // The row holds five views found once here, and requestCard is kept alongside
                // them.
                this.name = (TextView) view.findViewById(R.id.name);
                this.profilePic = (CircleImageView) view.findViewById(R.id.profilePic);
                this.requestCard = (CardView) view.findViewById(R.id.requestBuddyCardView);
                this.acceptAction = (TextView) view.findViewById(R.id.acceptAction);
                this.rejectAction = (TextView) view.findViewById(R.id.rejectAction);
            }
        }
    }

    // endregion

    public static User getUserForAcceptAction(BuddiesFragment buddiesFragment) {
        // These four helpers each return the given fragment's currentUser, so the adapters read
        // the signed-in user when the click happens.
        return buddiesFragment.currentUser;
    }

    public static User getUserForRejectAction(BuddiesFragment buddiesFragment) {
        return buddiesFragment.currentUser;
    }

    public static User getUserForBuddyCheck(BuddiesFragment buddiesFragment) {
        return buddiesFragment.currentUser;
    }

    public static User getUserForRequestCheck(BuddiesFragment buddiesFragment) {
        return buddiesFragment.currentUser;
    }

    public static void dismissDialog(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // Closes the given dialog, and the which argument is not used.
        dialog.dismiss();
    }

    public final void checkContactsPermission() {
        // With permission already granted, the sync starts at once. Otherwise the system prompt is
        // shown and the outcome arrives in onRequestPermissionsResult.
        if (Permissions.hasPermissions(context, PERMISSIONS))
            syncContacts();
        else
            Permissions.requestPermissions(getActivity(), PERMISSIONS);
    }

    public void onContactsRationaleConfirmed(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // The rationale dialog is closed before the permission check, so it never stays under the
        // system prompt.
        dialog.dismiss();
        checkContactsPermission();
    }

    public final void openAddBuddy(){
        // Passes type "buddy" in the bundle, so ProfileStepByStepActivity can tell it was opened
        // to add a buddy.
        Bundle bundle = UiHelper.createBundle("type", "buddy");
        Intent mainIntent = new Intent(context, ProfileStepByStepActivity.class);
        mainIntent.putExtras(bundle);
        startActivity(mainIntent);
    }
}
