/*
 * Binds BuddiesProfileActivity to its inflated layout. The constructor looks up each required view
 * in source, stores typed references in the activity's fields, and attaches click and
 * item-selection listeners. These listeners either call activity methods or build intents and API
 * requests inline. Each listener captures the constructor's target argument, so the views that
 * carry listeners are also kept in this object's fields. unbind() may run only once: it nulls the
 * activity's view fields and removes the listeners it attached, which ends the link from those
 * views back to the activity.
 */
package com.caltazo.ssp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import app.api.client.ApiClient;
import app.callbacks.BuddyRequestCallback;
import app.network.callbacks.ApiService;
import app.network.callbacks.ResponseForwarder;
import app.ui.util.UiHelper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.JsonObject;

/**
 * Implements Butterknife's Unbinder so the activity can release its bindings. target becomes null
 * after unbind, and that is how a second unbind is detected.
 */
public class BuddiesProfileActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. The listeners do not read this field but the constructor parameter of the
     * same name, so nulling it alone does not stop them; removing the listeners does.
     */
    public BuddiesProfileActivity target;

    /**
     * Views that received a listener, held only so unbind can detach it. The followersText and
     * followingText views have no matching activity field and are reachable only through these.
     */
    public View backArrowView;
    public View userPhotoView;
    public View sendRequestView;
    public View actionView;
    public View followersCountView;
    public View followingCountView;
    public View viewAllAboutMeView;
    public View viewAllBuddiesView;
    public View viewAllTeamsView;
    public View viewAllPostView;
    public View viewAllBroadcastView;
    public View allPostView;
    public View followersTextView;
    public View followingTextView;

    /**
     * source is the root whose descendants are searched. Each findRequiredView call throws when
     * its id is absent, and the quoted description names the field or method in the error message.
     * A failure stops binding partway, and fields assigned before it stay set.
     */
    public BuddiesProfileActivity_ViewBinding(BuddiesProfileActivity target, View source) {
        this.target = target;

        View view;
        // The same view object is cast into the activity's field and kept in backArrowView;
        // castView checks it against ImageView and throws on a mismatch.
        view = Utils.findRequiredView(source, R.id.backArrow, "field '_backArrow' and method 'backPressed'");
        target._backArrow = Utils.castView(view, R.id.backArrow, "field '_backArrow'", ImageView.class);
        backArrowView = view;
        // Butterknife's DebouncingOnClickListener ignores further clicks until the main thread has
        // handled the first, so a fast double tap does not finish or navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
        view = Utils.findRequiredView(source, R.id.userPhoto, "field '_userPhoto' and method 'photoClicked'");
        target._userPhoto = Utils.castView(view, R.id.userPhoto, "field '_userPhoto'", CircleImageView.class);
        userPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Opens the profile photo full screen when one is set
                if (target.pendingQuery != null) {
                    // target.pendingQuery is passed as the url extra, with localPath explicitly
                    // null. This intent starts from target.context, while the other links start
                    // from the activity itself.
                    Intent intent = new Intent(target.context, ImageViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", target.pendingQuery);
                    bundle.putString("localPath", null);
                    intent.putExtras(bundle);
                    target.context.startActivity(intent);
                }
            }
        });
        target._name = Utils.findRequiredViewAsType(source, R.id.name, "field '_name'", TextView.class);
        target._userType = Utils.findRequiredViewAsType(source, R.id.userType, "field '_userType'", TextView.class);
        target.sportsRecycleView = Utils.findRequiredViewAsType(source, R.id.sportsRecycleView, "field 'sportsRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.sendRequest, "field 'sendRequest' and method 'sendBuddyRequest'");
        target.sendRequest = Utils.castView(view, R.id.sendRequest, "field 'sendRequest'", TextView.class);
        sendRequestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Sends a buddy request from the current user to the shown buddy
                String buddyId = target.buddyContactNo;
                String contactNo = target.currentUser.getContactNo();
                BuddyRequestCallback callback = new BuddyRequestCallback(target);
                // A new service instance is created on every tap.
                ApiService service = ApiClient.create(ApiService.class);
                JsonObject data = new JsonObject();
                JsonObject body = new JsonObject();
                // The helper fills data from both values with the keys buddyId and userId. data is
                // then nested under "data", so the request body has the shape {"data":{...}}.
                UiHelper.putTrimmedValues(buddyId, data, "buddyId", contactNo, "userId");
                body.add("data", data);
                // The response goes to BuddyRequestCallback, which holds the activity, through a
                // ResponseForwarder.
                service.sendBuddyRequest(body).enqueue(new ResponseForwarder(callback));
            }
        });
        target.actionSpinner = Utils.findRequiredViewAsType(source, R.id.actionSpinner, "field 'actionSpinner'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'spinnerItemSelected'");
        target.action = Utils.castView(view, R.id.action, "field 'action'", Spinner.class);
        actionView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                Utils.castParam(p0, "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class);
                target.spinnerItemSelected(p2);
            }

            // Clearing the selection is ignored.
            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });
        // The follower count and the followersText label bound further down both call
        // followersText, so tapping either has the same effect. The following count and its label
        // are paired the same way.
        view = Utils.findRequiredView(source, R.id.followersCount, "field '_followersCount' and method 'followersText'");
        target._followersCount = Utils.castView(view, R.id.followersCount, "field '_followersCount'", TextView.class);
        followersCountView = view;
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
                // About Me gets the buddy's number under the key contactNo. The buddies, teams and
                // broadcasts screens below receive the same value under buddyId.
                Bundle bundle = new Bundle();
                bundle.putString("contactNo", target.buddyContactNo);
                Intent intent = new Intent(target, AboutUsActivity.class);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        // These views need a field but no listener, so findRequiredViewAsType finds and casts them
        // in one call and no reference is kept for unbind.
        target._email = Utils.findRequiredViewAsType(source, R.id.email, "field '_email'", TextView.class);
        target._contactNo = Utils.findRequiredViewAsType(source, R.id.contactNo, "field '_contactNo'", TextView.class);
        target._location = Utils.findRequiredViewAsType(source, R.id.location, "field '_location'", TextView.class);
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
                Intent intent = new Intent(target, AllBuddiesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("buddyId", target.buddyContactNo);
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
                bundle.putString("buddyId", target.buddyContactNo);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        // The viewAllPost link and the allPost button both call target.viewAllPost, which is an
        // activity method rather than an inline intent like the other view-all links.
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
                bundle.putString("buddyId", target.buddyContactNo);
                intent.putExtras(bundle);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.allPost, "field 'allPost' and method 'viewAllPost'");
        target.allPost = Utils.castView(view, R.id.allPost, "field 'allPost'", Button.class);
        allPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewAllPost();
            }
        });
        target.buddiesError = Utils.findRequiredViewAsType(source, R.id.buddiesError, "field 'buddiesError'", TextView.class);
        target.buddyErrorIcon = Utils.findRequiredViewAsType(source, R.id.buddyErrorIcon, "field 'buddyErrorIcon'", ImageView.class);
        // These labels have no activity field. They are found only to attach listeners, so
        // followersTextView and followingTextView are their only holders.
        view = Utils.findRequiredView(source, R.id.followersText, "method 'followersText'");
        followersTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.followersText();
            }
        });
        view = Utils.findRequiredView(source, R.id.followingText, "method 'followingText'");
        followingTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.followingText();
            }
        });
        // The resources are reached through source's Context. This runs after every view lookup,
        // so a missing view prevents apiKey from being set.
        target.apiKey = source.getContext().getResources().getString(R.string.apiKey);
    }

    /**
     * Copies target into a local and nulls the field before anything else, so a second call throws
     * IllegalStateException instead of running the clearing twice.
     */
    @Override
    public void unbind() {
        BuddiesProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field the constructor assigned is cleared here; apiKey, a plain string, is
        // left in place.
        target._backArrow = null;
        target._userPhoto = null;
        target._name = null;
        target._userType = null;
        target.sportsRecycleView = null;
        target.sendRequest = null;
        target.actionSpinner = null;
        target.action = null;
        target._followersCount = null;
        target._followingCount = null;
        target._viewAllAboutMe = null;
        target._email = null;
        target._contactNo = null;
        target._location = null;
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
        target.buddiesError = null;
        target.buddyErrorIcon = null;

        // Each listener captured the activity, so removing it from every kept view drops those
        // views' references to the activity. The Spinner's listener is an item-selection listener,
        // so it is cleared through AdapterView instead.
        backArrowView.setOnClickListener(null);
        backArrowView = null;
        userPhotoView.setOnClickListener(null);
        userPhotoView = null;
        sendRequestView.setOnClickListener(null);
        sendRequestView = null;
        ((AdapterView<?>) actionView).setOnItemSelectedListener(null);
        actionView = null;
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
        followersTextView.setOnClickListener(null);
        followersTextView = null;
        followingTextView.setOnClickListener(null);
        followingTextView = null;
    }
}
