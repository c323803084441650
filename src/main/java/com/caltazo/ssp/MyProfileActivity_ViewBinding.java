/*
 * Wires the profile screen's views into a MyProfileActivity and attaches its click handlers,
 * following the ButterKnife Unbinder pattern. The constructor looks up each required view under
 * the source hierarchy and stores it on the activity's fields. It also keeps each clickable view
 * in its own field so unbind can detach that view's listener later. The handlers read the
 * activity's user, configurations, context and sportNames when a tap happens, so those only need
 * to be set before the first tap, not before binding. The constructor needs the inflated layout,
 * and unbind may run once; after it, the activity's view fields are null.
 */
package com.caltazo.ssp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.network.callbacks.ResponseListener;
import app.network.callbacks.SportsApiCalls;
import app.permissions.Permissions;
import app.util.AppUtils;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.models.configs.Configurations;
import com.caltazo.ssp.models.configs.Invite;

import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds the activity being bound plus every view that received a click listener, so unbind can
 * release both.
 */
public class MyProfileActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here is how a repeated unbind is detected.
     */
    public MyProfileActivity target;

    /**
     * Each xxxView field keeps a view whose listener this class installed. Several of these views
     * (inviteBuddies, syncBuddies, followersText, followingText, createTeam, createPost) have no
     * field on the activity, so unbind could not reach them any other way.
     */
    public View backArrowView;

    public View userPhotoView;

    public View editFavouriteSportView;

    public View followersCountView;

    public View followingCountView;

    public View viewAllAboutMeView;

    public View viewAllBuddiesView;

    public View viewAllTeamsView;

    public View viewAllPostView;

    public View viewAllBroadcastView;

    public View allPostView;

    public View inviteBuddiesView;

    public View syncBuddiesView;

    public View followersTextView;

    public View followingTextView;

    public View createTeamView;

    public View createPostView;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing under source, and
     * castView throws when the view is not of the named class, so the layout must contain every id
     * used here. The quoted description strings only feed those error messages.
     */
    public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backArrow, "field '_backArrow' and method 'backPressed'");
        target._backArrow = Utils.castView(view, R.id.backArrow, "field '_backArrow'", ImageView.class);
        backArrowView = view;
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double
        // tap does not run a handler twice; this holds for every listener below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Closes the activity directly rather than calling any back handler on it.
                target.finish();
            }
        });
        view = Utils.findRequiredView(source, R.id.userPhoto, "field '_userPhoto' and method 'photoClicked'");
        target._userPhoto = Utils.castView(view, R.id.userPhoto, "field '_userPhoto'", CircleImageView.class);
        userPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Opens the image viewer only when the profile picture URL is non-null and
                // non-empty; otherwise the tap does nothing. The bundle carries the localPath key
                // with a null value alongside the URL.
                if (target.user.getProfilePic() != null && !target.user.getProfilePic().isEmpty()) {
                    // Uses target.context for both building and launching the intent, whereas the
                    // list screens below are started from the activity itself.
                    Intent intent = new Intent(target.context, ImageViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", target.user.getProfilePic());
                    bundle.putString("localPath", null);
                    intent.putExtras(bundle);
                    target.context.startActivity(intent);
                }
            }
        });
        // Display-only views are bound without listeners, so they appear in unbind's field
        // clearing but get no xxxView field here.
        target._name = Utils.findRequiredViewAsType(source, R.id.name, "field '_name'", TextView.class);
        target._userType = Utils.findRequiredViewAsType(source, R.id.userType, "field '_userType'", TextView.class);
        target.sportsRecycleView = Utils.findRequiredViewAsType(source, R.id.sportsRecycleView, "field 'sportsRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.editFavouriteSport, "field 'editFavouriteSport' and method 'setEditFavouriteSport'");
        target.editFavouriteSport = Utils.castView(view, R.id.editFavouriteSport, "field 'editFavouriteSport'", TextView.class);
        editFavouriteSportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Sends the current sport names under favSportIds and sets fromEditSports to true.
                // startActivityForResult returns the picker's result to the activity tagged with
                // request code 6162.
                Intent intent = new Intent(target.context, FavouriteSportsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("favSportIds", target.sportNames);
                bundle.putBoolean("fromEditSports", true);
                intent.putExtras(bundle);
                target.startActivityForResult(intent, 6162);
            }
        });
        view = Utils.findRequiredView(source, R.id.followersCount, "field '_followersCount' and method 'followersText'");
        target._followersCount = Utils.castView(view, R.id.followersCount, "field '_followersCount'", TextView.class);
        followersCountView = view;
        // The count and the followersText label bound further down both call target.followersText,
        // so either tap target behaves the same.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.followersText();
            }
        });
        view = Utils.findRequiredView(source, R.id.followingCount, "field '_followingCount' and method 'followingText'");
        target._followingCount = Utils.castView(view, R.id.followingCount, "field '_followingCount'", TextView.class);
        followingCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.followingText();
            }
        });
        view = Utils.findRequiredView(source, R.id.viewAllAboutMe, "field '_viewAllAboutMe' and method 'viewAllAboutMe'");
        target._viewAllAboutMe = Utils.castView(view, R.id.viewAllAboutMe, "field '_viewAllAboutMe'", TextView.class);
        viewAllAboutMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Sends the user's contact number under the key contactNo.
                Bundle bundle = new Bundle();
                bundle.putString("contactNo", target.user.getContactNo());
                Intent intent = new Intent(target, AboutUsActivity.class);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        target._email = Utils.findRequiredViewAsType(source, R.id.email, "field '_email'", TextView.class);
        target._contactNo = Utils.findRequiredViewAsType(source, R.id.contactNo, "field '_contactNo'", TextView.class);
        target._location = Utils.findRequiredViewAsType(source, R.id.location, "field '_location'", TextView.class);
        target._buddiesError = Utils.findRequiredViewAsType(source, R.id.buddiesError, "field '_buddiesError'", TextView.class);
        target.buddiesRecycleView = Utils.findRequiredViewAsType(source, R.id.buddiesRecycleView, "field 'buddiesRecycleView'", RecyclerView.class);
        target.teamRecycleView = Utils.findRequiredViewAsType(source, R.id.teamRecycleView, "field 'teamRecycleView'", RecyclerView.class);
        target._broadcastError = Utils.findRequiredViewAsType(source, R.id.broadcastError, "field '_broadcastError'", TextView.class);
        target.broadcastRecycleView = Utils.findRequiredViewAsType(source, R.id.broadcastRecycleView, "field 'broadcastRecycleView'", RecyclerView.class);
        target._postRecycleView = Utils.findRequiredViewAsType(source, R.id.postRecycleView, "field '_postRecycleView'", RecyclerView.class);
        target.buddiesErrorRl = Utils.findRequiredViewAsType(source, R.id.buddiesErrorRl, "field 'buddiesErrorRl'", RelativeLayout.class);
        target.teamsErrorRl = Utils.findRequiredViewAsType(source, R.id.teamsErrorRl, "field 'teamsErrorRl'", RelativeLayout.class);
        target.broadcastsErrorRl = Utils.findRequiredViewAsType(source, R.id.broadcastsErrorRl, "field 'broadcastsErrorRl'", RelativeLayout.class);
        target.postErrorRl = Utils.findRequiredViewAsType(source, R.id.postErrorRl, "field 'postErrorRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.viewAllBuddies, "field 'viewAllBuddies' and method 'viewAllBuddies'");
        target.viewAllBuddies = Utils.castView(view, R.id.viewAllBuddies, "field 'viewAllBuddies'", TextView.class);
        viewAllBuddiesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The user's contact number is sent as buddyId here and also for the teams and
                // broadcasts screens.
                Intent intent = new Intent(target, AllBuddiesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("buddyId", target.user.getContactNo());
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewAllTeams, "field 'viewAllTeams' and method 'viewAllTeams'");
        target.viewAllTeams = Utils.castView(view, R.id.viewAllTeams, "field 'viewAllTeams'", TextView.class);
        viewAllTeamsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Intent intent = new Intent(target, AllTeamsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("buddyId", target.user.getContactNo());
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewAllPost, "field 'viewAllPost' and method 'viewAllPost'");
        target.viewAllPost = Utils.castView(view, R.id.viewAllPost, "field 'viewAllPost'", TextView.class);
        viewAllPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewAllPost();
            }
        });
        view = Utils.findRequiredView(source, R.id.viewAllBroadcast, "field 'viewAllBroadcast' and method 'viewAllBroadcast'");
        target.viewAllBroadcast = Utils.castView(view, R.id.viewAllBroadcast, "field 'viewAllBroadcast'", TextView.class);
        viewAllBroadcastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Intent intent = new Intent(target, AllBroadcastActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("buddyId", target.user.getContactNo());
                // Unlike the buddies and teams screens, the broadcasts screen also receives type
                // set to my.
                bundle.putString("type", "my");
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        // The allPost button and the viewAllPost label both route to target.viewAllPost.
        view = Utils.findRequiredView(source, R.id.allPost, "field 'allPost' and method 'viewAllPost'");
        target.allPost = Utils.castView(view, R.id.allPost, "field 'allPost'", Button.class);
        allPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewAllPost();
            }
        });
        // Bound for its click only; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.inviteBuddies, "method 'inviteBuddies'");
        inviteBuddiesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // A tap is ignored while configurations or its invite is still null. The shared
                // text is a leading newline, the invite content, a blank line, the store link, a
                // blank line and a fixed closing line.
                Configurations configurations = target.configurations;
                if (configurations != null) {
                    Invite invite = configurations.getInvite();
                    if (invite != null) {
                        String text = new StringBuilder("\n").append(invite.getContent()).append("\n\n")
                                .append(invite.getPlayStoreLink()).append("\n\nShare from Gamezone App").toString();
                        AppUtils.shareText(target.context, text);
                    }
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.syncBuddies, "method 'syncBuddies'");
        syncBuddiesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Without READ_CONTACTS granted the tap does nothing. With it, a non-cancelable
                // dialog stays up while the phone's numbers, in E.164 form as the buddy list sends
                // them, are synced, and the server's answer dismisses it.
                if (Permissions.hasPermissions(target.context, "android.permission.READ_CONTACTS")) {
                    // The dialog is built on the activity, since a dialog needs an activity
                    // window. Because it is non-cancelable, only the API callbacks below close it.
                    ProgressDialog dialog = new ProgressDialog(target);
                    dialog.setCancelable(false);
                    dialog.setTitle("Syncing your Contacts");
                    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    dialog.setMessage("It may take upto 60 seconds. Please wait...");
                    dialog.setIndeterminate(true);
                    dialog.show();
                    TelephonyManager tm = (TelephonyManager) target.getSystemService(Context.TELEPHONY_SERVICE);
                    // Picks the region used to parse numbers written without a country code: the
                    // network's country first, then the SIM's, else the locale's country. For
                    // example, a network ISO of in becomes IN after upper-casing, and a stored
                    // 98765 43210 then formats as +919876543210.
                    String region = Locale.getDefault().getCountry();
                    if (tm != null && !TextUtils.isEmpty(tm.getNetworkCountryIso())) region = tm.getNetworkCountryIso();
                    else if (tm != null && !TextUtils.isEmpty(tm.getSimCountryIso())) region = tm.getSimCountryIso();
                    ArrayList<String> contactNos = new ArrayList<>();
                    // Returns one row per phone number, so a contact with three numbers yields
                    // three rows. A null cursor skips collection entirely, and the request still
                    // goes out with an empty list.
                    Cursor phones = target.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                    if (phones != null) {
                        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                        // The NUMBER column index is resolved once, before the loop.
                        int number = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        // moveToNext starts before the first row, so each row is visited once.
                        while (phones.moveToNext()) {
                            try {
                                // Numbers that fail to parse or format are dropped by the empty
                                // catch. Duplicates are compared after normalising: with region
                                // IN, 098765 43210 and +91 98765 43210 both become +919876543210
                                // and are added once. A number equal to the user's own contact
                                // number is left out.
                                String e164 = phoneUtil.format(phoneUtil.parse(phones.getString(number), region.toUpperCase()), PhoneNumberUtil.PhoneNumberFormat.E164);
                                if (!contactNos.contains(e164) && !e164.equals(target.user.getContactNo())) contactNos.add(e164);
                            } catch (Exception ignored) {
                            }
                        }
                        // The cursor is closed before the sync request is made.
                        phones.close();
                    }
                    // Both callbacks only dismiss the dialog; neither the response body nor the
                    // error is used, so no result message is shown.
                    SportsApiCalls.syncContacts(target.user.getContactNo(), contactNos, new ResponseListener() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        // Label counterpart of followersCount, calling the same method on the activity.
        view = Utils.findRequiredView(source, R.id.followersText, "method 'followersText'");
        followersTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.followersText();
            }
        });
        // Label counterpart of followingCount, calling the same method on the activity.
        view = Utils.findRequiredView(source, R.id.followingText, "method 'followingText'");
        followingTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.followingText();
            }
        });
        view = Utils.findRequiredView(source, R.id.createTeam, "method 'createTeam'");
        createTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Starts team creation from the activity with no extras.
                target.startActivity(new Intent(target, CreateNewTeam.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.createPost, "method 'createPost'");
        createPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startActivity(new Intent(target, CreatePostActivity.class));
            }
        });

        // Resources come from the source view's context; apiKey is read after all views and
        // listeners are in place.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.apiKey = res.getString(R.string.apiKey);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyProfileActivity target = this.target;
        // target is copied to a local and the field is nulled before any clearing, so a second
        // call throws IllegalStateException instead of dereferencing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._backArrow = null;
        target._userPhoto = null;
        target._name = null;
        target._userType = null;
        target.sportsRecycleView = null;
        target.editFavouriteSport = null;
        target._followersCount = null;
        target._followingCount = null;
        target._viewAllAboutMe = null;
        target._email = null;
        target._contactNo = null;
        target._location = null;
        target._buddiesError = null;
        target.buddiesRecycleView = null;
        target.teamRecycleView = null;
        target._broadcastError = null;
        target.broadcastRecycleView = null;
        target._postRecycleView = null;
        target.buddiesErrorRl = null;
        target.teamsErrorRl = null;
        target.broadcastsErrorRl = null;
        target.postErrorRl = null;
        target.viewAllBuddies = null;
        target.viewAllTeams = null;
        target.viewAllPost = null;
        target.viewAllBroadcast = null;
        target.allPost = null;

        // Each listener is removed before its view reference is dropped; the field clearing above
        // does not touch listeners.
        backArrowView.setOnClickListener(null);
        backArrowView = null;
        userPhotoView.setOnClickListener(null);
        userPhotoView = null;
        editFavouriteSportView.setOnClickListener(null);
        editFavouriteSportView = null;
        followersCountView.setOnClickListener(null);
        followersCountView = null;
        followingCountView.setOnClickListener(null);
        followingCountView = null;
        viewAllAboutMeView.setOnClickListener(null);
        viewAllAboutMeView = null;
        viewAllBuddiesView.setOnClickListener(null);
        viewAllBuddiesView = null;
        viewAllTeamsView.setOnClickListener(null);
        viewAllTeamsView = null;
        viewAllPostView.setOnClickListener(null);
        viewAllPostView = null;
        viewAllBroadcastView.setOnClickListener(null);
        viewAllBroadcastView = null;
        allPostView.setOnClickListener(null);
        allPostView = null;
        inviteBuddiesView.setOnClickListener(null);
        inviteBuddiesView = null;
        syncBuddiesView.setOnClickListener(null);
        syncBuddiesView = null;
        followersTextView.setOnClickListener(null);
        followersTextView = null;
        followingTextView.setOnClickListener(null);
        followingTextView = null;
        createTeamView.setOnClickListener(null);
        createTeamView = null;
        createPostView.setOnClickListener(null);
        createPostView = null;
    }
}
