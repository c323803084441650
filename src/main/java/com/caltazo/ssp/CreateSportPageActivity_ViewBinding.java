/*
 * Connects the create-sport-page layout to a CreateSportPageActivity: the constructor finds each
 * required view, stores it in the activity's fields, and attaches text watchers and debounced
 * click listeners that call back into the activity. The four views of each category group (club,
 * corporate, educational) share one category handler, four photo views call profilePic and two
 * banner views call bannerPic. The location, sports and done listeners hold their own logic:
 * opening Places autocomplete, showing a multi-select sports dialog, and validating the form
 * before uploading images or creating the page. unbind reverses this once, clearing the activity's
 * view fields and detaching every listener.
 */
package com.caltazo.ssp;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import app.resources.MultiSelectDialog;
import e.l.b.d.h.a.PlaceResultHandler;
import app.callbacks.SportPageCreateListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements Unbinder so the owner can release the activity's views and listeners, typically when
 * the activity is destroyed; an instance is usable for exactly one unbind call.
 */
public class CreateSportPageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public CreateSportPageActivity target;

    /**
     * These View fields keep each view that got a listener, so unbind can detach the listener even
     * after the activity's own fields are cleared.
     */
    public View pageNameView;
    /**
     * Kept so unbind can remove this exact watcher instance; removeTextChangedListener matches by
     * reference, so a new watcher would not detach it.
     */
    public TextWatcher pageNameTextWatcher;
    public View clubLlView;
    public View clubRlView;
    public View imgClubView;
    public View clubView;
    public View corporateLlView;
    public View corporateRlView;
    public View imgCorporateView;
    public View corporateView;
    public View educationalLlView;
    public View educationalRlView;
    public View imgEducationalView;
    public View educationalView;
    public View locationView;
    public View addressView;
    public TextWatcher addressTextWatcher;
    public View backArrowView;
    public View cameraRlView;
    public View camView;
    public View cameraView;
    public View picRlView;
    public View uploadTimeLineView;
    public View timeLineCardView;
    public View sportsRlView;
    public View doneView;

    /**
     * Every lookup uses ButterKnife's required-view helpers, which throw IllegalStateException
     * when an id is missing from source or the view has the wrong type, so the layout must contain
     * all these ids.
     */
    public CreateSportPageActivity_ViewBinding(CreateSportPageActivity target, View source) {
        this.target = target;

        View view;
        // Views that only need a field and no listener are found and cast in one step.
        target._pagePhoto = Utils.findRequiredViewAsType(source, R.id.pagePhoto, "field '_pagePhoto'", CircleImageView.class);
        target._timeLineImage = Utils.findRequiredViewAsType(source, R.id.timeLineImage, "field '_timeLineImage'", ImageView.class);
        // Views that also get a listener are found once into the local view, then cast into the
        // activity field and kept here for unbind.
        view = Utils.findRequiredView(source, R.id.pageName, "field '_pageName' and method 'onTextChanged'");
        target._pageName = Utils.castView(view, R.id.pageName, "field '_pageName'", EditText.class);
        pageNameView = view;
        // Only afterTextChanged forwards to the activity; the other two callbacks are left empty.
        pageNameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The address watcher calls this same target.onTextChanged, so the activity
                // receives the Editable without being told which of the two fields changed.
                target.onTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(pageNameTextWatcher);
        target._pageNameError = Utils.findRequiredViewAsType(source, R.id.pageNameError, "field '_pageNameError'", TextView.class);
        // Each of the club views gets the same handler, so a tap anywhere in the club option (row,
        // container, icon or label) selects that category.
        view = Utils.findRequiredView(source, R.id.club_ll, "field '_club_ll' and method 'clubCategoryClick'");
        target._club_ll = Utils.castView(view, R.id.club_ll, "field '_club_ll'", LinearLayout.class);
        clubLlView = view;
        // DebouncingOnClickListener routes clicks through doClick and drops a rapid repeat click,
        // which keeps a double tap from firing a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clubCategoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.club_rl, "field '_club_rl' and method 'clubCategoryClick'");
        target._club_rl = Utils.castView(view, R.id.club_rl, "field '_club_rl'", RelativeLayout.class);
        clubRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clubCategoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgClub, "field '_imgClub' and method 'clubCategoryClick'");
        target._imgClub = Utils.castView(view, R.id.imgClub, "field '_imgClub'", ImageView.class);
        imgClubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clubCategoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.club, "field '_club' and method 'clubCategoryClick'");
        target._club = Utils.castView(view, R.id.club, "field '_club'", TextView.class);
        clubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clubCategoryClick();
            }
        });
        // Same four-view pattern as club, routed to corporateCategoryClick.
        view = Utils.findRequiredView(source, R.id.corporate_ll, "field '_corporate_ll' and method 'corporateCategoryClick'");
        target._corporate_ll = Utils.castView(view, R.id.corporate_ll, "field '_corporate_ll'", LinearLayout.class);
        corporateLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.corporateCategoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.corporate_rl, "field '_corporate_rl' and method 'corporateCategoryClick'");
        target._corporate_rl = Utils.castView(view, R.id.corporate_rl, "field '_corporate_rl'", RelativeLayout.class);
        corporateRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.corporateCategoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgCorporate, "field '_imgCorporate' and method 'corporateCategoryClick'");
        target._imgCorporate = Utils.castView(view, R.id.imgCorporate, "field '_imgCorporate'", ImageView.class);
        imgCorporateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.corporateCategoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.corporate, "field '_corporate' and method 'corporateCategoryClick'");
        target._corporate = Utils.castView(view, R.id.corporate, "field '_corporate'", TextView.class);
        corporateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.corporateCategoryClick();
            }
        });
        // Same four-view pattern again, routed to educationalCategoryClick.
        view = Utils.findRequiredView(source, R.id.educational_ll, "field '_educational_ll' and method 'educationalCategoryClick'");
        target._educational_ll = Utils.castView(view, R.id.educational_ll, "field '_educational_ll'", LinearLayout.class);
        educationalLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.educationalCategoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.educational_rl, "field '_educational_rl' and method 'educationalCategoryClick'");
        target._educational_rl = Utils.castView(view, R.id.educational_rl, "field '_educational_rl'", RelativeLayout.class);
        educationalRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.educationalCategoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgEducational, "field '_imgEducational' and method 'educationalCategoryClick'");
        target._imgEducational = Utils.castView(view, R.id.imgEducational, "field '_imgEducational'", ImageView.class);
        imgEducationalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.educationalCategoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.educational, "field '_educational' and method 'educationalCategoryClick'");
        target._educational = Utils.castView(view, R.id.educational, "field '_educational'", TextView.class);
        educationalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.educationalCategoryClick();
            }
        });
        // The location field is a TextView with a click listener rather than a typed field; its
        // text is filled from outside this class and later read by the done check.
        view = Utils.findRequiredView(source, R.id.location, "field '_location' and method 'onLocationClicked'");
        target._location = Utils.castView(view, R.id.location, "field '_location'", TextView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens the Places autocomplete screen to pick the page location
                if (!Places.isInitialized()) {
                    // Places is initialized only on first use; target.apiKey is assigned at the
                    // end of this constructor, so it is already set by the time any click can
                    // arrive.
                    Places.initialize(target.getApplicationContext(), target.apiKey);
                }
                // Only ID, NAME, ADDRESS and LAT_LNG are requested, so the returned Place carries
                // just these fields.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,
                        Place.Field.LAT_LNG);
                // The chosen place comes back to the activity's onActivityResult under request
                // code 14578, so the result handling there must test for the same number.
                target.startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN,
                        fields).build(target), 14578);
            }
        });
        target._locationError = Utils.findRequiredViewAsType(source, R.id.locationError, "field '_locationError'", TextView.class);
        // The address field mirrors the page name field: a typed EditText plus a watcher feeding
        // target.onTextChanged.
        view = Utils.findRequiredView(source, R.id.address, "field '_address' and method 'onTextChanged'");
        target._address = Utils.castView(view, R.id.address, "field '_address'", EditText.class);
        addressView = view;
        addressTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(addressTextWatcher);
        target._addressError = Utils.findRequiredViewAsType(source, R.id.addressError, "field '_addressError'", TextView.class);
        target._sportsName = Utils.findRequiredViewAsType(source, R.id.sportsName, "field '_sportsName'", TextView.class);
        target._sportsError = Utils.findRequiredViewAsType(source, R.id.sportsError, "field '_sportsError'", TextView.class);
        // Tapping the back arrow calls finish directly and does not go through any other method on
        // the activity.
        view = Utils.findRequiredView(source, R.id.backArrow, "method 'backPressed'");
        backArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
        // The four camera and profile-picture views all call profilePic with the tapped view, so
        // the handler can tell which one was used.
        view = Utils.findRequiredView(source, R.id.camera_rl, "method 'profilePic'");
        cameraRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.profilePic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cam, "method 'profilePic'");
        camView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.profilePic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera, "method 'profilePic'");
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.profilePic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pic_rl, "method 'profilePic'");
        picRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.profilePic(v);
            }
        });
        // The two banner views both call bannerPic with the tapped view.
        view = Utils.findRequiredView(source, R.id.uploadTimeLine, "method 'bannerPic'");
        uploadTimeLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bannerPic(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.timeLine_card, "method 'bannerPic'");
        timeLineCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bannerPic(v);
            }
        });
        // The sports dialog is rebuilt from the activity's current state on every tap, so it
        // always opens with the latest selection.
        view = Utils.findRequiredView(source, R.id.sports_rl, "method 'sportsSelection'");
        sportsRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Multi-select dialog preloaded with all sports and the current selection
                MultiSelectDialog dialog = new MultiSelectDialog();
                dialog.title = "Select Sports";
                dialog.titleSize = 22.0F;
                dialog.positiveText = "Save";
                dialog.negativeText = "Cancel";
                // target.sportIds must be non-null here, since copying a null list throws
                // NullPointerException; the copy means the dialog's edits to its list do not
                // change target.sportIds directly.
                dialog.preSelectedIds = new ArrayList<>(target.sportIds);
                // previousSelectedIds starts as a second copy of the same ids, so the dialog holds
                // an untouched snapshot of the selection it opened with.
                dialog.previousSelectedIds = new ArrayList<>(dialog.preSelectedIds);
                // items shares the activity's sportList without copying, while tempItems below is
                // a separate copy of it.
                ArrayList sports = dialog.items = target.sportList;
                dialog.tempItems = new ArrayList<>(dialog.items);
                // A limit of zero is replaced by the full list size, so with 12 sports the user
                // may pick up to 12.
                if (dialog.maxSelectionLimit == 0) {
                    dialog.maxSelectionLimit = sports.size();
                }
                // Saving in the dialog reports back through SportPageCreateListener, which is
                // given the activity.
                dialog.submitListener = new SportPageCreateListener(target);
                dialog.show(target.getSupportFragmentManager(), "multiSelectDialog");
            }
        });
        view = Utils.findRequiredView(source, R.id.done, "method 'doneClicked'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All validation is skipped while PlaceResultHandler.isNetworkAvailable returns
                // false; the else branch then only shows a dialog.
                if (PlaceResultHandler.isNetworkAvailable(target)) {
                    // The non-short-circuit & runs both validators even when the first fails, so
                    // both page name and address errors can show at once.
                    if (target.validatePageName() & target.validateAddress()) {
                        List<String> sports = target.sportIds;
                        TextView errorView;
                        // An empty or null sports selection skips all location checks and falls
                        // through to showing _sportsError.
                        if (sports != null && !sports.isEmpty()) {
                            target._sportsError.setVisibility(View.GONE);
                            // The location text is trimmed first, so a value of only spaces counts
                            // as empty and shows the address prompt.
                            String location = target._location.getText().toString().trim();
                            boolean locationValid;
                            if (location != null && !TextUtils.isEmpty(location)) {
                                target._locationError.setVisibility(View.GONE);
                                locationValid = true;
                            } else {
                                target._locationError.setVisibility(View.VISIBLE);
                                target._locationError.setText("Please provide page address");
                                locationValid = false;
                            }
                            // Returning here leaves the location error already visible and skips
                            // the city check.
                            if (!locationValid) {
                                return;
                            }
                            // A location with text but a null target.city is still rejected: the
                            // code drops to the city, state and country message below.
                            if (target.city != null) {
                                // canCreatePage can stop creation after all field checks pass; the
                                // progress dialog has not been shown yet at that point.
                                if (!target.canCreatePage()) {
                                    return;
                                }
                                // The progress dialog is shown before any upload or creation
                                // starts and is passed false as its second argument.
                                target.dialogHelper.show("Creating page....", false);
                                // Pending images are uploaded before the page is created
                                if (target.photoUri != null) {
                                    // photoUri wins over timelineUri: with both set, only
                                    // uploadImage(1) is called from here.
                                    target.uploadImage(1);
                                    return;
                                }
                                // Reached only when photoUri is null, so uploadImage(2) is the
                                // banner-only case.
                                if (target.timelineUri != null) {
                                    target.uploadImage(2);
                                    return;
                                }
                                // createPage is called directly only when both photoUri and
                                // timelineUri are null.
                                target.createPage();
                                return;
                            }
                            // Only the text is set here; the shared visibility step after the
                            // branch makes it visible.
                            target._locationError.setText("Please provide page address with city,state & country.");
                            errorView = target._locationError;
                        } else {
                            errorView = target._sportsError;
                        }
                        // errorView is either _locationError for a missing city or _sportsError
                        // for an empty sport list; only this one error is shown.
                        errorView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The no-connection dialog cannot be dismissed by back or an outside tap, so
                    // Ok, routed to target.onDialogOk, is the only way out.
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(target);
                    builder.content("No Internet Connection");
                    builder.positiveText("Ok");
                    builder.cancelable(false);
                    builder.canceledOnTouchOutside(false);
                    builder.onPositive((dialog, action) -> target.onDialogOk(dialog, action));
                    builder.show();
                }
            }
        });

        // Resources come from the root view's context, which is the activity's own context here.
        Context context = source.getContext();
        Resources resources = context.getResources();

        // The Places API key is read last, so it is in place before any click listener can run.
        target.apiKey = resources.getString(R.string.apiKey);
    }

    /**
     * Clears every field the constructor set on the activity and detaches every listener it
     * attached, so the views no longer reference the activity.
     */
    @Override
    public void unbind() {
        CreateSportPageActivity target = this.target;
        // A second unbind call throws instead of failing later on the listener views that were
        // already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the work below, so even if a later step throws, a repeat call
        // still reports the bindings as cleared.
        this.target = null;

        // Only the activity fields the constructor assigned are nulled; apiKey is left as is.
        target._pagePhoto = null;
        target._timeLineImage = null;
        target._pageName = null;
        target._pageNameError = null;
        target._club_ll = null;
        target._club_rl = null;
        target._imgClub = null;
        target._club = null;
        target._corporate_ll = null;
        target._corporate_rl = null;
        target._imgCorporate = null;
        target._corporate = null;
        target._educational_ll = null;
        target._educational_rl = null;
        target._imgEducational = null;
        target._educational = null;
        target._location = null;
        target._locationError = null;
        target._address = null;
        target._addressError = null;
        target._sportsName = null;
        target._sportsError = null;

        ((TextView) pageNameView).removeTextChangedListener(pageNameTextWatcher);
        pageNameTextWatcher = null;
        pageNameView = null;

        // Each click listener is removed before its view reference is dropped, since after nulling
        // there is no way left to reach that view.
        clubLlView.setOnClickListener(null);
        clubLlView = null;
        clubRlView.setOnClickListener(null);
        clubRlView = null;
        imgClubView.setOnClickListener(null);
        imgClubView = null;
        clubView.setOnClickListener(null);
        clubView = null;
        corporateLlView.setOnClickListener(null);
        corporateLlView = null;
        corporateRlView.setOnClickListener(null);
        corporateRlView = null;
        imgCorporateView.setOnClickListener(null);
        imgCorporateView = null;
        corporateView.setOnClickListener(null);
        corporateView = null;
        educationalLlView.setOnClickListener(null);
        educationalLlView = null;
        educationalRlView.setOnClickListener(null);
        educationalRlView = null;
        imgEducationalView.setOnClickListener(null);
        imgEducationalView = null;
        educationalView.setOnClickListener(null);
        educationalView = null;
        locationView.setOnClickListener(null);
        locationView = null;

        ((TextView) addressView).removeTextChangedListener(addressTextWatcher);
        addressTextWatcher = null;
        addressView = null;

        // The back, photo, banner, sports and done views had no activity field, so these
        // references are the only handle on their listeners.
        backArrowView.setOnClickListener(null);
        backArrowView = null;
        cameraRlView.setOnClickListener(null);
        cameraRlView = null;
        camView.setOnClickListener(null);
        camView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        picRlView.setOnClickListener(null);
        picRlView = null;
        uploadTimeLineView.setOnClickListener(null);
        uploadTimeLineView = null;
        timeLineCardView.setOnClickListener(null);
        timeLineCardView = null;
        sportsRlView.setOnClickListener(null);
        sportsRlView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
