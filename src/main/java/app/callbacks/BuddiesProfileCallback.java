/*
 * Fills the buddy profile screen from one response: follower counts, the state of the request
 * button, the sports, buddies, teams and broadcasts lists, the profile details and the posts feed.
 * Each non-empty list gets a fresh adapter created as an inner class of the activity. An empty
 * list instead has its view hidden and an error layout shown in its place. The isBuddy flag drives
 * both the button and whether the buddies section is visible, and failures leave the screen as it
 * was.
 */
package app.callbacks;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.caltazo.ssp.BuddiesProfileActivity;
import com.caltazo.ssp.R;
import com.caltazo.ssp.models.posts.Post;
import com.caltazo.ssp.models.users.User;

import app.network.callbacks.ResponseListener;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import com.caltazo.ssp.BuddiesProfileActivity.PostAdapter;

public class BuddiesProfileCallback implements ResponseListener {
        public final BuddiesProfileActivity activity;

        public BuddiesProfileCallback(BuddiesProfileActivity activity) {
            this.activity = activity;
        }

        /**
         * A failed request changes nothing on screen.
         */
        @Override
        public void onFailure(Throwable throwable) {
        }

        @Override
        public void onSuccess(JsonObject jsonResponse) {
            // statusDetails is read without a has() check, so a response must include it with code
            // and value.
            int code = jsonResponse.getAsJsonObject("statusDetails").get("code").getAsInt();
            String value = jsonResponse.getAsJsonObject("statusDetails").get("value").getAsString();
            if (code == 200 && value.equalsIgnoreCase("success")) {
                Gson parser = new Gson();
                JsonObject js = jsonResponse.getAsJsonObject("data");
                // Counts are turned into text by concatenation; setText with a bare int would be
                // taken as a resource id.
                activity._followersCount.setText(js.get("followers").getAsInt() + "");
                activity._followingCount.setText(js.get("followings").getAsInt() + "");
                // Button state is chosen in priority order: already a buddy, then a pending
                // request from this user, then a request waiting for this user to accept, and
                // finally a fresh Send Request button.
                if (js.get("isBuddy").getAsBoolean()) {
                    activity.sendRequest.setVisibility(View.VISIBLE);
                    activity.sendRequest.setText("Buddy");
                    // Not clickable in the Buddy and Requested states, so no further request can
                    // be sent from this button.
                    activity.sendRequest.setClickable(false);
                    // getCurrent() returns the drawable the background currently shows, which must
                    // be a GradientDrawable or the cast throws.
                    GradientDrawable bgShape = (GradientDrawable) activity.sendRequest.getBackground().getCurrent();
                    bgShape.setColor(activity.getResources().getColor(R.color.orange));
                } else if (js.get("isRequested").getAsBoolean()) {
                    activity.sendRequest.setVisibility(View.VISIBLE);
                    activity.sendRequest.setText("Requested");
                    activity.sendRequest.setClickable(false);
                    GradientDrawable bgShape = (GradientDrawable) activity.sendRequest.getBackground().getCurrent();
                    bgShape.setColor(activity.getResources().getColor(R.color.orange));

                } else {
                    // When toAccept is true, the button is replaced by the action spinner.
                    if (js.get("toAccept").getAsBoolean()) {
                        activity.sendRequest.setVisibility(View.GONE);
                        activity.actionSpinner.setVisibility(View.VISIBLE);
                    } else {
                        // For this one fixed contact number, neither the button nor the spinner is
                        // shown.
                        if (activity.buddyContactNo.equalsIgnoreCase("+910000000000")) {
                            activity.sendRequest.setVisibility(View.GONE);
                            activity.actionSpinner.setVisibility(View.GONE);
                        } else {
                            activity.sendRequest.setVisibility(View.VISIBLE);
                            activity.sendRequest.setText("Send Request");
                            // Only this state leaves the button clickable, painted green rather
                            // than orange.
                            activity.sendRequest.setClickable(true);
                            GradientDrawable bgShape = (GradientDrawable) activity.sendRequest.getBackground().getCurrent();
                            bgShape.setColor(activity.getResources().getColor(R.color.green));
                        }
                    }
                }
                JsonArray sportsArray = js.getAsJsonArray("sports");
                // The sports adapter is set only when the array has entries; an empty array leaves
                // whatever adapter the view already has.
                if (sportsArray.size() > 0) {
                    // activity.new is needed because SportAdapter is a non-static inner class of
                    // the activity.
                    RecyclerView.Adapter adapter = activity.new SportAdapter(sportsArray);
                    adapter.notifyDataSetChanged();
                    activity.sportsRecycleView.setAdapter(adapter);
                    for (JsonElement sport : sportsArray) {
                        JsonObject json = sport.getAsJsonObject();
                        // Each sport's sportsId string is appended to activity.contactNos, which
                        // is added to on every successful response with sports.
                        activity.contactNos.add(json.get("sportsId").getAsString());
                    }
                }
                JsonArray buddiesArray = js.getAsJsonArray("buddies");
                JsonObject userObject = js.getAsJsonObject("user");
                // getAsJsonObject returns null when the key is absent, so all profile fields are
                // skipped if no user object came back.
                if (userObject != null) {
                    // A JSON null picture falls back to a default avatar; any gender other than
                    // Male gets the female one.
                    if (userObject.get("profilePic").isJsonNull()) {
                        if (userObject.get("gender").getAsString().equalsIgnoreCase("Male")) {
                            Glide.with(activity.context).load(R.drawable.male_profile_avator_black_24dp).into(activity._userPhoto);
                        } else {
                            Glide.with(activity.context).load(R.drawable.female_profile_avator_black_24dp).into(activity._userPhoto);
                        }
                    } else {
                        // A non-empty picture URL is also stored in pendingQuery and loaded with
                        // the male avatar as placeholder; an empty string loads nothing.
                        if (userObject.get("profilePic").getAsString() != null && !TextUtils.isEmpty(userObject.get("profilePic").getAsString())) {
                            activity.pendingQuery = userObject.get("profilePic").getAsString();
                            Glide.with(activity.context)
                                    .load(userObject.get("profilePic").getAsString())
                                    .placeholder(R.drawable.male_profile_avator_black_24dp)
                                    .into(activity._userPhoto);
                        }
                    }
                    activity._name.setText(AppUtils.capitalizeWords(userObject.get("name").getAsString()));
                    activity._contactNo.setText(userObject.get("contactNo").getAsString());
                    activity._userType.setText("Player");
                    // Email and address show Not available when the value is JSON null.
                    if (userObject.get("email").isJsonNull()) {
                        activity._email.setText("Not available");
                    } else {
                        activity._email.setText(userObject.get("email").getAsString());
                    }
                    if (userObject.get("address").isJsonNull()) {
                        activity._location.setText("Not available");
                    } else {
                        activity._location.setText(userObject.get("address").getAsString());
                    }
                }

                // The buddies list is shown only to a buddy; others see a lock icon and message
                // instead, even if buddiesArray has entries.
                if (js.get("isBuddy").getAsBoolean()) {
                    if (buddiesArray.size() > 0) {
                        RecyclerView.Adapter adapter = activity.new BuddyAdapter(buddiesArray);
                        adapter.notifyDataSetChanged();
                        activity.buddiesRecycleView.setAdapter(adapter);
                        activity.buddiesRecycleView.setVisibility(View.VISIBLE);
                        activity.buddiesErrorRl.setVisibility(View.GONE);
                        activity.viewAllBuddies.setVisibility(View.VISIBLE);
                    } else {
                        activity.buddiesRecycleView.setVisibility(View.GONE);
                        activity.buddiesErrorRl.setVisibility(View.VISIBLE);
                        activity.viewAllBuddies.setVisibility(View.GONE);
                        Glide.with(activity.context).load(R.drawable.ic_sad_smiley).into(activity.buddyErrorIcon);
                        activity.buddiesError.setText("Sorry " + userObject.get("name").getAsString() + " doesn't have players");
                    }
                } else {
                    activity.buddiesRecycleView.setVisibility(View.GONE);
                    activity.viewAllBuddies.setVisibility(View.GONE);
                    activity.buddiesErrorRl.setVisibility(View.VISIBLE);
                    Glide.with(activity.context).load(R.drawable.ic_lock_green_24dp).into(activity.buddyErrorIcon);
                    activity.buddiesError.setText("Sorry you can not see players.\n become buddy first");
                }

                JsonArray teamsArray = js.getAsJsonArray("teams");
                // Teams and broadcasts follow the same rule: adapter plus view-all link when
                // non-empty, error layout otherwise.
                if (teamsArray.size() > 0) {
                    RecyclerView.Adapter adapter = activity.new TeamAdapter(teamsArray);
                    adapter.notifyDataSetChanged();
                    activity.teamRecycleView.setAdapter(adapter);
                    activity.teamRecycleView.setVisibility(View.VISIBLE);
                    activity.teamsErrorRl.setVisibility(View.GONE);
                    activity.viewAllTeams.setVisibility(View.VISIBLE);
                } else {
                    activity.teamRecycleView.setVisibility(View.GONE);
                    activity.teamsErrorRl.setVisibility(View.VISIBLE);
                    activity.viewAllTeams.setVisibility(View.GONE);
                }

                JsonArray broadcastArray = js.getAsJsonArray("broadcasts");
                if (broadcastArray.size() > 0) {
                    RecyclerView.Adapter adapter = activity.new BroadcastAdapter(broadcastArray);
                    adapter.notifyDataSetChanged();
                    activity.broadcastRecycleView.setAdapter(adapter);
                    activity.broadcastRecycleView.setVisibility(View.VISIBLE);
                    activity.broadcastsErrorRl.setVisibility(View.GONE);
                    activity.viewAllBroadcast.setVisibility(View.VISIBLE);
                } else {
                    activity.broadcastRecycleView.setVisibility(View.GONE);
                    activity.broadcastsErrorRl.setVisibility(View.VISIBLE);
                    activity.viewAllBroadcast.setVisibility(View.GONE);
                }

                // The post object carries two arrays: posts, parsed into Post objects, and users,
                // parsed into User objects and appended to activity.buddies.
                JsonObject postObject = js.getAsJsonObject("post");
                JsonArray postArray = postObject.get("posts").getAsJsonArray();
                ArrayList<Post> posts = new ArrayList<>();
                for (JsonElement ps : postArray) {
                    Post post = parser.fromJson(ps.getAsJsonObject().toString(), Post.class);
                    posts.add(post);
                }

                // These users are added even when posts is empty.
                for (JsonElement us : postObject.get("users").getAsJsonArray()) {
                    activity.buddies.add(new Gson().fromJson(us.getAsJsonObject().toString(), User.class));
                }

                if (posts.size() > 0) {
                    // Stored on activity.postAdapter, unlike the other adapters, which are only
                    // attached to their views.
                    activity.postAdapter = activity.new PostAdapter(posts);
                    activity.postAdapter.notifyDataSetChanged();
                    activity._postRecycleView.setAdapter(activity.postAdapter);
                    activity._postRecycleView.setVisibility(View.VISIBLE);
                    // Nested scrolling is turned off so this list does not scroll on its own.
                    activity._postRecycleView.setNestedScrollingEnabled(false);
                    activity.postErrorRl.setVisibility(View.GONE);
                    activity.viewAllPost.setVisibility(View.VISIBLE);
                    // allPost is shown and hidden together with the view-all link.
                    activity.allPost.setVisibility(View.VISIBLE);
                } else {
                    // With no posts, the list, the link and allPost are hidden and the error
                    // layout is shown.
                    activity._postRecycleView.setVisibility(View.GONE);
                    activity.viewAllPost.setVisibility(View.GONE);
                    activity.postErrorRl.setVisibility(View.VISIBLE);
                    activity.allPost.setVisibility(View.GONE);
                }
            }
        }
    }
