/*
 * Looks up the views of PageProfileActivity inside the given root by id, stores them on the
 * activity's fields, attaches click handlers, and later detaches all of it in unbind. Views that
 * only need a field use a single typed lookup. Views that take clicks are also kept in fields of
 * this binding, so that unbind can remove their listeners. The handlers read the activity's state
 * (page, pageId, currentUser, context, isLiked, isFollowed) only when a click happens, so that
 * state must be assigned before the views can be clicked. The constructor also reads apiKey from
 * the string resources, and unbind works only once.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.network.callbacks.SportsApiCalls;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltazo.ssp.models.Pages;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Holds the activity and the clickable views it bound, and unbind clears them. Every listener
 * calls into the captured target and does not read this binding's fields, so a click still reaches
 * the activity even while target is being cleared.
 */
public class PageProfileActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and a null value is how a second unbind is
     * detected.
     */
    public PageProfileActivity target;

    /**
     * Each View field in this group holds one view that got a click listener in the constructor.
     * It is kept only so unbind can set that listener to null and drop the reference.
     */
    public View notificationView;
    public View editBannerView;
    public View pageLikeView;
    public View pagePhotoView;
    public View cameraLayoutView;
    public View editDescView;
    public View pageFollowView;
    public View pageChatView;
    public View moreOptionView;
    public View createPostView;
    public View backArrowView;
    public View createPost1View;
    public View mediaView;
    public View createPost2View;
    public View camView;
    public View cameraView;
    public View cameraBannerView;

    public PageProfileActivity_ViewBinding(PageProfileActivity target, View source) {
        this.target = target;

        // The single local view is reassigned for each lookup that also needs a listener. The
        // matching field copies it before the next reassignment, and each handler uses its own
        // parameter v or target rather than this variable.
        View view;
        // findRequiredView throws if the id is absent from source. The quoted text only names the
        // field and method for that error message and has no other effect.
        view = Utils.findRequiredView(source, R.id.notification, "field '_notification' and method 'notificationClick'");
        target._notification = Utils.castView(view, R.id.notification, "field '_notification'", ImageView.class);
        notificationView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click while a reset posted to the main
        // thread is still pending after an earlier debounced click, on this view or any other. A
        // quick double tap therefore runs doClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Shows a short toast with the activity as its context. This handler does not call
                // any method on the activity.
                Toast.makeText(target, "Notification click", Toast.LENGTH_SHORT).show();
            }
        });
        // Fields that take no listener use findRequiredViewAsType, which does the lookup and the
        // cast in one call and throws if the view is missing or has another type.
        target._pageTimeline = Utils.findRequiredViewAsType(source, R.id.pageTimeline, "field '_pageTimeline'", ImageView.class);
        target._bannerFront = Utils.findRequiredViewAsType(source, R.id.bannerFront, "field '_bannerFront'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.editBanner_rl, "field '_editBanner_rl' and method 'bannerPic'");
        target._editBanner_rl = Utils.castView(view, R.id.editBanner_rl, "field '_editBanner_rl'", RelativeLayout.class);
        editBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view to the activity's bannerPic. camera_banner further down
                // calls the same method, so both views reach the same handler.
                target.bannerPic(v);
            }
        });
        target._pagePhoto1 = Utils.findRequiredViewAsType(source, R.id.pagePhoto1, "field '_pagePhoto1'", CircleImageView.class);
        target._pageName1 = Utils.findRequiredViewAsType(source, R.id.pageName1, "field '_pageName1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pageLike_ll, "field '_pageLike_ll' and method 'pageLikeClicked'");
        target._pageLike_ll = Utils.castView(view, R.id.pageLike_ll, "field '_pageLike_ll'", LinearLayout.class);
        pageLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Requests a like for pageId with the current user's contact number, and hands the
                // result to a LikeStatusCallback built on target. currentUser and pageId are read
                // when the click happens, so they must be non-null by then.
                SportsApiCalls.setPageLike(target.currentUser.getContactNo(), target.pageId, true,
                        new LikeStatusCallback(target, true));
            }
        });
        target._imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field '_imgLike'", ImageView.class);
        target._like = Utils.findRequiredViewAsType(source, R.id.like, "field '_like'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pagePhoto, "field '_pagePhoto' and method 'imageClick'");
        target._pagePhoto = Utils.castView(view, R.id.pagePhoto, "field '_pagePhoto'", CircleImageView.class);
        pagePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens ImageViewActivity only when the page icon is a non-empty string. A null or
                // empty icon makes the click do nothing. The extras carry the icon under url, and
                // localPath is put explicitly as null. page must be non-null, since getIcon is
                // called on it with no check.
                if (target.page.getIcon() != null && !target.page.getIcon().isEmpty()) {
                    Intent intent = new Intent(target.context, ImageViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", target.page.getIcon());
                    bundle.putString("localPath", null);
                    intent.putExtras(bundle);
                    target.startActivity(intent);
                }
            }
        });
        // camera_rl, cam and camera all forward to profileIcon, so a click on any of the three
        // runs the same activity method with the view that was clicked.
        view = Utils.findRequiredView(source, R.id.camera_rl, "field '_camera_rl' and method 'profileIcon'");
        target._camera_rl = Utils.castView(view, R.id.camera_rl, "field '_camera_rl'", RelativeLayout.class);
        cameraLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.profileIcon(v);
            }
        });
        target._pageName = Utils.findRequiredViewAsType(source, R.id.pageName, "field '_pageName'", TextView.class);
        target._pageCategory = Utils.findRequiredViewAsType(source, R.id.pageCategory, "field '_pageCategory'", TextView.class);
        target._location = Utils.findRequiredViewAsType(source, R.id.location, "field '_location'", TextView.class);
        view = Utils.findRequiredView(source, R.id.editDesc, "field '_editDesc' and method 'editDescImage'");
        target._editDesc = Utils.castView(view, R.id.editDesc, "field '_editDesc'", ImageView.class);
        editDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Switches the description into edit mode: it hides the edit image and the
                // read-only text, then shows and focuses the EditText. After that,
                // toggleSoftInputFromWindow with SHOW_FORCED flips the keyboard for that window.
                // It opens the keyboard when hidden, and a toggle hides it if it is already
                // showing.
                target._editDesc.setVisibility(View.GONE);
                target._description.setVisibility(View.GONE);
                target._edit_Desc.setVisibility(View.VISIBLE);
                target._edit_Desc.requestFocus();
                Pages page = target.page;
                // Places the cursor at an index equal to the page description's length. For
                // example, a 12-character description gives setSelection(12), which is valid only
                // while the EditText holds at least 12 characters. If page or its description is
                // null, the cursor is left where requestFocus put it.
                if (page != null && page.getDescription() != null) {
                    target._edit_Desc.setSelection(target.page.getDescription().length());
                }
                ((InputMethodManager) target.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInputFromWindow(target._edit_Desc.getApplicationWindowToken(),
                                InputMethodManager.SHOW_FORCED, 0);
            }
        });
        // These two fields are bound after the editDesc listener that uses them. That order works
        // because the listener reads them only on a click, which comes after the constructor has
        // finished.
        target._description = Utils.findRequiredViewAsType(source, R.id.description, "field '_description'", TextView.class);
        target._edit_Desc = Utils.findRequiredViewAsType(source, R.id.edit_Desc, "field '_edit_Desc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.pageFollow, "field '_pageFollow' and method 'pageFollowClicked'");
        target._pageFollow = Utils.castView(view, R.id.pageFollow, "field '_pageFollow'", TextView.class);
        pageFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Requests a follow for pageId as the current user, with the result going to a
                // FollowStatusCallback built on target. Like the like button, it needs currentUser
                // and pageId to be set before a click.
                SportsApiCalls.setPageFollow(target.currentUser.getContactNo(), target.pageId, true,
                        new FollowStatusCallback(target, true));
            }
        });
        view = Utils.findRequiredView(source, R.id.pageChat_ll, "field '_pageChat_ll' and method 'chatClicked'");
        target._pageChat_ll = Utils.castView(view, R.id.pageChat_ll, "field '_pageChat_ll'", LinearLayout.class);
        pageChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens BuddyChatView with the page's creator as buddyId, and starts it through
                // target.context rather than the activity directly.
                Intent intent = new Intent(target.context, BuddyChatView.class);
                intent.putExtra("buddyId", target.page.getCreatedBy());
                target.context.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.moreOption, "field '_moreOption' and method 'moreOptionClicked'");
        target._moreOption = Utils.castView(view, R.id.moreOption, "field '_moreOption'", ImageView.class);
        moreOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A fresh bottom sheet is inflated from page_profile_more_option on every click,
                // with no parent passed to inflate. Close dismisses it. The like and follow rows
                // pass the dialog and the clicked row to the activity's onUnlikeSelected and
                // onUnfollowSelected, which can then dismiss it.
                View optionsView = target.activity.getLayoutInflater()
                        .inflate(R.layout.page_profile_more_option, null);
                BottomSheetDialog dialog = new BottomSheetDialog(target.context, 0);
                dialog.setContentView(optionsView);
                RelativeLayout likeLayout = (RelativeLayout) optionsView.findViewById(R.id.like_rl);
                RelativeLayout followLayout = (RelativeLayout) optionsView.findViewById(R.id.follow_rl);
                ((ImageView) optionsView.findViewById(R.id.close))
                        .setOnClickListener(clicked -> dialog.dismiss());
                likeLayout.setOnClickListener(clicked -> target.onUnlikeSelected(dialog, clicked));
                followLayout.setOnClickListener(clicked -> target.onUnfollowSelected(dialog, clicked));
                // The sheet is shown only when at least one of its options applies
                if (target.isLiked || target.isFollowed) {
                    // Only rows for states that are currently on are shown. With both flags true,
                    // both rows are visible. With isLiked true and isFollowed false, only the like
                    // row shows. The remaining branch is reached only with isLiked false and
                    // isFollowed true, and shows only the follow row.
                    if (target.isLiked && target.isFollowed) {
                        likeLayout.setVisibility(View.VISIBLE);
                        followLayout.setVisibility(View.VISIBLE);
                    } else if (target.isLiked) {
                        likeLayout.setVisibility(View.VISIBLE);
                        followLayout.setVisibility(View.GONE);
                    } else {
                        likeLayout.setVisibility(View.GONE);
                        followLayout.setVisibility(View.VISIBLE);
                    }
                    dialog.show();
                }
            }
        });
        // Five fixed icon slots for users who liked the page, followed by the like summary text
        // and its view-all link.
        target._likeDetail_rl = Utils.findRequiredViewAsType(source, R.id.likeDetail_rl, "field '_likeDetail_rl'", RelativeLayout.class);
        target._likeUserIcon1 = Utils.findRequiredViewAsType(source, R.id.likeUserIcon1, "field '_likeUserIcon1'", CircleImageView.class);
        target._likeUserIcon2 = Utils.findRequiredViewAsType(source, R.id.likeUserIcon2, "field '_likeUserIcon2'", CircleImageView.class);
        target._likeUserIcon3 = Utils.findRequiredViewAsType(source, R.id.likeUserIcon3, "field '_likeUserIcon3'", CircleImageView.class);
        target._likeUserIcon4 = Utils.findRequiredViewAsType(source, R.id.likeUserIcon4, "field '_likeUserIcon4'", CircleImageView.class);
        target._likeUserIcon5 = Utils.findRequiredViewAsType(source, R.id.likeUserIcon5, "field '_likeUserIcon5'", CircleImageView.class);
        target._likeDetail = Utils.findRequiredViewAsType(source, R.id.likeDetail, "field '_likeDetail'", TextView.class);
        target._viewAll_likes = Utils.findRequiredViewAsType(source, R.id.viewAll_likes, "field '_viewAll_likes'", TextView.class);
        // createPost_ll, createPost1, media_ll and createPost2 all call openPostCreation, so every
        // post entry on the screen starts the same flow.
        view = Utils.findRequiredView(source, R.id.createPost_ll, "field '_createPost_ll' and method 'postAction'");
        target._createPost_ll = Utils.castView(view, R.id.createPost_ll, "field '_createPost_ll'", RelativeLayout.class);
        createPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openPostCreation();
            }
        });
        // Each following section binds the same trio: a view-all TextView, a RecyclerView, and a
        // RelativeLayout named as that section's error view.
        target._viewAll_aboutUs = Utils.findRequiredViewAsType(source, R.id.viewAll_aboutUs, "field '_viewAll_aboutUs'", TextView.class);
        target._email = Utils.findRequiredViewAsType(source, R.id.email, "field '_email'", TextView.class);
        target._phoneNo = Utils.findRequiredViewAsType(source, R.id.phoneNo, "field '_phoneNo'", TextView.class);
        target._sportsList = Utils.findRequiredViewAsType(source, R.id.sportsList, "field '_sportsList'", TextView.class);
        target._pageDesc = Utils.findRequiredViewAsType(source, R.id.pageDesc, "field '_pageDesc'", TextView.class);
        target._viewAll_followers = Utils.findRequiredViewAsType(source, R.id.viewAll_followers, "field '_viewAll_followers'", TextView.class);
        target._followersRecyclerView = Utils.findRequiredViewAsType(source, R.id.followersRecyclerView, "field '_followersRecyclerView'", RecyclerView.class);
        target._followerError_rl = Utils.findRequiredViewAsType(source, R.id.followerError_rl, "field '_followerError_rl'", RelativeLayout.class);
        target._viewAll_teams = Utils.findRequiredViewAsType(source, R.id.viewAll_teams, "field '_viewAll_teams'", TextView.class);
        target._teamRecyclerView = Utils.findRequiredViewAsType(source, R.id.teamRecyclerView, "field '_teamRecyclerView'", RecyclerView.class);
        target._teamsError_rl = Utils.findRequiredViewAsType(source, R.id.teamsError_rl, "field '_teamsError_rl'", RelativeLayout.class);
        target._viewAll_broadcast = Utils.findRequiredViewAsType(source, R.id.viewAll_broadcast, "field '_viewAll_broadcast'", TextView.class);
        target._broadcastRecyclerView = Utils.findRequiredViewAsType(source, R.id.broadcastRecyclerView, "field '_broadcastRecyclerView'", RecyclerView.class);
        target._broadcastError_rl = Utils.findRequiredViewAsType(source, R.id.broadcastError_rl, "field '_broadcastError_rl'", RelativeLayout.class);
        target._viewAll_challenge = Utils.findRequiredViewAsType(source, R.id.viewAll_challenge, "field '_viewAll_challenge'", TextView.class);
        target._challengeRecyclerView = Utils.findRequiredViewAsType(source, R.id.challengeRecyclerView, "field '_challengeRecyclerView'", RecyclerView.class);
        target._challengeError_rl = Utils.findRequiredViewAsType(source, R.id.challengeError_rl, "field '_challengeError_rl'", RelativeLayout.class);
        target._viewAll_tournament = Utils.findRequiredViewAsType(source, R.id.viewAll_tournament, "field '_viewAll_tournament'", TextView.class);
        target._tournamentRecyclerView = Utils.findRequiredViewAsType(source, R.id.tournamentRecyclerView, "field '_tournamentRecyclerView'", RecyclerView.class);
        target._tournamentError_rl = Utils.findRequiredViewAsType(source, R.id.tournamentError_rl, "field '_tournamentError_rl'", RelativeLayout.class);
        target._viewAll_post = Utils.findRequiredViewAsType(source, R.id.viewAll_post, "field '_viewAll_post'", TextView.class);
        target._postRecyclerView = Utils.findRequiredViewAsType(source, R.id.postRecyclerView, "field '_postRecyclerView'", RecyclerView.class);
        target._postError_rl = Utils.findRequiredViewAsType(source, R.id.postError_rl, "field '_postError_rl'", RelativeLayout.class);
        // Views that are bound only for a click listener have no field on the activity. Their
        // description names just the method, and the view is kept only in this binding.
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'backClicked'");
        backArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Back finishes the activity without starting another screen.
                target.finish();
            }
        });
        view = Utils.findRequiredView(source, R.id.createPost1, "method 'postAction'");
        createPost1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openPostCreation();
            }
        });
        view = Utils.findRequiredView(source, R.id.media_ll, "method 'postAction'");
        mediaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openPostCreation();
            }
        });
        view = Utils.findRequiredView(source, R.id.createPost2, "method 'postAction'");
        createPost2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openPostCreation();
            }
        });
        view = Utils.findRequiredView(source, R.id.cam, "method 'profileIcon'");
        camView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.profileIcon(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera, "method 'profileIcon'");
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.profileIcon(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_banner, "method 'bannerPic'");
        cameraBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bannerPic(v);
            }
        });
        // apiKey is read once when binding happens, from the string resource through the root
        // view's context. Later changes to the resource do not reach the field until the next
        // bind.
        target.apiKey = source.getContext().getResources().getString(R.string.apiKey);
    }

    @Override
    public void unbind() {
        // Clears the activity's bound fields, then detaches each listener and drops the views kept
        // here.
        PageProfileActivity target = this.target;
        // target works as the bound-state flag. It is set to null before anything else, so a
        // repeated unbind throws IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any access to these activity fields finds null, so activity code that runs
        // after unbind must not touch them.
        target._notification = null;
        target._pageTimeline = null;
        target._bannerFront = null;
        target._editBanner_rl = null;
        target._pagePhoto1 = null;
        target._pageName1 = null;
        target._pageLike_ll = null;
        target._imgLike = null;
        target._like = null;
        target._pagePhoto = null;
        target._camera_rl = null;
        target._pageName = null;
        target._pageCategory = null;
        target._location = null;
        target._editDesc = null;
        target._description = null;
        target._edit_Desc = null;
        target._pageFollow = null;
        target._pageChat_ll = null;
        target._moreOption = null;
        target._likeDetail_rl = null;
        target._likeUserIcon1 = null;
        target._likeUserIcon2 = null;
        target._likeUserIcon3 = null;
        target._likeUserIcon4 = null;
        target._likeUserIcon5 = null;
        target._likeDetail = null;
        target._viewAll_likes = null;
        target._createPost_ll = null;
        target._viewAll_aboutUs = null;
        target._email = null;
        target._phoneNo = null;
        target._sportsList = null;
        target._pageDesc = null;
        target._viewAll_followers = null;
        target._followersRecyclerView = null;
        target._followerError_rl = null;
        target._viewAll_teams = null;
        target._teamRecyclerView = null;
        target._teamsError_rl = null;
        target._viewAll_broadcast = null;
        target._broadcastRecyclerView = null;
        target._broadcastError_rl = null;
        target._viewAll_challenge = null;
        target._challengeRecyclerView = null;
        target._challengeError_rl = null;
        target._viewAll_tournament = null;
        target._tournamentRecyclerView = null;
        target._tournamentError_rl = null;
        target._viewAll_post = null;
        target._postRecyclerView = null;
        target._postError_rl = null;

        // Setting each listener to null removes the path from the view back to the activity
        // through the anonymous handler. Each of these fields is assigned in the constructor, so
        // none is null on the first unbind.
        notificationView.setOnClickListener(null);
        notificationView = null;
        editBannerView.setOnClickListener(null);
        editBannerView = null;
        pageLikeView.setOnClickListener(null);
        pageLikeView = null;
        pagePhotoView.setOnClickListener(null);
        pagePhotoView = null;
        cameraLayoutView.setOnClickListener(null);
        cameraLayoutView = null;
        editDescView.setOnClickListener(null);
        editDescView = null;
        pageFollowView.setOnClickListener(null);
        pageFollowView = null;
        pageChatView.setOnClickListener(null);
        pageChatView = null;
        moreOptionView.setOnClickListener(null);
        moreOptionView = null;
        createPostView.setOnClickListener(null);
        createPostView = null;
        backArrowView.setOnClickListener(null);
        backArrowView = null;
        createPost1View.setOnClickListener(null);
        createPost1View = null;
        mediaView.setOnClickListener(null);
        mediaView = null;
        createPost2View.setOnClickListener(null);
        createPost2View = null;
        camView.setOnClickListener(null);
        camView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        cameraBannerView.setOnClickListener(null);
        cameraBannerView = null;
    }
}
